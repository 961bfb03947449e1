/*
 * Builds the SOAP body of a saved-search request from an input XML tree, walking the XSD of the
 * advanced search type alongside the tree. serialize writes the searchRecord element with its
 * xsi:type and savedSearchId, then descends two schema levels, emitting only elements that exist
 * in the input and have children. basicLevelSer1 then handles each search field, sending
 * CustomFieldList to its own branch and every other field to generateSearchField1. isInvalidNode
 * decides which fields are dropped, and getDefaultOperator supplies an operator when the input
 * gives none; namespace prefixes come from NParameterElement.tryToRegisterNameSpace1 against the
 * same envelope.
 */
package com.tibco.bw.palette.netsuite.runtime.parameters;

import com.tibco.bw.palette.netsuite.model.common.NSStringUtils;
import com.tibco.bw.palette.netsuite.model.common.XSDSchemaUtils;
import com.tibco.bw.palette.netsuite.runtime.envelop.ParameterElement;
import com.tibco.bw.palette.netsuite.runtime.utils.XMLUtility;

import java.util.Iterator;
import java.util.List;

import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;
import org.genxdm.NodeKind;
import org.genxdm.mutable.MutableModel;

/**
 * The type parameter N is the node type of the MutableModel used to read the input tree.
 */
public class NSavedSearchParameter<N> implements ParameterElement{
	
	/**
	 * search Record type
	 */
	private XSDTypeDefinition searchAdvancedXSDType = null;
	
	/**
	 * search Record XI Node
	 */
	private N  searchRecordNode = null;
	
	/**
	 * Every node access in the class goes through this model and only reads from it, so it must be
	 * the model that owns searchRecordNode.
	 */
	private MutableModel<N> model = null;
	
	
	/**
	 * saved search id
	 */
	private String savedSearchId = null;

	/**
	 * The XSD type must be the advanced search type whose child declarations match the child
	 * element names of the given node; savedSearchId is written verbatim as an attribute.
	 */
	public NSavedSearchParameter(N searchAdvancedXINode , XSDTypeDefinition searchAdvancedXSDType ,String savedSearchId ,
			MutableModel<N> model){
		this.searchAdvancedXSDType = searchAdvancedXSDType;
		this.searchRecordNode = searchAdvancedXINode;
		this.savedSearchId = savedSearchId;
		this.model = model;
	}
	
	/**
	 * Returns true when the node holds no value worth serializing.
	 */
	private boolean isInvalidNode(N fieldNode){
		
		// For a node with attributes, an operator of empty or notEmpty keeps the node even when it
		// carries no value.
		if(model.hasAttributes(fieldNode)){
			String operator = model.getAttributeStringValue(fieldNode, model.getNamespaceURI(fieldNode), "operator");
			if(operator!=null && (operator.trim().equals("empty") || operator.trim().equals("notEmpty"))){
				return false;
			}
			
			// With blank text, the node is dropped only when its first child element has no
			// attributes; with no element children, or with no children at all, it is kept because
			// it has attributes.
			if(model.getStringValue(fieldNode)==null || model.getStringValue(fieldNode).trim().equals("")){
				if(model.hasChildren(fieldNode)){
					Iterator<N> valueIT = model.getChildElements(fieldNode).iterator();
					if(valueIT.hasNext()){
						N valueNode = valueIT.next();
						if(!model.hasAttributes(valueNode)){
							return true;
						}else{
							return false;
						}
					}	
					return false;
				}else{
					if(!model.hasAttributes(fieldNode)){
						return true;
					}
					return false;
				}  
			}
			return false;
		}else{
			// For a node without attributes, it is kept when it has no children or non-empty text;
			// a node with empty text whose first child element has no attributes is dropped, and
			// one whose children include no elements falls through and is kept.
			if(model.hasChildren(fieldNode)){	
				if(model.getStringValue(fieldNode)==null || model.getStringValue(fieldNode).equals("")){
					if(!model.hasChildren(fieldNode)){
						return true;
					}else{
						Iterator<N> valueIT = model.getChildElements(fieldNode).iterator();
						if(valueIT.hasNext()){
							N valueNode = valueIT.next();
							if(!model.hasAttributes(valueNode)){
								return true;
							}else{
								return false;
							}
						}
					}
				}else{
					return false;
				}
			}else{
				return false;
			}
		}
		return false;
	}
	
/**
 * Returns the node's operator attribute, read in the node's own namespace, unless it is null or
 * blank; in that case it picks a default by substring match on the type name, so "SearchDateField"
 * yields "on". A type that matches none, such as SearchBooleanField, gets back the attribute value
 * unchanged, possibly null or blank.
 */
private String getDefaultOperator(N fieldNode ,String fieldType){
		
		String operator = model.getAttributeStringValue(fieldNode, model.getNamespaceURI(fieldNode), "operator");
		if(operator==null || operator.trim().equals("")){
			if(fieldType.contains("SearchString")){
				operator = "contains";
			}else if(fieldType.contains("SearchLong")){
				operator = "equalTo";
			}else if(fieldType.contains("SearchTextNumber")){
				operator = "equalTo";
			}else if(fieldType.contains("SearchDouble")){
				operator = "equalTo";
			}else if(fieldType.contains("SearchDate")){
				operator = "on";
			}else if(fieldType.contains("SearchMultiSelect")){
				// This needs its own check because SearchEnumMultiSelect does not contain the
				// substring SearchMultiSelect.
				operator = "anyOf";
			}else if(fieldType.contains("SearchEnumMultiSelect")){
				operator = "anyOf";
			}
		}
		return operator;
	}

