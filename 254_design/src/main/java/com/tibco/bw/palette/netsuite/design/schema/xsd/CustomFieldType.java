/*
 * Rewrites the custom-field list complex types in a generated schema so that each holds one
 * repeating element per custom field type supplied by the schema service, in place of the generic
 * customField element. Three public entry points pick the record, search or search-column list
 * type and the matching service list, then share one private rewrite. Other helpers read the
 * service's custom field refs to give their names, a case-insensitive lookup and a relative order
 * for sorting.
 */
package com.tibco.bw.palette.netsuite.design.schema.xsd;

import com.tibco.bw.palette.netsuite.design.schema.INetSuiteSchemaService;
import com.tibco.bw.palette.netsuite.model.common.NSStringUtils;
import com.tibco.bw.palette.netsuite.model.common.XSDGenUtils;
import com.tibco.bw.palette.netsuite.model.common.XSDSchemaUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

public class CustomFieldType {
	public static final String CUSTOM_FIELD = "customField";
	public static final String CUSTOM_FIELD_LIST = "customFieldList";
	public static final String CUSTOM_FIELD_LIST_TYPE = "CustomFieldList";
	public static final String SEARCH_CUSTOM_FIELD_LIST_TYPE = "SearchCustomFieldList";
	public static final String SEARCHROW_CUSTOM_FIELD_LIST_TYPE = "SearchColumnCustomFieldList";
	
	/**
	 * Checks whether the given type is the complex type named CustomFieldList.
	 * @param xsdType
	 * @return true if the type is the CustomFieldList complex type
	 */
	public static boolean isCustomFieldListTypeDefinition(XSDTypeDefinition xsdType) {
		if (xsdType == null || !(xsdType instanceof XSDComplexTypeDefinition)) {
			return false;
		}
		
		// The name match is exact and case-sensitive, unlike the lookups further down.
		if (CUSTOM_FIELD_LIST_TYPE.equals(xsdType.getName())) {
			return true;
		}
		
		return false;
	}
	
	public static void redefineCustomFieldListForRecord(XSDSchema schema, INetSuiteSchemaService schemaService, boolean isRemoveReadonly) throws Exception {
		XSDTypeDefinition type = XSDSchemaUtils.getTypeDefinitionByName(schema, CUSTOM_FIELD_LIST_TYPE);
		// A schema without this list type is left unchanged.
		if (type != null) {
			List<XSDTypeDefinition> customFieldList = schemaService.getCustomFieldRefs();
			redefineCustomFieldList(schema, type, customFieldList, isRemoveReadonly);	
		}
	}
	
	/**
	 * Same flow as the record variant, but for SearchCustomFieldList with the service's search
	 * custom fields.
	 */
	public static void redefineCustomFieldListForSearch(XSDSchema schema, INetSuiteSchemaService schemaService, boolean isRemove) throws Exception {
		XSDTypeDefinition type = XSDSchemaUtils.getTypeDefinitionByName(schema, SEARCH_CUSTOM_FIELD_LIST_TYPE);
		if (type != null) {
			List<XSDTypeDefinition> customFieldList = schemaService.getSearchCustomFields();
			redefineCustomFieldList(schema, type, customFieldList, isRemove);	
		}
	}
	
	public static void redefineCustomFieldListForSearchRow(XSDSchema schema, INetSuiteSchemaService schemaService, boolean isRemove) throws Exception {
		XSDTypeDefinition type = XSDSchemaUtils.getTypeDefinitionByName(schema, SEARCHROW_CUSTOM_FIELD_LIST_TYPE);
		if (type != null) {
			List<XSDTypeDefinition> customFieldList = schemaService.getSearchColumnCustomFields();
			redefineCustomFieldList(schema, type, customFieldList, isRemove);	
		}
	}
	
