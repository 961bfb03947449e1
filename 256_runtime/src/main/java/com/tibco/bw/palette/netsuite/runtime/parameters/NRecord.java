/*
 * Wraps a data node in a new element declaration named "record" with the given type and hands it
 * to the shared serializer. That serializer keeps a "record" element even when it has no content.
 * A null value writes nothing.
 */
package com.tibco.bw.palette.netsuite.runtime.parameters;

import com.tibco.bw.palette.netsuite.runtime.schema.RuntimeNSSchemaService;

import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDTypeDefinition;
import org.genxdm.mutable.MutableModel;

/**
 * Combines the XSD type information and a data node, to serialize the data node as a "record" element.
 */
@SuppressWarnings("unchecked")
public class NRecord<N> extends NParameterElement<N> {
	private XSDTypeDefinition		typeDefinition;
	private N						value;
	
	public NRecord(XSDTypeDefinition typeDefinition, N value, MutableModel<N> model, RuntimeNSSchemaService schemaService)
	{
		super(model, schemaService);
		this.typeDefinition = typeDefinition;
		this.value = value;
	}
	
	@Override
	public void serialize(SOAPMessage envelop, SOAPElement operation) throws SOAPException {

		//we're serializing the object
    	if (value != null)
    	{
    		// A new declaration is made on every call; it is not added to any schema and only
    		// supplies the name and type the serializer reads.
    		XSDElementDeclaration recordElement = XSDFactory.eINSTANCE.createXSDElementDeclaration();
    		recordElement.setName("record");
    		recordElement.setTypeDefinition(typeDefinition);

    		serializeNodeWithTypeDefinition1(recordElement, value, operation, envelop.getSOAPPart().getEnvelope()) ;
    	}
		
	}
}
