/*
 * Stateless one-argument Kotlin function, shared as INSTANCE, that maps a CloudUser to its name,
 * or to null when the user is null. It feeds the main ViewModel's name LiveData.
 */
package com.jalvazo.platform.sky.ui;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.jalvazo.platform.sky.model.CloudUser;

final class UserNameSelector extends Lambda implements Function1 {
    public static final UserNameSelector INSTANCE = new UserNameSelector();

    UserNameSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return selectName((CloudUser) obj);
    }

    public final String selectName(CloudUser cloudUser) {
        if (cloudUser != null) {
            return cloudUser.getName();
        }
        return null;
    }
}
