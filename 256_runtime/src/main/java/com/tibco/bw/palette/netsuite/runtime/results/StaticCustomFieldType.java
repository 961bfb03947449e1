/*
 * Looks up custom-field reference type definitions through the schema service: one method finds a
 * single type by name, the other returns all of their names.
 */
package com.tibco.bw.palette.netsuite.runtime.results;

import com.tibco.bw.palette.netsuite.runtime.schema.RuntimeNSSchemaService;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDTypeDefinition;

public class StaticCustomFieldType {
	/**
	 * The name match ignores case and the first match in the service's list wins. It returns null
	 * when no type matches.
	 */
	public static XSDTypeDefinition getCustomFieldRefType(RuntimeNSSchemaService schemaService,String typeName)throws Exception {
		List<XSDTypeDefinition> customFieldList = schemaService.getCustomFieldRefs();
		for(XSDTypeDefinition type:customFieldList){
			if(type.getName().equalsIgnoreCase(typeName)){
				return type;
			}
		}
		return null;
	}
	/**
	 * The names come back in the same order as the service's list, which is the order callers get
	 * as the field order.
	 */
	public static List<String> getCustomFieldOrder(RuntimeNSSchemaService schemaService)throws Exception {
		List<String> customFieldName = new ArrayList<String>();
		List<XSDTypeDefinition> customFieldList = schemaService.getCustomFieldRefs();
		for(XSDTypeDefinition type:customFieldList){
			customFieldName.add(type.getName());
		}
		return customFieldName;
	}	
}
