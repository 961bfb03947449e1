package com.tibco.bw.sharedresource.jdbc.model.jdbc.impl;

import com.tibco.bw.sharedresource.jdbc.model.jdbc.Connection;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Connection</b></em>'.
 * @generated
 */
public abstract class ConnectionImpl extends SubstitutableObjectImpl implements Connection {

	protected ConnectionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JdbcPackage.Literals.CONNECTION;
	}


} //ConnectionImpl
