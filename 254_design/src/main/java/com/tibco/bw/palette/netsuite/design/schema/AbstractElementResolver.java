/*
 * Prunes a cloned record type in place so that it holds no elements that cannot be filled.
 * Children typed by abstract complex types are removed, and complex children left with no elements
 * and no attributes are removed from their parent. resolveAbstractRecordChildren walks the
 * record's direct children and hands each complex child to removecomplexabstractchildElements.
 * That method recurses down the tree and calls removeabstractParent after each change, which drops
 * parents that became empty. For the SavedSearch activity, matched ignoring case, extra fields are
 * stripped as well.
 */
package com.tibco.bw.palette.netsuite.design.schema;

import com.tibco.bw.palette.netsuite.model.common.XSDSchemaUtils;

import java.util.List;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

public class AbstractElementResolver {

	public static XSDTypeDefinition resolveAbstractRecordChildren(
			XSDTypeDefinition clonedRecordType, String activityName) {

		List<XSDElementDeclaration> childElementsList = XSDSchemaUtils
				.getChildElements(clonedRecordType);
		for (XSDElementDeclaration child : childElementsList) {
			XSDTypeDefinition elType = child.getTypeDefinition();
			if (elType instanceof XSDComplexTypeDefinition) 
			{
				// Only complex types are passed on, which keeps the cast to
				// XSDComplexTypeDefinition in the recursive method from failing.
				removecomplexabstractchildElements(elType,clonedRecordType,child,activityName);
			}
			//	field of saved search records that needs to be removed
				if (activityName.equalsIgnoreCase("SavedSearch")) {
					// This runs for every child, simple or complex, and the same record type
					// object is returned after these edits.
					XSDSchemaUtils.removeChildByName(elType,
							"predefinedSearchValue");
				}
		}
		
		return clonedRecordType;
	}

	public static void removecomplexabstractchildElements(XSDTypeDefinition elType, XSDTypeDefinition clonedRecordType,XSDElementDeclaration clonedRecordElement, String activityName)
	{
		XSDComplexTypeDefinition abstype = (XSDComplexTypeDefinition) elType;
		List<XSDElementDeclaration> childElements = XSDSchemaUtils
				.getChildElements(elType);
		// An abstract type with no elements is removed from its parent outright; a null child list
		// on a non-abstract type leaves everything as it is.
		if (abstype.isAbstract()&& (childElements == null || childElements.isEmpty()  )) {
			XSDSchemaUtils.removeChildByName(clonedRecordType,
					clonedRecordElement.getName());
		} else {
			if (childElements != null) {
				if (!childElements.isEmpty()) {
					for (XSDElementDeclaration e : childElements) {
						XSDTypeDefinition elTypeDef = e.getTypeDefinition();
						if (activityName.equalsIgnoreCase("SavedSearch")) {
							XSDSchemaUtils.removeAttributeByName(elTypeDef,
									"type");
							XSDSchemaUtils.removeChildByName(elTypeDef, "name");
						}
						if (elTypeDef instanceof XSDComplexTypeDefinition) 
						{
							XSDComplexTypeDefinition cetype = (XSDComplexTypeDefinition) elTypeDef;
							// An abstract grandchild is removed and then the parent is checked: if
							// that was its last element and it has no attributes, the parent
							// element is removed too.
							if (cetype.isAbstract()) {								
								XSDSchemaUtils.removeChildByName(elType,
										e.getName());
								removeabstractParent(elType, clonedRecordType,
										clonedRecordElement);
							}
							else
							{
								// The recursion moves one level down: the child's type becomes the
								// type to prune and the current type becomes its parent.
								removecomplexabstractchildElements(elTypeDef,elType,e,activityName);
								removeabstractParent(elType, clonedRecordType,
										clonedRecordElement);
							}
						}
					}
				}
				else
				{
					removeabstractParent(elType, clonedRecordType,
							clonedRecordElement);
				}
			}
		}
	}
	public static void removeabstractParent(XSDTypeDefinition elType,XSDTypeDefinition clonedRecordType,XSDElementDeclaration clonedRecordElement)
	{
		if (elType == null || clonedRecordType == null)
		{
			return;
		}
		List<XSDElementDeclaration> childElementsAC = XSDSchemaUtils
				.getChildElements(elType);
		XSDComplexTypeDefinition ctype = (XSDComplexTypeDefinition) elType;
		if(childElementsAC!=null)
		{
			// Removal needs both no child elements and no attribute contents, so a type that holds
			// only attributes is kept.
			if ( (childElementsAC.size()<1)  && (ctype.getAttributeContents()==null || ctype.getAttributeContents().isEmpty()) ) {
				XSDSchemaUtils.removeChildByName(clonedRecordType,
						clonedRecordElement.getName());
			}
		}
		
	}
}
