/*
 * Checks which packages from a fixed list of twenty are installed on the device and passes their
 * 1-based list positions, as strings, to a native callback. The outer loop walks the device's
 * installed applications and the inner loop compares each one against every list entry. Results
 * therefore follow the order in which the package manager returns applications, not the list
 * order.
 */
package pop.bubble.pocket.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IdentifyAppsEvent {

    public static void CheckInstalledApps(Context mContext) {

        // Two names each appear twice (positions 15/16 and 17/18). One installed package can
        // therefore add two indices, for example "15" and "16".
        List<String> mAppPackageName = Arrays.asList(
                "com.amazon.mShop.android.shopping",
                "com.ebay.mobile",
                "com.grofers.customerapp",
                "com.hm",
                "net.one97.paytm",
                "com.snaps.starbucks",
                "com.trivago",
                "com.ubercab",
                "com.alibaba.aliexpresshd",
                "com.contextlogic.wish",
                "com.walmart.android",
                "com.groupon",
                "com.target.ui",
                "com.king.candycrushsaga",
                "com.playrix.gardenscapes",
                "com.playrix.gardenscapes",
                "com.moonactive.coinmaster",
                "com.moonactive.coinmaster",
                "air.com.playtika.slotomania",
                "com.zynga.livepoker");

        List<String> mInstalledApp = new ArrayList<String>();
        // The context is used only to reach the package manager, and it must not be null.
        final PackageManager packageManager = mContext.getPackageManager();
        List<ApplicationInfo> packages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);

        for (ApplicationInfo packageInfo : packages) {

            for (int i = 0; i < mAppPackageName.size(); i++) {
                String installedpackage = packageInfo.packageName;
                if (installedpackage.equals(mAppPackageName.get(i))) {
                    // Records the position rather than the name. A match at i = 0 is stored as
                    // "1". The loop does not break after a match, so duplicate list entries each
                    // add an index.
                    mInstalledApp.add((i + 1) + "");
                }
            }
        }

        // When nothing matches, the native side receives an empty array rather than null.
        if (mInstalledApp.size() > 0) {
            callBackIdentifyAppsEvent(mInstalledApp.toArray());
        } else {
            callBackIdentifyAppsEvent(new Object[0]);
        }
    }

    /**
     * Implemented in native code. Each element of the array is a String holding a list position.
     */
    public static native void callBackIdentifyAppsEvent(Object[] params);
}
