/*
 * Bundles a generic XML document node with a ResultSetActivityResource in one Serializable holder;
 * the constructor sets both fields, and plain getters and setters read or replace them.
 */
package com.tibco.bw.palette.jdbc.runtime.query;

import java.io.Serializable;

public class ResultSetWrapper<N> implements Serializable {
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
