package com.tibco.bw.core.runtime.support.crypto;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** A password kept encrypted in a configuration comes back as it was written. */
class CryptoServiceImplTest {

    @Test
    void aPasswordWithAccentsIsDecryptedAsItWasEncrypted() {
        CryptoServiceImpl crypto = new CryptoServiceImpl();
        assertEquals("Grüße-Kennwort", crypto.decrypt(crypto.encrypt("Grüße-Kennwort")));
    }
}
