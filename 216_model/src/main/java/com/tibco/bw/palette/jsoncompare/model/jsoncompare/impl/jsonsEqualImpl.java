package com.tibco.bw.palette.jsoncompare.model.jsoncompare.impl;

import com.tibco.bw.palette.jsoncompare.model.jsoncompare.JsoncomparePackage;
import com.tibco.bw.palette.jsoncompare.model.jsoncompare.jsonsEqual;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/** The configuration of the jsonsEqual activity, which has no settings of its own. */
public class jsonsEqualImpl extends EObjectImpl implements jsonsEqual {
	protected jsonsEqualImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JsoncomparePackage.Literals.JSONS_EQUAL;
	}
}
