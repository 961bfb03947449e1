/*
 * Checked exception that carries a text message for SAML failures.
 */
package com.tibco.bw.auth.saml2;

public class SAMLException extends Exception {

    private static final long serialVersionUID = -5674895492172646580L;
    
    /**
     * SAMLException construct..
     */
    public SAMLException(String ex) {
        // The text becomes the exception message.
        super(ex);
    }
}
