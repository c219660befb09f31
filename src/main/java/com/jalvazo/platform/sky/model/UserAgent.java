/*
 * Builds a user agent header value from product, device, OS and locale details, computed on the
 * first toString and then cached. The text has the form Name/Version (DeviceType; OS OSVersion;
 * languageTag). Spaces in the product name become hyphens, and every character outside an allowed
 * set of letter, digit, space and punctuation categories is dropped.
 */
package com.jalvazo.platform.sky.model;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.CharCategory;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import java.util.List;
import java.util.Locale;

public final class UserAgent {
    /**
     * Kotlin's default lazy is synchronized, so the string is built at most once even with
     * concurrent callers, and the fields are read only then, after the constructor has set them.
     */
    private final Lazy userAgentStringLazy = LazyKt.lazy(new Function0<String>() {
        @Override
        public final String invoke() {
            String result = null;
            String sanitizedProductName = StringsKt.replace(productName, ' ', '-', false);
            // For example, "My App", "1.2", Phone, "Android", "13" and en-US give My-App/1.2
            // (Phone; Android 13; en-US). A null os or version prints as the text null.
            CharSequence candidate = sanitizedProductName + "/" + productVersion + " (" + deviceType.name() + "; " + os + " " + osVersion + "; " + locale.toLanguageTag() + ")";

            // Keep only characters from the allowed categories
            StringBuilder sanitizedHeaderValue = new StringBuilder();
            for (int i = 0; i < candidate.length(); i++) {
                char c = candidate.charAt(i);

                List<CharCategory> allowedCategories = CollectionsKt.listOf(
                        CharCategory.UPPERCASE_LETTER,
                        CharCategory.LOWERCASE_LETTER,
                        CharCategory.DECIMAL_DIGIT_NUMBER,
                        CharCategory.SPACE_SEPARATOR,
                        CharCategory.START_PUNCTUATION,
                        CharCategory.END_PUNCTUATION,
                        CharCategory.DASH_PUNCTUATION,
                        CharCategory.OTHER_PUNCTUATION);

                CharCategory category = CharsKt.getCategory(c);
                // Characters in any other category vanish with nothing in their place: a version
                // "1.2+beta_3" becomes 1.2beta3, since + is a math symbol and _ is connector
                // punctuation.
                if (allowedCategories.contains(category)) {
                    sanitizedHeaderValue.append(c);
                }
            }

            result = sanitizedHeaderValue.toString();
            return result;
        }
    });

    private final String productName;
    private final String productVersion;
    private final UserAgent.DeviceType deviceType;
    private final String os;
    private final String osVersion;
    private final Locale locale;

    public enum DeviceType {
        Phone,
        Tablet
    }

    public UserAgent(String productName, String productVersion, UserAgent.DeviceType deviceType, String os, String osVersion, Locale locale) {
        this.productName = productName;
        this.productVersion = productVersion;
        this.deviceType = deviceType;
        this.os = os;
        this.osVersion = osVersion;
        this.locale = locale;
    }

    /**
     * Returns the sanitized user agent string, built on first use.
     */
    private final String getUserAgentString() {
        return (String) this.userAgentStringLazy.getValue();
    }

    @Override
    public String toString() {
        return getUserAgentString();
    }
}
