/*
 * Hands Glide's configuration calls to one MyAppGlideModule instance and supplies the factory that
 * builds every request manager. Glide calls applyOptions on its builder before Glide exists, then
 * registerComponents once the Glide instance is built, and it uses getRequestManagerFactory
 * whenever a request manager is needed. GlideApp.with depends on that factory for its cast.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.misanex.shatably.GlideRequests;
import com.misanex.shatably.MyAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The glue that Glide looks up by name, written by hand as its annotation processor would (the
 * processor would also write GlideRequests and GlideRequest again). It hands everything to the
 * app's module and makes every request manager a GlideRequests.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MyAppGlideModule appGlideModule = new MyAppGlideModule();

    /**
     * The Context is taken only so the constructor matches the one Glide calls; it is not stored.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // MyAppGlideModule does not override this, so AppGlideModule's default applies.
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // No library module is excluded.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                        @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                // Every manager is a GlideRequests, which is what lets GlideApp.with cast whatever
                // Glide.with returns.
                return new GlideRequests(glide, lifecycle, treeNode, context);
            }
        };
    }
}
