package com.jalvazo.platform.ui;

import android.os.Bundle;

import app.account.AccountRepository;

import com.jalvazo.platform.model.local.AccountVO;
import com.jalvazo.platform.sky.model.CloudUser;

/**
 * Holds the signed-in user's account. sessionManager is set through ActivitySessionBinder: by the
 * component before onCreate, or in onCreate from the application component.
 */
public abstract class BaseAccountActivity extends BaseActivity {
    AccountVO account;
    AccountRepository sessionManager;

    /** What this screen takes from the application component (ContentComponentBase implements it). */
    public interface SessionEntryPoint {
        AccountRepository accountRepository();
    }

    public final AccountVO getAccount() {
        return account;
    }

    public void setAccount(AccountVO account) {
        this.account = account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screens the component does not inject (WebViewActivity and its subclasses) take the
        // account repository from the application component here.
        if (sessionManager == null) {
            ActivitySessionBinder.bindSession(this, dagger.hilt.EntryPoints.get(getApplicationContext(),
                    SessionEntryPoint.class)
                    .accountRepository());
        }
        // With no signed-in user the account is left as it was.
        CloudUser user = sessionManager.getCurrentUser();
        if (user != null) {
            this.account = new AccountVO(user);
        }
    }
}
