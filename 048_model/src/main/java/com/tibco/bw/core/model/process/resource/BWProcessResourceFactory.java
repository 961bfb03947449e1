/*
 * Creates a BWProcessResource for every URI, so each resource made here gets its fragment
 * normalization and its base class's lookup.
 */
package com.tibco.bw.core.model.process.resource;

import org.eclipse.bpel.model.resource.BPELResourceFactoryImpl;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

public class BWProcessResourceFactory extends BPELResourceFactoryImpl {

	@Override
	public Resource createResource(URI uri) {
		BWProcessResource bwProcessResource = new BWProcessResource(uri);
		return bwProcessResource;
	}
}
