package com.tibco.bw.unittest.model.bw6unit.impl;

import com.tibco.bw.unittest.model.bw6unit.AssertNodeEquals;
import com.tibco.bw.unittest.model.bw6unit.Bw6unitPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Assert Node Equals</b></em>'.
 * @generated
 */
public class AssertNodeEqualsImpl extends EObjectImpl implements AssertNodeEquals {
    /**
     * @generated
     */
    protected AssertNodeEqualsImpl() {
        super();
    }

    /**
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return Bw6unitPackage.Literals.ASSERT_NODE_EQUALS;
    }

} //AssertNodeEqualsImpl
