package com.tibco.bw.palette.netsuite.runtime.schema.xsd;

import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

public class CustomFieldTypeUtil {
	public final static String CUSTOM_FIELD="customField";
	public final static String CUSTOM_FIELD_LIST="customFieldList";
	public final static String CUSTOM_FIELD_LIST_TYPE="CustomFieldList";
	public final static String SEARCH_CUSTOM_FIELD_LIST_TYPE="SearchCustomFieldList";
	public final static String SEARCHROW_CUSTOM_FIELD_LIST_TYPE="SearchColumnCustomFieldList";
	
	
	
	/**
	 * True only for a complex type named exactly "CustomFieldList" (case-sensitive). The Search
	 * and SearchColumn list types do not match.
	 */
	public static boolean isCustomFieldListTypeDefinition(XSDTypeDefinition xsdType) {
		if (xsdType == null) {
			return false;
		}
		if (!(xsdType instanceof XSDComplexTypeDefinition)) {
			return false;
		}
		return CUSTOM_FIELD_LIST_TYPE.equals(xsdType.getName());
	}
	
	/**
	 * compare customFieldList order, the one defined earlier than other one has high priority.
	 * @param customFieldList
	 * @param cusTypeName1
	 * @param cusTypeName2
	 * @return {@link Integer#MIN_VALUE} if they won't compare, 0 if they are the same, -1 if cusTypeName1 is defined first, 1 if cusTypeName2 is defined first.
	 */
	public static int compareCustomFieldRefOrder(List<String> customFieldList, String cusTypeName1, String cusTypeName2) {
		// MIN_VALUE means "not comparable", so callers must test for it before using the sign.
		if (cusTypeName1 == null || cusTypeName2 == null) {
			return Integer.MIN_VALUE;
		}
		if (cusTypeName1.equalsIgnoreCase(cusTypeName2)) {
			return 0;
		}
		// The first list entry matching either name decides the result. With list [a, b],
		// compare(b, a) returns 1. If neither name is listed, the result is MIN_VALUE. A null list
		// throws.
		Iterator<String> iterator = customFieldList.iterator();
		while (iterator.hasNext()) {
			String path = iterator.next();
			if (path.equalsIgnoreCase(cusTypeName1)) {
				return -1;
			} else if (path.equalsIgnoreCase(cusTypeName2)) {
				return 1;
			}
		}
		return Integer.MIN_VALUE;
	}
}
