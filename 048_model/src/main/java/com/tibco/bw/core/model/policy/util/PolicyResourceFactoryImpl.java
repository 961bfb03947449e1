/*
 * Supplies the resource factory that EMF calls to build a PolicyResourceImpl, an XML resource, for
 * each URI it is asked to open.
 */
package com.tibco.bw.core.model.policy.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;

public class PolicyResourceFactoryImpl extends ResourceFactoryImpl {
	/**
	 * Creates an instance of the resource
	 */
	
	public Resource createResource(URI uri) {
		Resource result = new PolicyResourceImpl(uri);
		return result;
	}
}
