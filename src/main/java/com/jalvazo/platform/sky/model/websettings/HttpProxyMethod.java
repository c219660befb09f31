/*
 * Maps six HTTP verbs to enum constants that each hold their verb text, and looks a constant up
 * from a string through the static Companion object.
 */
package com.jalvazo.platform.sky.model.websettings;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public enum HttpProxyMethod {
	GET("GET"),
	POST("POST"),
	PUT("PUT"),
	HEAD("HEAD"),
	PATCH("PATCH"),
	DELETE("DELETE");

	public static final Companion Companion = new Companion(null);
	private final String method;

	private HttpProxyMethod(String method) {
		this.method = method;
	}

	public final String getMethod() {
		return this.method;
	}

	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		/**
		 * Uppercases the input with Locale.ROOT and compares it with each constant's text in
		 * declaration order. For example, "patch" becomes "PATCH" and returns PATCH, while
		 * "options" matches nothing and yields null. A null argument is rejected before the loop
		 * starts.
		 */
		public final HttpProxyMethod fromString(String method) {
			Intrinsics.checkNotNullParameter(method, "method");
			HttpProxyMethod[] methods = HttpProxyMethod.values();
			int length = methods.length;

			for(int i = 0; i < length; ++i) {
				HttpProxyMethod m = methods[i];
				String candidate = m.getMethod();
				String upperCased = method.toUpperCase(Locale.ROOT);
				Intrinsics.checkNotNullExpressionValue(upperCased, "toUpperCase(...)");
				if (Intrinsics.areEqual(candidate, upperCased)) {
					return m;
				}
			}

			return null;
		}
	}
}
