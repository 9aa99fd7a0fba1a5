/*
 * Shows the bundled fonts listed in FONT_PATHS in a two-column grid, with FontAdapter building the
 * items from that array.
 */
package com.evnoto.voice.lock.screen.applock.phonelock.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.evnoto.voice.lock.screen.applock.phonelock.R;
import com.evnoto.voice.lock.screen.applock.phonelock.adapter.FontAdapter;

public class SetFontActivity extends AppCompatActivity {
    private RecyclerView fontList;
    /**
     * Paths are relative to the app's font assets, and the array order is the grid order.
     * Junction02.otf is also the default font that MainActivity sets. The array is public and
     * static, so other classes can read it by index.
     */
    public static final String[] FONT_PATHS = new String[]{"fonts/ahundredmiles.ttf", "fonts/Binz.ttf", "fonts/CaviarDreams.ttf", "fonts/digiclock.ttf", "fonts/font02.ttf", "fonts/font03.ttf", "fonts/font04.ttf", "fonts/font05.ttf", "fonts/FreeUniversal-Bold.ttf", "fonts/gtw.ttf", "fonts/Jester.ttf", "fonts/Junction02.otf", "fonts/NotCourierSans.otf", "fonts/OldFolksShuffle.ttf", "fonts/OSP-DIN.ttf", "fonts/otfpoc.otf", "fonts/Polsku.ttf", "fonts/PressStart2P.ttf", "fonts/Quicksand-Regular.otf", "fonts/Roboto-Thin.ttf", "fonts/Semplicita_Light.otf", "fonts/SerreriaSobria.otf"};

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_font);
        this.fontList = (RecyclerView) findViewById(R.id.choose_font);
        this.fontList.setLayoutManager(new GridLayoutManager(this, 2));
        // A fixed size is allowed because the item count never changes while the screen is shown.
        this.fontList.setHasFixedSize(true);
        this.fontList.setAdapter(new FontAdapter(this, FONT_PATHS));
    }
}
