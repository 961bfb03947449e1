/*
 * Concrete Oracle concurrent program model object that inherits all of its state from
 * BaseConcurrentProgramImpl and overrides only eStaticClass(), so EMF reflection and serialization
 * identify it as ORACLE_CONCURRENT_PROGRAM.
 */
package com.tibco.bw.palette.oebs.model.oebs.impl;

import com.tibco.bw.palette.oebs.model.oebs.OebsPackage;
import com.tibco.bw.palette.oebs.model.oebs.OracleConcurrentProgram;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Oracle Concurrent Program</b></em>'.
 */
public class OracleConcurrentProgramImpl extends BaseConcurrentProgramImpl implements OracleConcurrentProgram {
	protected OracleConcurrentProgramImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return OebsPackage.Literals.ORACLE_CONCURRENT_PROGRAM;
	}

} //OracleConcurrentProgramImpl
