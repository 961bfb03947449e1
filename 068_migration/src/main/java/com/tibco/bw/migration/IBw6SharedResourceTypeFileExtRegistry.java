/*
 * Maps file extensions to shared resource type names, and also gives the set of known extensions.
 */
package com.tibco.bw.migration;

import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

public interface IBw6SharedResourceTypeFileExtRegistry {

	public Map<String, QName> getBW6SharedResourceFileExtTypeNameMap();
	
	public Set<String> getBW6SharedResourceFileExtSet();

	
}
