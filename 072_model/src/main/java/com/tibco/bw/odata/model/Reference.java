/*
 * Refers to another document by URI and lists the namespaces and annotations that it includes.
 */
package com.tibco.bw.odata.model;

import org.eclipse.emf.common.util.EList;

public interface Reference extends ExtensibleElement,Annotatable {

    public String getUri();

    public void setUri(String value);

    public EList<Include> getIncludes();

    public EList<IncludeAnnotation> getIncludeAnnotations();

}
