/*
 * Picks which core reference type definition stands for a parsed BaseRefType.
 */
package com.tibco.bw.palette.netsuite.runtime.results;

import com.tibco.bw.palette.netsuite.runtime.schema.RuntimeNSSchemaService;
import com.tibco.bw.palette.netsuite.runtime.schema.record.BaseRefType;

import org.eclipse.xsd.XSDTypeDefinition;

public class StaticBaseRef {
	public static XSDTypeDefinition getBaseRefTypeDefinition(BaseRefType refType,RuntimeNSSchemaService schemaService)throws Exception {
		// RecordRef is the default for every other value, including null.
		String refTypeName = "RecordRef";
		if(refType ==BaseRefType.CustomRecordRef){
			refTypeName = "CustomRecordRef";
		}else if(refType ==BaseRefType.CustomizationRef){
			refTypeName = "CustomizationRef";
		}
		XSDTypeDefinition baseRefType = schemaService.getXSDTypeDefinition("platform", "core", refTypeName);
		return baseRefType;
	}
}
