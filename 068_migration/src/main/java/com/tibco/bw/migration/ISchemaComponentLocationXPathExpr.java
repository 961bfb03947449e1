package com.tibco.bw.migration;

import java.util.Map;

/**
 * This interface represents the location of a schema components 
 * w.r.t its schema definition. The location is represented by:
 * [1] Namespace map of prefix to namespaces that are referenced 
 * in XPATH expression. 
 * [2] XPATH expression representing the location of a schema component.
 *
 */
public interface ISchemaComponentLocationXPathExpr {

	/**
	 * Provides namespace map of prefix to namespace mappings those are
	 * referenced in this XPATH expression.
	 * @return -- Map containing prefix to namespace mappings.
	 */
	Map<String, String> getPrefixToNamespaceMap();
	
	/**
	 * Provides XPATH expression representing location of schema
	 * component.
	 * @return -- String representing XPATH expression.
	 */
	String getXPathExpression();
}
