/*
 * Builds an SSL socket factory from the key store and trust store described by an SSLStoreInfo. It
 * loads both stores from files in JKS format and turns them into key managers and trust managers
 * for one SSLContext.
 */
package com.tibco.bw.sharedresource.kafka.model.helper.ssl;

import java.io.FileInputStream;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * This class contain the utility method to build SSL factory
 */
public class SSLUtils {

    /**
     * Any failure is caught, printed and reported by returning null, so callers must check the
     * result; this covers a missing file, a wrong password and a null path or password.
     */
    public static SSLSocketFactory buildFactory(SSLStoreInfo storeInfo) {
        try {
            SSLContext ctx = SSLContext.getInstance("SSL");
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
            TrustManagerFactory tmf = TrustManagerFactory.getInstance("SunX509");

            KeyStore keyStore = KeyStore.getInstance("JKS");
            KeyStore trustKeyStore = KeyStore.getInstance("JKS");
            // Both streams are opened before either store loads, and try-with-resources closes
            // them even when loading fails.
            try (FileInputStream keyIn = new FileInputStream(storeInfo.getKeyStore());
                 FileInputStream trustIn = new FileInputStream(storeInfo.getTrustStore())) {
                keyStore.load(keyIn, storeInfo.getKeyStorePassword().toCharArray());
                trustKeyStore.load(trustIn, storeInfo.getTrustStorePassword().toCharArray());
            }

            // The key store password also unlocks the private keys here; the separate key password
            // in SSLStoreInfo is not read.
            kmf.init(keyStore, storeInfo.getKeyStorePassword().toCharArray());
            tmf.init(trustKeyStore);

            // A null SecureRandom makes the context use its default source of randomness.
            ctx.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
            return ctx.getSocketFactory();
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Trims each comma-separated item and joins them again, so " a, b ,c" gives "a,b,c"; the loop
     * leaves a trailing comma, which the substring drops. An empty string splits into one empty
     * item and yields "".
     */
    private static String normalizeList(String list) {
        String[] value = list.split(",");
        StringBuffer trimmed = new StringBuffer();
        if(value == null || value.length == 0) {
                return null;
        }
        for(int i=0;i<value.length;i++) {
                trimmed.append(value[i].trim());
                trimmed.append(",");
        }
        return trimmed.toString().substring(0,trimmed.length()-1);
    }

}
