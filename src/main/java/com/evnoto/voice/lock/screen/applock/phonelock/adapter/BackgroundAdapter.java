/*
 * Adapter for background images given as drawable resource ids that marks the one whose position
 * is saved under bg_image. Each row loads its image through Glide into a ViewTarget on the row
 * layout and shows the selected overlay when its position equals the saved index. A tap saves the
 * new position and rebinds every row, so the overlay moves from the old choice to the new one.
 */
package com.evnoto.voice.lock.screen.applock.phonelock.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.evnoto.voice.lock.screen.applock.phonelock.R;
import com.evnoto.voice.lock.screen.applock.phonelock.target.ViewTarget;

import java.util.Collections;
import java.util.List;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder> {

    /**
     * Starts as an empty list; the constructor replaces it with the caller's list.
     */
    List<Integer> items = Collections.emptyList();
    Context context;
    private SharedPreferences prefs;

    public BackgroundAdapter(Context context, List<Integer> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public BackgroundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BackgroundViewHolder holder, int position) {
        bindView(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class BackgroundViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout itemLayout;
        LinearLayout selectedLayout;

        public BackgroundViewHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.list_item);
            selectedLayout = (LinearLayout) itemView.findViewById(R.id.selected_layout);
        }

    }

    public BackgroundViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_background, parent, false);
        BackgroundViewHolder holder = new BackgroundViewHolder(view);
        return holder;
    }


    public void bindView(final BackgroundViewHolder holder, final int position) {
        // The image goes into the row layout itself through ViewTarget, not into an ImageView.
        ViewTarget target = new ViewTarget(holder.itemLayout);
        Glide.with(context).load(items.get(position)).into(target);

        prefs = context.getSharedPreferences("voice_recognition_preference", Context.MODE_PRIVATE);
        // Default 3 matches the preview screen's default, so with nothing saved the fourth item is
        // marked.
        if (position == prefs.getInt("bg_image", 3)) {
            holder.selectedLayout.setVisibility(View.VISIBLE);
        } else {
            holder.selectedLayout.setVisibility(View.GONE);
        }
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position was captured at bind time; commit writes at once, so the rebind
                // triggered by notifyDataSetChanged reads the new index and hides the overlay on
                // the old choice.
                prefs.edit().putInt("bg_image", position).commit();
                holder.selectedLayout.setVisibility(View.VISIBLE);
                notifyDataSetChanged();
            }
        });

    }



}
