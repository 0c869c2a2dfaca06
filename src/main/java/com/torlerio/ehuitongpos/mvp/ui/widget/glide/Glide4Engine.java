/*
 * Loads each image Matisse asks for into its ImageView through Glide, decoded at the requested
 * size.
 */
package com.torlerio.ehuitongpos.mvp.ui.widget.glide;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * Matisse image engine backed by Glide 4: loads the picked image resized to the requested size.
 */
public class Glide4Engine implements ImageEngine {

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // override decodes at resizeX by resizeY, fitCenter scales the image to fit without
        // cropping, and HIGH priority puts these loads ahead of normal ones.
        Glide.with(context)
                .load(uri)
                .apply(new RequestOptions()
                        .override(resizeX, resizeY)
                        .priority(Priority.HIGH)
                        .fitCenter())
                .into(imageView);
    }
}
