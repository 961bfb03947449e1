/*
 * Holds one context header's part name, element name, type name and WSDL message name, checked
 * once at construction.
 */
package com.tibco.bw.binding.soap.runtime.context;

import com.tibco.bw.binding.soap.SOAPBindingAssert;

import javax.xml.namespace.QName;

public final class ContextHeader 
{
	String partName;
	QName elementName;
	QName typeName;
	QName wsdlMsgName;

	public ContextHeader(final String partName, final QName elementName, final QName typeName, final QName wsdlMessageName)
	{
		// The part name and WSDL message name must not be null; the element and type names are
		// checked together by the assert after the assignments.
		this.partName = SOAPBindingAssert.assertNotNull(partName, "PartName");
        this.elementName = elementName;
        this.typeName    = typeName;	
        this.wsdlMsgName = SOAPBindingAssert.assertNotNull(wsdlMessageName, "WSDL Message Namespace");

        // Assert that the parameters are consistent.
        SOAPBindingAssert.assertNotNull(typeName, elementName, "TypeName", "ElementName");
       
    }
	
	public String getPartname() 
	{
		return partName;
	}

	public QName getElementName() 
	{
		return elementName;
	}

	public QName getTypeName() 
	{
		return typeName;
	}
	
	public QName getWsdlMsgName() 
	{
		return wsdlMsgName;
	}
}
