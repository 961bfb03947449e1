/*
 * Base for SOAP parameters that turn a data node from a mutable XML model into SOAP elements,
 * guided by an XSD element declaration. serializeNodeWithTypeDefinition1 builds each element in a
 * scratch message and sets xsi:type for non-native types. It copies only the attributes the schema
 * type declares, then either recurses into child elements matched by name or custom field ref, or
 * copies a text child. The result is attached to the parent only when it holds something. Every
 * prefix is resolved or declared on the outer envelope through tryToRegisterNameSpace1, so
 * prefixes are shared across the whole recursion.
 */
package com.tibco.bw.palette.netsuite.runtime.parameters;

import com.tibco.bw.palette.netsuite.model.common.XSDNative;
import com.tibco.bw.palette.netsuite.model.common.XSDSchemaUtils;
import com.tibco.bw.palette.netsuite.runtime.envelop.ParameterElement;
import com.tibco.bw.palette.netsuite.runtime.results.StaticCustomFieldType;
import com.tibco.bw.palette.netsuite.runtime.schema.RuntimeNSSchemaService;
import com.tibco.bw.palette.netsuite.runtime.schema.xsd.CustomFieldTypeUtil;
import com.tibco.bw.palette.netsuite.runtime.schema.xsd.NSNameSpacesAdpter;

import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDTypeDefinition;
import org.genxdm.mutable.MutableModel;

@SuppressWarnings("unchecked")
public abstract class NParameterElement<N> implements ParameterElement 
{
	protected RuntimeNSSchemaService			schemaService;
	protected MutableModel<N>					model;
	
	public NParameterElement(MutableModel<N> model, RuntimeNSSchemaService schemaService)
	{
		this.model = model;
		this.schemaService = schemaService;
	}
	
	//Looks up a CustomFieldRef type by name, ignoring case; null if none matches
	public static XSDTypeDefinition getCustomFieldRefType(RuntimeNSSchemaService schemaService , String typeName) throws Exception
	{
		// Returns the first type in the service's list order whose name matches.
		List<XSDTypeDefinition> customFieldList = schemaService.getCustomFieldRefs();

		for(XSDTypeDefinition obj : customFieldList)
		{
			 if(obj.getName().equalsIgnoreCase(typeName))
			 {
				 return obj; 
			 }
		}
		
		return null;
	}
	
	/**
	 * Returns a prefix the envelope already binds to the namespace, otherwise declares a generated
	 * one on the envelope. A null or empty namespace, or a failed declaration, yields an empty
	 * string, which callers treat as no prefix.
	 */
	public static String tryToRegisterNameSpace1(String namespace , SOAPEnvelope envelop ) 
	{
        if ((namespace != null) && (namespace.length() > 0)) 
        {
              Iterator<String> prefixList = envelop.getNamespacePrefixes();
              while(prefixList.hasNext()) 
              {
  				  String existingPrefix = prefixList.next();
                  String existingNamespace = envelop.getNamespaceURI(existingPrefix);
                  if (namespace.equals(existingNamespace)) 
                  {
                	          return existingPrefix;
                  }
              }
              
              try 
              {      
                   String prefix = NSNameSpacesAdpter.createNewPerfix(namespace);
                   envelop.addNamespaceDeclaration(prefix, namespace);
                   return prefix;
              } 
              catch (SOAPException e) 
              {
                   return "";
              }
         }
		
        return "";
	}
	
