/*
 * Adapter that lists fonts by asset path, drawing each row's sample text in its own typeface, with
 * the saved choice in blue and the rest in black. All typefaces are built once in the constructor,
 * so binding only picks one by position. A tap opens FontLayoutActivity with the position as an
 * extra, saves the position as the select_font string, and rebinds every row to move the
 * highlight.
 */
package com.evnoto.voice.lock.screen.applock.phonelock.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnoto.voice.lock.screen.applock.phonelock.Activity.FontLayoutActivity;
import com.evnoto.voice.lock.screen.applock.phonelock.R;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {

    private final Context context;
    private final String[] fontPaths;
    private final Typeface[] typefaces;
    /**
     * Row count, fixed from the length of the path array at construction.
     */
    private final int count;
    private SharedPreferences prefs;
    public FontAdapter(Context context, String[] fontPaths) {
        this.context = context;
        this.fontPaths = fontPaths;
        this.count = this.fontPaths.length;
        typefaces = new Typeface[count];
        // Every font is loaded from the app's assets up front, so an asset that cannot be read
        // makes the constructor fail rather than a later bind.
        for (int i = 0; i < count; i++) {
            typefaces[i] = Typeface.createFromAsset(context.getAssets(), fontPaths[i]);
        }
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(FontViewHolder holder, final int position) {
        bindView(holder, position);
    }

    @Override
    public int getItemCount() {
        return count;
    }

    public static class FontViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout itemLayout;
        private final TextView fontText;

        public FontViewHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.list_item);
            fontText = (TextView) itemView.findViewById(R.id.tv_font);
        }

    }

    public FontViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_font, parent, false);
        FontViewHolder holder = new FontViewHolder(view);
        return holder;
    }


    public void bindView(final FontViewHolder holder, final int position) {

        prefs = context.getSharedPreferences("voice_recognition_preference", Context.MODE_PRIVATE);
        holder.fontText.setTypeface(typefaces[position]);
        // select_font is stored as a string, so it is parsed before comparing; the default "2",
        // which the preview also uses, highlights the third row when nothing is saved.
        if (position == Integer.valueOf(prefs.getString("select_font", "2"))) {
            holder.fontText.setTextColor(Color.BLUE);
        } else {
            holder.fontText.setTextColor(Color.BLACK);
        }
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, FontLayoutActivity.class);
                intent.putExtra("position", position);
                context.startActivity(intent);
                // Stored as a string to match how it is read here and in the preview; commit
                // writes at once, so the rebind below already sees the new choice.
                prefs.edit().putString("select_font", String.valueOf(position)).commit();
                holder.fontText.setTextColor(Color.BLUE);
                notifyDataSetChanged();
            }
        });

    }


}
