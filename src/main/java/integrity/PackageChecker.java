/*
 * Answers whether any of several package names is installed by asking the PackageManager about
 * each one in turn.
 */
package integrity;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells whether packages are installed on the device.
 */
public final class PackageChecker {

    public final Context context;
    public final PackageManager packageManager;

    public PackageChecker(Context context, PackageManager packageManager) {
        this.context = context;
        this.packageManager = packageManager;
    }

    /**
     * True when at least one of the packages is installed.
     */
    public boolean isAnyInstalled(String... packageNames) {
        // The first name the PackageManager knows returns true at once, so later names are never
        // looked up; an empty argument list skips the loop and gives false.
        for (String packageName : packageNames) {
            try {
                packageManager.getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed; try the next one
            }
        }
        return false;
    }
}
