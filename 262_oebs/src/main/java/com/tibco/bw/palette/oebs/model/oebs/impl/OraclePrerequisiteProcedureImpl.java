/*
 * Concrete Oracle prerequisite procedure model object with no fields of its own; it reuses
 * BasePrerequisiteProcedureImpl and only returns ORACLE_PREREQUISITE_PROCEDURE as its EClass,
 * which is how EMF reflection tells it apart.
 */
package com.tibco.bw.palette.oebs.model.oebs.impl;

import com.tibco.bw.palette.oebs.model.oebs.OebsPackage;
import com.tibco.bw.palette.oebs.model.oebs.OraclePrerequisiteProcedure;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Oracle Prerequisite Procedure</b></em>'.
 */
public class OraclePrerequisiteProcedureImpl extends BasePrerequisiteProcedureImpl implements OraclePrerequisiteProcedure {
	protected OraclePrerequisiteProcedureImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return OebsPackage.Literals.ORACLE_PREREQUISITE_PROCEDURE;
	}

} //OraclePrerequisiteProcedureImpl
