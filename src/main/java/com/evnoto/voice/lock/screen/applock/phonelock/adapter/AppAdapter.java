/*
 * RecyclerView adapter that lists apps described by JSON objects with name, image and link keys.
 * createHolder inflates the app_view row. bindView sets the name, loads the image value through
 * Glide, and makes the image open the store page whose id is the link value. A null list shows no
 * rows.
 */
package com.evnoto.voice.lock.screen.applock.phonelock.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evnoto.voice.lock.screen.applock.phonelock.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppViewHolder> {

    private Context context;
    /**
     * The caller's list is kept by reference, so changes to it show after the adapter is notified.
     */
    private List<JSONObject> items;

    public AppAdapter(Context context, List<JSONObject> items){
        this.context = context;
        this.items = items;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        bindView(holder,position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        if(items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    /**
     * Holds the row's name and image views so that binding does not search the layout again.
     */
    class AppViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public ImageView imageView;
        public AppViewHolder(View v) {
            super(v);
            nameText = (TextView) v.findViewById(R.id.name);
            imageView = (ImageView) v.findViewById(R.id.app_image);
        }

    }

    public AppViewHolder createHolder(ViewGroup parent, int viewType) {
        ViewGroup group = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.app_view, parent, false);
        AppViewHolder holder = new AppViewHolder(group);
        return holder;
    }


    public void bindView(AppViewHolder holder, int position) {
        JSONObject object = items.get(position);
        // A missing key throws JSONException: the row is then emptied, so that it does not keep the
        // name, image and store page of the app bound before.
        try {
            holder.nameText.setText(object.getString("name"));
            Glide.with(context).load(object.getString("image")).into(holder.imageView);
            final String link = object.getString("link");
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id="+link));
                    context.startActivity(intent);
                }
            });

        } catch (JSONException e1) {
            holder.nameText.setText("");
            Glide.clear(holder.imageView);
            holder.imageView.setOnClickListener(null);
            e1.printStackTrace();
        }
    }
}
