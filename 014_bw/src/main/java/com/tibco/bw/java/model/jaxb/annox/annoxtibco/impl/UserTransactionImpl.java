/*
 * Runtime object for the UserTransaction EClass. The class has no features of its own, so every
 * reflective access falls through to EObjectImpl.
 */
package com.tibco.bw.java.model.jaxb.annox.annoxtibco.impl;

import com.tibco.bw.java.model.jaxb.annox.annoxtibco.AnnoxtibcoPackage;
import com.tibco.bw.java.model.jaxb.annox.annoxtibco.UserTransaction;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>User Transaction</b></em>'.
 */
public class UserTransactionImpl extends EObjectImpl implements UserTransaction {
	protected UserTransactionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Lets EObjectImpl find this object's metaclass from the package literals.
		return AnnoxtibcoPackage.Literals.USER_TRANSACTION;
	}

} //UserTransactionImpl
