// Stand-in for the maker's SDK (com.bafenyi.zh.bafenyilib): its actions as plain intents.
package com.bafenyi.zh.bafenyilib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum;

public class BFYMethod {
    public static void openUrl(BFYBaseActivity activity, Enum.UrlType type) {
        view(activity, BFYConfig.getOtherParamsForKey(type.name(), ""));
    }

    public static void score(Activity activity) {
        view(activity, "market://details?id=" + activity.getPackageName());
    }

    public static void share(Activity activity) {
        String name = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, name);
        activity.startActivity(Intent.createChooser(send, name));
    }

    private static void view(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
