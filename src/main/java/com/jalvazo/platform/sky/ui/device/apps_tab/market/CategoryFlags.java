/*
 * Holds three immutable flags derived from a category list: free, paid and featured. The
 * companion's create computes each flag by passing the same list to a separate AppListMapper check
 * and wraps the results.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.mapper.AppListMapper;

public final class CategoryFlags {
    public static final Companion FACTORY = new Companion((DefaultConstructorMarker) null);
    private final boolean isFree;
    private final boolean isPaid;
    private final boolean isFeatured;

    public final boolean getIsFeatured() {
        return this.isFeatured;
    }

    public final boolean getIsFree() {
        return this.isFree;
    }

    public final boolean getIsPaid() {
        return this.isPaid;
    }

    public CategoryFlags(boolean isFree, boolean isPaid, boolean isFeatured) {
        this.isFree = isFree;
        this.isPaid = isPaid;
        this.isFeatured = isFeatured;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Rejects a null list. The three checks run independently, so any mix of the flags,
         * including none or all three, can result, depending only on what the mapper returns.
         */
        public final CategoryFlags create(List categories) {
            Intrinsics.checkNotNullParameter(categories, "categories");
            boolean isFree = AppListMapper.isFree(categories);
            boolean isPaid = AppListMapper.isPaid(categories);
            boolean isFeatured = AppListMapper.isFeatured(categories);
            return new CategoryFlags(isFree, isPaid, isFeatured);
        }

        /**
         * Ignores the marker and delegates to the private constructor so that FACTORY can be
         * built.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
