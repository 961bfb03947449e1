/*
 * Contract that receives event data as an XiNode along with its ExchangeContext.
 */
package com.tibco.bw.service;

import com.tibco.xml.datamodel.XiNode;

public interface OperationProvider {
	public void onEvent(XiNode data, ExchangeContext msgCtx);

}
