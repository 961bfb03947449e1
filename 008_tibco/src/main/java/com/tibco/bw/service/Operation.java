/*
 * Operation that exposes an int from getMEP and handles input XiNodes through onMessage.
 */
package com.tibco.bw.service;

import com.tibco.xml.datamodel.XiNode;

public interface Operation {

	public int getMEP();

	public void onMessage(ExchangeContext ctx, XiNode input);

	public void destroy();

}
