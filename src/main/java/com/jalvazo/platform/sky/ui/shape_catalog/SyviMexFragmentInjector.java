package com.jalvazo.platform.sky.ui.shape_catalog;

/**
 * The generated component implements this; Hilt_SyviMexFragment casts its component to this
 * type to inject the fragment.
 */
public interface SyviMexFragmentInjector {
    void injectSyviMexFragment(SyviMexFragment fragment);
}
