package com.tibco.bw.palette.siebel.model.siebel;

import com.tibco.bw.palette.siebel.sblcom.EAIAdapterOperation;
import com.tibco.bw.palette.siebel.sblcom.SblBsMethodParameter;

import org.eclipse.emf.common.util.EList;

/**
 * Unlike ManipulateBO, operation comes from EAIAdapterOperation. operParams is a containment list
 * owned by this activity.
 */
public interface ManipulateIO extends  CrudBaseActivty {
    /**
     * Returns the value of the '<em><b>Operation</b></em>' attribute.
     * The literals are from the enumeration {@link com.tibco.bw.palette.siebel.sblcom.EAIAdapterOperation}.
     */
    EAIAdapterOperation getOperation();
    
    /**
     * Sets the value of the '{@link ManipulateIO#getOperation <em>Operation</em>}' attribute.
     */
    void setOperation(EAIAdapterOperation manipulateIOOperation);

    /**
     * Returns the value of the '<em><b>Oper Params</b></em>' containment reference list.
     */
    EList<SblBsMethodParameter> getOperParams();

    /**
     * Returns the value of the '<em><b>Show Advance</b></em>' attribute.
     */
    boolean isShowAdvance();

    /**
     * Sets the value of the '{@link ManipulateIO#isShowAdvance <em>Show Advance</em>}' attribute.
     */
    void setShowAdvance(boolean value);

}
