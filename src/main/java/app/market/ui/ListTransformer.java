/*
 * Turns a repository list into the category list by running it through AppListMapper.map and
 * copying the result with toList; it serves as the map function for the categories LiveData.
 */
package app.market.ui;

import kotlin.collections.CollectionsKt;

import app.mapper.AppListMapper;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class ListTransformer extends Lambda implements Function1 {
    public static final ListTransformer INSTANCE = new ListTransformer();

    ListTransformer() {
        super(1);
    }

    public final List transform(List it) {
        // A null list throws here.
        Intrinsics.checkNotNullParameter(it, "it");
        return CollectionsKt.toList((Iterable) AppListMapper.map(it));
    }

    @Override
    public Object invoke(Object p1) {
        return this.transform((List) p1);
    }
}
