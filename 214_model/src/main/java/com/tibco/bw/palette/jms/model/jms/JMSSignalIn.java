package com.tibco.bw.palette.jms.model.jms;

/**
 * Receiver with event correlation fields. Event Timeout is held as a String, not an int like
 * Receive Timeout. Its validator checks neither Event Timeout nor Candidate Event Key, only
 * connection and destination.
 */
public interface JMSSignalIn extends JMSReceiver{ 
	
	 /**
     * Returns the value of the '<em><b>Candidate Event Key</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Candidate Event Key</em>' attribute.
     */
    String getCandidateEventKey();
    
    /**
     * Sets the value of the '
     * {@link com.tibco.bw.palette.jms.model.jms.JMSSignalIn#getCandidateEventKey
     * <em>Candidate Event Key</em>}' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Candidate Event Key</em>' attribute.
     */
    public void setCandidateEventKey(String value);
    
    /**
     * Returns the value of the '<em><b>Event Timeout</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Event Timeout</em>' attribute.
     */
    String getEventTimeout();
    
    /**
     * Sets the value of the '
     * {@link com.tibco.bw.palette.jms.model.jms.JMSSignalIn#getEventTimeout
     * <em>Event Timeout</em>}' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Event Timeout</em>' attribute.
     */
    public void setEventTimeout(String value);
}
