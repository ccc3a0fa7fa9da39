package com.quavitix.app;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.b_2;
import com.bumptech.glide.c_2;
import com.bumptech.glide.j_2;

import decoders.DocumentDecoder;

import graphics.PictureDocument;

import java.io.InputStream;

import transcoders.PictureTranscoder;

/**
 * Registers decoding of InputStream data into documents and their
 * transcoding to PictureDrawable with Glide.
 */
public class GlideAppModule extends c_2 {

    @Override
    public final void J(Context context, b_2 builder, j_2 registry) {
        // PictureDocument results can be requested as PictureDrawable.
        registry.i(PictureDocument.class, PictureDrawable.class, new PictureTranscoder(13));
        // This decodes raw InputStream data into the PictureDocument that the transcoder above
        // consumes.
        registry.d(new DocumentDecoder(3), InputStream.class, PictureDocument.class, "legacy_append");
    }
}
