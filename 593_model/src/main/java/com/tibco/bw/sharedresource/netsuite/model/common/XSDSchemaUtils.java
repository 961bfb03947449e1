/*
 * Reads and edits the elements, attributes and enumeration values of Eclipse XSD type definitions.
 * Most lookups take a type definition and walk up its chain of base types, stopping at a null base
 * or one in the built-in namespace (per XSDNative.isNativeType), so inherited members are
 * included. Name matching differs by method: type lookup and attribute removal ignore case, while
 * element lookup, element removal and attribute lookup compare exactly. The exists checks wrap the
 * name lookups, which build on getChildElements and getAttributeUses; the remove methods change
 * the schema model in place.
 */
package com.tibco.bw.sharedresource.netsuite.model.common;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupContent;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConstrainingFacet;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDEnumerationFacet;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.w3c.dom.Element;

/**
 * This class includes some methods for operating XSDSchema.
 * 
 */
public class XSDSchemaUtils {
    

	/**
	 * judge the specify type is enumerate or not.
	 * @param type type definition.
	 */
	public static boolean isEnumerate(XSDTypeDefinition type){
		
		// Only the simple type view of the definition is inspected. The result is true as soon as
		// one enumeration facet appears among its facets, and false when there is no simple type
		// or no facets.
		XSDSimpleTypeDefinition stype = type.getSimpleType();
		if(stype != null){
			EList<XSDConstrainingFacet>  list = stype.getFacets();
			if(list != null && list.size() > 0){
				for (int i = 0; i < list.size();i++){
					XSDConstrainingFacet facet = list.get(i);
					if(facet instanceof XSDEnumerationFacet){
						return true;
					}
				}
				
			}else{
				return false;
			}
		}
		
		return false;
	}
	/**
	 * Returns the XSDSchema's Definition by name.
	 * 
	 * @param schema Schema definition.
	 * @param name the name of specify type definition. e.g. SearchRecord
	 */
	public static XSDTypeDefinition getTypeDefinitionByName(XSDSchema schema,
			String name) {
		// Null or empty input gives null. Only this schema's top-level contents are scanned, and
		// the first type whose name matches ignoring case wins, so "searchrecord" finds
		// SearchRecord.
		if (schema == null || name == null || name.length() == 0) {
			return null;
		}
		EList<XSDSchemaContent> schemaContent = schema.getContents();

		for (XSDSchemaContent type : schemaContent) {
			if (type instanceof XSDTypeDefinition) {
				XSDTypeDefinition types = (XSDTypeDefinition) type;
				if (name.equalsIgnoreCase(types.getName())) {
					return types;
				}
			}
		}
		return null;
	}

	/**
	 * Remove the attribute of appoint Type in the type definition.
	 * 
	 * @param xsdType Type definition
	 * @param name Attribute Name
	 */
	public static void removeAttributeByName(XSDTypeDefinition xsdType,
			String name) {
		// Only complex types carry attributes here, so simple types and blank names leave the
		// schema untouched.
		if (xsdType == null || name == null || name.length() == 0) {
			return;
		}

		if (!(xsdType instanceof XSDComplexTypeDefinition)) {
			return;
		}

		XSDComplexTypeDefinition ctype = (XSDComplexTypeDefinition) xsdType;
		EList<XSDAttributeGroupContent> attrGroupList = ctype
				.getAttributeContents();
		if (attrGroupList != null && attrGroupList.size() > 0) {
			// Removes at most one attribute: the first direct attribute whose name matches
			// ignoring case. It then returns without looking at base types.
			for (XSDAttributeGroupContent attrGroup : attrGroupList) {
				XSDAttributeUse attrUse = (XSDAttributeUse) attrGroup;
				XSDAttributeDeclaration attrDeclaration = attrUse.getAttributeDeclaration();
				String attrName = attrDeclaration.getName();
				if (name.equalsIgnoreCase(attrName)) {
					ctype.getAttributeContents().remove(attrGroup);
					return;
				}
			}
		} 
	    // With no local match, the search moves on to the base type, ending at a null or built-in
	    // base. Removal can therefore edit an ancestor type that other types also derive from.
	    XSDTypeDefinition baseType= ctype.getBaseTypeDefinition();
	    if (baseType != null && !XSDNative.isNativeType(baseType)) {
	    	removeAttributeByName(baseType, name);
	    }
	       
	}

