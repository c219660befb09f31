/*
 * Wraps two CookieManager operations behind a private CookieOps interface. create() builds a new
 * instance each time, and each instance holds one CookieOpsImpl. flush and removeAllCookies
 * forward their arguments to that CookieOpsImpl unchanged. The outcome of removeAllCookies arrives
 * through the ValueCallback, not as a return value.
 */
package app.util2;

import android.webkit.CookieManager;
import android.webkit.ValueCallback;

public final class CookieUtils
{
    private interface CookieOps
    {
        void removeAllCookies(CookieManager manager, ValueCallback<Boolean> callback);
        void flush(CookieManager manager);
    }

    private static abstract class CookieOpsBase implements CookieOps
    {
    }

    private static class CookieOpsImpl extends CookieOpsBase
    {
        private CookieOpsImpl() {
        }

        @Override
        public void removeAllCookies(CookieManager manager, ValueCallback<Boolean> callback) {
            manager.removeAllCookies(callback);
        }

        @Override
        public void flush(CookieManager manager) {
            manager.flush();
        }
    }

    /**
     * Set once in the constructor; every public call delegates through it.
     */
    private final CookieOps impl;

    private CookieUtils() {
        impl = new CookieOpsImpl();
    }

    public static CookieUtils create() {
        return new CookieUtils();
    }

    public void flush(final CookieManager cookieManager) {
        impl.flush(cookieManager);
    }

    public void removeAllCookies(final CookieManager cookieManager, ValueCallback<Boolean> callback) {
        impl.removeAllCookies(cookieManager, callback);
    }
}
