/*
 * Root of the model tree: a version string, a DataServices child that holds the schemas, and
 * Reference entries that each carry a URI.
 */
package com.tibco.bw.odata.model;

import org.eclipse.emf.common.util.EList;

public interface Edmx extends ExtensibleElement {

	public String getVersion();

	public void setVersion(String value);

	public DataServices getDataServices();

	public void setDataServices(DataServices value);

	public EList<Reference> getReferences();

}
