/*
 * Holds one theme's display name and package; toString returns the name, so list adapters show it
 * as the row text.
 */
package aura.app.applock.network;

public class JSONThemeDetails
{
    String name;
    String packageName;
    public JSONThemeDetails(String name,String packageName)
    {
        this.name=name;
        this.packageName=packageName;
    }
    public String getPackage()
    {
        return packageName;
    }
    @Override
    public String toString()
    {
        return name;
    }
}
