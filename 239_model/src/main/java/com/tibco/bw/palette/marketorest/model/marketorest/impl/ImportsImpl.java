/*
 * Model object with no features of its own; it carries only the inherited connection and timeout
 * and binds itself to the IMPORTS metaclass.
 */
package com.tibco.bw.palette.marketorest.model.marketorest.impl;

import com.tibco.bw.palette.marketorest.model.marketorest.Imports;
import com.tibco.bw.palette.marketorest.model.marketorest.MarketorestPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Imports</b></em>'.
 */
public class ImportsImpl extends MarketoAbstractModelImpl implements Imports {
	protected ImportsImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MarketorestPackage.Literals.IMPORTS;
	}

} //ImportsImpl
