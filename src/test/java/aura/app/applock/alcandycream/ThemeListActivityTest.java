package aura.app.applock.alcandycream;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import aura.app.applock.network.JsonParser;
import aura.app.applock.utils.Settings;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.SimpleFileServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThemeListActivityTest
{
    static final Path THEMES=Path.of("stubs/Upload/ALTheme/app.html");
    Context app=RuntimeEnvironment.getApplication();

    @After
    public void clearServer()
    {
        System.clearProperty("applock.server");
    }

    GridView start() throws InterruptedException
    {
        GridView grid=Robolectric.buildActivity(ThemeListActivity.class).setup().get().findViewById(R.id.grid_themes);
        for(int i=0;i<500&&grid.getAdapter()==null;i++)
        {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return grid;
    }

    @Test
    public void themesFromServerLeaveOutInstalledOnes() throws Exception
    {
        HttpServer server=SimpleFileServer.createFileServer(new InetSocketAddress("127.0.0.1",0),Path.of("stubs").toAbsolutePath(),SimpleFileServer.OutputLevel.NONE);
        server.start();
        System.setProperty("applock.server","http://127.0.0.1:"+server.getAddress().getPort());
        PackageInfo installed=new PackageInfo();
        installed.packageName="aura.app.applock.alredrose";
        shadowOf(app.getPackageManager()).installPackage(installed);
        GridView grid=start();
        server.stop(0);
        assertEquals(2,grid.getAdapter().getCount());
        assertEquals("Blue Sky",grid.getAdapter().getItem(0).toString());
        assertEquals("Green Leaf",grid.getAdapter().getItem(1).toString());
        assertEquals(Files.readString(THEMES),Settings.getInstance(app).getPluginsJson());
    }
}
