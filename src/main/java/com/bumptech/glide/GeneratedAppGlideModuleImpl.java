/*
 * Forwards Glide's setup hooks to one NetAloGlideModule created with this object. That module
 * decides the options and components Glide gets, and whether Glide also reads modules from the
 * manifest.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.module.AppGlideModule;
import com.pribelia.base.chat.imageloader.NetAloGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The class Glide looks up to find the app's @GlideModule: it hands every call on to
 * NetAloGlideModule.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final NetAloGlideModule appGlideModule = new NetAloGlideModule();

    /**
     * The context is not kept; each forwarded call receives its own.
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
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set leaves out no library module.
        return Collections.emptySet();
    }
}
