package com.tibco.bw.palette.siebel.model.siebel;

import com.tibco.bw.palette.siebel.sblcom.SblBizCompBase;
import com.tibco.bw.palette.siebel.sblcom.SblBsMethodParameter;
import com.tibco.bw.palette.siebel.sblcom.SblObjectType;

import org.eclipse.emf.common.util.EList;

/**
 * The parameters list is a containment reference, so its entries belong to this activity.
 * Operation takes BOOperation literals and type takes SblObjectType literals. The validator
 * requires a Siebel connection unless that attribute is bound to a property. It always requires a
 * non-empty workflow name. Server request, asynchronous and integration object choice are stored
 * without checks.
 */
public interface InvokeWorkflow extends SblBaseActivity {
    /**
     * Returns the value of the '<em><b>Wf Name</b></em>' attribute.
     */
    String getWfName();

    /**
     * Sets the value of the '{@link InvokeWorkflow#getWfName <em>Wf Name</em>}'
     * attribute.
     */
    void setWfName(String value);

    /**
     * Returns the value of the '<em><b>Server Request</b></em>' attribute.
     */
    boolean isServerRequest();

    /**
     * Sets the value of the '{@link InvokeWorkflow#isServerRequest
     * <em>Server Request</em>}' attribute.
     */
    void setServerRequest(boolean value);

    /**
     * Returns the value of the '<em><b>Asynchronous</b></em>' attribute.
     */
    boolean isAsynchronous();

    /**
     * Sets the value of the '{@link InvokeWorkflow#isAsynchronous
     * <em>Asynchronous</em>}' attribute.
     */
    void setAsynchronous(boolean value);

    /**
     * Returns the value of the '<em><b>Parameters</b></em>' containment
     * reference list.
     */
    EList<SblBsMethodParameter> getParameters();

    /**
     * Returns the value of the '<em><b>Type</b></em>' attribute.
     * The literals are from the enumeration {@link com.tibco.bw.palette.siebel.sblcom.SblObjectType}.
     */
    SblObjectType getType();

    /**
     * Sets the value of the '{@link InvokeWorkflow#getType <em>Type</em>}'
     * attribute.
     */
    void setType(SblObjectType value);

    /**
     * Returns the value of the '<em><b>Object</b></em>' reference.
     */
    public SblBizCompBase getObject();
    
    /**
     * Sets the value of the '{@link InvokeWorkflow#getObject <em>Object</em>}' attribute.
     */
    void setObject(SblBizCompBase value);

    /**
     * Returns the value of the '<em><b>Object Ref</b></em>' attribute.
     */
    String getObjectRef();

    /**
     * Sets the value of the '{@link InvokeWorkflow#getObjectRef <em>Object Ref</em>}' attribute.
     */
    void setObjectRef(String value);

    /**
     * Returns the value of the '<em><b>Object Ref Display</b></em>' attribute.
     */
    String getObjectRefDisplay();

    /**
     * Sets the value of the '{@link InvokeWorkflow#getObjectRefDisplay <em>Object Ref Display</em>}' attribute.
     */
    void setObjectRefDisplay(String value);

    /**
     * Returns the value of the '<em><b>Operation</b></em>' attribute.
     * The literals are from the enumeration {@link com.tibco.bw.palette.siebel.model.siebel.BOOperation}.
     */
    BOOperation getOperation();

    /**
     * Sets the value of the '{@link InvokeWorkflow#getOperation <em>Operation</em>}' attribute.
     */
    void setOperation(BOOperation value);

    /**
     * Returns the value of the '<em><b>Integration Object Choice</b></em>' attribute.
     */
    String getIntegrationObjectChoice();

    /**
     * Sets the value of the '{@link InvokeWorkflow#getIntegrationObjectChoice <em>Integration Object Choice</em>}' attribute.
     */
    void setIntegrationObjectChoice(String value);

}
