/*
 * Asks the service for the name of a lookup-like attribute and returns it in a single-entry map.
 * The entry is flagged by whether that name lines up with the attribute's schema name, and the
 * caller's key is used when the service gives no name.
 */
package com.tibco.bw.palette.dynamicscrmrest.runtime.business;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AttributeTypeCode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.webapi.WebAPIServiceInterfaceNew;

import java.util.HashMap;
import java.util.Map;

public class CSDLAttributeMapUtils {

	// Only reference-type attributes get an entry; the key is true when the CSDL name matches the schema name.
	public static Map<Boolean, String> getValidCsdlAttrName(CRMEntityAttributesMetadata mdEntry, String serverTypeValue, String key,
			String entityLogicalName, WebAPIServiceInterfaceNew service, String attrEntityLogicalName) {

		// The map holds at most one entry, and a non-reference type returns it empty rather than
		// null.
		Map<Boolean, String> attributeNameValidMap = new HashMap<Boolean, String>();

		// Type codes compare case-insensitively, and "Regarding" is matched as a literal string.
		if (mdEntry.getCRMType() != null && (mdEntry.getCRMType().equalsIgnoreCase(AttributeTypeCode.LOOKUP.value())
				|| mdEntry.getCRMType().equalsIgnoreCase(AttributeTypeCode.CUSTOMER.value())
				|| mdEntry.getCRMType().equalsIgnoreCase(AttributeTypeCode.OWNER.value())
				|| mdEntry.getCRMType().equalsIgnoreCase(AttributeTypeCode.PARTYLIST.value())
				|| mdEntry.getCRMType().equalsIgnoreCase("Regarding") 
				)) {
			String attributeName = service.getAttributeName(entityLogicalName, key, attrEntityLogicalName);
			
			if (attributeName != null && !attributeName.isEmpty()) {
				
				// startsWith already covers equality, so the schema name followed by any suffix
				// also counts as a match.
				if(attributeName.equals(mdEntry.getSchemaName()) || attributeName.startsWith(mdEntry.getSchemaName())) {
					attributeNameValidMap.put(true, attributeName);
				} else if(attributeName.startsWith(key) || attributeName.equals(key)){
					attributeNameValidMap.put(false, attributeName);
				} else {
					attributeNameValidMap.put(false, attributeName);
				}
				
			} else {
				// When the service returns a null or empty name, the caller's key is returned
				// instead, flagged false.
				attributeNameValidMap.put(false, key);
			}

		}

		return attributeNameValidMap;
	}

}
