/*
 * Gives the unprefixed path to asciiContent under RestActivityOutput/MessageBody, with a null
 * prefix map. It is the target of the output change.
 */
package com.tibco.bw.tools.migrator.v6.palette.restjson.activities;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.Map;

public class BW6RestInvokeActivityOutputSchemaChange implements ISchemaComponentLocationXPathExpr {

	@Override
	public String getXPathExpression() {
		return "/RestActivityOutput/MessageBody/asciiContent";
	}

	@Override
	public Map<String, String> getPrefixToNamespaceMap() {
		return null;
	}

}
