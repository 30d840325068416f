// Stand-in for Glide's @GlideModule annotation (no code is generated from it here).
package com.bumptech.glide.annotation;

public @interface GlideModule {
}
