// Stand-in for the SCA composite model of the platform (com.tibco.amf.sca.model.composite): the document of a
// composite file; its composite is kept by EMF.
package com.tibco.amf.sca.model.composite.impl;

import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.amf.sca.model.composite.CompositePackage;
import com.tibco.amf.sca.model.composite.SCDLDocument;

import org.eclipse.emf.ecore.impl.EObjectImpl;

public class SCDLDocumentImpl extends EObjectImpl implements SCDLDocument {

	protected SCDLDocumentImpl() {
		super();
		eSetClass(CompositePackage.eINSTANCE.getSCDLDocument());
	}

	public Composite getComposite() {
		return (Composite) eGet(eClass().getEStructuralFeature(CompositePackage.SCDL_DOCUMENT__COMPOSITE));
	}
}
