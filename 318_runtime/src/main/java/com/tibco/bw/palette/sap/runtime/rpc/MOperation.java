/*
 * Base class that keeps an operation's attributes in one MInstance and forwards set and get to it
 * by attribute name.
 */
package com.tibco.bw.palette.sap.runtime.rpc;

import com.tibco.bw.palette.sap.runtime.fault.SAPException;
import com.tibco.bw.palette.sap.runtime.metadata.MInstance;

public abstract class MOperation {

    /**
     * Null until a subclass assigns it; set and get would then throw NullPointerException.
     */
    protected MInstance m_operationInstance;


    public void set(String attributeName, Object data) throws SAPException {
        m_operationInstance.set(attributeName, data);
    }


    public Object get(String attributeName) throws SAPException {
        return m_operationInstance.get(attributeName);
    }

    MInstance getOperationInstance() throws SAPException {
        return m_operationInstance;
    }


}
