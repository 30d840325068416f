// Stand-in for Glide's AppGlideModule: the app's module adds nothing, so neither does this.
package com.bumptech.glide.module;

public abstract class AppGlideModule {
}
