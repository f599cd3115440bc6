/*
 * Shows each online theme as one plain list row, labelled by its toString name, drawing its rows
 * from ThemeListActivity's shared static online_theme_list.
 */
package aura.app.applock.alcandycream;

import android.content.Context;
import android.widget.ArrayAdapter;

import aura.app.applock.network.JSONThemeDetails;

public class ThemeListAdapter extends ArrayAdapter<JSONThemeDetails>
{
    public ThemeListAdapter(Context context)
    {
        super(context,android.R.layout.simple_list_item_1,ThemeListActivity.online_theme_list);
    }
}
