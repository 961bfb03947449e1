// Stand-in for the security runtime's in-memory credential store: keys (a user name and password
// credential among them) kept by alias under their own password; a wrong password is refused.
package com.tibco.trinity.runtime.core.provider.credential;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

public class MemoryKeyStore extends KeyStoreSpi {

    private final Map<String, Object[]> entries = new LinkedHashMap<String, Object[]>();

    /** An empty, loaded store. */
    public static KeyStore create() {
        KeyStore store = new KeyStore(new MemoryKeyStore(), null, "memory") {
        };
        try {
            store.load(null, null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return store;
    }

    @Override
    public Key engineGetKey(String alias, char[] password) throws UnrecoverableKeyException {
        Object[] entry = entries.get(alias);
        if (entry == null || entry[0] == null) {
            return null;
        }
        if (!Arrays.equals((char[]) entry[1], password)) {
            throw new UnrecoverableKeyException("Wrong password for the key " + alias);
        }
        return (Key) entry[0];
    }

    @Override
    public Certificate[] engineGetCertificateChain(String alias) {
        Object[] entry = entries.get(alias);
        return entry == null ? null : (Certificate[]) entry[2];
    }

    @Override
    public Certificate engineGetCertificate(String alias) {
        Certificate[] chain = engineGetCertificateChain(alias);
        return chain == null || chain.length == 0 ? null : chain[0];
    }

    @Override
    public Date engineGetCreationDate(String alias) {
        return entries.containsKey(alias) ? new Date() : null;
    }

    @Override
    public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
        entries.put(alias, new Object[] { key, password == null ? null : password.clone(), chain });
    }

    @Override
    public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
        throw new UnsupportedOperationException("encoded keys");
    }

    @Override
    public void engineSetCertificateEntry(String alias, Certificate cert) {
        entries.put(alias, new Object[] { null, null, new Certificate[] { cert } });
    }

    @Override
    public void engineDeleteEntry(String alias) {
        entries.remove(alias);
    }

    @Override
    public Enumeration<String> engineAliases() {
        return Collections.enumeration(entries.keySet());
    }

    @Override
    public boolean engineContainsAlias(String alias) {
        return entries.containsKey(alias);
    }

    @Override
    public int engineSize() {
        return entries.size();
    }

    @Override
    public boolean engineIsKeyEntry(String alias) {
        return entries.containsKey(alias) && entries.get(alias)[0] != null;
    }

    @Override
    public boolean engineIsCertificateEntry(String alias) {
        return entries.containsKey(alias) && entries.get(alias)[0] == null;
    }

    @Override
    public String engineGetCertificateAlias(Certificate cert) {
        for (Map.Entry<String, Object[]> entry : entries.entrySet()) {
            if (entry.getValue()[0] == null && cert.equals(((Certificate[]) entry.getValue()[2])[0])) {
                return entry.getKey();
            }
        }
        return null;
    }

    @Override
    public void engineStore(OutputStream stream, char[] password) {
        throw new UnsupportedOperationException("an in-memory store is not written");
    }

    @Override
    public void engineLoad(InputStream stream, char[] password) {
    }
}
