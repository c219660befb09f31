package app.bucket;

import app.cache.entry.LoggedInUser;

import Rb.m_2;

import uc.B_2;
import uc.D_2;
import uc.o;
import uc.w_2;

public final class AuthHeaderInterceptor implements w_2 {
    private final LoggedInUser loggedInUser;

    public AuthHeaderInterceptor(LoggedInUser loggedInUser) {
        m_2.f(loggedInUser, "loggedInUser");
        this.loggedInUser = loggedInUser;
    }

    @Override
    public D_2 a(w_2.a_2 chain) {
        m_2.f(chain, "chain");
        B_2 original = chain.k();
        B_2 request = original;
        if (this.loggedInUser.getPassword() != null || this.loggedInUser.getLogin() != null) {
            String string = this.loggedInUser.getLogin();
            if (string == null) {
                string = "";
            }
            String string2 = this.loggedInUser.getPassword();
            if (string2 == null) {
                string2 = "";
            }
            request = original.h().a("Authorization", o.a(string, string2)).b();
        }
        D_2 response = chain.e(request);
        m_2.e(response, "chain.proceed(request)");
        return response;
    }
}
