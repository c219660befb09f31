package com.jalvazo.platform.sky.ui.account.profile.manage_account.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import app.account.AccountRepository;
import app.account.ui.ActivationState;
import app.account.ui.ResetState;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Changing the password: a blank current password and a mismatch are refused, a good change reaches the account. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ManagePasswordViewModelTest {
    @Test
    public void refusesBlankAndMismatchThenChanges() {
        List<String> calls = new ArrayList<>();
        AccountRepository repo = (AccountRepository) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {AccountRepository.class}, (p, m, a) -> {
                    calls.add(m.getName() + (m.getName().equals("signInWithPassword") ? ":" + a[0] + ">" + a[1] : ""));
                    return m.getName().equals("observeSettings") ? new MutableLiveData<>() : Unit.INSTANCE;
                });
        ManagePasswordViewModel vm = new ManagePasswordViewModel(repo);

        assertSame(ResetState.ResetSent.instance, vm.checkPasswordNotBlank("  "));
        assertSame(ActivationState.ActivationIdle.instance, vm.matchPasswords("Secret123", "Secret124"));

        vm.changePassword("Old12345", "Secret123");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(vm.getPasswordChangedEvents().getValue());
        assertEquals("signInWithPassword:Old12345>Secret123", calls.get(calls.size() - 1));
    }
}
