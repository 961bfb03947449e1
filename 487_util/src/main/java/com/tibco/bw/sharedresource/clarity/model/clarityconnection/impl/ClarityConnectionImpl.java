package com.tibco.bw.sharedresource.clarity.model.clarityconnection.impl;

import com.tibco.bw.sharedresource.clarity.model.clarityconnection.ClarityConnection;
import com.tibco.bw.sharedresource.clarity.model.clarityconnection.ClarityConnectionPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Clarity Connection</b></em>'.
 * @generated
 */
public class ClarityConnectionImpl extends SubstitutableObjectImpl implements ClarityConnection {
	protected ClarityConnectionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ClarityConnectionPackage.Literals.CLARITY_CONNECTION;
	}

} //ClarityConnectionImpl
