/*
 * Implements X509TrustManager by delegating every check to the platform's default X509 trust
 * manager, so certificates are accepted and rejected exactly as the platform default decides. Each
 * instance looks up its delegate once, when the field is initialised.
 */
package video.source;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustAllManager implements X509TrustManager {
    private final X509TrustManager platformTrustManager = platformTrustManager();

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return platformTrustManager.getAcceptedIssuers();
    }

    @Override
    public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
        platformTrustManager.checkClientTrusted(certs, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
        platformTrustManager.checkServerTrusted(certs, authType);
    }

    /**
     * A null KeyStore makes the factory load the platform's default trust store; the first
     * X509TrustManager returned is used, and failing to load or find one throws
     * IllegalStateException during construction.
     */
    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Failed to load the platform trust manager", e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }
}
