/*
 * Reads and edits Eclipse XSD type models: it finds top-level types, lists child elements and
 * attribute uses, looks them up and removes them by name, and reads enumeration values. The list
 * and remove methods walk up the base-type chain by recursion and stop at the first base type in
 * the XML Schema namespace, so inherited members are included. getChildElements and
 * getAttributeUses put inherited members before the type's own. The by-name lookups and exists
 * checks are built on those two lists. Removals change the model in place.
 */
package com.tibco.bw.palette.netsuite.model.common;

import java.util.ArrayList;
import java.util.Iterator;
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

public class XSDSchemaUtils {

	/**
	 * True as soon as any facet of the type's simple type is an enumeration; no simple type or no
	 * facets gives false, and type must not be null.
	 */
	public static boolean isEnumerate(XSDTypeDefinition type) {
		XSDSimpleTypeDefinition stype = type.getSimpleType();
		if (stype != null) {
			EList<XSDConstrainingFacet> list = stype.getFacets();
			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					XSDConstrainingFacet facet = list.get(i);
					if (facet instanceof XSDEnumerationFacet) {
						return true;
					}
				}
				return false;
			}
		}
		return false;
	}

	/**
	 * The match ignores case and the first match in document order wins, so with types "Record"
	 * and "record" only the earlier one is returned; only the schema's direct contents are
	 * searched, and null or empty input gives null.
	 */
	public static XSDTypeDefinition getTypeDefinitionByName(XSDSchema schema,
			String name) {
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
	 * Removes only the first attribute use whose name matches ignoring case; if the type has none
	 * of its own, the search goes on into non-native base types. Non-complex types and null or
	 * empty names are ignored.
	 */
	public static void removeAttributeByName(XSDTypeDefinition xsdType,
			String name) {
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
			for (XSDAttributeGroupContent attrGroup : attrGroupList) {
				// An attribute group reference is skipped: its attributes belong to the shared group.
				if (!(attrGroup instanceof XSDAttributeUse)) {
					continue;
				}
				XSDAttributeUse attrUse = (XSDAttributeUse) attrGroup;
				XSDAttributeDeclaration attrDeclaration = attrUse
						.getAttributeDeclaration();
				String attrName = attrDeclaration.getName();
				if (name.equalsIgnoreCase(attrName)) {
					// The method returns right after this removal, so the for-each loop never goes
					// on over the list it has just changed.
					ctype.getAttributeContents().remove(attrGroup);
					return;
				}
			}
		}

		// Reached only when no attribute of this type matched; recursion ends at a native base
		// type, or at a simple type, which the instanceof check turns away.
		XSDTypeDefinition baseType = ctype.getBaseTypeDefinition();
		if (baseType != null) {
			if (!XSDNative.isNativeType(baseType)) {
				removeAttributeByName(baseType, name);
			}
		}
	}

	/**
	 * Like removeAttributeByName, but the element name must match exactly. Simple content holds no
	 * child element, so only the base types are searched.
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
		XSDParticle modelGroupParticle = ctype.getContent() instanceof XSDParticle
				? (XSDParticle) ctype.getContent() : null;
		if (modelGroupParticle != null) {
			// The particle's term is taken to be a model group, and only its direct particles are
			// checked, so elements inside nested sequences or choices are not found here.
			XSDModelGroup modelGroup = (XSDModelGroup) modelGroupParticle
					.getTerm();
			EList<XSDParticle> list = modelGroup.getContents();
			if (list != null && list.size() > 0) {
				for (XSDParticle particle : list) {
					XSDParticleContent content = particle.getContent();
					if (content instanceof XSDElementDeclaration) {
						XSDElementDeclaration element = (XSDElementDeclaration) particle
								.getContent();
						String eleName = element.getName();
						// Only the first matching particle is removed; returning at once keeps the
						// loop off the changed list, and base types are then not searched.
						if (name.equals(eleName)) {
							modelGroup.getContents().remove(particle);
							return;
						}
					}
				}
			}
		}

		XSDTypeDefinition baseType = ctype.getBaseTypeDefinition();
		if (baseType != null) {
			if (!XSDNative.isNativeType(baseType)) {
				removeChildByName(baseType, name);
			}
		}

	}

	/**
	 * Searches the flattened list from getChildElements, so a name declared in a base type is
	 * found before one in the type itself; the match is case-sensitive, and null, empty names or
	 * non-complex types give null.
	 */
	public static XSDElementDeclaration getChildElementByName(
			XSDTypeDefinition xsdType, String name) {

		if (xsdType == null || name == null || name.length() == 0) {
			return null;
		}

		if (!(xsdType instanceof XSDComplexTypeDefinition)) {
			return null;
		}
		List<XSDElementDeclaration> list = getChildElements(xsdType);

		if (list != null && list.size() > 0) {
			for (XSDElementDeclaration element : list) {
				if (element.isElementDeclarationReference()) {
					element = element.resolveElementDeclaration(name);
				}
				if (name.equals(element.getName()))
					return element;
			}
		}

		return null;
	}

	/**
	 * 
	 * @param xsdType
	 * @return child elements of the base type (if not native) followed by
	 *         those of the type's own model group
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
		XSDTypeDefinition baseType = ctype.getBaseTypeDefinition();
		if (baseType != null) {
			if (!XSDNative.isNativeType(baseType)) {
				List<XSDElementDeclaration> childE = getChildElements(baseType);
				if (childE != null) {
					list.addAll(childE);
				}
			}
		}
		XSDParticle modelGroupParticle = ctype.getContent() instanceof XSDParticle
				? (XSDParticle) ctype.getContent() : null;
		if (modelGroupParticle != null) {
			XSDModelGroup modelGroup = (XSDModelGroup) modelGroupParticle
					.getContent();
			EList<XSDParticle> elist = modelGroup.getContents();
			for (XSDParticle particle : elist) {
				// Only direct element particles are kept; wildcards and nested model groups in
				// this group are skipped along with their elements.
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
	 * Unlike getChildElements, null or non-complex input gives an empty list rather than null, and
	 * a non-complex type also prints a warning to standard error. Base-type uses come first, then
	 * this type's own attribute contents in order.
	 */
	public static List<XSDAttributeUse> getAttributeUses(
			XSDTypeDefinition xsdType) {
		List<XSDAttributeUse> list = new ArrayList<XSDAttributeUse>();
		if (xsdType == null) {
			return list;
		}

		if (!(xsdType instanceof XSDComplexTypeDefinition)) {
			System.err
					.println("WARNING : It's should not be a simple type : "
							+ xsdType);
			return list;
		}

		XSDComplexTypeDefinition ctype = (XSDComplexTypeDefinition) xsdType;
		XSDTypeDefinition baseType = ctype.getBaseTypeDefinition();
		if (baseType != null) {
			if (!XSDNative.isNativeType(baseType)) {
				List<XSDAttributeUse> attributeUses = getAttributeUses(baseType);
				if (attributeUses != null) {
					list.addAll(attributeUses);
				}
			}
		}

		EList<XSDAttributeGroupContent> src_AttrGroupList = ctype
				.getAttributeContents();
		if (src_AttrGroupList != null && src_AttrGroupList.size() > 0) {
			for (XSDAttributeGroupContent attrGroup : src_AttrGroupList) {
				// An attribute group reference is expanded into the attribute uses of the group it
				// resolves to; any other content is taken to be a plain attribute use.
				if (attrGroup instanceof XSDAttributeGroupDefinition) {
					list.addAll(((XSDAttributeGroupDefinition) attrGroup)
							.getResolvedAttributeGroupDefinition().getAttributeUses());
					continue;
				}
				XSDAttributeUse attrUse = (XSDAttributeUse) attrGroup;
				list.add(attrUse);
			}
			return list;
		}

		return list;
	}

	public static XSDAttributeDeclaration getAttributeByName(
			XSDTypeDefinition xsdType, String name) {
		XSDAttributeUse attrUse = getAttributeUseByName(xsdType, name);
		if (attrUse != null) {
			return attrUse.getAttributeDeclaration();
		}
		return null;
	}

	/**
	 * Case-sensitive; the first match in getAttributeUses order wins, so an inherited attribute is
	 * returned before a same-named one declared on the type itself.
	 */
	public static XSDAttributeUse getAttributeUseByName(
			XSDTypeDefinition xsdType, String name) {
		List<XSDAttributeUse> attributes = getAttributeUses(xsdType);
		if (attributes != null && attributes.size() > 0) {
			for (XSDAttributeUse attrUse : attributes) {
				XSDAttributeDeclaration attrDeclaration = attrUse
						.getAttributeDeclaration();
				if (name.equals(attrDeclaration.getName())) {
					return attrUse;
				}
			}
		}
		return null;
	}

	/**
	 * Only top-level complex types are collected, in document order; simple types and other
	 * contents are skipped, and xsdSchema must not be null.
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
	 * Each enumeration facet's lexical value is split on ", " (comma plus space), so a value "A,
	 * B" adds "A" and "B", while "A,B" adds the single entry "A,B". A type without a simple type
	 * gives an empty list.
	 */
	public static List<String> getXSDEnumerationFacetValue(
			XSDTypeDefinition xsdType) {
		List<String> searchRecordTypeList = new ArrayList<String>();
		XSDSimpleTypeDefinition stype = xsdType.getSimpleType();
		String[] lexicalValue;
		if (stype != null) {
			EList<XSDConstrainingFacet> list = stype.getFacets();
			for (XSDConstrainingFacet facet : list) {
				if (facet instanceof XSDEnumerationFacet) {
					lexicalValue = facet.getLexicalValue().split(", ");
					for (int i = 0; i < lexicalValue.length; i++) {
						searchRecordTypeList.add(lexicalValue[i]);
					}
				}
			}
			return searchRecordTypeList;
		}
		return searchRecordTypeList;
	}

	/**
	 * True when getAttributeByName finds a case-sensitive match, inherited attributes included; a
	 * null or non-complex type gives false.
	 */
	public static boolean isAttributeExist(XSDTypeDefinition xsdType,
			String name) {
		XSDAttributeDeclaration attr = getAttributeByName(xsdType, name);
		if (attr != null) {
			return true;
		} 
		return false;
	}

	/**
	 * True when getChildElementByName finds the name among direct and inherited child elements;
	 * null or empty names give false.
	 */
	public static boolean isChildElementExist(XSDTypeDefinition xsdType,
			String name) {
		XSDElementDeclaration child = getChildElementByName(xsdType, name);
		if (child != null) {
			return true;
		} 
		return false;
	}

}
