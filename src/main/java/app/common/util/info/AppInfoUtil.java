/*
 * Static pass-through that returns the app's display name from AppUtils.
 */
package app.common.util.info;

import com.blankj.utilcode.util.AppUtils;

public class AppInfoUtil {
    public static String getAppName() {
        return AppUtils.getAppName();
    }
}
