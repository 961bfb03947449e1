/*
 * Reads and edits the structure of complex types in Eclipse XSD models: it lists, finds and
 * removes child elements and attribute uses, finds top-level types, and reads enumeration facets.
 * The listing methods walk base types first and stop at built-in XMLSchema types, so inherited
 * members come before a type's own. Removal searches the type itself and moves on to its base only
 * when nothing matched. Names match case-sensitively, except in getTypeDefinitionByName and
 * removeAttributeByName, which ignore case.
 */
package com.tibco.bw.palette.pijdbc.model.common;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupContent;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConstrainingFacet;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDEnumerationFacet;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

public class XSDSchemaUtils {
	
	/**
	 * Returns true as soon as one enumeration facet is found on the type's simple type. The result
	 * is false when there is no simple type or it has no facets.
	 */
	public static boolean isEnumerate(XSDTypeDefinition type) {
		XSDSimpleTypeDefinition xsdTypeDef = type.getSimpleType();
		if (xsdTypeDef != null) {
			EList<XSDConstrainingFacet> facets = xsdTypeDef.getFacets();
			if (facets != null && facets.size() > 0) {
				for (int i = 0; i < facets.size(); i++) {
					XSDConstrainingFacet item = facets.get(i);
					if ((item instanceof XSDEnumerationFacet)) {
						return true;
					}
				}
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * Only top-level schema contents are searched. The first type whose name matches ignoring case
	 * wins, so "Order" and "order" cannot be told apart.
	 */
	public static XSDTypeDefinition getTypeDefinitionByName(XSDSchema xsdSchema, String name) {
		if (xsdSchema == null || name == null || name.length() == 0)
			return null;
		EList<XSDSchemaContent> contents = xsdSchema.getContents();
		for (Iterator iterator = contents.iterator(); iterator.hasNext();) {
			XSDSchemaContent content = (XSDSchemaContent) iterator.next();
			if (!(content instanceof XSDTypeDefinition))
				continue;
			XSDTypeDefinition typeDefinition = (XSDTypeDefinition) content;
			if (name.equalsIgnoreCase(typeDefinition.getName())) {
				return typeDefinition;
			}
		}
		return null;
	}	

	
	/**
	 * Removes only the first matching attribute use. If this type has none, the search recurses
	 * into a non-built-in base type.
	 */
	public static void removeAttributeByName(XSDTypeDefinition xsdType, String name) {
		if (xsdType == null || name == null || name.length() == 0)
			return;
		if (!(xsdType instanceof XSDComplexTypeDefinition))
			return;
		XSDComplexTypeDefinition complexDefinition = (XSDComplexTypeDefinition) xsdType;
		EList<XSDAttributeGroupContent> attributeUses = complexDefinition
				.getAttributeContents();
		if (attributeUses != null && attributeUses.size() > 0) {
			for (Iterator iterator = attributeUses.iterator(); iterator.hasNext();) {
				XSDAttributeGroupContent attributeUse = (XSDAttributeGroupContent) iterator.next();
				// Each entry is treated as an attribute use, which holds for types built by
				// addLocalAttribute.
				XSDAttributeDeclaration attributeDeclaration = ((XSDAttributeUse)attributeUse).getAttributeDeclaration();
				if (name.equalsIgnoreCase(attributeDeclaration.getName())) {
					((XSDComplexTypeDefinition) xsdType).getAttributeContents().remove(attributeUse);
					// Returning right after the removal stops the iterator from running on a list
					// that has just been modified.
					return ;
				}
			}
		}
		XSDTypeDefinition baseTypeDefinition = complexDefinition.getBaseTypeDefinition();
		if (baseTypeDefinition != null && (!XSDNative.isNativeType(baseTypeDefinition))) {
			removeAttributeByName(baseTypeDefinition, name);
		}
	}
	
	/**
	 * Matches the element name exactly. Only the direct particles of the top model group are
	 * searched before the search falls back to the base type.
	 */
	public static void removeChildByName(XSDTypeDefinition xsdType, String childName) {
		if (xsdType == null || childName == null || childName.length() == 0)
			return;
		if (!(xsdType instanceof XSDComplexTypeDefinition))
			return;
		xsdType.resolveElementDeclaration(childName);
		XSDComplexTypeDefinition complexDefinition = (XSDComplexTypeDefinition) xsdType;
		XSDParticle xsdParticle = (XSDParticle) complexDefinition
				.getContent();
		if (xsdParticle != null) {
			XSDModelGroup xsdModelGroup = (XSDModelGroup) xsdParticle
					.getTerm();
			EList<XSDParticle> particles = xsdModelGroup.getContents();
			if (particles != null && particles.size() > 0) {
				for (Iterator iterator = particles.iterator(); iterator.hasNext();) {
					XSDParticle particle = (XSDParticle) iterator.next();
					if ((particle.getContent() instanceof XSDElementDeclaration)) {
						if (childName.equals(((XSDElementDeclaration) particle
								.getContent()).getName())) {
							xsdModelGroup.getContents().remove(particle);
							// Returning here avoids going on with an iterator over a list that was
							// just changed.
							return ;
						}
					}
				}
			}
		}
		XSDTypeDefinition baseTypeDefinition = complexDefinition.getBaseTypeDefinition();
		if (baseTypeDefinition != null && (!XSDNative.isNativeType(baseTypeDefinition)))
		{
			removeChildByName(baseTypeDefinition,childName);
		}
	}
	
	/**
	 * Searches the type's own elements and all inherited ones. Returns null for a non-complex type
	 * or an empty name.
	 */
	public static XSDElementDeclaration getChildElementByName(
			XSDTypeDefinition xsdType, String childName) {
		if (xsdType == null || childName == null || childName.length() == 0)
			return null;
		if (!(xsdType instanceof XSDComplexTypeDefinition))
			return null;
		
		List<XSDElementDeclaration> childElements = getChildElements(xsdType);
		if (childElements != null && childElements.size() > 0) {
			for (Iterator iterator = childElements.iterator(); iterator.hasNext();) {
				XSDElementDeclaration xsdElementDeclaration = (XSDElementDeclaration) iterator.next();
				// For an element reference, the declaration resolved under childName is the one
				// compared, so references are matched by their resolved name.
				if (xsdElementDeclaration.isElementDeclarationReference())
					xsdElementDeclaration = xsdElementDeclaration
							.resolveElementDeclaration(childName);
				if (childName.equals(xsdElementDeclaration.getName())) {
					return xsdElementDeclaration;
				}
			}
		}
		return null;
	}
	
	/**
	 * Ordering follows derivation: if base B has a and b and derived D adds c, D gives [a, b, c].
	 * A non-complex type yields null rather than an empty list.
	 */
	public static List<XSDElementDeclaration> getChildElements(XSDTypeDefinition xsdType) {
		if (xsdType == null)
			return null;
		if (!(xsdType instanceof XSDComplexTypeDefinition))
			return null;

		List<XSDElementDeclaration> children = new ArrayList<XSDElementDeclaration>();
				
		XSDComplexTypeDefinition complexDefinition = (XSDComplexTypeDefinition) xsdType;
		XSDTypeDefinition baseTypeDefinition = complexDefinition.getBaseTypeDefinition();
		if (baseTypeDefinition != null && (!XSDNative.isNativeType(baseTypeDefinition))) {
			children.addAll(getChildElements(baseTypeDefinition));
		}
		
		XSDParticle xsdParticle = (XSDParticle) complexDefinition
				.getContent();
		if (xsdParticle != null) {
			XSDModelGroup xsdModelGroup = (XSDModelGroup) xsdParticle
					.getContent();
			EList<XSDParticle> particles = xsdModelGroup.getContents();
			for (Iterator iterator = particles.iterator(); iterator.hasNext();) {
				XSDParticle particle = (XSDParticle) iterator.next();
				// Every particle term is taken as an element declaration, which matches the flat
				// sequences that addLocalElement builds.
				children.add((XSDElementDeclaration)particle.getTerm());
			}
		}
		return children;
	}
	
	/**
	 * Collects the attribute uses of the base type first and then the type's own. Returns null for
	 * a non-complex type.
	 */
	public static List<XSDAttributeUse> getAttributeUses(XSDTypeDefinition xsdType) {
		if (xsdType == null)
			return null;
		if (!(xsdType instanceof XSDComplexTypeDefinition))
			return null;
		List<XSDAttributeUse> attributeList = new ArrayList<XSDAttributeUse>();
		
		XSDComplexTypeDefinition complexDefinition = (XSDComplexTypeDefinition) xsdType;
		XSDTypeDefinition baseTypeDefinition = complexDefinition.getBaseTypeDefinition();
		if (baseTypeDefinition != null && (!XSDNative.isNativeType(baseTypeDefinition))) {
			attributeList.addAll(getAttributeUses(baseTypeDefinition));
		}

		EList<XSDAttributeGroupContent> attributeUses = complexDefinition.getAttributeContents();
		if (attributeUses != null && attributeUses.size() > 0) {
			for (Iterator iterator = attributeUses.iterator(); iterator.hasNext();) {
				XSDAttributeGroupContent attributeUse = (XSDAttributeGroupContent) iterator.next();
				attributeList.add((XSDAttributeUse)attributeUse);
			}
		}
		return attributeList;
	}
	
	public static XSDAttributeDeclaration getAttributeByName(
			XSDTypeDefinition xsdType, String attributeName) {
		XSDAttributeUse attributeUse = getAttributeUseByName(xsdType, attributeName);
		if (attributeUse != null)
			return attributeUse.getAttributeDeclaration();
		return null;
	}
	
	/**
	 * Because the list has base attributes first, an inherited attribute is found before a
	 * same-named one declared on the derived type.
	 */
	public static XSDAttributeUse getAttributeUseByName(
			XSDTypeDefinition xsdType, String attributeName) {
		List<XSDAttributeUse> attributeUses = XSDSchemaUtils.getAttributeUses(xsdType);
		if (attributeUses != null && attributeUses.size() > 0) {
			for (Iterator iterator = attributeUses.iterator(); iterator.hasNext();) {
				XSDAttributeUse attributeUse = (XSDAttributeUse) iterator.next();
				if (attributeName.equals(attributeUse.getAttributeDeclaration().getName())) {
					return attributeUse;
				}
			}
		}
		return null;
	}
	
	/**
	 * Only top-level complex types are returned, in schema order; anonymous types nested in
	 * elements are not included.
	 */
	public static List<XSDComplexTypeDefinition> getXSDComplexTypeDefinition(
			XSDSchema xsdSchema) {
		List<XSDComplexTypeDefinition> typeList = new ArrayList<XSDComplexTypeDefinition>();
		EList<XSDSchemaContent> contents = xsdSchema.getContents();
		
		for (Iterator iterator = contents.iterator(); iterator.hasNext();) {
			XSDSchemaContent content = (XSDSchemaContent) iterator.next();
			if (content instanceof XSDComplexTypeDefinition) {
				typeList.add((XSDComplexTypeDefinition)content);
			}
		}
		return typeList;
	}
	
	
	/**
	 * Gathers the values of every enumeration facet on the type's simple type. A type with no
	 * simple type gives an empty list.
	 */
	public static List<String> getXSDEnumerationFacetValue(XSDTypeDefinition xsdType) {
		List<String> lits = new ArrayList<String>();
		XSDSimpleTypeDefinition xsdTypeDef = xsdType.getSimpleType();
		EList<XSDConstrainingFacet> facets = null;
		if (xsdTypeDef != null) {
			facets = xsdTypeDef.getFacets();
			for (Iterator iterator = facets.iterator(); iterator.hasNext();) {
				XSDConstrainingFacet facet = (XSDConstrainingFacet) iterator.next();
				if (facet instanceof XSDEnumerationFacet) {
					// A lexical value of "A, B" becomes the two entries "A" and "B". A value
					// without ", " stays as one entry.
					String[] values = facet.getLexicalValue().split(", ");
					for (int i = 0; i < values.length; i++) {
						lits.add(values[i]);	
					}
				}
			}
		}
		return lits;
	}
	
	/**
	 * Inherited attributes count, because the lookup goes through getAttributeUses.
	 */
	public static boolean isAttributeExist(XSDTypeDefinition complexType, String attributeName) {
		XSDAttributeDeclaration attributeDeclaration =  getAttributeByName(complexType, attributeName);
		if (attributeDeclaration != null) {
			return true;
		} 
		return false;
	}
	
	/**
	 * Inherited elements count, because the lookup goes through getChildElements.
	 */
	public static boolean isChildElementExist(XSDTypeDefinition complexType, String childName) {
		XSDElementDeclaration xsdElementDeclaration = getChildElementByName(complexType, childName);
		if (xsdElementDeclaration != null) {
			return true;
		} 
		return false;
	}
	
}
