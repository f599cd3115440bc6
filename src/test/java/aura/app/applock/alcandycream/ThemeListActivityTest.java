/*
 * Robolectric tests of the theme list screen against a local HTTP server, a closed port and
 * offline mode. They check the online fetch, the cached fallback, the filtering of installed
 * themes, the ad banner's visibility and the parser. Each test routes requests through the
 * applock.server property, builds a fresh activity, and pumps the main looper until the grid gets
 * an adapter.
 */
package aura.app.applock.alcandycream;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import aura.app.applock.network.JsonParser;
import aura.app.applock.utils.Settings;
import com.sun.net.httpserver.*;
import java.net.*;
import java.nio.file.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThemeListActivityTest
{
    Context app=RuntimeEnvironment.getApplication();
    Settings settings=Settings.getInstance(app);

    /**
     * Polls up to 300 rounds of 10 ms, about 3 s, idling the main looper so the fetch callback can
     * run. It returns early once the grid has an adapter, or after the limit if none is ever set.
     */
    ThemeListActivity start(int port) throws InterruptedException
    {
        System.setProperty("applock.server","http://127.0.0.1:"+port);
        ThemeListActivity activity=Robolectric.buildActivity(ThemeListActivity.class).setup().get();
        for(int i=0;i<300&&activity.grid_theme.getAdapter()==null;i++)
        {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    void offline()
    {
        // With no active network info, isNetworkAvailable returns false, sending the activity down
        // its offline path.
        shadowOf((ConnectivityManager)app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void themesFromServerLeaveOutInstalledOnes() throws Exception
    {
        // Port 0 picks a free port, and files under stubs are served by path; the cached JSON is
        // later compared with stubs/Upload/ALTheme/app.html.
        HttpServer server=SimpleFileServer.createFileServer(new InetSocketAddress("127.0.0.1",0),Path.of("stubs").toAbsolutePath(),SimpleFileServer.OutputLevel.NONE);
        server.start();
        PackageInfo installed=new PackageInfo();
        installed.packageName="aura.app.applock.alredrose";
        shadowOf(app.getPackageManager()).installPackage(installed);
        int port=server.getAddress().getPort();
        // With alredrose installed, two themes remain on the grid.
        assertEquals(2,start(port).grid_theme.getCount());
        assertEquals("[Blue Sky, Green Leaf]",ThemeListActivity.online_theme_list.toString());
        assertEquals(Files.readString(Path.of("stubs/Upload/ALTheme/app.html")),settings.getPluginsJson());
        offline();
        // Offline, this cached entry is used instead, and its package red is not installed, so it
        // stays.
        settings.setPluginsJson("[{\"name\":\"Red Rose\",\"package\":\"red\"}]");
        assertEquals(1,start(port).grid_theme.getCount());
        server.stop(0);
    }

    @Test
    public void failedRequestOrOfflineFallsBackToCache() throws Exception
    {
        settings.setPluginsJson("[{\"name\":\"Blue Sky\",\"package\":\"blue\"}]");
        // Opening and then closing a socket leaves a port with nothing listening, so the request
        // fails and the listener receives an empty string.
        ServerSocket closed=new ServerSocket(0);
        closed.close();
        assertEquals(1,start(closed.getLocalPort()).grid_theme.getCount());
        offline();
        settings.setPluginsJson("");
        // Offline with an empty cache, no adapter is ever set and a toast asks the user to
        // connect.
        assertNull(start(0).grid_theme.getAdapter());
        assertEquals("Start your internet",ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adShownOnlyWhenInstalledFromStore() throws Exception
    {
        offline();
        assertEquals(View.GONE,start(0).findViewById(R.id.adView).getVisibility());
        // Setting the installer makes isStoreVersion true for the second activity.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(),"com.android.vending");
        assertEquals(View.VISIBLE,start(0).findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void parserGivesNullForWhatIsNotAThemeList()
    {
        // HTML is not a JSON array, so parsing fails and returns null.
        assertNull(JsonParser.getThemeDetail("<html></html>"));
        assertTrue(JsonParser.getThemeDetail("[]").isEmpty());
    }
}
