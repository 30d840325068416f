/*
 * Declares the app's Glide module with @GlideModule, keeping all of Glide's default options.
 */
package com.edu.classroom.medialibrary.pictureselector.util;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class GlideAppModule extends AppGlideModule {

}
