// Stand-in for okhttputils' https.HttpsUtils (com.zhy.http.okhttp API).
package com.zhy.http.okhttp.https;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Builds a TLS socket factory for okhttp3.
 */
public class HttpsUtils {

    /** A socket factory and the trust manager it checks servers with. */
    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    /**
     * @param certificates X.509 certificates to trust (the platform's trusted CAs when null or empty)
     * @param bksFile      BKS key store holding the client key (none when null)
     * @param password     password of the key store
     */
    public static SSLParams getSslSocketFactory(InputStream[] certificates, InputStream bksFile, String password) {
        try {
            KeyStore trusted = null;
            // With certificates given, this stub trusts only those certificates, while okhttputils
            // also accepts a server that the platform's CAs trust. With no certificates, this stub
            // uses the platform's CAs, while okhttputils accepts any server certificate.
            if (certificates != null && certificates.length > 0) {
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                trusted = KeyStore.getInstance(KeyStore.getDefaultType());
                trusted.load(null, null);
                for (int i = 0; i < certificates.length; i++) {
                    trusted.setCertificateEntry(String.valueOf(i), certificateFactory.generateCertificate(certificates[i]));
                    certificates[i].close();
                }
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(trusted);

            KeyManager[] keyManagers = null;
            if (bksFile != null && password != null) {
                KeyStore clientKeys = KeyStore.getInstance("BKS");
                clientKeys.load(bksFile, password.toCharArray());
                KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keyManagerFactory.init(clientKeys, password.toCharArray());
                keyManagers = keyManagerFactory.getKeyManagers();
            }

            SSLParams params = new SSLParams();
            for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    params.trustManager = (X509TrustManager) trustManager;
                }
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(keyManagers, new TrustManager[]{params.trustManager}, null);
            params.sSLSocketFactory = sslContext.getSocketFactory();
            return params;
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
