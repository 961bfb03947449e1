package com.tibco.bw.java.model.jaxb.annox.annoxtibco;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>User Transaction</b></em>'.
 * @see com.tibco.bw.java.model.jaxb.annox.annoxtibco.AnnoxtibcoPackage#getUserTransaction()
 * @generated
 */
public interface UserTransaction extends EObject {
} // UserTransaction
