/*
 * Groups Annotation elements under one target, which is held as a string rather than an object
 * reference, along with a qualifier.
 */
package com.tibco.bw.odata.model;

import org.eclipse.emf.common.util.EList;

public interface Annotations extends ExtensibleElement {

    public String getTarget();

    public void setTarget(String value);

	public String getQualifier();

	public void setQualifier(String value);

    public EList<Annotation> getAnnotations();
}
