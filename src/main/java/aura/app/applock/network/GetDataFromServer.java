/*
 * Fetches a URL's body as UTF-8 text off the main thread and hands it to a listener, tagged with
 * the code given at construction. getJsonFromServer stores the listener and then starts the task,
 * so it can be called only once per instance. onPostExecute runs on the main thread after
 * doInBackground finishes.
 */
package aura.app.applock.network;

import android.content.Context;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;

// Hands the body, or "" on any failure, to the listener; applock.server replaces scheme and host.
public class GetDataFromServer extends AsyncTask<String,Void,String>
{
    int code;
    AsyncTaskCompleteListener<String> listener;
    public GetDataFromServer(Context context,int code)
    {
        this.code=code;
    }
    public void getJsonFromServer(AsyncTaskCompleteListener<String> listener,String url,Object params,boolean isProgress)
    {
        this.listener=listener;
        String server=System.getProperty("applock.server");
        if(server!=null)
        {
            url=server+URI.create(url).getPath();
        }
        execute(url);
    }
    @Override
    protected String doInBackground(String... url)
    {
        try(InputStream in=new URL(url[0]).openStream())
        {
            return new String(in.readAllBytes(),"UTF-8");
        }
        catch(Exception e)
        {
            return "";
        }
    }
    @Override
    protected void onPostExecute(String result)
    {
        listener.onTaskComplete(result,code);
    }
}
