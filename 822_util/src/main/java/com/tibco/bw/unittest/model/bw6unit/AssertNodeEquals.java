package com.tibco.bw.unittest.model.bw6unit;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Assert Node Equals</b></em>'.
 * @see com.tibco.bw.unittest.model.bw6unit.Bw6unitPackage#getAssertNodeEquals()
 * @model
 * @generated
 */
public interface AssertNodeEquals extends EObject {
} // AssertNodeEquals