	/**
	 * Remove the element by name
	 * 
	 * @param xsdType
	 *            Type definition
	 * @param name
	 *            Element Name
	 */
	public static void removeChildByName(XSDTypeDefinition xsdType, String name) {
		if (xsdType == null || name == null || name.length() == 0) {
			return;
		}

		if (!(xsdType instanceof XSDComplexTypeDefinition)) {
			return;
		}

        xsdType.resolveElementDeclaration(name);
		XSDComplexTypeDefinition ctype = (XSDComplexTypeDefinition) xsdType;

		// Matching here is exact, unlike attribute removal. Only element particles directly inside
		// the top model group are checked, so elements in nested groups are not reached.
		XSDParticle modelGroupParticle = (XSDParticle) ctype.getContent();
		if (modelGroupParticle != null) {
			XSDModelGroup modelGroup = (XSDModelGroup) modelGroupParticle
					.getTerm();
			EList<XSDParticle> list = modelGroup.getContents();
			if (list != null && list.size() > 0) {
				for (XSDParticle particle : list) {
					XSDParticleContent content = particle.getContent();
					
					if(content instanceof XSDElementDeclaration){
					 
						XSDElementDeclaration element = (XSDElementDeclaration) particle.getContent();
						String eleName = element.getName();
						// The first exact match is removed from the model group and the method
						// returns. Otherwise the base type chain is searched in the same way.
						if (name.equals(eleName)) {
							 modelGroup.getContents().remove(particle);
							 return ;
						}
					}
					
				}
			}
		}
	    XSDTypeDefinition baseType= ctype.getBaseTypeDefinition();
	    if (baseType != null && !XSDNative.isNativeType(baseType)) {
	    	removeChildByName(baseType, name);
	    }
	}

	/**
	 * Get the element by name
	 * 
	 * @param xsdType
	 *            Type definition
	 * @param name
	 *            Element Name
	 * @return SchemaElementDeclaration Returns found the element return valid
	 *         return null;
	 */
	public static XSDElementDeclaration getChildElementByName(
			XSDTypeDefinition xsdType, String name) {
		if (xsdType == null || name == null || name.length() == 0) {
			return null;
		}

		if (!(xsdType instanceof XSDComplexTypeDefinition)) {
			return null;
		}
		// Inherited elements come before local ones in this list, so when a base type and a
		// derived type declare the same name, the base declaration is found first.
		List<XSDElementDeclaration> list = getChildElements(xsdType);
		if (list != null && list.size() > 0) {
			for (XSDElementDeclaration element : list) {
				 
				// A reference is replaced by the declaration that resolveElementDeclaration
				// returns for the searched name, and that declaration's name is compared.
				if(element.isElementDeclarationReference()){   
					element = element.resolveElementDeclaration(name); 
                }  
				if (name.equals(element.getName())) {
					return element;
				}

			}

		}
		return null;
	}

