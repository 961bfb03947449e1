package com.tibco.bw.palette.siebel.model.siebel;

import com.tibco.bw.palette.siebel.sblcom.SblBizCompBase;
import com.tibco.bw.palette.siebel.sblcom.SblBsMethodParameter;

import org.eclipse.emf.common.util.EList;

/**
 * The parameters list is a containment reference, so the parameter objects belong to this
 * activity. Its validator enforces these rules. A non-blank requestSchemaRef needs a non-blank
 * integrationObjectName. Otherwise object and a non-blank objectRef must both be set. Execute,
 * QueryPage and Synchronize are rejected when bsName is "EAI Siebel Adapter". isMethodNameFetched,
 * the reply schema and bsMethod are stored here without further checks.
 */
public interface InvokeBusinessService extends SblBaseActivity {
    /**
     * Returns the value of the '<em><b>Bs Name</b></em>' attribute.
     */
    String getBsName();

    /**
     * Sets the value of the '{@link InvokeBusinessService#getBsName <em>Bs Name</em>}' attribute.
     */
    void setBsName(String value);

    /**
     * Returns the value of the '<em><b>Bs Method</b></em>' attribute.
     */
    String getBsMethod();

    /**
     * Sets the value of the '{@link InvokeBusinessService#getBsMethod <em>Bs Method</em>}' attribute.
     */
    void setBsMethod(String value);

    /**
     * Returns the value of the '<em><b>Parameters</b></em>' containment reference list.
     */
    EList<SblBsMethodParameter> getParameters();

    /**
     * Returns the value of the '<em><b>Object</b></em>' reference.
     */
    public SblBizCompBase getObject();
    
    /**
     * Sets the value of the '{@link InvokeBusinessService#getObject <em>Object</em>}' attribute.
     */
    void setObject(SblBizCompBase value);
    
    /**
     * Returns the value of the '<em><b>Object Ref</b></em>' attribute.
     */
    String getObjectRef();

    /**
     * Sets the value of the '{@link InvokeBusinessService#getObjectRef <em>Object Ref</em>}' attribute.
     */
    void setObjectRef(String value);

    /**
     * Returns the value of the '<em><b>Object Ref Display</b></em>' attribute.
     */
    String getObjectRefDisplay();

    /**
     * Sets the value of the '{@link InvokeBusinessService#getObjectRefDisplay <em>Object Ref Display</em>}' attribute.
     */
    void setObjectRefDisplay(String value);

    /**
     * Returns the value of the '<em><b>Is Method Name Fetched</b></em>' attribute.
     */
    boolean isIsMethodNameFetched();

    /**
     * Sets the value of the '{@link InvokeBusinessService#isIsMethodNameFetched <em>Is Method Name Fetched</em>}' attribute.
     */
    void setIsMethodNameFetched(boolean value);

    /**
     * Returns the value of the '<em><b>Reply Schema Ref</b></em>' attribute.
     */
    String getReplySchemaRef();

    /**
     * Sets the value of the '{@link InvokeBusinessService#getReplySchemaRef <em>Reply Schema Ref</em>}' attribute.
     */
    void setReplySchemaRef(String value);

    /**
     * Returns the value of the '<em><b>Request Schema Ref</b></em>' attribute.
     */
    String getRequestSchemaRef();

    /**
     * Sets the value of the '{@link InvokeBusinessService#getRequestSchemaRef <em>Request Schema Ref</em>}' attribute.
     */
    void setRequestSchemaRef(String value);

    /**
     * Returns the value of the '<em><b>Integration Object Name</b></em>' attribute.
     */
    String getIntegrationObjectName();

    /**
     * Sets the value of the '{@link InvokeBusinessService#getIntegrationObjectName <em>Integration Object Name</em>}' attribute.
     */
    void setIntegrationObjectName(String value);

}
