/*
 * Builds a BaseRefList complex type in the given schema. It fetches the base-ref type for refType
 * from the service and clones it into the schema without its namespace. It strips the "name" child
 * and the "type" attribute, and the list type then holds a repeating "baseRef" element of that
 * reduced type. Any failure is rethrown as a RuntimeException.
 */
package com.tibco.bw.palette.netsuite.design.helper;

import com.tibco.bw.palette.netsuite.design.schema.INetSuiteSchemaService;
import com.tibco.bw.palette.netsuite.design.schema.record.BaseRef;
import com.tibco.bw.palette.netsuite.design.schema.record.BaseRefType;
import com.tibco.bw.palette.netsuite.design.schema.xsd.XSDCopier;
import com.tibco.bw.palette.netsuite.model.common.XSDGenUtils;
import com.tibco.bw.palette.netsuite.model.common.XSDSchemaUtils;

import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

public class NSBaseRefSchameHelper {

	public static final String INPUT_BASEREF_LIST_TYPE = "BaseRefList";
	public static final String INPUT_BASEREF = "baseRef";
	public static final String INPUT_BASEREF_TYPE = "BaseRef";

	public static XSDTypeDefinition generateBaseRefListType(XSDSchema schema,
			BaseRefType refType, INetSuiteSchemaService service) {
		try {
			XSDTypeDefinition baseRefType = BaseRef.getBaseRefTypeDefinition(
					refType, service);
			// The clone is edited so that the service's own type definition is not altered by the
			// removals below.
			baseRefType = XSDCopier.cloneTypeWithoutNS(schema, baseRefType);
			XSDSchemaUtils.removeChildByName(baseRefType, "name");
			XSDSchemaUtils.removeAttributeByName(baseRefType, "type");
			XSDTypeDefinition baseRefListType = XSDGenUtils
					.addComplexTypeDefinition(schema, INPUT_BASEREF_LIST_TYPE);
			XSDGenUtils.addRepeatingLocalElement(baseRefListType, INPUT_BASEREF,
					baseRefType);
			return baseRefListType;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
