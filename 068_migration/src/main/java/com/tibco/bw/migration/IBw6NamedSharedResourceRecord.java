/*
 * Identifies a named shared resource by its type, module and name.
 */
package com.tibco.bw.migration;

import javax.xml.namespace.QName;

public interface IBw6NamedSharedResourceRecord {

	public QName getResourceType();
	
	public String getModuleName();
	
	public String getName();
}
