package app.navigation2;

import Rb.m_2;

import android.webkit.CookieManager;

import com.jalvazo.platform.sky.model.DtoCloud;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;

import okhttp3.Credentials;

public abstract class CookieUtilsKt {
    public static final void setCloudAuthCookie(CookieManager cookieManager, String url, DtoCloud resource) {
        m_2.f(cookieManager, "<this>");
        m_2.f(url, "url");
        if (resource != null) {
            cookieManager.setCookie(url, "cloud_auth=" + Credentials.basic(resource.getUsername(), resource.getPassword()));
        }
    }

    public static final void setDeviceAuthCookie(CookieManager cookieManager, String url, DtoNetworkDevice resource) {
        m_2.f(cookieManager, "<this>");
        m_2.f(url, "url");
        if (resource != null) {
            cookieManager.setCookie(url, "authorization=" + resource.getUsername() + ":" + resource.getPassword());
        }
    }
}
