package com.quavitix.app;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.caverock.androidsvg.SVG;

import decoders.DocumentDecoder;

import java.io.InputStream;

import transcoders.PictureTranscoder;

/**
 * Registers decoding of InputStream data into documents and their
 * transcoding to PictureDrawable with Glide.
 */
@GlideModule
public class GlideAppModule extends AppGlideModule {

    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        // SVG results can be requested as PictureDrawable.
        registry.register(SVG.class, PictureDrawable.class, new PictureTranscoder());
        // This decodes raw InputStream data into the SVG that the transcoder above
        // consumes.
        registry.append(InputStream.class, SVG.class, new DocumentDecoder());
    }
}
