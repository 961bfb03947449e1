/*
 * Supplies no location: getXPathExpression and getPrefixToNamespaceMap both return null, not an
 * empty string or an empty map.
 */
package com.tibco.bw.tools.migrator.v6.palette.mail.activities;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.Map;

public class BW6SendMailSentDateSchemaComponentXPathExpr implements	ISchemaComponentLocationXPathExpr {

	@Override
	public String getXPathExpression() {
		return null;
	}

	//namespace - prefix
	@Override
	public Map<String, String> getPrefixToNamespaceMap() {
		return null;
	}
	

}
