/*
 * Serializes a data node from a genxdm mutable model into SAAJ SOAP elements, using an XSD element
 * declaration to name each element, add its xsi:type and its declared attributes, and recurse into
 * its children. Namespace prefixes for element, type and attribute namespaces are looked up or
 * declared on the shared envelope, so one set of declarations serves the whole message. Subclasses
 * supply the model and the schema service at construction.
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

public abstract class NParameterElement<N> implements ParameterElement{
	protected RuntimeNSSchemaService schemaService;
	
	protected MutableModel<N> model ;
	
	public NParameterElement(MutableModel<N> model, RuntimeNSSchemaService schemaService){
		this.model  = model;
		this.schemaService = schemaService;
	}

	/**
	 * Linear, case-insensitive search of the schema service's custom field ref types by name;
	 * returns the first match, or null when none matches.
	 */
	public static XSDTypeDefinition getCustomFieldRefType(RuntimeNSSchemaService schemaService , String typeName) throws Exception {
		List<XSDTypeDefinition> customFieldList = schemaService.getCustomFieldRefs();
		
		for (XSDTypeDefinition type : customFieldList) {
			if(type.getName().equalsIgnoreCase(typeName)){
			  return type;
			}
		}
		return null;
	}
	
	
	protected void serializeNodeWithTypeDefinition1(XSDElementDeclaration eleDefinition,
			N dataNode, SOAPElement parent, SOAPEnvelope envelop) {
		
		//we assumed this elDeclaration will match to this dataNode 
		if(dataNode==null){
			// A null data node yields nothing and leaves the parent unchanged.
			return ;
		}
		try{
			if (eleDefinition == null) { throw new RuntimeException("DataNode schema is null"); }
			ClassLoader startingClassLoader = null;
			startingClassLoader = Thread.currentThread().getContextClassLoader();
			// SAAJ finds its MessageFactory implementation through the thread context class
			// loader, so this class's loader is installed for the lookup and restored in the
			// finally block, even if creation fails.
			Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
			SOAPElement element = null;
			try {
			MessageFactory mfact = MessageFactory.newInstance();
			SOAPMessage sm = mfact.createMessage();
			// The element is built in the body of a throwaway message and only later attached to
			// the parent, so it can be dropped if it turns out empty.
			SOAPEnvelope soapEnvelope = sm.getSOAPPart().getEnvelope();
			String namespaceUri = eleDefinition.getTargetNamespace();
			String localName = eleDefinition.getName();
			String prefix = tryToRegisterNameSpace1(namespaceUri,envelop);
			if (prefix != null && prefix.length() > 0)
				element = soapEnvelope.getBody().addChildElement(localName,
						"", envelop.getNamespaceURI(prefix));
			else {
				element = soapEnvelope.getBody().addChildElement(localName,
						"", parent.getNamespaceURI(prefix));
			}
			} finally {
			Thread.currentThread().setContextClassLoader(startingClassLoader);
			}
			
			XSDTypeDefinition xsdType = eleDefinition.getType();

			// Only non-native schema types get an xsi:type; for example type RecordRef whose
			// namespace is bound to ns1 gives xsi:type="ns1:RecordRef", or plain RecordRef when no
			// prefix is returned.
			if (xsdType!=null&&!XSDNative.isNativeType(xsdType)) { 
				String typeName = xsdType.getName();
				String nameSpaceUrl = xsdType.getTargetNamespace();
				String typePrefix = tryToRegisterNameSpace1(nameSpaceUrl,envelop);
				if (typePrefix != null && typePrefix.length() > 0) {
					typeName = typePrefix + ":" + typeName;
				}
				element.setAttribute("xsi:type", typeName);
			}
			
			boolean containAttribute = false;

			// Only attributes that the schema type declares are copied; any other attribute on the
			// data node is ignored.
			for (Iterator it = model.getAttributeNames(dataNode, true).iterator(); it.hasNext();) {
				QName attrQName = (QName) it.next();
				String attName = attrQName.getLocalPart();
				XSDAttributeDeclaration attrDef = XSDSchemaUtils.getAttributeByName(
						xsdType, attName);

				if (attrDef != null) {																								
					String nameSpaceUrl = attrDef.getTargetNamespace();
					String attrPrefix = tryToRegisterNameSpace1(nameSpaceUrl,envelop);
					if (attrPrefix != null && attrPrefix.length() > 0) {
						attName = attrPrefix + ":" + attName;
					}
					String attrValue = model.getAttributeStringValue(dataNode, attrQName.getNamespaceURI(), attrQName.getLocalPart());
					element.setAttribute(attName, attrValue);
					containAttribute = true;
				}
			}

			if (model.hasChildren(dataNode)) {						
				Iterator<N> itn = model.getChildElements(dataNode).iterator();

				if (itn.hasNext()) {  

					while (itn.hasNext()) { 
						N child = itn.next();
						String childName = model.getLocalName(child);
						
						XSDElementDeclaration childElement = null;
												
						if(childName !=null&&childName.length()>0){
							childElement = XSDSchemaUtils.getChildElementByName(xsdType, childName);
							
							// A child not declared in the type is skipped, unless the type is a
							// custom field list, where a customField declaration is synthesized
							// whose type is the ref type found by the child's name.
							if (childElement==null) { 
								if(CustomFieldTypeUtil.isCustomFieldListTypeDefinition(xsdType)){
									XSDTypeDefinition customFieldRefType = StaticCustomFieldType.getCustomFieldRefType(schemaService, childName);
									childElement = XSDFactory.eINSTANCE.createXSDElementDeclaration();
									childElement.setName("customField");
									childElement.setTypeDefinition(customFieldRefType);
								}else{
									continue;
								}
							} 

						}
						 
						serializeNodeWithTypeDefinition1(childElement, child, element, envelop);  
					}

				}
				else	{ 
					// With no child elements, only the first child on the axis is examined, and it
					// becomes the element's text only if it is a text node.
					itn = model.getChildAxis(dataNode).iterator();
					if (itn.hasNext()) { 
						N childText = itn.next();
						if (model.isText(childText)) {
							String text = model.getStringValue(childText);
							element.addTextNode(text);
						}
					}
				}
			}


			boolean containChildren = element.hasChildNodes();
			boolean containText = element.getValue() != null;
			// The element is discarded when it has no attribute, child or text, except a record
			// element, which is always kept.
			if(!containAttribute&&!containChildren&&!containText&&!"record".equalsIgnoreCase(element.getLocalName())){
				return;
			}
			parent.addChildElement(element);
		}catch(Exception ex){
			ex.printStackTrace();
			// Any failure, including a null declaration, is printed and rethrown unchecked.
			throw new RuntimeException(ex);
		}
	}


	/**
	 * ensure to register an namespace to envelop ,which prefix refer to the given namespace 
	 */
	public static String tryToRegisterNameSpace1(String namespace, SOAPEnvelope envelop) {
		// Null or empty namespaces get no prefix and yield the empty string.
		if(namespace !=null && namespace .length()>0){
			Iterator prefixList = envelop.getNamespacePrefixes();
			while(prefixList.hasNext()){
				String pre = (String)prefixList.next();
				// An existing prefix already bound to this URI on the envelope is reused, so each
				// namespace is declared once.
				if(namespace.equals(envelop.getNamespaceURI(pre))){
					return pre;
				}
			}
			
			try {
				// Otherwise a new prefix is generated and declared; if declaring it throws a
				// SOAPException, the empty string is returned instead.
				String prefix = NSNameSpacesAdpter.createNewPerfix(namespace) ;
				envelop.addNamespaceDeclaration(prefix, namespace);
				return prefix;
			} catch (SOAPException e) {
			}
		}
		return "";
	}
	
}
