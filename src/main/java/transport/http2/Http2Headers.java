/*
 * Builds the ordered header list for an outgoing gRPC request over HTTP/2. createRequestHeaders
 * first removes three reserved keys from the caller's metadata, which mutates that object. It then
 * writes seven fixed entries: scheme, method, authority, path, user agent, content type and te.
 * Finally it hands the list to appendHeaders, which copies the remaining serialized metadata after
 * them.
 */
package transport.http2;

import com.google.common.base.Preconditions;

import io.grpc.K_2;
import io.grpc.W_2;
import io.grpc.internal.Q_2;
import io.grpc.internal.S0_2;

import java.util.ArrayList;
import java.util.List;

abstract class Http2Headers {

  public static final Ra.d_2 HTTPS_HEADER =
      new Ra.d_2(Ra.d_2.g, "https");
  public static final Ra.d_2 HTTP_HEADER =
      new Ra.d_2(Ra.d_2.g, "http");
  public static final Ra.d_2 POST_HEADER =
      new Ra.d_2(Ra.d_2.e, "POST");
  public static final Ra.d_2 GET_HEADER =
      new Ra.d_2(Ra.d_2.e, "GET");
  public static final Ra.d_2 CONTENT_TYPE_HEADER =
      new Ra.d_2(Q_2.j.d(), "application/grpc");
  public static final Ra.d_2 TE_HEADER =
      new Ra.d_2("te", "trailers");

  private static List appendHeaders(List requestHeaders, W_2 headers) {
    byte[][] serializedHeaders = S0_2.d(headers);
    // The serialized form alternates name and value, so the loop steps by two and reads the value
    // at i + 1.
    for (int i = 0; i < serializedHeaders.length; i += 2) {
      // Skip entries with an empty name or a pseudo-header name.
      Ic.g_2 key = Ic.g_2.t(serializedHeaders[i]);
      if (key.z() != 0 && key.k(0) != ':') {
        Ic.g_2 value = Ic.g_2.t(serializedHeaders[i + 1]);
        requestHeaders.add(new Ra.d_2(key, value));
      }
    }
    return requestHeaders;
  }

  public static List createRequestHeaders(
      W_2 headers,
      String defaultPath,
      String authority,
      String userAgent,
      boolean useGet,
      boolean isPlaintext) {
    Preconditions.checkNotNull(headers, "headers");
    Preconditions.checkNotNull(defaultPath, "defaultPath");
    Preconditions.checkNotNull(authority, "authority");

    // The keys Q_2.j and Q_2.l are written explicitly below, so removing them first keeps the
    // caller's copies from appearing a second time at the end of the list.
    stripReservedHeaders(headers);

    // The extra 7 slots match the seven fixed entries added below, ahead of the copied metadata.
    List requestHeaders = new ArrayList<>(K_2.a(headers) + 7);
    // The plaintext flag picks the scheme value ("http" or "https"), and the useGet flag picks the
    // method.
    requestHeaders.add(isPlaintext ? HTTP_HEADER : HTTPS_HEADER);
    requestHeaders.add(useGet ? GET_HEADER : POST_HEADER);
    requestHeaders.add(new Ra.d_2(Ra.d_2.h, authority));
    requestHeaders.add(new Ra.d_2(Ra.d_2.f, defaultPath));
    // Unlike the path and authority, userAgent is not null-checked before it is paired with the
    // Q_2.l key.
    requestHeaders.add(new Ra.d_2(Q_2.l.d(), userAgent));

    requestHeaders.add(CONTENT_TYPE_HEADER);
    requestHeaders.add(TE_HEADER);

    return appendHeaders(requestHeaders, headers);
  }

  // Remove reserved headers.
  private static void stripReservedHeaders(W_2 headers) {
    headers.e(Q_2.j);
    headers.e(Q_2.k);
    headers.e(Q_2.l);
  }
}