	protected void serializeNodeWithTypeDefinition1(XSDElementDeclaration eleDefinition, N dataNode, SOAPElement parent, SOAPEnvelope envelop) 
	{
		// A null node produces no element and no exception, even when the declaration is null.
		if (null == dataNode) 
		{
			return;
		}

		try 
		{ 		
		   if (eleDefinition == null)
		   {
			   throw new RuntimeException("DataNode schema is null");
		   }
		   
		   // The element is built under a throwaway message body rather than under parent, so it
		   // can be discarded later if it turns out empty.
		   SOAPMessage soapMessage    = MessageFactory.newInstance().createMessage();
		   SOAPEnvelope soapEnvelope = soapMessage.getSOAPPart().getEnvelope();
		   
		   String namespaceUri = eleDefinition.getTargetNamespace();
		   String localName    = eleDefinition.getName();
		   
	       String prefix = tryToRegisterNameSpace1(namespaceUri, envelop);
		   SOAPElement element = null;
		   // The element is always created with an empty prefix. With a registered prefix its URI
		   // comes from the envelope; otherwise it takes whatever URI parent resolves for the
		   // empty prefix.
		   if (prefix != null && prefix.length()>0) 
		   {
		         element =  soapEnvelope.getBody().addChildElement(localName,"", envelop.getNamespaceURI(prefix)); 
		   }
		   else 
		   {
			  element =  soapEnvelope.getBody().addChildElement(localName,"",parent.getNamespaceURI(prefix));
       	   }
		   
		   //handle the xsi:type
		   XSDTypeDefinition xsdType = eleDefinition.getType() ;
		   if (xsdType != null && !XSDNative.isNativeType(xsdType)) 
		   {
			   String typeName = xsdType.getName();
			   String nameSpaceUrl =  xsdType.getTargetNamespace();
			   
			   String typePrefix = tryToRegisterNameSpace1(nameSpaceUrl, envelop);
			   // For example, a type whose namespace is registered as p is written as
			   // xsi:type="p:TypeName"; with no prefix the bare type name is used.
			   if (typePrefix != null && typePrefix.length() > 0)
			   {
				      typeName = typePrefix + ":" + typeName;
			   }
			   
			   element.setAttribute("xsi:type", typeName);
		   }
			
		   //handle the attributes
		   boolean containAttribute = false;
		  
		   Iterator<?> attrNames  = model.getAttributeNames(dataNode,true).iterator();
		   while (attrNames.hasNext()) 
		   {
			   QName attrQName = (QName)attrNames.next();
			   String attName = attrQName.getLocalPart();
			   String nameSpaceUrl = null;
			   
			   // Attributes not declared on the schema type are dropped without error.
			   XSDAttributeDeclaration attrDef = XSDSchemaUtils.getAttributeByName(xsdType, attName);
					   
			   if ( attrDef != null)
			   {
				      nameSpaceUrl = attrDef.getTargetNamespace();
				      String attrPrefix = tryToRegisterNameSpace1(nameSpaceUrl, envelop);
				      if (attrPrefix != null && attrPrefix.length()>0)
						  attName = attrPrefix + ":" + attName;
					  
				      // The value is read by the node's own namespace and local name, while the
				      // output name carries the prefix of the declaration's namespace.
				      String attrValue = model.getAttributeStringValue(dataNode, attrQName.getNamespaceURI(), attrQName.getLocalPart());
				      element.setAttribute( attName, attrValue);
				      containAttribute = true;
			   }
		   }
		   
		   //handle the children
		   if (model.hasChildren(dataNode)) 
		   {	 
			      //check if there are element children
			      Iterator<N> children = model.getChildElements(dataNode).iterator();
				  // Element children take precedence; text is considered only when the node has no
				  // element children.
				  if (children.hasNext()) 
				  {
					     while (children.hasNext()) 
					     {
					    	     N child = children.next();
		                         String childName = model.getLocalName(child);
		                         XSDElementDeclaration childElement = null;
		                         
		                         // A child with no local name keeps a null declaration, and the
		                         // recursive call then throws, failing the whole serialization.
		                         if (childName != null && childName.length() > 0) 
		                         {
		                              childElement = XSDSchemaUtils.getChildElementByName(xsdType, childName);
		                        	  if (childElement == null)
		                        	  {
		                        		  // Unmatched names are accepted only inside a custom
		                        		  // field list type, where each becomes a "customField"
		                        		  // element whose type is looked up by the child's name;
		                        		  // otherwise the child is skipped.
		                        		  if (CustomFieldTypeUtil.isCustomFieldListTypeDefinition(xsdType))
		                        		  {
		                        			   //custom field: build the element declaration from the CustomFieldRef type
					                        		  XSDTypeDefinition customFieldRefType = StaticCustomFieldType.getCustomFieldRefType(schemaService, childName);
					                        		  childElement  = XSDFactory.eINSTANCE.createXSDElementDeclaration();
					                        		  childElement.setName("customField");
					                        		  childElement.setTypeDefinition(customFieldRefType);
		                        		  }
		                        		  else
		                        		  {
		                        				  continue;
		                        		  }
		                        	  }
		                         }

		                         serializeNodeWithTypeDefinition1(childElement, child, element, envelop);
					     }
				   }
				   else 
				   {
					   // Only the first node on the child axis is examined, and it is copied only
					   // if it is text.
					   children = model.getChildAxis(dataNode).iterator();					   
					   if (children.hasNext()) 
					   {
						  N childText = children.next();
						  if (model.isText(childText)) 
						  {
							   String text = model.getStringValue(childText);
							   element.addTextNode(text);
						  }
					   }
				   }
		   }
		  
		   //only add the element if it has children, text or attributes, or is a record.
		   boolean containChildren = element.hasChildNodes();
		   boolean containText     = element.getValue()!=null;

		   // The "record" check ignores case, so a "Record" element is kept too.
		   if (containAttribute || containChildren || containText || "record".equalsIgnoreCase(element.getLocalName())) 
		   {
			  parent.addChildElement(element);
		   }
	  }
	  catch(Exception ex)
	  {
		     // Any failure, including one from a nested call, is printed and rethrown wrapped in a
		     // RuntimeException, so deep failures arrive wrapped several times.
		     ex.printStackTrace();
		     throw new RuntimeException(ex);
	  }
	}
}
