/*
 * Encrypts and decrypts strings through the security library's engine, using its prefix check to
 * decide whether a value is already encrypted. encrypt leaves prefixed input unchanged, and
 * decrypt returns unprefixed input as it stands. Any failure is logged at debug level and rethrown
 * as an unchecked exception carrying the original cause.
 */
package com.tibco.bw.core.runtime.support.crypto;

import com.tibco.bw.core.runtime.api.crypto.CryptoService;
import com.tibco.security.ObfuscationEngine;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CryptoServiceImpl
    implements CryptoService
{
        
    private final Logger logger = LoggerFactory.getLogger(getClass());
    
    public CryptoServiceImpl()
    {
    }

    @Override
    public String encrypt(String string)
    {
        // Null is rejected before the engine is called, whereas decrypt hands null straight to the
        // prefix check.
        if (string == null)
        {
            throw new IllegalArgumentException("string argument cannot be null");
        }
        
        try
        {
            // Input that already carries the prefix is returned unchanged rather than encrypted
            // again.
            if (!ObfuscationEngine.hasEncryptionPrefix(string))
            {
                char[] chars = string.toCharArray();
                
                return ObfuscationEngine.encrypt(chars);
            }
            else
            {
                return string;
            }
        }
        catch (Exception e)
        {
            // The cause is logged only when debug is on, but callers always get it as the
            // RuntimeException's cause.
            if (logger.isDebugEnabled())
            {
                logger.debug("Failed to encrypt string", e);
            }
            
            throw new RuntimeException("Failed to encrypt string", e);
        }
    }

    @Override
    public String decrypt(String maybeEncryptedPassword)
    {
        try
        {
            // Unprefixed values are treated as plain text, so they pass through without any
            // decryption.
            if (!ObfuscationEngine.hasEncryptionPrefix(maybeEncryptedPassword))
            {
                return maybeEncryptedPassword;
            }
            else
            {
                char[] decryptedText = ObfuscationEngine.decrypt(maybeEncryptedPassword);
                // String.valueOf builds a new String from the decrypted characters.
                return String.valueOf(decryptedText);
            }
        }
        catch (Exception e)
        {
            if (logger.isDebugEnabled())
            {
                logger.debug("Failed to decrypt string", e);
            }
            
            throw new RuntimeException("Failed to decrypt string", e);
        }
    }

}
