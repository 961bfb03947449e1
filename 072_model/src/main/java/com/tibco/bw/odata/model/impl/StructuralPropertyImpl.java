package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.StructuralProperty;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>StructuralProperty</b></em>'. Its features are kept by the base
 * class, by feature, and reached through the package's literals.
 */
public class StructuralPropertyImpl extends ExtensibleElementImpl implements StructuralProperty {

	protected StructuralPropertyImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.STRUCTURAL_PROPERTY;
	}

}
