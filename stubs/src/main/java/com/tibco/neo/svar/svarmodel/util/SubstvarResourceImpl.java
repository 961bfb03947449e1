// Stand-in for the substitution-variable model of the configuration library (profile file resources): only what the project calls.
package com.tibco.neo.svar.svarmodel.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

/** A profile (.substvar) file: the XML form of one {@code SubstitutionVariables} object. */
public class SubstvarResourceImpl extends XMLResourceImpl {

	public SubstvarResourceImpl(URI uri) {
		super(uri);
		SvarmodelPackage.eINSTANCE.eClass();
		getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.FALSE);
		getDefaultSaveOptions().put(XMLResource.OPTION_ENCODING, "UTF-8");
	}
}
