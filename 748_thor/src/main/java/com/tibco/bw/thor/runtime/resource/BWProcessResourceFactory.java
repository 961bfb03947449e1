/*
 * Makes EMF create a BWProcessResource for every URI it loads through this factory, so loading
 * uses the fragment rewriting and inline schema lookup.
 */
package com.tibco.bw.thor.runtime.resource;

import org.eclipse.bpel.model.resource.BPELResourceFactoryImpl;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

public class BWProcessResourceFactory extends BPELResourceFactoryImpl {
	/*
	 * @see org.eclipse.emf.ecore.resource.Resource.Factory#createResource(org.eclipse.emf.common.util.URI)
	 */
    public Resource createResource( URI uri ) {
        return new BWProcessResource(uri);
    }
}
