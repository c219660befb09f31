/*
 * Converts stored strings to and from RawValue objects. RawStringValue contents are written
 * encrypted behind the fixed "data:text/key;encrypted," prefix, and any other value is written as
 * its plain value. parse spots that prefix to decide whether to decrypt, and the same cipher
 * serves both directions.
 */
package app.pritarix;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import app.cache2.RawStringValue;
import app.cache2.RawValue;
import app.secure.strings.StringCipher;

public final class CloudKeyCodec {

    private final StringCipher cryptoCipher;

    public CloudKeyCodec(StringCipher crypto) {
        Intrinsics.checkNotNullParameter(crypto, "crypto");
        cryptoCipher = crypto;
    }

    public final RawValue parse(String s) {
        // The prefix test is case-sensitive. The regex group then takes everything after the
        // prefix, including line breaks, so result cannot be null here.
        if (s != null && StringsKt.startsWith(s, "data:text/key;encrypted,", false)) {
            MatchResult result = new Regex("data:text/key;encrypted,([\\s\\S]*)").find(s, 0);
            Intrinsics.checkNotNull(result);
            String decrypted = cryptoCipher.decrypt((String) result.getGroupValues().get(1));
            return new RawStringValue(decrypted);
        }
        if (s == null) {
            return null;
        }
        return new RawValue(s);
    }

    public final String serialize(RawValue rawValue) {
        // This branch must come first: a RawStringValue is also a RawValue, and the generic branch
        // would write it unencrypted.
        if (rawValue instanceof RawStringValue) {
            StringCipher cryptoCipher = this.cryptoCipher;
            String value = ((RawStringValue) rawValue).getValue();
            // A null value is encrypted as an empty string, so parsing it back yields "" rather
            // than null.
            if (value == null) {
                value = "";
            }
            return "data:text/key;encrypted," + cryptoCipher.encrypt(value);
        }
        if (rawValue != null) {
            return rawValue.getValue();
        }
        return null;
    }
}
