/*
 * Builds a query input from a service root and resource URI, starting with empty header and
 * parameter maps.
 */
package com.tibco.bw.odata.query;

import com.tibco.bw.odata.client.ODataInput;

import java.util.HashMap;

public class QueryInput extends ODataInput {

	public QueryInput(String rootURI, String queryEditorURI){
		this.serviceRoot = rootURI;
		this.resourceURI = queryEditorURI;
		this.httpHeaders = new HashMap<>();
		this.parameters = new HashMap<>();
	}
}
