/*
 * Sorts a record name into one of three reference kinds, then fetches the matching XSD type from
 * the service's "platform"/"core" schema. Callers classify with a parse method first and then pass
 * the result to getBaseRefTypeDefinition.
 */
package com.tibco.bw.palette.netsuite.design.schema.record;

import com.tibco.bw.palette.netsuite.design.schema.INetSuiteSchemaService;

import org.eclipse.xsd.XSDTypeDefinition;

public abstract class BaseRef {

	public static BaseRefType parseBaseRefType(String recordName) {
		BaseRefType type = BaseRefType.RecordRef;
		if ("CustomRecord".equalsIgnoreCase(recordName)) {
			type = BaseRefType.CustomRecordRef;
		} else if (recordName.endsWith("CustomField")) {
			type = BaseRefType.CustomizationRef;
		}
		return type;
	}
	
	
	/**
	 * Only the "customization" subcategory can give a non-default kind. Any other subcategory
	 * gives RecordRef whatever the record name is, so ("lists", "CustomRecord") gives RecordRef.
	 */
	public static BaseRefType parseBaseRefType(String subCategory, String recordName) {
		BaseRefType type = BaseRefType.RecordRef;
		if ("customization".equalsIgnoreCase(subCategory)) {
			if ("CustomRecord".equalsIgnoreCase(recordName)) {
				type = BaseRefType.CustomRecordRef;
			} else if (recordName.endsWith("CustomField")) {
				type = BaseRefType.CustomizationRef;
			}
		}
		return type;
	}
	
	
	public static XSDTypeDefinition getBaseRefTypeDefinition(BaseRefType refType, INetSuiteSchemaService service) throws Exception {
		String refTypeName = "RecordRef";
		if (refType == BaseRefType.CustomRecordRef) {
			refTypeName = "CustomRecordRef";
		} else if (refType == BaseRefType.CustomizationRef) {
			refTypeName = "CustomizationRef";
		}
		
		XSDTypeDefinition baseRefType = service.getXSDTypeDefinition("platform", "core", refTypeName);
		
		return baseRefType;
	}
}
