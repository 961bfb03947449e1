/*
 * Pairs an XML document of type N with the ResultSetActivityResource holding the result set and
 * statement behind it, so both travel together; either can be replaced through its setter.
 */
package com.tibco.bw.palette.saphanadb.jdbc.runtime.common;

import java.io.Serializable;

public class ResultSetWrapper<N> implements Serializable{
	
	N xmlDocument;
	ResultSetActivityResource resource;

	
	public ResultSetWrapper(N xmlDocument,ResultSetActivityResource resource) {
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