	@Override
	public void serialize(SOAPMessage soapMessage, SOAPElement operation)
			throws SOAPException {
		SOAPElement searchRecord = operation.addChildElement("searchRecord");
		SOAPEnvelope envelop = soapMessage.getSOAPPart().getEnvelope();
		// The prefix for the advanced search type's namespace is reused for every sub-search
		// element name below.
		String prefix = NParameterElement.tryToRegisterNameSpace1(searchAdvancedXSDType.getTargetNamespace(), envelop);
		
		String searchRecordXsiType = prefix + ":" + searchAdvancedXSDType.getName();
		searchRecord.setAttribute("xsi:type", searchRecordXsiType);
		// These attributes are written before the null check in the loop, so a null input node
		// still yields a searchRecord carrying its type and savedSearchId, as long as the type
		// declares any child element.
		searchRecord.setAttribute("savedSearchId", this.savedSearchId);
		List<XSDElementDeclaration> elementsList = XSDSchemaUtils.getChildElements(searchAdvancedXSDType);
		Iterator<XSDElementDeclaration> particleIT = elementsList.iterator();

		while(particleIT.hasNext()){
			XSDElementDeclaration ele = particleIT.next(); 
			String subSearchTypeName = ele.getName().trim();  
			if(searchRecordNode == null)
				return ;
			N subSearchXiNode = XMLUtility.getChildByName(this.model, searchRecordNode, subSearchTypeName);
			
			// Sub-searches that are absent from the input or have no children are skipped
			// entirely, so no empty element is sent for them.
			if(subSearchXiNode!=null && this.model.hasChildren(subSearchXiNode)){
				XSDTypeDefinition subSearchSmType = ele.getTypeDefinition();
				SOAPElement searchTypeEL = searchRecord.addChildElement(subSearchTypeName , prefix , searchAdvancedXSDType.getTargetNamespace());
			
				String columnsPrefix = NParameterElement.tryToRegisterNameSpace1(subSearchSmType.getTargetNamespace(), envelop);
				String columnsXsiType = columnsPrefix + ":" +subSearchSmType.getName();
				searchTypeEL.setAttribute("xsi:type", columnsXsiType);
				
				/**
				 * serialization of the sub search type's fields
				 */
				List<XSDElementDeclaration> childElements=XSDSchemaUtils.getChildElements(subSearchSmType);

				Iterator<XSDElementDeclaration> fieldPrticleIT =childElements.iterator();
				while(fieldPrticleIT.hasNext()){
					XSDElementDeclaration field = fieldPrticleIT.next();
					// Fields are matched by alias name, while sub-searches above are matched by
					// plain name.
					String fieldName = field.getAliasName().trim();
					XSDElementDeclaration fieldTypeEL = field;
					XSDTypeDefinition colum_subSearchSmType = fieldTypeEL.getTypeDefinition();
					N fieldNode = XMLUtility.getChildByName(this.model, subSearchXiNode, fieldName);
					
					// The field element takes the sub-search type's namespace for its name and its
					// own declared type for xsi:type; its contents come from basicLevelSer1.
					if(fieldNode!=null && this.model.hasChildren(fieldNode)){
						SOAPElement colum_searchTypeEL = searchTypeEL.addChildElement(fieldName,columnsPrefix,subSearchSmType.getTargetNamespace());
						String basicPrefix = NParameterElement.tryToRegisterNameSpace1(colum_subSearchSmType.getTargetNamespace(), envelop);
						String basicXsiType = basicPrefix + ":" +  colum_subSearchSmType.getName();
						colum_searchTypeEL.setAttribute("xsi:type", basicXsiType);
						basicLevelSer1(envelop , colum_subSearchSmType,colum_searchTypeEL,fieldNode);
					}	
				}
			}
		}
	}

	
	/**
	 * Walks the child declarations of xsdDef and writes each one present in xinode under soapEle,
	 * so output follows schema order and input children with no matching declaration are ignored.
	 */
	private void basicLevelSer1(SOAPEnvelope envelop, XSDTypeDefinition xsdDef , SOAPElement soapEle ,N xinode )throws SOAPException{

		List<XSDElementDeclaration> childElements=XSDSchemaUtils.getChildElements(xsdDef);
		Iterator<XSDElementDeclaration> fieldPrticleIT =childElements.iterator();
		
		while(fieldPrticleIT.hasNext()){

			XSDElementDeclaration fieldTypeEL= fieldPrticleIT.next();
			String fieldName = fieldTypeEL.getAliasName().trim();
			
			
			N fieldNode = XMLUtility.getChildByName(this.model, xinode, fieldName);
			
			if(fieldNode==null){
				continue;
			}else{
				String operator = null;
				// CustomFieldList, matched case-insensitively, is a container: each of its input
				// children becomes a customField element whose xsi:type comes from the child's own
				// element name.
				if(fieldName.trim().equalsIgnoreCase("CustomFieldList")){

					String subSearchNameSpace = xsdDef.getTargetNamespace();
					String prefixName = NParameterElement.tryToRegisterNameSpace1(subSearchNameSpace, envelop);
					SOAPElement customFieldEL = soapEle.addChildElement(fieldName, prefixName, subSearchNameSpace);

					Iterator<N> customFieldNodeIT = this.model.getChildElements(fieldNode).iterator();
					while(customFieldNodeIT.hasNext()){
						N customFieldNode = customFieldNodeIT.next();
						// Invalid custom fields are skipped, but the CustomFieldList element was
						// already added, so it can be sent with no children.
						if(isInvalidNode(customFieldNode))
							continue;
						
						String fieldELNamespace = fieldTypeEL.getType().getTargetNamespace();
						String prefixCustomField =NParameterElement.tryToRegisterNameSpace1(fieldELNamespace, envelop);
						// The default operator is chosen from the capitalized local name, so a
						// name like SearchStringCustomField contains SearchString and yields
						// contains.
						operator = this.getDefaultOperator(customFieldNode ,NSStringUtils.startWithUpperCase(this.model.getLocalName(customFieldNode)));

						/**
						 * need include namespace 
						 */
						SOAPElement fieldEL = customFieldEL.addChildElement("customField", prefixCustomField ,
								fieldELNamespace);

						// Every input attribute is copied by its local name; operator is set after
						// this loop, so the computed value overwrites any copied operator.
						Iterator<N> attrIT = this.model.getAttributeAxis(customFieldNode, true).iterator();
						while(attrIT.hasNext()){
							N attr = attrIT.next();
							String aName = this.model.getLocalName(attr);
							String aValue = this.model.getStringValue(attr);
							fieldEL.setAttribute(aName, aValue);
						}
						
						// No operator is written when none was found or when the CustomFieldList
						// declaration's type is named SearchBooleanCustomField.
						if(operator!=null && !fieldTypeEL.getType().getName().equals("SearchBooleanCustomField"))
						fieldEL.setAttribute("operator", operator);
						
						fieldEL.setAttribute("xsi:type", prefixCustomField + ":" + NSStringUtils.startWithUpperCase(this.model.getLocalName(customFieldNode)));
						
						Iterator<N> valueIT = this.model.getChildElements(customFieldNode).iterator();
						while(valueIT.hasNext()){
							N valueNode = valueIT.next();

							SOAPElement valueFieldEL = fieldEL.addChildElement(this.model.getLocalName(valueNode).trim(), prefixCustomField ,
									fieldELNamespace);

							// A blank value produces an empty element, while the value's
							// attributes are still copied below.
							if(this.model.getStringValue(valueNode)!=null && !this.model.getStringValue(valueNode).trim().equals(""))
							valueFieldEL.addTextNode(this.model.getStringValue(valueNode));

							Iterator<N>  valueAttrIT = this.model.getAttributeAxis(valueNode, true).iterator();
							while(valueAttrIT.hasNext()){
								N attr = valueAttrIT.next();
								String aName = this.model.getLocalName(attr);
								String aValue = this.model.getStringValue(attr);
								valueFieldEL.setAttribute(aName, aValue);
							}
						}
					}

				}else{
					// Ordinary fields are written in the namespace of xsdDef.
					generateSearchField1(fieldNode , fieldTypeEL , soapEle ,xsdDef.getTargetNamespace(),envelop);
				}
			}
		}
	}
	
