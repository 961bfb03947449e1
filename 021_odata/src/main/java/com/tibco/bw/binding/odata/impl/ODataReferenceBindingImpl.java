/*
 * Reference-binding model object that inherits every feature, field and notification of
 * ODataBindingImpl and differs only in the EClass it reports.
 */
package com.tibco.bw.binding.odata.impl;

import com.tibco.bw.binding.odata.ODataBindingPackage;
import com.tibco.bw.binding.odata.ODataReferenceBinding;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Reference Binding</b></em>'.
 */
public class ODataReferenceBindingImpl extends ODataBindingImpl implements ODataReferenceBinding {
	protected ODataReferenceBindingImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Reports the reference-binding class in place of the parent's, while reflective feature
		// IDs 6 to 26 keep the parent's handling.
		return ODataBindingPackage.Literals.ODATA_REFERENCE_BINDING;
	}

}
