/*
 * Shows a grid of downloadable themes. When a network is available it fetches the theme list from
 * a server, and otherwise it uses the JSON cached in Settings. The server reply arrives in
 * onTaskComplete under THEME_CODE and, like the offline path, goes through getThemeList. That
 * method parses the JSON, caches it, moves themes whose packages are not installed into the static
 * online_theme_list and attaches a fresh ThemeListAdapter to the grid. An empty or unparseable
 * reply falls back to the cached JSON. A banner ad is loaded only when the store-version check
 * passes.
 */
package aura.app.applock.alcandycream;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import aura.app.applock.network.AsyncTaskCompleteListener;
import aura.app.applock.network.GetDataFromServer;
import aura.app.applock.network.JSONThemeDetails;
import aura.app.applock.network.JsonParser;
import aura.app.applock.utils.Settings;
import aura.app.applock.utils.comman;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class ThemeListActivity extends Activity implements AsyncTaskCompleteListener<String>
{
    Settings settings;
    GridView grid_theme;
    ThemeListAdapter adapter;
    /**
     * Static, so it outlives the activity instance; onCreate replaces it with an empty list before
     * any loading, so entries from an earlier visit are not carried over.
     */
    public static ArrayList<JSONThemeDetails> online_theme_list=null;
    ArrayList<JSONThemeDetails>theme_list=null;
    /**
     * Request code handed to GetDataFromServer and matched in onTaskComplete to route the reply.
     */
    public final static int THEME_CODE=131;
    Handler mRestartHandler;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);
        grid_theme=findViewById(R.id.grid_themes);
        settings=Settings.getInstance(ThemeListActivity.this);
        // Must run before getThemeList, because checkForInstallPlugins appends to this list.
        online_theme_list=new ArrayList<>();
        if(comman.isNetworkAvailable(ThemeListActivity.this))
        {
            callLoadApp(THEME_CODE,false);
        }else
        {
            getThemeList(settings.getPluginsJson());
        }
        mRestartHandler=new Handler();
        loadAds();
    }
    private void callLoadApp(int code,boolean isProgress)
    {

        String request="https://applock.example/Upload/ALTheme/app.html";
        new GetDataFromServer(ThemeListActivity.this,code).getJsonFromServer(ThemeListActivity.this,request,null,isProgress);

    }

    @Override
    public void onTaskComplete(String result, int responseMode)
    {
        switch (responseMode)
        {
            case THEME_CODE:
                try
                {
                    // A null result makes equals throw; the catch below absorbs it, so no adapter
                    // is set in that case.
                    if(!result.equals(""))
                    {
                        getThemeList(result);
                    }
                    else
                    {
                        // An empty reply is treated like being offline and reuses the cached JSON.
                        getThemeList(settings.getPluginsJson());

                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
                break;
        }
    }

    // Collects themes that are not installed yet; stores installed package names joined by '#'.
    private void checkForInstallPlugins()
    {
        String json="";
        for(int i=0;i<theme_list.size();i++)
        {
            if(!comman.checkForApplication(ThemeListActivity.this,theme_list.get(i).getPackage()))
            {
                online_theme_list.add(theme_list.get(i));
            }else
            {
                // The first installed package is stored alone and each later one is prefixed with
                // '#', so installed packages A and B give "A#B".
                if(json.equals("")) {
                    json = json + theme_list.get(i).getPackage();
                }else {
                    json = json + "#" + theme_list.get(i).getPackage();
                }
            }
        }
        settings.setPluginsJson(json);
    }
    private void getThemeList(String data)
    {
        // Each failure branch (empty data, null parse, empty list) shows the same toast and
        // retries with the cached JSON when that is non-empty.
        if(!data.equals(""))
        {
            theme_list =JsonParser.getThemeDetail(data);
            if(theme_list !=null)
            {
                if(theme_list.size()>0)
                {
                    // Caches the raw JSON only after it parsed into a non-empty list, so an empty
                    // or unparseable reply does not replace the cache.
                    settings.setPluginsJson(data);
                    checkForInstallPlugins();
                    settings.setPluginsJson(data);
                    if(online_theme_list !=null)
                    {
                        // A new adapter is built on every successful load, and its constructor
                        // receives only the activity.
                        adapter=new ThemeListAdapter(ThemeListActivity.this);
                        grid_theme.setAdapter(adapter);
                    }
                }
                else
                {
                    Toast.makeText(ThemeListActivity.this,"Start your internet",Toast.LENGTH_SHORT).show();
                    if(!settings.getPluginsJson().equals(""))
                    {
                        getThemeList(settings.getPluginsJson());
                    }
                }
            }
            else
            {
                Toast.makeText(ThemeListActivity.this,"Start your internet",Toast.LENGTH_SHORT).show();
                if(!settings.getPluginsJson().equals(""))
                {
                    getThemeList(settings.getPluginsJson());
                }
            }
        }else
        {
            Toast.makeText(ThemeListActivity.this,"Start your internet",Toast.LENGTH_SHORT).show();
            if(!settings.getPluginsJson().equals(""))
            {
                getThemeList(settings.getPluginsJson());
            }
        }
    }
    private void loadAds()
    {
        // Other builds hide the ad view instead of requesting an ad.
        if(comman.isStoreVersion(ThemeListActivity.this))
        {
            AdView mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
        else
        {
            AdView mAdView = findViewById(R.id.adView);
            mAdView.setVisibility(View.GONE);
        }
    }
}
