/*
 * Stores an account repository in a screen's package-private sessionManager field, which
 * BaseAccountActivity fills when it is still unset.
 */
package com.jalvazo.platform.ui;

import app.account.AccountRepository;

public abstract class ActivitySessionBinder {
    public static void bindSession(BaseAccountActivity baseAccountActivity, AccountRepository accountRepository) {
        baseAccountActivity.sessionManager = accountRepository;
    }
}
