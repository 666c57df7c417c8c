// Stand-in for the maker's SDK (com.bafenyi.zh.bafenyilib): the URL kinds openUrl takes.
package com.bafenyi.zh.bafenyilib.util;

public class Enum {
    public enum UrlType { UrlTypeMoreApp, UrlTypeFeedBack }
}
