/*
 * OkHttp interceptor that sets the Accept-Language header on each outgoing request, based on the
 * default locale from LocaleUtils, and then forwards the rebuilt request down the chain.
 */
package net.landevex;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

import app.base2.LocaleUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AcceptLanguageInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();

        // header, unlike addHeader, first removes any Accept-Language value the request already
        // carries.
        Request.Builder requestBuilder = request.newBuilder()
                .header("Accept-Language", acceptLanguageHeader());

        Response proceed = chain.proceed(requestBuilder.build());
        return proceed;
    }

    private final String acceptLanguageHeader()
    {
        Locale defaultLocale = LocaleUtils.getDefaultLocale();
        Intrinsics.checkNotNullExpressionValue(defaultLocale, "getDefault()");
        // The bare language code, compared with "en" below to decide whether English is added as a
        // low-weight fallback.
        String locale = defaultLocale.getLanguage();
        // The language tag, e.g. "en-US", so the header becomes "en-US, en;q=0.8".
        String languageWithCountryCode = defaultLocale.toLanguageTag();
        StringBuilder header = new StringBuilder();
        header.append(languageWithCountryCode + ", " + defaultLocale.getLanguage() + ";q=0.8");
        // For a default locale of fr-FR the result is "fr-FR, fr;q=0.8 ,en;q=0.1"; an English
        // locale gets no third entry.
        if (!Intrinsics.areEqual(locale, "en"))
        {
            header.append(" ,en;q=0.1");
        }
        String header2 = header.toString();
        Intrinsics.checkNotNullExpressionValue(header2, "builder.toString()");
        return header2;
    }
}
