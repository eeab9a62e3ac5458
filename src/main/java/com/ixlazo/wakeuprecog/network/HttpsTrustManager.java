/*
 * Wraps the platform's default X509 trust manager. The constructor looks it up once from the
 * default TrustManagerFactory, and the three interface methods forward to it. If the lookup throws
 * or finds no X509 manager, the failure is logged and both checks throw CertificateException, so
 * connections fail instead of going unchecked.
 */
package com.ixlazo.wakeuprecog.network;

import com.ixlazo.wakeuprecog.util.LongLogUtil;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Checks server certificates against the system trust store, like the platform default. With no
 * default X509 trust manager available every certificate is refused.
 */
class HttpsTrustManager implements X509TrustManager {

    /**
     * Null only when the constructor found no X509 manager. Each method tests it before
     * forwarding.
     */
    private final X509TrustManager platform;

    HttpsTrustManager() {
        X509TrustManager found = null;
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trust store.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    found = (X509TrustManager) manager;
                    // The first X509 manager found is used, and any later ones are ignored.
                    break;
                }
            }
        } catch (Exception e) {
            // Only logged. The constructor still completes, leaving platform null.
            LongLogUtil.logLongMessage("HttpsTrustManager", e.toString());
        }
        platform = found;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (platform == null) {
            throw new CertificateException("no trust manager");
        }
        platform.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (platform == null) {
            throw new CertificateException("no trust manager");
        }
        platform.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Returns an empty array, not null, when there is no platform manager.
        return platform == null ? new X509Certificate[0] : platform.getAcceptedIssuers();
    }
}
