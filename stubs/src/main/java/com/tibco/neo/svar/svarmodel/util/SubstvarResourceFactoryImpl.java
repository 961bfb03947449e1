// Stand-in for the substitution-variable model of the configuration library (profile file resources): only what the project calls.
package com.tibco.neo.svar.svarmodel.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;

/** Creates the resources that read and write profile (.substvar) files. */
public class SubstvarResourceFactoryImpl extends ResourceFactoryImpl {

	@Override
	public Resource createResource(URI uri) {
		return new SubstvarResourceImpl(uri);
	}
}
