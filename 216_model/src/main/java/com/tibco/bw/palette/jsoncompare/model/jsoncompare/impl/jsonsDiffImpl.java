package com.tibco.bw.palette.jsoncompare.model.jsoncompare.impl;

import com.tibco.bw.palette.jsoncompare.model.jsoncompare.JsoncomparePackage;
import com.tibco.bw.palette.jsoncompare.model.jsoncompare.jsonsDiff;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/** The configuration of the jsonsDiff activity, which has no settings of its own. */
public class jsonsDiffImpl extends EObjectImpl implements jsonsDiff {
	protected jsonsDiffImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JsoncomparePackage.Literals.JSONS_DIFF;
	}
}
