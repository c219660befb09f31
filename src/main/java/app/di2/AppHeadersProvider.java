/*
 * Builds gRPC request metadata that identifies the app: the API key from the Config options, the
 * package name and, when one is available, a SHA-1 hash of the app's first signing certificate.
 * createHeaders reads these from the Config context on every call. buildCallOptions wraps a
 * channel with an interceptor that attaches the given Metadata to calls, then makes a future stub
 * over it.
 */
package app.di2;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.google.common.io.BaseEncoding;

import io.grpc.Channel;
import io.grpc.ClientInterceptors;
import io.grpc.Metadata;
import io.grpc.stub.MetadataUtils;

import app.config.Config;

import app.api.FutureStubs;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Provides the headers that need to be attached to the API requests.
 *
 * <p>During calls to createHeaders(), the headers are constructed using an instance of {@link
 * Config} to retrieve the required information about the app.
 */
public class AppHeadersProvider {
  public AppHeadersProvider(Config config) {
    this.config = config;
  }

  private final Config config;

  /**
   * Reads the package's signatures with GET_SIGNATURES and hashes only the first. Returns null for
   * an unknown package, a missing or empty signature array, or a null first entry.
   */
  public static String getAppSignature(PackageManager pm, String packageName) {
    try {
      PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
      if (info != null && info.signatures != null && info.signatures.length != 0) {
        Signature signature = info.signatures[0];
        if (signature != null) {
          return sha1Signature(signature);
        }
      }
    } catch (PackageManager.NameNotFoundException e) {
      // An unknown package has no signature to report.
    }
    return null;
  }

  private static String sha1Signature(Signature signature) {
    byte[] dataBytes = signature.toByteArray();
    byte[] hashBytes = null;

    try {
      // SHA-1 yields a 20-byte digest. If the platform lacks the algorithm, this returns null and
      // createHeaders leaves out the certificate header.
      MessageDigest md = MessageDigest.getInstance("SHA1");
      hashBytes = md.digest(dataBytes);
    } catch (NoSuchAlgorithmException e) {
      return null;
    }

    return BaseEncoding.a().o().encode(hashBytes);
  }

  /** Generates the metadata attached to each API request. */
  public Metadata createHeaders() {
    final Metadata.Key<String> keyKey =
        Metadata.Key.of("X-Goog-Api-Key", Metadata.ASCII_STRING_MARSHALLER);
    final Metadata.Key<String> keyPackage =
        Metadata.Key.of("X-Android-Package", Metadata.ASCII_STRING_MARSHALLER);
    final Metadata.Key<String> keySig =
        Metadata.Key.of("X-Android-Cert", Metadata.ASCII_STRING_MARSHALLER);

    Metadata customHeaders = new Metadata();

    // The same package name goes into the headers and also selects which package's signature is
    // hashed.
    String packageName = config.getContext().getPackageName();

    customHeaders.o(keyKey, config.getOptions().getApiKey());
    customHeaders.o(keyPackage, packageName);

    String signature = getAppSignature(config.getContext().getPackageManager(), packageName);
    // Null means there was no usable signature or no SHA1 digest; the certificate header is then
    // left out rather than sent empty.
    if (signature != null) {
      customHeaders.o(keySig, signature);
    }
    return customHeaders;
  }

  /**
   * newAttachHeadersInterceptor attaches the given headers to each call made through the wrapped
   * channel.
   */
  public FutureStubs.FutureStub buildCallOptions(Channel channel, Metadata headers) {
    return FutureStubs.newFutureStub(ClientInterceptors.b(channel,
        MetadataUtils.newAttachHeadersInterceptor(
        headers)));
  }
}
