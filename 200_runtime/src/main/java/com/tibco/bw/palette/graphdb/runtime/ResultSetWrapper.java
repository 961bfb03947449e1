/*
 * Serializable pair that carries an XML document of the model's node type N together with the
 * ResultSetActivityResource it was built from. Both fields are package-visible and can be replaced
 * through setters after construction.
 */
package com.tibco.bw.palette.graphdb.runtime;

import java.io.Serializable;

public class ResultSetWrapper<N> implements Serializable {

	private static final long serialVersionUID = -8745175064153328792L;

	N xmlDocument;
	ResultSetActivityResource resource;
	
	public ResultSetWrapper(N xmlDocument,
			ResultSetActivityResource resource) {
		this.xmlDocument = xmlDocument;
		this.resource = resource;
	}
	
	public N getXmlDocument() {
		return xmlDocument;
	}
	public void setXmlDocument(N xmlDocument) {
		this.xmlDocument = xmlDocument;
	}
	public ResultSetActivityResource getResource() {
		return resource;
	}
	public void setResource(ResultSetActivityResource resource) {
		this.resource = resource;
	}
	

}
