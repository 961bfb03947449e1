/*
 * Holds the ReplyHandler and ServiceContext of an exchange and its input, output and fault
 * documents as XiNodes, each with a getter and a setter. It also keeps context objects under
 * arbitrary object keys, with set, remove, lookup and map access.
 */
package com.tibco.bw.service;

import com.tibco.xml.datamodel.XiNode;

import java.util.Map;

public interface ExchangeContext {

	public ReplyHandler getReplyHandler();

	public ServiceContext getServiceContext();

	public XiNode getInputContextDocument();

	public void setInputContextDocument(XiNode doc);

	public XiNode getOutputContextDocument();

	public void setOutputContextDocument(XiNode doc);

	public XiNode getFaultContextDocument();

	public void setFaultContextDocument(XiNode doc);

	public void setContextObject(Object name, Object contextObject);

	public void removeContextObject(Object name);

	public Map getContextMap();

	public Object getContextObject(Object key);

}
