package com.jalvazo.platform.ui;

import android.os.Bundle;

import app.account.AccountRepository;

import com.jalvazo.platform.model.local.AccountVO;
import com.jalvazo.platform.sky.model.CloudUser;

/**
 * Holds the signed-in user's account. sessionManager must be set through ActivitySessionBinder
 * before onCreate, which reads it.
 */
public abstract class BaseAccountActivity extends BaseActivity {
    AccountVO account;
    AccountRepository sessionManager;

    public final AccountVO getAccount() {
        return account;
    }

    public void setAccount(AccountVO account) {
        this.account = account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no signed-in user the account is left as it was.
        CloudUser user = sessionManager.getCurrentUser();
        if (user != null) {
            this.account = new AccountVO(user);
        }
    }
}
