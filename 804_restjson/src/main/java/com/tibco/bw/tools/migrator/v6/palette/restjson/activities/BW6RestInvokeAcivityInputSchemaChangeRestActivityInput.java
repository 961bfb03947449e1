/*
 * Selects the unprefixed RestActivityInput root; it is the target of the root input change, and
 * its prefix map is null.
 */
package com.tibco.bw.tools.migrator.v6.palette.restjson.activities;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.Map;

public class BW6RestInvokeAcivityInputSchemaChangeRestActivityInput
		implements ISchemaComponentLocationXPathExpr {

	@Override
	public String getXPathExpression() {
		return "/RestActivityInput/";
	}

	@Override
	public Map<String, String> getPrefixToNamespaceMap() {
		return null;
	}

}
