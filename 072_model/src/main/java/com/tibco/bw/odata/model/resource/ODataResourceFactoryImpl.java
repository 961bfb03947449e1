package com.tibco.bw.odata.model.resource;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;

/**
 * Makes the resources of OData documents (".csdl").
 */
public class ODataResourceFactoryImpl extends ResourceFactoryImpl {

	private static final ODataResourceFactoryImpl INSTANCE = new ODataResourceFactoryImpl();

	public static ODataResourceFactoryImpl getInstance() {
		return INSTANCE;
	}

	/** The extension and content type under which the factory is registered. */
	public static String getContentType() {
		return "csdl";
	}

	@Override
	public Resource createResource(URI uri) {
		return new ODataResource(uri);
	}
}