	/**
	 * Get the element of Type children
	 * 
	 * @param xsdType
	 *            Type definition
	 * @return List Returns found the list of children element return valid
	 *         return null;
	 */
	public static List<XSDElementDeclaration> getChildElements(
			XSDTypeDefinition xsdType) {
		if (xsdType == null) {
			return null;
		}

		if (!(xsdType instanceof XSDComplexTypeDefinition)) {
			return null;
		}

		List<XSDElementDeclaration> list = new ArrayList<XSDElementDeclaration>();
		XSDComplexTypeDefinition ctype = (XSDComplexTypeDefinition) xsdType;
		// Base elements are gathered first by recursion, so the list runs from the root ancestor
		// down. For B extending A, where A declares x and B declares y, the result is [x, y].
		// Built-in bases add nothing.
		XSDTypeDefinition baseType = ctype.getBaseTypeDefinition();
		if(baseType != null && !XSDNative.isNativeType(baseType)){
			List<XSDElementDeclaration> childE = getChildElements(baseType);
			list.addAll(childE);
		}
		// When the content is not a particle, such as a simple type, only inherited elements are
		// returned.
		XSDParticle modelGroupParticle = ctype.getContent() instanceof XSDParticle
				? (XSDParticle) ctype.getContent() : null;
		if(modelGroupParticle != null){
			XSDModelGroup modelGroup = (XSDModelGroup) modelGroupParticle
			.getContent();
			EList<XSDParticle> elist = modelGroup.getContents();
			for (XSDParticle particle : elist) {
				// Only direct element terms of the top model group are collected; wildcards and
				// nested groups are skipped.
				if (!(particle.getTerm() instanceof XSDElementDeclaration)) {
					continue;
				}
				XSDElementDeclaration element = (XSDElementDeclaration) particle
				.getTerm();
				list.add(element);

			}
			return list;
		}
		return list;
	}

	/**
	 * Get the attribute
	 * 
	 * @param xsdType
	 *            Type definition.
	 * @return List Return the list of the attribute.
	 */
	public static List<XSDAttributeUse> getAttributeUses(
			XSDTypeDefinition xsdType) {
		if (xsdType == null) {
			return null;
		}

		if (!(xsdType instanceof XSDComplexTypeDefinition)) {
			return null;
		}

		List<XSDAttributeUse> list = new ArrayList<XSDAttributeUse>();
		XSDComplexTypeDefinition ctype = (XSDComplexTypeDefinition) xsdType;
		// Inherited attribute uses come first, then local ones in declaration order.
		XSDTypeDefinition baseType= ctype.getBaseTypeDefinition();
		if(baseType != null && !XSDNative.isNativeType(baseType)){
			list.addAll(getAttributeUses(baseType));
		}
		EList<XSDAttributeGroupContent> src_AttrGroupList = ctype.getAttributeContents();
		if (src_AttrGroupList != null && src_AttrGroupList.size() > 0) {
			for (XSDAttributeGroupContent attrGroup : src_AttrGroupList) {
				// An attribute group reference is expanded through its resolved group, so each of
				// the group's attribute uses is added instead of the reference itself.
				if (attrGroup instanceof XSDAttributeGroupDefinition) {
					list.addAll(((XSDAttributeGroupDefinition) attrGroup)
							.getResolvedAttributeGroupDefinition().getAttributeUses());
					continue;
				}
				XSDAttributeUse attrUse = (XSDAttributeUse) attrGroup;
				list.add(attrUse);
			}
			return list;
		} else {
			return list;
		}

	}

	/**
	 * Get the attribute declaration by name
	 * 
	 * @param name
	 *            attribute Name
	 */
	public static XSDAttributeDeclaration getAttributeByName(
			XSDTypeDefinition xsdType, String name) {
		// Delegates to getAttributeUseByName, so inherited and group attributes are found too. The
		// result is null when nothing matches.
		XSDAttributeUse attrUse = getAttributeUseByName(xsdType, name);
		if (attrUse != null) {
			return attrUse.getAttributeDeclaration();
		}
		return null;
	}

	  /**
     * Get the attribute use by attribute name, or null if none matches.
     */
	public static XSDAttributeUse getAttributeUseByName(
			XSDTypeDefinition xsdType, String name) {

	     // The name is compared exactly against each collected use, base types first, so the first
	     // declaration with that name along the chain is returned. A type that is not complex
	     // yields no list and so gives null.
	     List<XSDAttributeUse> attributes= getAttributeUses(xsdType);
	     if (attributes != null && attributes.size() > 0) {
				for (XSDAttributeUse attrUse : attributes) {
					XSDAttributeDeclaration attrDeclaration = attrUse.getAttributeDeclaration();
					if (name.equals(attrDeclaration.getName())) {
						return attrUse;
					}
				}
			}		
		return null;
	}

