/*
 * Offers ten bundled background drawables, bg0 to bg9, in a two-column grid. BackgroundAdapter is
 * given the ids, and the preferences file is opened alongside them.
 */
package com.evnoto.voice.lock.screen.applock.phonelock.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.evnoto.voice.lock.screen.applock.phonelock.R;
import com.evnoto.voice.lock.screen.applock.phonelock.adapter.BackgroundAdapter;

import java.util.ArrayList;
import java.util.List;

public class Set_Background_Activity extends AppCompatActivity {
    RecyclerView backgroundList;
    private BackgroundAdapter adapter;
    private List<Integer> backgroundIds;
    /**
     * Uses the same "voice_recognition_preference" file name that MainActivity reads the app-list
     * address from.
     */
    private SharedPreferences prefs;

    /**
     * Returns a new list of drawable resource ids in display order. The adapter gets this list as
     * it is, so adding an id here adds a grid item, e.g. an eleventh id makes a sixth row with one
     * item.
     */
    private List<Integer> loadBackgroundIds() {
        List<Integer> ids = new ArrayList();
        ids.add(R.drawable.bg0);
        ids.add(R.drawable.bg1);
        ids.add(R.drawable.bg2);
        ids.add(R.drawable.bg3);
        ids.add(R.drawable.bg4);
        ids.add(R.drawable.bg5);
        ids.add(R.drawable.bg6);
        ids.add(R.drawable.bg7);
        ids.add(R.drawable.bg8);
        ids.add(R.drawable.bg9);
        return ids;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_background);
        this.prefs = getSharedPreferences("voice_recognition_preference", Context.MODE_PRIVATE);
        this.backgroundIds = loadBackgroundIds();
        this.backgroundList = (RecyclerView) findViewById(R.id.choose_background);
        this.backgroundList.setLayoutManager(new GridLayoutManager(this, 2));
        // A fixed size is allowed because the ten items never change while the screen is open.
        this.backgroundList.setHasFixedSize(true);
        this.adapter = new BackgroundAdapter(this, this.backgroundIds);
        this.backgroundList.setAdapter(this.adapter);
    }
}
