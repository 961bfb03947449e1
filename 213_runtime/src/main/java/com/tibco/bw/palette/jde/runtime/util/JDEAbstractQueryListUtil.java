package com.tibco.bw.palette.jde.runtime.util;

import com.jdedwards.system.xml.XMLRequest;
import com.tibco.bw.palette.jde.runtime.xmlquery.model.ListReply;
import com.tibco.bw.sharedresource.jde.runtime.JDEConnectionResource;

/**
 * Base for list request helpers. Subclasses build the request XML and parse the reply, and
 * executeXMLRequest sends the request to the server and port held by connResource.
 */
public abstract class JDEAbstractQueryListUtil {
	protected JDEConnectionResource connResource;
	
	/**
	 * Constructor
	 * @param connResource the connection resource.
	 */
	public JDEAbstractQueryListUtil(JDEConnectionResource connResource) {	
		this.connResource = connResource;
	}
	
	/**
	 * Execute XML Request
	 * 
	 * @param xml the request XML.
	 * @return The response XML.
	 * @throws Exception
	 */
	public String executeXMLRequest(String xml) throws Exception {
		try {
			XMLRequest xmlReq = new XMLRequest(connResource.getServerName(), 
					connResource.getPortNumber(), xml);
			return xmlReq.execute(); 
		} catch (Exception e) {
			// Callers get a plain Exception that carries only the original message, so they cannot
			// catch by the original exception type.
			throw new Exception(e.getMessage());
		}
	}
	
	/**
	 * Assemble the request XML.
	 * 
	 * @param model the model.
	 * @param isTC whether the target is a table conversion.
	 * @return the XML message.
	 * @throws Exception
	 */
	public abstract String getXMLRequest(Object model, boolean isTC) throws Exception;
	
	/**
	 * Publish XML reply message
	 * 
	 * @param XMLResponse the Response XML.
	 * @param model the Model Element.
	 * @return the reply message.
	 * @throws Exception
	 */
	public abstract ListReply publishReply (String XMLResponse, Object model) 
	throws Exception; 
}
