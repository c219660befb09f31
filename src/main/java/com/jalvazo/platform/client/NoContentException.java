/*
 * A checked IOException subtype with only the implicit no-argument constructor.
 */
package com.jalvazo.platform.client;

import java.io.IOException;

public final class NoContentException extends IOException {
}
