package com.tibco.bw.core.model.process.resource;

import org.eclipse.emf.common.util.URI;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * The resource of a schema of a module, made by BinaryXSDResourceFactoryImpl.
 */
public class BinaryXSDResourceImpl extends XSDResourceImpl {

	public BinaryXSDResourceImpl(URI uri) {
		super(uri);
	}
}