	/**
	 * Redefines the SearchColumnCustomFieldList type without removing readonly parts.
	 * @param schema
	 * @param searchRowSmType not used
	 * @param schemaService
	 * @throws Exception
	 */
	public static void redefineCustomFieldListForSearchRow(XSDSchema schema, XSDTypeDefinition searchRowSmType, INetSuiteSchemaService schemaService) throws Exception {
		XSDTypeDefinition type = XSDSchemaUtils.getTypeDefinitionByName(schema, SEARCHROW_CUSTOM_FIELD_LIST_TYPE);
		if (type != null) {
			List<XSDTypeDefinition> customFieldList = schemaService.getSearchColumnCustomFields();
			redefineCustomFieldList(schema, type, customFieldList, false);
		}
	}
	
	/**
	 * Runs only when listType has a customField child, and removes that child before adding the
	 * specific elements so the generic element does not remain beside them.
	 */
	private static void redefineCustomFieldList(XSDSchema schema, XSDTypeDefinition listType, List<XSDTypeDefinition> customFieldTypes, boolean isRemoveReadonly) throws Exception {
		XSDElementDeclaration customField = XSDSchemaUtils.getChildElementByName(listType, CUSTOM_FIELD);
		if (customField != null) {
			XSDSchemaUtils.removeChildByName(listType, CUSTOM_FIELD);
		
			for (XSDTypeDefinition customFieldType : customFieldTypes) { 
			    
			
				// Both the new element's type and the readonly stripping below use the type that
				// cloneTypeWithoutNS returns for this schema, not customFieldType itself.
				XSDTypeDefinition cusFieldType = XSDCopier.cloneTypeWithoutNS(schema, customFieldType);
			
				// The element name is the type name passed through
				// NSStringUtils.startWithLowerCase, and the element may repeat.
				XSDGenUtils.addRepeatingLocalElement(listType, NSStringUtils.startWithLowerCase(cusFieldType.getName()), cusFieldType);
				
				// For each child element of the custom field type, this removes the typeId
				// attribute and the name child from that element's own type.
				if (isRemoveReadonly) {
					List<XSDElementDeclaration> elements = XSDSchemaUtils.getChildElements(cusFieldType);
					if (elements != null && elements.size() > 0) {
						for (XSDElementDeclaration el : elements) {
							XSDTypeDefinition elType = el.getTypeDefinition();
							XSDSchemaUtils.removeAttributeByName(elType, "typeId");
							XSDSchemaUtils.removeChildByName(elType, "name");
						}
					}
				}			
			}
		}
	}
	
	
	/**
	 * Returns names in the service's order; this list is the reference that
	 * compareCustomFieldRefOrder walks.
	 */
	public static List<String> getCustomFieldOrder(INetSuiteSchemaService schemaService) throws Exception {
		List<String> customFieldName = new ArrayList<String>();
		List<XSDTypeDefinition> customFieldList = schemaService.getCustomFieldRefs();
		for (XSDTypeDefinition type : customFieldList) {
			customFieldName.add(type.getName());
		}
		return customFieldName;
	}
	
	/**
	 * Matching ignores case and the first match wins; the method returns null when no name
	 * matches.
	 */
	public static XSDTypeDefinition getCustomFieldRefType(INetSuiteSchemaService schemaService, String typeName) throws Exception {
		List<XSDTypeDefinition> customFieldList = schemaService.getCustomFieldRefs();
		for (XSDTypeDefinition type : customFieldList) {
			if (type.getName().equalsIgnoreCase(typeName)) {
				return type;
			}
		}
		return null;
	}
	
	/**
	 * Whichever of the two names appears first in customFieldList ranks lower. With list [A, B, C]
	 * and names C and A, A is reached first, so the result is 1. Names that are equal when case is
	 * ignored give 0. Integer.MIN_VALUE is returned for a null name or when neither name is in the
	 * list.
	 */
	public static int compareCustomFieldRefOrder(List<String> customFieldList, String cusTypeName1, String cusTypeName2) {
		if (cusTypeName1 == null || cusTypeName2 == null) {
			return Integer.MIN_VALUE;
		}
		
		if (cusTypeName1.equalsIgnoreCase(cusTypeName2)) {
			return 0;
		}
		
		for (String fieldName : customFieldList) {
			if (fieldName.equalsIgnoreCase(cusTypeName1)) {
				return -1;
			} else if (fieldName.equalsIgnoreCase(cusTypeName2)) {
				return 1;
			}
		}
		return Integer.MIN_VALUE;
	}
}
