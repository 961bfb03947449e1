/*
 * Serializes one reference node into a SOAP operation as a "baseRef" element typed by the given
 * ref type definition. For RecordRef or CustomizationRef names, serialize first adds a "type"
 * attribute to the data node itself. It then hands the node to the shared recursive serializer in
 * NParameterElement, which copies that attribute only if the ref type declares it.
 */
package com.tibco.bw.palette.netsuite.runtime.parameters;

import com.tibco.bw.palette.netsuite.model.common.NSStringUtils;
import com.tibco.bw.palette.netsuite.runtime.schema.RuntimeNSSchemaService;
import com.tibco.bw.palette.netsuite.runtime.schema.record.BaseRef;
import com.tibco.bw.palette.netsuite.runtime.schema.record.BaseRefType;

import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDTypeDefinition;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class NBaseRef<N>  extends NParameterElement<N> {
	private String 						recordName;
	private N 							value;
	private XSDTypeDefinition 			recordRefDefinition;
	
	public NBaseRef(String recordName , XSDTypeDefinition recordRefDefinition, N value, MutableModel<N> model, RuntimeNSSchemaService schemaService) 
	{
		super(model, schemaService);
		this.recordName = recordName;
		this.value = value;
		this.recordRefDefinition = recordRefDefinition;
	}
	
    //we need to add some more attribute for RecordRef or CustomRef
    private void checkRecordTypeForRecordRef() 
	{
    	BaseRefType refType     	= BaseRef.parseBaseRefType(recordName);
    	if(BaseRefType.RecordRef.equals(refType) || BaseRefType.CustomizationRef.equals(refType)) 
    	{
        	String recordTypeEnumName 	   	= parseRecordTypeEnum(recordName);
        	NodeFactory<N> factory          = model.getFactory(value);
        	
        	N attr = factory.createAttribute("", "type", "", recordTypeEnumName);
        	model.insertAttribute(value, attr);
    	}
    }
    
    /**
     * Strips every space and then applies the lower-case-start helper, so "Sales Order" becomes
     * "SalesOrder" before that call. Null or empty input throws IllegalArgumentException, which
     * serialize wraps in a RuntimeException.
     */
    private String parseRecordTypeEnum(String strRecordType) 
    {
    	if (strRecordType == null || strRecordType.length() == 0)
    		throw new IllegalArgumentException("argument is empty");
    	
    	String name = strRecordType.replace(" ", "");
    	name = NSStringUtils.startWithLowerCase(name);
    	return name;
	}
	
    @Override
	public void serialize(SOAPMessage envelop, SOAPElement operation) throws SOAPException 
	{		
		//For the baseRef, we need to generate an additional attribute 
    	if (value != null)
    	{
       		try {
       			// A null value skips all of this, so no baseRef element is written.
       			XSDElementDeclaration refElement  = XSDFactory.eINSTANCE.createXSDElementDeclaration();
       					refElement.setName("baseRef");
       					refElement.setTypeDefinition(recordRefDefinition);
       			
    			// Must run before serialization, because the serializer builds the element from
    			// the node's attributes; it changes the caller's node in place.
    			checkRecordTypeForRecordRef();
    			serializeNodeWithTypeDefinition1(refElement, value , operation, envelop.getSOAPPart().getEnvelope());
    		} catch (Exception e) {
    			e.printStackTrace();
    			throw new RuntimeException(e);
    		}
    	}
	}
}