	/**
	 * Writes one search field: an element named by the declaration's alias in subSearchNameSpace,
	 * with xsi:type from the declared type, then an operator or attributes depending on the type,
	 * then either child value elements or the node's direct text.
	 */
	private void generateSearchField1(N fieldNode , XSDElementDeclaration fieldTypeElementDeclar , SOAPElement parent 
			, String subSearchNameSpace ,SOAPEnvelope envelop) throws SOAPException{
		// A dropped field leaves no element at all, unlike custom fields, whose container is
		// written first.
		if(isInvalidNode(fieldNode))
			return;
		
		String fieldName = fieldTypeElementDeclar.getAliasName();
		String prefix = NParameterElement.tryToRegisterNameSpace1(subSearchNameSpace, envelop);
		SOAPElement fieldEL = parent.addChildElement(fieldName ,prefix , subSearchNameSpace);
		
		XSDTypeDefinition fieldXSDType = fieldTypeElementDeclar.getTypeDefinition();
		String fieldXSDTypeNamespace= fieldXSDType.getTargetNamespace();
		String ns2 = NParameterElement.tryToRegisterNameSpace1(fieldXSDTypeNamespace, envelop);
		
		fieldEL.setAttribute("xsi:type", ns2 +":" + fieldXSDType.getName());
		String operator = this.getDefaultOperator(fieldNode ,fieldXSDType.getName());
		
		// SearchBooleanField gets neither an operator nor copied attributes; RecordRef gets only
		// its non-empty attributes; other types get an operator only when their name ends in Field
		// and the operator is non-empty.
		if(!fieldXSDType.getName().equals("SearchBooleanField")){
			if(fieldXSDType.getName().equals("RecordRef")){
				Iterator<N>  attrIT = model.getAttributeAxis(fieldNode, true).iterator();
				while(attrIT.hasNext()){
					N attr = attrIT.next();
					String aName = model.getLocalName(attr);
					String aValue = model.getStringValue(attr);
					if(aValue != null && aValue.length() != 0)
					  fieldEL.setAttribute(aName, aValue);
				}
			}else{
				/**
				 * set the operator on search field types
				 */
				if(fieldXSDType.getName().endsWith("Field")){
					if(operator!=null && operator.length()!=0)
					fieldEL.setAttribute("operator", operator);
				}
			}
		}
		
		// Element children become value elements in the field type's namespace; when there are
		// none, only a first child that is a text node supplies the field's text.
		Iterator<N> valueIT = model.getChildElements(fieldNode).iterator();
		if(valueIT.hasNext()){
			while(valueIT.hasNext()){
				N valueNode = valueIT.next();
				String valueName = model.getLocalName(valueNode);
				String valueNamespace = fieldXSDType.getTargetNamespace();
				String valuePrefix = NParameterElement.tryToRegisterNameSpace1(valueNamespace, envelop);
				
				SOAPElement valueEL = fieldEL.addChildElement(valueName, valuePrefix ,valueNamespace );
				
				// The value's xsi:type is looked up in the field type's schema by the value's
				// local name, and names not declared there get no xsi:type.
				XSDElementDeclaration valueElementDeclar = XSDSchemaUtils.getChildElementByName(fieldXSDType, valueName);
			
				if(valueElementDeclar != null){
					XSDTypeDefinition valueType = valueElementDeclar.getTypeDefinition();					
					String valueTypeLocalName = valueType.getName();
					String valueTypeNamespace = valueType.getTargetNamespace();
					String valueTypePrefix = NParameterElement.tryToRegisterNameSpace1(valueTypeNamespace , envelop);
					
					String valueXsiType = valueTypePrefix + ":" + valueTypeLocalName;
					// Values whose declared type is named string are sent without xsi:type.
					if (!"string".equals(valueTypeLocalName)) {
					  valueEL.setAttribute("xsi:type", valueXsiType);
					}
				}
					
				Iterator<N>  attrIT = model.getAttributeAxis(valueNode, true).iterator();
				while(attrIT.hasNext()){
					N attr = attrIT.next();
					String aName = model.getLocalName(attr);
					String aValue = model.getStringValue(attr);
					valueEL.setAttribute(aName, aValue);
				}
				
				String stringValue = model.getStringValue(valueNode);

				// Whitespace-only text is not written, although the attributes above already are.
				if (stringValue != null && stringValue.trim().length() > 0){
					valueEL.addTextNode(stringValue);
				}
			
			}
		}else{
			N text = model.getFirstChild(fieldNode);
			if(text != null && model.getNodeKind(text) == NodeKind.TEXT)
			  fieldEL.addTextNode(model.getStringValue(text));
		}
		
	}
}
