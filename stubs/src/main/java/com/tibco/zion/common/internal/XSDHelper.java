// Stand-in for the designer's schema helper: the built-in simple types by name.
package com.tibco.zion.common.internal;

import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.util.XSDUtil;

public class XSDHelper {

	public static final XSDHelper INSTANCE = new XSDHelper();

	public XSDSimpleTypeDefinition resolveSimpleTypeDefinition(String name) {
		return XSDUtil.getSchemaForSchema(XSDUtil.SCHEMA_FOR_SCHEMA_URI_2001).resolveSimpleTypeDefinition(name);
	}
}
