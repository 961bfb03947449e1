/*
 * Writes an unprefixed "record" child under the operation, with a recordType attribute only when
 * one was given, and declares the "platformCore" prefix for the core namespace on the envelope
 * rather than on the record element.
 */
package com.tibco.bw.palette.netsuite.runtime.parameters;

import com.tibco.bw.palette.netsuite.runtime.envelop.ParameterElement;

import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

public class NGetAllRecord<N> implements ParameterElement{
	private String 		recordType;
	private String		coreNamesapce;
	
	public NGetAllRecord(String coreNamesapce, String recordType)
	{
		this.recordType = recordType;
		this.coreNamesapce = coreNamesapce;
	}
	
	@Override
	public void serialize(SOAPMessage envelop, SOAPElement operation)
			throws SOAPException {
		try {
			SOAPElement record = operation.addChildElement("record");
		   if (recordType!=null)
		   {
			   record.setAttribute("recordType", recordType);
		   }
		   envelop.getSOAPPart().getEnvelope().addNamespaceDeclaration("platformCore", coreNamesapce);
			
		}
		catch (SOAPException e) {
			e.printStackTrace();
			// Failures are printed and rethrown unchanged.
			throw e;
		}
	}
}
