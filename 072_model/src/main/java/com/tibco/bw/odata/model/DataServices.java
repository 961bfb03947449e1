/*
 * Holds the list of Schema elements that sits inside the Edmx root.
 */
package com.tibco.bw.odata.model;

import org.eclipse.emf.common.util.EList;

public interface DataServices extends ExtensibleElement {

	public EList<Schema> getSchemas();

}
