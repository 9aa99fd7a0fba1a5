/*
 * Lets Glide load an image straight into a RelativeLayout's background rather than into an
 * ImageView.
 */
package com.evnoto.voice.lock.screen.applock.phonelock.target;

import android.widget.RelativeLayout;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;

/**
 * Glide target that sets the loaded drawable as the layout's background.
 */
public class ViewTarget extends com.bumptech.glide.request.target.ViewTarget<RelativeLayout, GlideDrawable> {

    public ViewTarget(RelativeLayout layout) {
        super(layout);
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
        // The transition animation is ignored, so the drawable replaces the background at once.
        view.setBackground(resource);
    }
}
