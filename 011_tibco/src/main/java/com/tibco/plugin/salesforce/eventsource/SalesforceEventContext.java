/*
 * Satisfies StarterEventContext and SoapEventContext without keeping any state. Every setter
 * discards its argument, and every getter returns null no matter what was set before.
 */
package com.tibco.plugin.salesforce.eventsource;

import com.tibco.bw.service.ReplyHandler;
import com.tibco.bw.service.ServiceContext;
import com.tibco.bw.service.binding.soap.SoapEventContext;
import com.tibco.pe.plugin.ProcessResource;
import com.tibco.pe.plugin.StarterEventContext;
import com.tibco.xml.datamodel.XiNode;

import java.util.Map;

/*
 * There's nothing to do here other than define it.  This event source doesn't query stuff
 * from the caller.  
 *
 */
public class SalesforceEventContext extends StarterEventContext implements SoapEventContext {
	
	/**
	 * The fault document is discarded, as is the result in finished.
	 */
	public void failed(XiNode fault)
	{
	}

	public void finished(XiNode result)
	{
	}

	/**
	 * Stays null even after setReplySubject, which stores nothing.
	 */
	public String getReplySubject()
	{
		return null;
	}

	public ProcessResource getSoapProcessorState()
	{
		return null;	
	}


	public void setReplySubject(String subject)
	{
	}

	public void setSoapProcessorState( ProcessResource state)
	{
	}
	
	public XiNode getInputContextDocument() {
		return null;
	}

	public XiNode getOutputContextDocument() {
		return null;
	}

	public ReplyHandler getReplyHandler() {
		return null;
	}

	public ServiceContext getServiceContext() {
		return null;
	}

	public void setInputContextDocument(XiNode document) {
	}

	public void setOutputContextDocument(XiNode document) {
	}

	public String getSecurityContextNode() {
		return null;
	}

	public void setSecurityContext(String securityContext) {
	}

	/**
	 * Returns null rather than an empty map, so callers must check for null before use.
	 */
	public Map getContextMap() {
		return null;
	}

	public Object getContextObject(Object key) {
		return null;
	}

	public XiNode getFaultContextDocument() {
		return null;
	}

	public void removeContextObject(Object key) {
	}

	/**
	 * The pair is dropped, so getContextObject still returns null for that key.
	 */
	public void setContextObject(Object key, Object value) {
	}

	public void setFaultContextDocument(XiNode document) {
	}

}
