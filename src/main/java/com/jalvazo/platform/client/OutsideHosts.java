package com.jalvazo.platform.client;

/**
 * Addresses of the outside services the widget screens sign in to and look things up at. The
 * setting {@link #SETTING} (a system property such as http://127.0.0.1:8099) sends them all to one
 * local server, keeping the original host as the first path segment; unset, the real address is
 * used.
 */
public final class OutsideHosts {
    public static final String SETTING = "jalvazo.outside.url";

    private OutsideHosts() {
    }

    public static String url(String url) {
        String base = System.getProperty(SETTING);
        if (base == null || base.isEmpty()) {
            return url;
        }
        return base + "/" + url.substring(url.indexOf("://") + 3);
    }
}
