/*
 * Contract for answering an exchange: reply with data, which may throw, signal no reply, or send a
 * fault with data, a fault name and an SmElement.
 */
package com.tibco.bw.service;

import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.schema.SmElement;

public interface ReplyHandler {
	public void reply(XiNode data) throws Exception;

	public void noReply();

	public void fault(XiNode faultData, String soapFaultName, SmElement customFaultData);

}
