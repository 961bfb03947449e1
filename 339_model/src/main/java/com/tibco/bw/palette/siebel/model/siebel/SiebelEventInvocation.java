package com.tibco.bw.palette.siebel.model.siebel;

/**
 * Adds XML publishing, object type and integration object settings to AbstractEventListener. Its
 * validator checks only the Siebel connection and the business event name.
 */
public interface SiebelEventInvocation extends AbstractEventListener {
    /**
     * Returns the value of the '<em><b>Publish As XML</b></em>' attribute.
     */
    boolean isPublishAsXML();

    /**
     * Sets the value of the '{@link SiebelEventInvocation#isPublishAsXML <em>Publish As XML</em>}' attribute.
     */
    void setPublishAsXML(boolean value);

    /**
     * Returns the value of the '<em><b>Siebel Object Type</b></em>' attribute.
     */
    String getSiebelObjectType();

    /**
     * Sets the value of the '{@link SiebelEventInvocation#getSiebelObjectType <em>Siebel Object Type</em>}' attribute.
     */
    void setSiebelObjectType(String value);

    /**
     * Returns the value of the '<em><b>Integration Object Choice</b></em>' attribute.
     */
    String getIntegrationObjectChoice();

    /**
     * Sets the value of the '{@link SiebelEventInvocation#getIntegrationObjectChoice <em>Integration Object Choice</em>}' attribute.
     */
    void setIntegrationObjectChoice(String value);

    /**
     * Returns the value of the '<em><b>Integration Object Name</b></em>' attribute.
     */
    String getIntegrationObjectName();

    /**
     * Sets the value of the '{@link SiebelEventInvocation#getIntegrationObjectName <em>Integration Object Name</em>}' attribute.
     */
    void setIntegrationObjectName(String value);

}
