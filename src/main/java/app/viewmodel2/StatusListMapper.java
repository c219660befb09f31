/*
 * Shared one-argument lambda used as a LiveData transformation that passes a list through
 * AppListMapper.map.
 */
package app.viewmodel2;

import app.mapper.AppListMapper;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StatusListMapper extends Lambda implements Function1 {
    public static final StatusListMapper INSTANCE = new StatusListMapper();

    StatusListMapper() {
        super(1);
    }

    public final List invoke(List it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // toList returns a new read-only list, so observers see a snapshot of the mapped result.
        return CollectionsKt.toList(AppListMapper.map(it));
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // Erased Function1 bridge; an argument that is not a List throws ClassCastException.
        return invoke((List) obj);
    }
}
