/*
 * Model object for the CI request class; it adds no attributes and only reports its own class
 * metadata.
 */
package com.tibco.bw.palette.drarirex.model.drarirex.impl;

import com.tibco.bw.palette.drarirex.model.drarirex.CIRequest;
import com.tibco.bw.palette.drarirex.model.drarirex.DrarirexPackage;

import org.eclipse.emf.ecore.EClass;

public class CIRequestImpl extends DrarirexImpl implements CIRequest {
	protected CIRequestImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DrarirexPackage.Literals.CI_REQUEST;
	}
}
