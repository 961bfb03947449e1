/*
 * Parses a getAll SOAP response in one pass in its constructor, and the getters only read the
 * fields it fills. The path runs from the body's first element to its first child (the result),
 * then to the result's status, totalRecords and recordList children. Status gives the success flag
 * and a pipe-joined detail message; totalRecords is parsed to an int. recordList is wrapped in an
 * NGetAllResultRecordList, which the caller converts to output nodes later.
 */
package com.tibco.bw.palette.netsuite.runtime.results;

import com.tibco.bw.palette.netsuite.runtime.schema.RuntimeNSSchemaService;

import java.util.Iterator;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.soap.SOAPEnvelope;
import org.eclipse.xsd.XSDTypeDefinition;
import org.genxdm.mutable.MutableModel;

public class NGetAllResponse<N> {
	private boolean success;
	/**
	 * Total stays 0 when totalRecords is absent or its text is not an integer.
	 */
	private int total = 0;
	private String message;
	/**
	 * This stays null when the response has no recordList element, so callers must check it before
	 * use.
	 */
	private NGetAllResultRecordList<N> recordList = null;
	public boolean isSuccess() {
		return success;
	}
	public int getTotal() {
		return total;
	}
	public String getMessage() {
		return message;
	}
	public NGetAllResultRecordList<N> getRecordList() {
		return recordList;
	}
	
	public NGetAllResponse(XSDTypeDefinition recordXsdType,SOAPEnvelope msg,MutableModel<N> model,RuntimeNSSchemaService schemaService){
		
		// A null envelope is rejected before any parsing, and with a different message from the
		// wrapped failures below.
		if (msg == null){
			throw new RuntimeException("response message instance is null");
		}
		
		try {
			OMElement getAllResponseNode = msg.getBody().getFirstElement();
			if(getAllResponseNode!=null){
				OMElement getAllResultNode = getAllResponseNode.getFirstElement();

				// All three children are looked up in the result element's own namespace, so a
				// child in any other namespace is treated as absent.
				OMElement statusElement = getAllResultNode.getFirstChildWithName(new QName(getAllResultNode.getNamespaceURI(),"status"));
				OMElement totalElement = getAllResultNode.getFirstChildWithName(new QName(getAllResultNode.getNamespaceURI(),"totalRecords"));
				OMElement recordListElement = getAllResultNode.getFirstChildWithName(new QName(getAllResultNode.getNamespaceURI(),"recordList"));
				
				if(statusElement!=null){
					readStatusElement(statusElement);
				}
				if(totalElement!=null){
					String strTotal = totalElement.getText();
					int intTotal = 0;
					// Unparseable or null text is swallowed and leaves total at 0. Example: "abc"
					// gives 0, and "25" gives 25.
					try{
						intTotal = new Integer(strTotal);
					}catch(Throwable t){
						
					}
					this.total = intTotal;
				}
				if(recordListElement!=null){
					this.recordList = new NGetAllResultRecordList<N>(recordXsdType,recordListElement,model,schemaService);
				}
			}

		} catch (Exception e) {
			// Any parsing failure is printed and rethrown unchecked, so a partly filled object
			// never reaches the caller.
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		
	
	}
	
	/**
	 * The isSuccess attribute is read without a namespace, and Boolean.valueOf gives false for
	 * null or anything except "true" in any case. Each statusDetail adds "type|", then "code|" and
	 * "message|" when present, and the final pipe is dropped. Example: ERROR / USER_ERROR / "bad
	 * id" gives "ERROR|USER_ERROR|bad id". A second detail continues the same string after a pipe.
	 */
	private void readStatusElement(OMElement statusElement){
		String successString = statusElement.getAttributeValue(new QName("isSuccess"));
		this.success = Boolean.valueOf(successString);
		StringBuilder sBuider = new StringBuilder();
		
		Iterator<?> it = statusElement.getChildrenWithName(new QName(statusElement.getNamespaceURI(),"statusDetail"));
		while(it.hasNext()){
			OMElement statusDetail = (OMElement)it.next();
			String type = statusDetail.getAttributeValue(new QName("type"));
			OMElement codeEl = statusDetail.getFirstChildWithName(new QName(statusDetail.getNamespaceURI(),"code"));
			OMElement messageEl = statusDetail.getFirstChildWithName(new QName(statusDetail.getNamespaceURI(),"message"));
			sBuider.append(type);
			sBuider.append("|");
			if(codeEl!=null && codeEl.getText()!=null){
				sBuider.append(codeEl.getText());
				sBuider.append("|");
			}
			if(messageEl!=null&&messageEl.getText()!=null){
				sBuider.append(messageEl.getText());
				sBuider.append("|");
			}
		}
		// The length guard keeps the trim from going to index -1 when there were no statusDetail
		// elements, in which case the message is "".
		if(sBuider.length()>0){
			sBuider = new StringBuilder(sBuider.subSequence(0, sBuider.length()-1));
		}
		this.message = sBuider.toString();
	}
	
}
