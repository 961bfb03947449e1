/*
 * XSD resource factory whose createResource returns a BinaryXSDResourceImpl for the given URI in
 * place of the parent's resource type.
 */
package com.tibco.bw.core.model.process.resource;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;

public class BinaryXSDResourceFactoryImpl extends XSDResourceFactoryImpl {
	public static BinaryXSDResourceFactoryImpl INSTANCE = new BinaryXSDResourceFactoryImpl();
	
	public BinaryXSDResourceFactoryImpl() {
		super();
	}

	public Resource createResource(URI uri) {
		return new BinaryXSDResourceImpl(uri);
	}
}
