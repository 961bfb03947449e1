package com.tibco.bw.core.model.policy.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

public class PolicyResourceImpl extends XMLResourceImpl {
	/**
	 * Creates an instance of the resource
	 */
	
	public PolicyResourceImpl(URI uri) {
		// Plain XML resource; nothing is added beyond binding it to the URI.
		super(uri);
	}
}
