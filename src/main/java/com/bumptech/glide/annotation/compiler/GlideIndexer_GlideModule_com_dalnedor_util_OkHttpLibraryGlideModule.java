package com.bumptech.glide.annotation.compiler;

/**
 * Index entry for a GlideModule found by the annotation processor.
 */
public class GlideIndexer_GlideModule_com_dalnedor_util_OkHttpLibraryGlideModule {
}
