/*
 * Immutable event that carries one int code, read back through getCode.
 */
package com.vr9.cv62.tvl.bean;

public class MessageEvent {
    private final int code;

    public MessageEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
