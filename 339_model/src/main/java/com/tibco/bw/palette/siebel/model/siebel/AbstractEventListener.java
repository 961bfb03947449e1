package com.tibco.bw.palette.siebel.model.siebel;

import com.tibco.bw.palette.siebel.sblcom.SblBizCompBase;
import com.tibco.bw.palette.siebel.sblcom.SblObjectType;

/**
 * Event-source model shared by SiebelEventInvocation, SiebelEventListener and SiebelEventProcess.
 * It adds object type, object and object references, business event name and acknowledgement mode
 * on top of SblBaseActivity. The Invocation and Process validators require bsEventName to be
 * non-empty unless it is bound to a property.
 */
public interface AbstractEventListener extends SblBaseActivity {
	
	/**
     * Returns the value of the '<em><b>Type</b></em>' attribute.
     * The literals are from the enumeration {@link com.tibco.bw.palette.siebel.sblcom.SblObjectType}.
     */
	SblObjectType getType();

	/**
	 * Sets the value of the '{@link AbstractEventListener#getType <em>Type</em>}' attribute.
	 */
	void setType(SblObjectType value);

	/**
     * Returns the value of the '<em><b>Object</b></em>' reference.
     */
	public SblBizCompBase getObject();
	
	/**
	 * Sets the value of the '{@link AbstractEventListener#getObject <em>Object</em>}' attribute.
	 */
    void setObject(SblBizCompBase value);
    
    /**
     * Returns the value of the '<em><b>Object Ref</b></em>' attribute.
     */
    String getObjectRef();

	/**
	 * Sets the value of the '{@link AbstractEventListener#getObjectRef <em>Object Ref</em>}' attribute.
	 */
	void setObjectRef(String value);

	/**
     * Returns the value of the '<em><b>Object Ref Display</b></em>' attribute.
     */
	String getObjectRefDisplay();

    /**
     * Sets the value of the '{@link AbstractEventListener#getObjectRefDisplay <em>Object Ref Display</em>}' attribute.
     */
    void setObjectRefDisplay(String value);
    
  	/**
     * Returns the value of the '<em><b>Bs Event Name</b></em>' attribute.
     */
    String getBsEventName();

    /**
	 * Sets the value of the '{@link AbstractEventListener#getBsEventName <em>Bs Event Name</em>}' attribute.
	 */
	void setBsEventName(String value);

	/**
     * Returns the value of the '<em><b>Ack Mode</b></em>' attribute.
     * The literals are from the enumeration {@link com.tibco.bw.palette.siebel.model.siebel.AckMode}.
     */
    public AckMode getAckMode() ;

    /**
     * Sets the value of the '{@link AbstractEventListener#getAckMode <em>Ack Mode</em>}' attribute.
     */
    void setAckMode(AckMode value);

    boolean isClientAck();

    void setClientAck(boolean value);
	

}
