package com.jalvazo.platform.client;

/**
 * Certificate Trust Failure
 */
public final class CertificateTrustException extends Exception {

   /**
    * Default Constructor
    */
   CertificateTrustException() {
      super();
   }
}
