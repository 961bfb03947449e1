package com.tibco.bw.palette.siebel.model.siebel;

/**
 * Adds object type and XML publishing; validated by SiebelEventProcessValidator.
 */
public interface SiebelEventProcess extends AbstractEventListener {
	/**
     * Returns the value of the '<em><b>Siebel Object Type</b></em>' attribute.
     */
	String getSiebelObjectType();

	/**
	 * Sets the value of the '{@link SiebelEventProcess#getSiebelObjectType <em>Siebel Object Type</em>}' attribute.
	 */
	void setSiebelObjectType(String value);

	/**
     * Returns the value of the '<em><b>Publish As XML</b></em>' attribute.
     */
    boolean isPublishAsXML();
    
    /**
     * Sets the value of the '{@link SiebelEventProcess#isPublishAsXML <em>Publish As XML</em>}' attribute.
     */
    void setPublishAsXML(boolean value);

}
