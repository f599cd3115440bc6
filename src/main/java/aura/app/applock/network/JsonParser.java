/*
 * Turns a JSON array of objects with name and package strings into theme entries, keeping the
 * array order.
 */
package aura.app.applock.network;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class JsonParser
{
    public static ArrayList<JSONThemeDetails> getThemeDetail(String data)
    {
        try
        {
            JSONArray array=new JSONArray(data);
            ArrayList<JSONThemeDetails> list=new ArrayList<>();
            for(int i=0;i<array.length();i++)
            {
                JSONObject theme=array.getJSONObject(i);
                list.add(new JSONThemeDetails(theme.getString("name"),theme.getString("package")));
            }
            return list;
        }
        catch(JSONException e)
        {
            // Malformed text, a top level that is not an array, or an entry lacking either key all
            // yield null rather than a partial list; an empty array gives an empty list.
            return null;
        }
    }
}
