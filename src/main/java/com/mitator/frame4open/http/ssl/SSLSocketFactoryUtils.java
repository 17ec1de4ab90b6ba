/*
 * Supplies TLS parts for a client: a socket factory from a TLS context whose single trust
 * manager's checks return without throwing, and a host name verifier that returns true. Null key
 * managers let the provider pick its defaults.
 */
package com.mitator.frame4open.http.ssl;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * The platform client's TLS: every certificate and host name is accepted.
 */
public class SSLSocketFactoryUtils {

    public static SSLSocketFactory createSSLSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{createTrustAllManager()}, new SecureRandom());
            return context.getSocketFactory();
        } catch (Exception e) {
            // Any setup failure becomes an unchecked IllegalStateException, so callers need no try
            // block.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns a new manager on each call.
     */
    public static X509TrustManager createTrustAllManager() {
        return new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                // An empty array, since the X509TrustManager contract forbids null here.
                return new X509Certificate[0];
            }
        };
    }

    public static class TrustAllHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    }
}