	/**
	 * Output the schema document.
	 * 
	 * @param xsdSchema
	 *            Schema document
	 */
	public static void printSchema(XSDSchema xsdSchema) {

		// Writes an XML comment to standard output that lists the schema's directives through
		// XSDFileUtils, followed by the schema location.
		System.out.println("<!-- ===== Schema Composition =====");
		XSDFileUtils.printDirectives("  ", xsdSchema);
		System.out.println("-->");
		System.out.println("<!-- [ " + xsdSchema.getSchemaLocation()
				+ " ] -->");
		// updateElement brings the DOM element in line with the model before serialization, so
		// changes made by the remove methods appear in the output.
		xsdSchema.updateElement();
		Element element = xsdSchema.getElement();
		if (element != null)
			XSDResourceImpl.serialize(System.out, element);

	}

	/**
	 * Returns this schema's top-level complex types in content order. Base types and other schemas
	 * are not followed, and a schema without complex types gives an empty list.
	 */
	public static List<XSDComplexTypeDefinition> getXSDComplexTypeDefinition(
			XSDSchema xsdSchema) {
		List<XSDComplexTypeDefinition> temp = new ArrayList<XSDComplexTypeDefinition>();
		EList<XSDSchemaContent> types = xsdSchema.getContents();
		for (XSDSchemaContent xsdType : types) {
			if (xsdType instanceof XSDComplexTypeDefinition) {
				XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) xsdType;
				temp.add(complexType);
			}
		}
		return temp;
	}
	
	   
	/**
	 * Get xsd enumeration value
	 * 
	 * @param xsdType
	 * @return List
	 */
	public static List<String> getXSDEnumerationFacetValue(
			XSDTypeDefinition xsdType) {
		String[] lexicalValue;
		List<String> searchRecordTypeList =new ArrayList<String>();
		XSDSimpleTypeDefinition stype = xsdType.getSimpleType();
		if (stype != null) {

			EList<XSDConstrainingFacet> list = stype.getFacets();
			for (XSDConstrainingFacet facet : list) {

				if (facet instanceof XSDEnumerationFacet) {
					// Each enumeration facet's lexical value is split on a comma followed by a
					// space. So "Customer, Vendor" adds Customer and Vendor, while
					// "Customer,Vendor" stays one entry. Without a simple type the list is empty
					// rather than null.
					lexicalValue = facet.getLexicalValue().split(", ");
					for(int i =0;i<lexicalValue.length;i++){
						searchRecordTypeList.add(lexicalValue[i]);
					}
				}
			}
			return searchRecordTypeList;
		} else {
			return searchRecordTypeList;
		}

	}
	
	/**
	 * Judge the attribute Name is in the xsdType or not
	 * 
	 * @param xsdType
	 *            XSDTypeDefinition
	 * @param name
	 *            attribute name
	 * @return boolean.
	 */
	public static boolean isAttributeExist(XSDTypeDefinition xsdType,
			String name) {
		// True exactly when getAttributeByName finds a declaration, so the same exact matching,
		// including inherited attributes, applies.
		XSDAttributeDeclaration attr=getAttributeByName(xsdType, name);
		if (attr != null) {
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Judge the element Name is in the xsdType or not
	 * 
	 * @param xsdType
	 *            XSDTypeDefinition
	 * @param name
	 *            element name
	 * @return boolean.
	 */
	public static boolean isChildElementExist(XSDTypeDefinition xsdType,String name) {
		// Uses getChildElementByName's exact matching, which covers base types and resolved
		// references.
		XSDElementDeclaration child =getChildElementByName(xsdType, name);
		if (child != null) {
			return true;
		}else{
			return false;
		}
	}

}
