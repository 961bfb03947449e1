package com.tibco.bw.palette.jsoncompare.model.jsoncompare.impl;

import com.tibco.bw.palette.jsoncompare.model.jsoncompare.JsoncomparePackage;
import com.tibco.bw.palette.jsoncompare.model.jsoncompare.jsonSubset;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/** The configuration of the jsonSubset activity, which has no settings of its own. */
public class jsonSubsetImpl extends EObjectImpl implements jsonSubset {
	protected jsonSubsetImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JsoncomparePackage.Literals.JSON_SUBSET;
	}
}
