/*
 * Builds a request for a further page of an earlier search by adding searchId and pageIndex as
 * text child elements of the operation element.
 */
package com.tibco.bw.palette.netsuite.runtime.parameters;

import com.tibco.bw.palette.netsuite.runtime.envelop.ParameterElement;

import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

public class NSearchMoreWithIdParameter implements ParameterElement{
	private String searchId = null;
	/**
	 * The default of 1 is always replaced, because the only constructor assigns pageIndex.
	 */
	private int pageIndex = 1;
	
	public NSearchMoreWithIdParameter(String searchId ,int pageIndex){
		this.searchId = searchId;
		this.pageIndex = pageIndex;
	}
	/**
	 * The page index is written as its decimal string, so a pageIndex of 2 becomes the text "2".
	 */
	@Override
	public void serialize(SOAPMessage envelop, SOAPElement operation)
			throws SOAPException {
		operation.addChildElement("searchId").
		appendChild(operation.getOwnerDocument().createTextNode(this.searchId));
		
		operation.addChildElement("pageIndex").
		appendChild(operation.getOwnerDocument().createTextNode(String.valueOf(this.pageIndex)));
	}
}
