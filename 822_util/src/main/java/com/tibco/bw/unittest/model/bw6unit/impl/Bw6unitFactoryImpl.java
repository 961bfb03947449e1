package com.tibco.bw.unittest.model.bw6unit.impl;

import com.tibco.bw.unittest.model.bw6unit.AssertNodeEquals;
import com.tibco.bw.unittest.model.bw6unit.Bw6unitFactory;
import com.tibco.bw.unittest.model.bw6unit.Bw6unitPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 * @generated
 */
public class Bw6unitFactoryImpl extends EFactoryImpl implements Bw6unitFactory {
    /**
     * Creates the default factory implementation.
     * @generated
     */
    public static Bw6unitFactory init() {
        try {
            Bw6unitFactory theBw6unitFactory = (Bw6unitFactory)EPackage.Registry.INSTANCE.getEFactory(Bw6unitPackage.eNS_URI);
            if (theBw6unitFactory != null) {
                return theBw6unitFactory;
            }
        }
        catch (Exception exception) {
            EcorePlugin.INSTANCE.log(exception);
        }
        return new Bw6unitFactoryImpl();
    }

    /**
     * @generated
     */
    public Bw6unitFactoryImpl() {
        super();
    }

    /**
     * @generated
     */
    @Override
    public EObject create(EClass eClass) {
        switch (eClass.getClassifierID()) {
            case Bw6unitPackage.ASSERT_NODE_EQUALS: return createAssertNodeEquals();
            default:
                throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    /**
     * @generated
     */
    public AssertNodeEquals createAssertNodeEquals() {
        AssertNodeEqualsImpl assertNodeEquals = new AssertNodeEqualsImpl();
        return assertNodeEquals;
    }

    /**
     * @generated
     */
    public Bw6unitPackage getBw6unitPackage() {
        return (Bw6unitPackage)getEPackage();
    }

} //Bw6unitFactoryImpl
