/*
 * Turns a describe response element into an array of object models, one per child node and in the
 * same order. Each model has a complex type name and an ordered list of field descriptors, each
 * holding a name, a SOAP type and a nillable string. Every lookup is qualified with the service
 * namespace of the named project, taken from the inherited getServiceResource. Fields come first,
 * and each reference field is followed directly by an extra relationship field. Child
 * relationships come last. SchemaProducer reads these lists to write one complex type per object.
 */
package com.tibco.ae.tools.palettes.salesforce;

import com.tibco.plugin.salesforce.factory.SalesforceElementFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.axis.message.MessageElement;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The main class used to model the SObjects returned from the object describe call
 */
public class SFDescObject extends SalesforceElementFactory {
	
	private String complexTypeName;
	
	private List<SFDescObjectField> elements;
	
	private SFDescObject(){
		
	}

	/**
	 * Each child node of responseSObjects is cast to MessageElement, so the element must hold only
	 * MessageElement children or the cast throws ClassCastException. The result array has exactly
	 * one slot per child node.
	 */
	public static SFDescObject[] createSFDescObjects(Element responseSObjects, String projectName) {
		
		NodeList results = responseSObjects.getChildNodes();
		
		// Every QName below uses this namespace, so the child names "name", "fields", "type" and
		// so on are matched only within it.
		String namespaceURI = getServiceResource(projectName).getServiceNamespace();
		
		SFDescObject ret[] = new SFDescObject[results.getLength()];
		
		for (int i = 0; i < results.getLength(); i++) {
			
			MessageElement result = (MessageElement) results.item(i);
			
            // The constructor is private, so instances are built only here and their two fields
            // are set directly.
            ret[i] = new SFDescObject();               
                        

            //
            // First load the complexType name.
            //
            ret[i].complexTypeName =  result.getChildElement(new QName(namespaceURI, "name")).getValue();                

            //
            // Create a new ArrayList as there can be fields.
            //
            Iterator<?> fields = result.getChildElements(new QName(namespaceURI, "fields"));
            // 45 is only an initial capacity. The list grows past it, so the number of fields is
            // not limited.
            ret[i].elements = new ArrayList<SFDescObjectField>(45);
            
            while (fields.hasNext()) {
            	
                MessageElement element = (MessageElement) fields.next();
                
                //
                // Attributes.
                //
                SFDescObjectField field = new SFDescObjectField(
                		element.getChildElement(new QName(namespaceURI, "name")).getValue(),
                		element.getChildElement(new QName(namespaceURI, "soapType")).getValue(),
                		element.getChildElement(new QName(namespaceURI, "nillable")).getValue());
                
                ret[i].elements.add(field);
                
                //
                // Check for reference properties.
                //
                MessageElement typeNode = element.getChildElement(new QName(namespaceURI, "type"));
                // Only a field whose "type" child reads "reference" (in any letter case) gets the
                // extra relationship entry.
                if (typeNode != null) {                	
                	
                	String typeNodeValue = typeNode.getValue();
                	if ("reference".equalsIgnoreCase(typeNodeValue)) {
                		                    	
                    	// Example: referenceTo "Account" with no namePointing gives "ens:Account".
                    	// namePointing "true" gives "ens:Name" and referenceTo is ignored. If
                    	// neither child is present, the type stays "ens:".
                    	StringBuffer refTypeName = new StringBuffer("ens:");
                    	
                        // Check if the namePointing = True.
                        boolean setToName = false;
                        MessageElement namePointingNode = element.getChildElement(new QName(namespaceURI, "namePointing"));
                        if (namePointingNode != null) {
                        	String namePointingNodeValue = namePointingNode.getValue();
                        	if ("true".equalsIgnoreCase(namePointingNodeValue)) {                        		
                        		refTypeName.append("Name");
                        		setToName = true;
                        	}
                        }
                        
                        // Get the name of the reference object type.
                        if (!setToName) {
                            MessageElement refernceToNode = element.getChildElement(new QName(namespaceURI, "referenceTo"));
                        	if (refernceToNode != null) {
                        		String referenceToValue = refernceToNode.getValue();
                        		refTypeName.append(referenceToValue);
                        	}
                        }
                        
                        // Create a "reference" field.
                        MessageElement relationshipNameNode = element.getChildElement(new QName(namespaceURI, "relationshipName"));
                        // Without a relationshipName child, no extra field is added. Example:
                        // field "AccountId" with relationshipName "Account" and referenceTo
                        // "Account" adds a second field "Account" of type "ens:Account" with
                        // nillable "false".
                        if (relationshipNameNode != null) {
                        	
                        	String relationshipNameNodeValue = relationshipNameNode.getValue();
                        	String referenceToNodeValue = refTypeName.toString();
                        	String nillable = "false";
                        	
                    		SFDescObjectField referencedField = new SFDescObjectField(relationshipNameNodeValue, referenceToNodeValue,nillable);
                    		ret[i].elements.add(referencedField);
                    		
                        }                                                
                	}
                }                
            }         
            
            
            // Create a query result field for each of the child relationships.			
			Iterator<?> childRelationshipsFields = null;
				
            // Child relationships are read only after all fields, so their entries always follow
            // the field entries in the list.
            childRelationshipsFields = result.getChildElements(new QName(namespaceURI, "childRelationships"));
            
            while (childRelationshipsFields.hasNext()) {

            	MessageElement element = (MessageElement) childRelationshipsFields.next();
            	
            	//
            	// Get the relationship name.
            	//
            	MessageElement relationshipNameElement = element.getChildElement(new QName(namespaceURI, "relationshipName"));
            	
            	// Skip child relationships without a relationship name.
            	if (relationshipNameElement == null) {
            		continue;
            	}
            	
            	String fieldName = relationshipNameElement.getValue();
            	// The "tns:" prefix is later rewritten to "pns:" by SchemaProducer.polishSoapType,
            	// which makes it point at the TIBQueryResultTIB type that produceTns defines.
            	String soapType = "tns:TIBQueryResultTIB";
            	String nillable = "false";
            	
            	SFDescObjectField field = new SFDescObjectField(fieldName, soapType, nillable);            	
            	ret[i].elements.add(field);

            }        
            
		}
		return ret;
	}
	
	
	/**
	 * Descriptor for one field. It has no setters, so its values are fixed once the enclosing
	 * class builds it.
	 */
	public static class SFDescObjectField {
		/**
		 * These are the attributes we need to add to a complextype.
		 */
	    private String name;  // name of field
	    private String soapType;   // type of field
	    private String nillable;  // true or false
	    private SFDescObjectField(String name, String soapType, String nillable){
	    	this.name = name;
	    	this.soapType = soapType;
	    	this.nillable = nillable;
	    }
	    /**
	     * Fixed at "0" for every field, with no way to change it.
	     */
	    private String minOccurs = "0"; 
	    
		public String getMinOccurs() {
			return minOccurs;
		}
		public String getName() {
			return name;
		}
		public String getNillable() {
			return nillable;
		}
		public String getSoapType() {
			return soapType;
		}
	    
	}

	
	public String getComplexTypeName() {
		return complexTypeName;
	}

	/**
	 * Returns the internal list itself, so callers that add or remove entries change this object's
	 * fields.
	 */
	public List<SFDescObjectField> getElements() {
		return elements;
	}

}
