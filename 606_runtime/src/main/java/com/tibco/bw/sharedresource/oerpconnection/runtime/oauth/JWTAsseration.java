/*
 * Builds a signed JWT client assertion from a private key held in a JKS or PKCS12 keystore.
 * getJWTAssertion gets the keystore type from the file extension through getKeystoreType. It opens
 * the keystore from the module class loader or, failing that, from the file system, loads it with
 * the certificate password and takes the key stored under the alias. It then fills a jjwt builder
 * with fixed header and claim values from OERPConstants, plus the client id, issue time, a 30-day
 * expiry and a random id. It signs only when a key was found, and checked failures along the way
 * are logged through the shared resource logger rather than thrown.
 */
package com.tibco.bw.sharedresource.oerpconnection.runtime.oauth;

import com.tibco.bw.sharedresource.oerpconnection.runtime.OERPConnectionResource;
import com.tibco.bw.sharedresource.oerpconnection.runtime.RuntimeMessageBundle;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;

import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Date;
import java.util.UUID;

/**
 * Implements OERPConstants only to use its names unqualified; it declares no fields, so nothing
 * carries over between calls.
 */
public class JWTAsseration implements OERPConstants {

    /**
     * Returns the compact signed token, or an empty string when no private key could be read. The
     * same certificatePassword opens both the store and the key entry. The steps run in a fixed
     * order (type, store object, stream, load, key, close, build), and the claims are assembled
     * even when signing will be skipped.
     */
    public String getJWTAssertion(String clientId, String certificateAlias, String certificatePassword, String certificateFullPath, SharedResourceContext sharedResourceContext, OERPConnectionResource connectionResource) {

        // Stays empty unless signing succeeds, and that empty value is what callers get on every
        // failure path.
        String jwtToken = "";
        KeyStore ks = null;
        PrivateKey privateKey = null;
        InputStream keyStoreStream = null;
        String shortCertificateName = "";
        String currentKeyStoreType = "";

        // get the certificate type
        int lastDotPosition = certificateFullPath.lastIndexOf(CHAR_DOT);
        // With no dot, or a dot only at position 0, the name stays empty. Only the text after the
        // last dot is used, so "certs/client.jks" gives "jks".
        if (lastDotPosition > 0) {
            shortCertificateName = certificateFullPath.substring(lastDotPosition + 1);
        }

        // An extension with no KeyStore provider, including the empty name from a path without a
        // dot, makes getInstance throw; ks then stays null and is reported again by the null
        // checks below.
        try {
            currentKeyStoreType = this.getKeystoreType(shortCertificateName);
            ks = KeyStore.getInstance(currentKeyStoreType);            
        } catch (KeyStoreException e1) {
            if (sharedResourceContext.getSharedResourceLogger().isErrorEnabled()) 
                sharedResourceContext.getSharedResourceLogger().error(RuntimeMessageBundle.OFCAS_KEYSTORE_EXCEPTION, new Object[] { sharedResourceContext.getSharedResourceName(), e1.toString(), currentKeyStoreType });            
        }

        // getResource returns null when the path is not found through the module class loader,
        // which sends control to the file-system branch below.
        ClassLoader cl = sharedResourceContext.getModuleClassLoader();
        URL certificateURL = cl.getResource(certificateFullPath);
        if (certificateURL != null) {
            try {
                keyStoreStream = certificateURL.openStream();
            } catch (IOException e) {
                if (sharedResourceContext.getSharedResourceLogger().isErrorEnabled()) 
                    sharedResourceContext.getSharedResourceLogger().error(RuntimeMessageBundle.OFCAS_OPEN_STREAM_FAILED, new Object[] { sharedResourceContext.getSharedResourceName(), e.toString() });
            }
        } else {
            try {
                keyStoreStream = new FileInputStream(certificateFullPath);
            } catch (FileNotFoundException e) { // if certificate file not found
                if (sharedResourceContext.getSharedResourceLogger().isErrorEnabled()) 
                    sharedResourceContext.getSharedResourceLogger().error(RuntimeMessageBundle.OFCAS_SR_CERT_FILE_NOT_FOUND_ERROR, new Object[] { sharedResourceContext.getSharedResourceName(), e.toString(), certificateFullPath });
            } catch (SecurityException e) { // if security restrictions exist
                if (sharedResourceContext.getSharedResourceLogger().isErrorEnabled()) 
                    sharedResourceContext.getSharedResourceLogger().error(RuntimeMessageBundle.OFCAS_SR_CERT_FILE_SECURITY_EXCEPTION, new Object[] { sharedResourceContext.getSharedResourceName(), e.toString() });
            }
        }

        // Only the first of these three problems is logged; the store is loaded and the key read
        // only when stream, store object and password are all present.
        if (keyStoreStream == null) {
            if (sharedResourceContext.getSharedResourceLogger().isErrorEnabled()) sharedResourceContext.getSharedResourceLogger().error(RuntimeMessageBundle.OFCAS_SR_IN_STREAM_NULL_ERROR, new Object[] { sharedResourceContext.getSharedResourceName() });
        } else if (ks == null) {
            if (sharedResourceContext.getSharedResourceLogger().isErrorEnabled()) sharedResourceContext.getSharedResourceLogger().error(RuntimeMessageBundle.OFCAS_SR_KEYSTORE_NULL_ERROR, new Object[] { sharedResourceContext.getSharedResourceName() });
        } else if (certificatePassword == null) {
            if (sharedResourceContext.getSharedResourceLogger().isErrorEnabled()) sharedResourceContext.getSharedResourceLogger().error(RuntimeMessageBundle.OFCAS_SR_CERT_PASSWORD_NULL_ERROR, new Object[] { sharedResourceContext.getSharedResourceName() });
        } else {
            try {
                // A failed load is logged but does not stop the method: getKey then runs on an
                // unloaded store and throws KeyStoreException, so the not-initialised message
                // follows.
                ks.load(keyStoreStream, certificatePassword.toCharArray());
            } catch (CertificateException e) { // If certificate fails to load
                if (sharedResourceContext.getSharedResourceLogger().isErrorEnabled()) sharedResourceContext.getSharedResourceLogger().error(RuntimeMessageBundle.OFCAS_SR_UNRECOVERABLE_CERTIFICATE_ERROR, new Object[] { sharedResourceContext.getSharedResourceName(), e.toString() });
            } catch (IOException e) { // If keystore fails to be loaded 
                if (sharedResourceContext.getSharedResourceLogger().isErrorEnabled()) sharedResourceContext.getSharedResourceLogger().error(RuntimeMessageBundle.OFCAS_SR_KEYSTORE_LOAD_IO_ERROR, new Object[] { sharedResourceContext.getSharedResourceName(), e.toString() });
            } catch (NoSuchAlgorithmException e) {
                if (sharedResourceContext.getSharedResourceLogger().isErrorEnabled()) sharedResourceContext.getSharedResourceLogger().error(RuntimeMessageBundle.OFCAS_NO_KEY_RECOVERING_ALGO_ERROR, new Object[] { sharedResourceContext.getSharedResourceName(), e.toString() });
            }
            // get key entry from the certificate using certificate alias and password
            try {
                // getKey returns null when the alias has no key entry, which leaves privateKey
                // null and the result empty.
                privateKey = (PrivateKey) ks.getKey(certificateAlias, certificatePassword.toCharArray());
            } catch (KeyStoreException e) {
                if (sharedResourceContext.getSharedResourceLogger().isErrorEnabled()) sharedResourceContext.getSharedResourceLogger().error(RuntimeMessageBundle.OFCAS_KEYSTORE_NOT_INITIALIZED_ERROR, new Object[] { sharedResourceContext.getSharedResourceName(), e.toString() });
            } catch (NoSuchAlgorithmException e) {
                if (sharedResourceContext.getSharedResourceLogger().isErrorEnabled()) sharedResourceContext.getSharedResourceLogger().error(RuntimeMessageBundle.OFCAS_NO_KEY_RECOVERING_ALGO_ERROR, new Object[] { sharedResourceContext.getSharedResourceName(), e.toString() });
            } catch (UnrecoverableKeyException e) {
                if (sharedResourceContext.getSharedResourceLogger().isErrorEnabled()) sharedResourceContext.getSharedResourceLogger().error(RuntimeMessageBundle.OFCAS_UNRECOVERABLE_KEY_ERROR, new Object[] { sharedResourceContext.getSharedResourceName(), e.toString() });
            } catch (NullPointerException e) {
                if (sharedResourceContext.getSharedResourceLogger().isErrorEnabled()) sharedResourceContext.getSharedResourceLogger().error(RuntimeMessageBundle.OFCAS_SR_GET_ALIAS_KEY_ERROR, new Object[] { sharedResourceContext.getSharedResourceName(), certificateAlias });
            }
        }

        // release the certificate stream
        if (keyStoreStream != null) {
            // Closed before the token is built because the key object has already been taken from
            // the store; a close failure does not change the result.
            try {
                keyStoreStream.close();
            } catch (IOException e) {
                // nothing more to release
            }
        }

        // Try to get JWT Auth Token using a library
        JwtBuilder jwtAuthTokenBuilder = Jwts.builder();

        // writing header
        jwtAuthTokenBuilder.setHeaderParam(ALG, ALG_RSA);
        jwtAuthTokenBuilder.setHeaderParam(TYP, JWT_TYPE);
        // kid is the alias exactly as given, and it is set even when no key was found.
        jwtAuthTokenBuilder.setHeaderParam(KID, certificateAlias);

        // writing claims section
        jwtAuthTokenBuilder.claim(SUB, SUBJECT_USERNAME);
        jwtAuthTokenBuilder.claim(PRN, PRINCIPLE_USERNAME);
        jwtAuthTokenBuilder.claim(AUD, AUDIENCE);
        // Only iss varies per call; sub, prn and aud come from fixed constants.
        jwtAuthTokenBuilder.claim(ISS, clientId);

        // iat, exp, jti claims
        UUID jti_claimValue = UUID.randomUUID(); // random id
        Date currentDate = new Date(); // current time
        // Integer division drops the milliseconds because JWT times are whole seconds:
        // 1,700,000,000,999 ms gives 1,700,000,000.
        long iat_claimValue = currentDate.getTime() / 1000; // current time in seconds 
        // 2,592,000 is 30 × 86,400 seconds, so the example above gives an exp of 1,702,592,000.
        long exp_claimValue = iat_claimValue + 2592000; // +30 days (something we add to the current time in seconds)

        jwtAuthTokenBuilder.claim(IAT, iat_claimValue);
        jwtAuthTokenBuilder.claim(EXP, exp_claimValue);
        jwtAuthTokenBuilder.claim(JTI, jti_claimValue.toString());

        // compact() yields the dot-separated header.payload.signature string. Without a key
        // nothing is signed, and the empty string is returned rather than an unsigned token.
        if (privateKey != null)
            jwtToken = jwtAuthTokenBuilder.signWith(privateKey).compact();

        return jwtToken;
    }

    /**
     * Maps the lower-case extensions jks and p12 to the provider type names JKS and PKCS12. Any
     * other text, including the empty string, is returned unchanged for KeyStore.getInstance to
     * accept or reject. The match is case-sensitive, so an upper-case P12 extension comes back as
     * P12, not PKCS12.
     */
    private String getKeystoreType(String shortCertificateName) {

        String currentKeyStoreType = "";

        switch (shortCertificateName) {
        case JKS:
            currentKeyStoreType = KEYSTORE_FILE_TYPE_JKS;
            break;

        case P12:
            currentKeyStoreType = KEYSTORE_FILE_TYPE_P12;
            break;

        default:
            currentKeyStoreType = shortCertificateName;
            break;
        }
        return currentKeyStoreType;    
    }

}
