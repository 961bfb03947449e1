/*
 * Builds and extends XML Schema models with the Eclipse XSD library. It adds local elements and
 * attributes to complex types, creates top-level complex types and elements, and adds a
 * custom-field list to record line items. The element and attribute helpers first ask
 * XSDSchemaUtils for an existing child of that name and return it if found, so repeated calls do
 * not duplicate content. String type names are turned into simple type definitions by XSDNative,
 * and an unknown name is rejected. The DOM helpers sort instance nodes against the declared
 * children.
 */
package com.tibco.bw.palette.netsuite.model.common;

import org.eclipse.emf.common.util.EList;
import java.util.List;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupContent;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDAttributeUseCategory;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XSDGenUtils {
	protected static XSDFactory xsdFactory = XSDFactory.eINSTANCE;
	
	/**
	 * The required, optional and repeating wrappers map to occurrences 1..1, 0..1 and 0..-1, where
	 * -1 is the XSD model's value for unbounded.
	 */
	public static XSDElementDeclaration addRequiredLocalElement(XSDTypeDefinition xsdType,String name,XSDTypeDefinition elementType){
		return addLocalElement(xsdType,name,elementType,1,1);
	}
	
	public static XSDElementDeclaration addRequiredLocalElement(XSDTypeDefinition xsdType,String name,String elementType){
		return addLocalElement(xsdType,name,elementType,1,1);
	}
	
	public static XSDElementDeclaration addOptionalLocalElement(XSDTypeDefinition xsdType,String name,XSDTypeDefinition elementType){
		return addLocalElement(xsdType,name,elementType,0,1);
	}
	
	public static XSDElementDeclaration addOptionalLocalElement(XSDTypeDefinition xsdType,String name,String elementType){
		return addLocalElement(xsdType,name,elementType,0,1);
	}
	
	public static XSDElementDeclaration addRepeatingLocalElement(XSDTypeDefinition xsdType,String name,XSDTypeDefinition elementType){
		return addLocalElement(xsdType,name,elementType,0,-1);
	}
	
	public static XSDElementDeclaration addRepeatingLocalElement(XSDTypeDefinition xsdType,String name,String elementType){
		return addLocalElement(xsdType,name,elementType,0,-1);
	}
	
	public static XSDElementDeclaration addLocalElement(XSDTypeDefinition xsdType,String name,String elementType,int minOccurs,int maxOccurs){
		XSDSimpleTypeDefinition nativeTypeDefinition = XSDNative.getNativeTypeDefinition(elementType);
		if(nativeTypeDefinition==null){
			throw new IllegalArgumentException("Element type is invalid");
		}
		return addLocalElement(xsdType,name,nativeTypeDefinition,minOccurs,maxOccurs); 
	}
	
	public static XSDElementDeclaration addLocalElement(XSDTypeDefinition xsdType,String name,XSDTypeDefinition elementType,int minOccurs,int maxOccurs){
		if(xsdType==null||name ==null||name.length()==0||elementType==null){
			throw new IllegalArgumentException();
		}
		if(xsdType instanceof XSDComplexTypeDefinition==false){
			throw new IllegalArgumentException("xsdType cannot be simple type!");
		}

		// The name lookup comes first, so an existing child is returned as it is even when its
		// type or occurrences differ from the arguments.
		XSDElementDeclaration el = XSDSchemaUtils.getChildElementByName(xsdType, name);
		if(el!=null){
			return el;
		}
		XSDComplexTypeDefinition ctype = (XSDComplexTypeDefinition)xsdType;
		// Content must be a particle holding a model group, or be absent. Missing pieces are
		// created, with the group defaulting to a sequence, and the new particle is appended at
		// its end.
		XSDParticle modelGroupParticle = (XSDParticle)ctype.getContent();
		if(modelGroupParticle==null){
			modelGroupParticle = XSDFactory.eINSTANCE.createXSDParticle();			
			ctype.setContent(modelGroupParticle);
		}
		XSDModelGroup modelGroup = (XSDModelGroup)modelGroupParticle.getContent();
		if(modelGroup==null){
			modelGroup = xsdFactory.createXSDModelGroup();
			modelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
			modelGroupParticle.setContent(modelGroup);
		}
		XSDElementDeclaration element = xsdFactory.createXSDElementDeclaration();
		element.setName(name);
	    element.setTypeDefinition(elementType);
	    XSDParticle particle = xsdFactory.createXSDParticle();
		particle.setContent(element);
		particle.setMinOccurs(minOccurs);
		particle.setMaxOccurs(maxOccurs);
		modelGroup.getContents().add(particle);
	    return element;
	}


	
	public static XSDAttributeDeclaration addLocalAttribute(XSDTypeDefinition xsdType,String name,String attrType,boolean isRequired){
		XSDSimpleTypeDefinition type = XSDNative.getNativeTypeDefinition(attrType);
		if(type==null){
			throw new IllegalArgumentException("Element type is invalid");
		}
		return addLocalAttribute(xsdType, name, type,isRequired);
	}
	
	public static XSDAttributeDeclaration addLocalAttribute(XSDTypeDefinition xsdType,String name,XSDSimpleTypeDefinition attrType,boolean isRequired){
		if(xsdType==null||name ==null||name.length()==0||attrType==null){
			throw new IllegalArgumentException();
		}
		if(xsdType instanceof XSDComplexTypeDefinition==false){
			throw new IllegalArgumentException("xsdType cannot be simple type!");
		}
		
		// An existing attribute use with the same name ends the call, and its declaration is
		// returned unchanged.
		XSDAttributeUse at = XSDSchemaUtils.getAttributeUseByName(xsdType, name);
		if(at!=null){
			return at.getAttributeDeclaration();
		}
		XSDComplexTypeDefinition ctype = (XSDComplexTypeDefinition)xsdType;
		
		EList<XSDAttributeGroupContent> attrGroupList = ctype.getAttributeContents();
		if(attrGroupList==null){
			return null;
		}
		XSDAttributeDeclaration attr = XSDFactory.eINSTANCE.createXSDAttributeDeclaration();
		attr.setName(name);
		attr.setTypeDefinition(attrType);
		
		XSDAttributeUse attrUse = XSDFactory.eINSTANCE.createXSDAttributeUse();
		attrUse.setContent(attr); 
		// Only required attributes set the use category; the rest keep the model's default, which
		// XSD treats as optional.
		if(isRequired){
			attrUse.setUse(XSDAttributeUseCategory.REQUIRED_LITERAL);
		}
		ctype.getAttributeContents().add(attrUse);
		return attr;
	}
	

	
	public static XSDComplexTypeDefinition addComplexTypeDefinition(XSDSchema schema, String complexTypeName) {
		return addComplexTypeDefinition(schema, complexTypeName, XSDCompositor.SEQUENCE_LITERAL);
	}
	
	/**
	 * Creates the type in the schema's target namespace with one empty model group of the given
	 * compositor as both content and content type. It is then added to the schema contents, making
	 * it a top-level type.
	 */
	public static XSDComplexTypeDefinition addComplexTypeDefinition(XSDSchema schema, String complexTypeName, XSDCompositor compositor) {
		XSDComplexTypeDefinition complexType = xsdFactory.createXSDComplexTypeDefinition();
		complexType.setTargetNamespace(schema.getTargetNamespace());
		complexType.setName(complexTypeName);
		
		XSDParticle modelGroupParticle = xsdFactory.createXSDParticle();
		XSDModelGroup modelGroup = xsdFactory.createXSDModelGroup();
		modelGroup.setCompositor(compositor);
		modelGroupParticle.setContent(modelGroup);
		
		complexType.setContent(modelGroupParticle);
		complexType.setContentType(modelGroupParticle);
		schema.getContents().add(complexType);
		return complexType;
	}
	
	/**
	 * Adding the element to the schema contents makes it a global declaration in the target
	 * namespace.
	 */
	public static XSDElementDeclaration createXSDElementDeclaration(XSDSchema schema,String name,XSDTypeDefinition type) {
		XSDElementDeclaration element = xsdFactory.createXSDElementDeclaration();
		element.setTargetNamespace(schema.getTargetNamespace());
		element.setName(name);
		element.setTypeDefinition(type);
		schema.getContents().add(element);
		return element;
	}


	/**
	 * Gives the record type's line items (the first child of each sublist type) an element
	 * lineItemFieldsExtendedList of lineItemField entries (a name attribute and a value), where
	 * the event's fields that the schema does not declare go; returns the record type.
	 */
	public static XSDTypeDefinition getCustomLineItemsRecodType(XSDSchema schema, XSDTypeDefinition recordType, boolean required,
			XSDComplexTypeDefinition fieldListType, XSDComplexTypeDefinition fieldType) {
		// These go onto the shared field types on every call; the add helpers return existing
		// children by name, so calling this for several records reuses them.
		addLocalAttribute(fieldType, "name", "string", false);
		addOptionalLocalElement(fieldType, "value", "anyType");
		addRepeatingLocalElement(fieldListType, "lineItemField", fieldType);
		for (XSDElementDeclaration sublist : XSDSchemaUtils.getChildElements(recordType)) {
			String name = sublist.getName();
			// Only children whose names end in List or Matrix count as sublists, e.g. itemList or
			// priceMatrix; others are skipped.
			if (name == null || !(name.endsWith("List") || name.endsWith("Matrix"))) {
				continue;
			}
			List<XSDElementDeclaration> items = XSDSchemaUtils.getChildElements(sublist.getTypeDefinition());
			// The first child of the sublist type is taken as the line item and must be complex,
			// since only complex types accept elements.
			if (items == null || items.isEmpty() || !(items.get(0).getTypeDefinition() instanceof XSDComplexTypeDefinition)) {
				continue;
			}
			XSDTypeDefinition itemType = items.get(0).getTypeDefinition();
			// The existence check keeps a line-item type shared by several records from getting
			// the element twice. With required the minOccurs is 1, otherwise 0.
			if (XSDSchemaUtils.getChildElementByName(itemType, "lineItemFieldsExtendedList") == null) {
				addLocalElement(itemType, "lineItemFieldsExtendedList", fieldListType, required ? 1 : 0, 1);
			}
		}
		return recordType;
	}

	/** Whether the event's element is none of the declared children (a custom field). */
	public static boolean isCustomElement(Node node, List<XSDElementDeclaration> declared) {
		// Namespace-aware nodes are matched by local name and others by full node name, so a
		// prefixed name such as ns:foo from a parse without namespaces does not match foo. An
		// empty declared list makes every node custom.
		String name = node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
		for (XSDElementDeclaration element : declared) {
			if (name.equals(element.getName())) {
				return false;
			}
		}
		return true;
	}

	/** Whether the element has no text and no child element. */
	public static boolean isNodeEmpty(Node node) {
		// Whitespace-only text counts as empty. getTextContent includes descendants' text, so a
		// child with text makes the node non-empty, while child elements that hold no text still
		// leave it empty.
		return node.getTextContent() == null || node.getTextContent().trim().length() == 0;
	}

	/** The type that the event names for a field (its type attribute), or null. */
	public static String getType(Node node) {
		// Only Element nodes carry the attribute. hasAttribute tells a missing attribute from an
		// empty one, since getAttribute returns "" for both.
		if (node instanceof Element && ((Element) node).hasAttribute("type")) {
			return ((Element) node).getAttribute("type");
		}
		return null;
	}
}
