package com.tibco.bw.binding.rest.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;

/**
 * <!-- begin-user-doc --> Resource factory that creates {@link RestResourceImpl}
 * instances for the REST binding model. <!-- end-user-doc -->
 * 
 */
public class RestResourceFactoryImpl extends ResourceFactoryImpl {

	/**
	 * Creates an instance of the resource factory implementation. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	public RestResourceFactoryImpl() {
		super();
	}

	/**
	 * Creates an instance of the resource. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 */
	public Resource createResource(URI uri) {
		// Every call builds a new RestResourceImpl for the given URI, so the XML resource class is
		// fixed here; nothing is cached between calls.
		Resource result = new RestResourceImpl(uri);
		return result;
	}

}
