/*
 * Runtime permission checks: hasPermissions tests the current grant state before asking, and
 * verifyPermissions inspects the results returned by a permission request.
 */
package app.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

public abstract class PermissionUtils {
   @TargetApi(Build.VERSION_CODES.M)
   public static boolean hasPermissions(Activity activity, String[] permissions) {
      // Before API 23, permissions are granted at install time, so there is nothing to check at
      // runtime.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
         return true;
      } else {
         for(int i = 0; i < permissions.length; ++i) {
            // An empty array returns true.
            if (activity.checkSelfPermission(permissions[i]) != PackageManager.PERMISSION_GRANTED) {
               return false;
            }
         }

         return true;
      }
   }

   /** True when every requested permission was granted; an empty result (a cancelled request) is not. */
   public static boolean verifyPermissions(int[] grantResults) {
      if (grantResults.length < 1) {
         return false;
      }
      for (int result : grantResults) {
         if (result != PackageManager.PERMISSION_GRANTED) {
            return false;
         }
      }
      return true;
   }
}
