/*
 * Helpers for creating a dynamic proxy of one interface and for membership checks that also accept
 * a dev-suffixed entry on eng and userdebug builds.
 */
package util.proxy;

import android.os.Build;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Collection;

public abstract class ProxyUtils {
    public static Object createProxy(Class clazz, InvocationHandler handler) {
        // A null handler returns null instead of a proxy.
        if (handler == null) {
            return null;
        }
        // The proxy uses this class's loader and implements only clazz, so clazz must be an
        // interface.
        return clazz.cast(Proxy.newProxyInstance(ProxyUtils.class.getClassLoader(), new Class[]{clazz}, handler));
    }

    public static boolean containsWithDevSuffix(Collection collection, String string) {
        if (collection.contains(string)) {
            return true;
        }
        // For example, on a userdebug build a collection holding "x:dev" matches "x"; on a user
        // build it does not.
        if (isDebugBuild() && collection.contains(string + ":dev")) {
            return true;
        }
        return false;
    }

    private static boolean isDebugBuild() {
        String type = Build.TYPE;
        return "eng".equals(type) || "userdebug".equals(type);
    }
}
