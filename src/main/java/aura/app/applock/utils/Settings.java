/*
 * Reads and writes the cached plugins JSON in the private "settings" preferences file.
 */
package aura.app.applock.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Settings
{
    SharedPreferences preferences;
    private Settings(Context context)
    {
        preferences=context.getSharedPreferences("settings",Context.MODE_PRIVATE);
    }
    /**
     * Each call builds a new wrapper, but they all open the same named preferences file, so a
     * value written through one is seen by the others.
     */
    public static Settings getInstance(Context context)
    {
        return new Settings(context);
    }
    public String getPluginsJson()
    {
        // Empty string when nothing is cached yet.
        return preferences.getString("plugins_json","");
    }
    public void setPluginsJson(String json)
    {
        // apply updates memory at once and writes to disk in the background.
        preferences.edit().putString("plugins_json",json).apply();
    }
}
