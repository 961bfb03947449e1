package com.tibco.bw.palette.siebel.model.siebel;

/**
 * Adds only the Siebel object type to AbstractEventListener.
 */
public interface SiebelEventListener extends AbstractEventListener {
    /**
     * Returns the value of the '<em><b>Siebel Object Type</b></em>' attribute.
     */
    String getSiebelObjectType();

    /**
     * Sets the value of the '{@link SiebelEventListener#getSiebelObjectType <em>Siebel Object Type</em>}' attribute.
     */
    void setSiebelObjectType(String value);

}
