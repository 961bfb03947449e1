/*
 * Holds a server request's attributes in an MInstanceImpl made by the constructor; set, get and
 * getOperationInstance pass straight to MOperation, with getOperationInstance widened to public.
 */
package com.tibco.bw.palette.sap.runtime.rpc;

import com.tibco.bw.palette.sap.runtime.fault.SAPException;
import com.tibco.bw.palette.sap.runtime.metadata.MInstance;
import com.tibco.bw.palette.sap.runtime.metadata.MInstanceImpl;

public class MServerRequest extends MOperation {
	
	public MServerRequest() {
		initialization();
	}

	private void initialization(){
		// Must be set before any set or get call, since both read this field.
		m_operationInstance = new MInstanceImpl();
		
		
	}
	
	@Override
	public void set(String attributeName, Object data) throws SAPException {
		super.set(attributeName, data);
	}

	@Override
	public Object get(String attributeName) throws SAPException {
		return super.get(attributeName);
	}

	@Override
	public MInstance getOperationInstance() throws SAPException {
		return super.getOperationInstance();
	}
	
}
