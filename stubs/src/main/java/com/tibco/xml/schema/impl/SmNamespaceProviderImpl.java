// Stand-in for the older XML library's schemas known by namespace, over a target namespace cache (a type only here).
package com.tibco.xml.schema.impl;

import com.tibco.xml.schema.SmNamespaceProvider;
import com.tibco.xml.tns.impl.TargetNamespaceCache;

public class SmNamespaceProviderImpl implements SmNamespaceProvider {

	public SmNamespaceProviderImpl(TargetNamespaceCache cache) {
	}
}
