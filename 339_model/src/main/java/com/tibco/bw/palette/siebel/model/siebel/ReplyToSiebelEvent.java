package com.tibco.bw.palette.siebel.model.siebel;

/**
 * All attributes are plain strings, with no enumeration to constrain operation type or object
 * type. Only replyFor is required by the validator, and only when it is not bound to a property.
 */
public interface ReplyToSiebelEvent extends SblBaseActivity {
    /**
     * Returns the value of the '<em><b>Reply For</b></em>' attribute.
     */
    String getReplyFor();

    /**
     * Sets the value of the '{@link ReplyToSiebelEvent#getReplyFor <em>Reply For</em>}' attribute.
     */
    void setReplyFor(String value);

    /**
     * Returns the value of the '<em><b>Event Name</b></em>' attribute.
     */
    String getEventName();

    /**
     * Sets the value of the '{@link ReplyToSiebelEvent#getEventName <em>Event Name</em>}' attribute.
     */
    void setEventName(String value);

    /**
     * Returns the value of the '<em><b>Operation Type</b></em>' attribute.
     */
    String getOperationType();

    /**
     * Sets the value of the '{@link ReplyToSiebelEvent#getOperationType <em>Operation Type</em>}' attribute.
     */
    void setOperationType(String value);

    /**
     * Returns the value of the '<em><b>Siebel Object Type</b></em>' attribute.
     */
    String getSiebelObjectType();

    /**
     * Sets the value of the '{@link ReplyToSiebelEvent#getSiebelObjectType <em>Siebel Object Type</em>}' attribute.
     */
    void setSiebelObjectType(String value);

    /**
     * Returns the value of the '<em><b>Integration Obj Name</b></em>' attribute.
     */
    String getIntegrationObjName();

    /**
     * Sets the value of the '{@link ReplyToSiebelEvent#getIntegrationObjName <em>Integration Obj Name</em>}' attribute.
     */
    void setIntegrationObjName(String value);

}
