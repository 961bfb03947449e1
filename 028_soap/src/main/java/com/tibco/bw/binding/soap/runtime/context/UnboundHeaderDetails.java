/*
 * Records, for one WSDL message part handled as an unbound header, the owning message name, the
 * part itself and the part's element and part names, all fixed in the constructor.
 */
package com.tibco.bw.binding.soap.runtime.context;

import com.tibco.bw.binding.soap.SOAPBindingAssert;

import javax.xml.namespace.QName;

import org.genxdm.wsdl.v11.MessageDefinition;

/**
 * Maintaining bunch of details about an
 * unbound header part.
 * 
 */

public class UnboundHeaderDetails {
	
	private QName wsdlMessageName;
	private QName elementName;
	private QName typeName;
	private MessageDefinition.Part part;
	private String partName;

	public UnboundHeaderDetails(QName wsdlMessageName, MessageDefinition.Part part) {
		// The null check comes before the element and part names are read from part.
		SOAPBindingAssert.assertNotNull(part, "MessageDefinition.Part");
		this.elementName = part.getElement();
		this.wsdlMessageName = wsdlMessageName;
		this.partName = part.getName();
		this.part = part;
	}
	
	public MessageDefinition.Part getPart() {
		return part;
	}
	public QName getWsdlMessageName() {
		return wsdlMessageName;
	}
	
	
	

}
