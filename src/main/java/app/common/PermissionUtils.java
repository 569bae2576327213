package app.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

public abstract class PermissionUtils {
   @TargetApi(23)
   public static boolean hasPermissions(Activity activity, String[] permissions) {
      // Before API 23 permissions are granted at install time, so none need checking.
      if (Build.VERSION.SDK_INT < 23) {
         return true;
      } else {
         String[] list = permissions;
         int count = permissions.length;

         for(int i = 0; i < count; ++i) {
            // 0 is PackageManager.PERMISSION_GRANTED; an empty array returns true.
            if (activity.checkSelfPermission(list[i]) != 0) {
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
         // 0 is PackageManager.PERMISSION_GRANTED.
         if (result != 0) {
            return false;
         }
      }
      return true;
   }
}
