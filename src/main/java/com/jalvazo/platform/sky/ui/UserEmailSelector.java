/*
 * Shared one-argument Kotlin function, reached through INSTANCE, that maps a CloudUser to its
 * email and a null user to null. The main ViewModel uses it to derive its email LiveData.
 */
package com.jalvazo.platform.sky.ui;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.jalvazo.platform.sky.model.CloudUser;

final class UserEmailSelector extends Lambda implements Function1 {
    public static final UserEmailSelector INSTANCE = new UserEmailSelector();

    UserEmailSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return selectEmail((CloudUser) obj);
    }

    public final String selectEmail(CloudUser cloudUser) {
        if (cloudUser != null) {
            return cloudUser.getEmail();
        }
        return null;
    }
}
