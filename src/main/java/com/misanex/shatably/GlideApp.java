/*
 * Returns Glide.with(context) cast to GlideRequests. The cast holds because every request manager
 * comes from GeneratedAppGlideModuleImpl's factory. The private constructor leaves only the static
 * method.
 */
package com.misanex.shatably;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * The entry point of Glide's generated API, written by hand as the annotation processor would:
 * its request managers are GlideRequests, built by GeneratedAppGlideModuleImpl.
 */
public final class GlideApp {
    private GlideApp() {
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }
}
