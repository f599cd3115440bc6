/*
 * Static checks against the device: whether a network is connected, whether a given package is
 * installed, and whether this app was installed by the com.android.vending installer.
 */
package aura.app.applock.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class comman
{
    public static boolean isNetworkAvailable(Context context)
    {
        NetworkInfo info=((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network at all also reports false.
        return info!=null&&info.isConnected();
    }
    public static boolean checkForApplication(Context context,String packageName)
    {
        try
        {
            // A missing package throws NameNotFoundException, which becomes false.
            context.getPackageManager().getPackageInfo(packageName,0);
            return true;
        }
        catch(PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }
    public static boolean isStoreVersion(Context context)
    {
        // Comparing from the constant side makes a null installer, as with sideloaded or test
        // installs, return false.
        return "com.android.vending".equals(context.getPackageManager().getInstallerPackageName(context.getPackageName()));
    }
}
