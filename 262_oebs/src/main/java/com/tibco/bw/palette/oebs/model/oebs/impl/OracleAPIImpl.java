/*
 * Concrete Oracle API model object that adds no fields to BaseAPIImpl; it differs only in
 * reporting ORACLE_API as its EClass for reflection and serialization.
 */
package com.tibco.bw.palette.oebs.model.oebs.impl;

import com.tibco.bw.palette.oebs.model.oebs.OebsPackage;
import com.tibco.bw.palette.oebs.model.oebs.OracleAPI;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Oracle API</b></em>'.
 */
public class OracleAPIImpl extends BaseAPIImpl implements OracleAPI {
	protected OracleAPIImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return OebsPackage.Literals.ORACLE_API;
	}

} //OracleAPIImpl
