package com.tibco.bw.core.model.moduleproperty.util;

import com.tibco.amf.sca.model.composite.CompositeProperty;
import com.tibco.amf.sca.model.extensionpoints.PolicyEnabled;
import com.tibco.amf.sca.model.extensionpoints.Property;
import com.tibco.bw.core.model.moduleproperty.ModuleProperty;
import com.tibco.bw.core.model.moduleproperty.ModulePropertyPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.core.model.moduleproperty.ModulePropertyPackage
 * @generated
 */
public class ModulePropertyAdapterFactory extends AdapterFactoryImpl {
    /**
     * The cached model package.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected static ModulePropertyPackage modelPackage;

    /**
     * Creates an instance of the adapter factory.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public ModulePropertyAdapterFactory() {
        if (modelPackage == null) {
            modelPackage = ModulePropertyPackage.eINSTANCE;
        }
    }

    /**
     * Returns whether this factory is applicable for the type of the object.
     * <!-- begin-user-doc -->
     * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
     * <!-- end-user-doc -->
     * @return whether this factory is applicable for the type of the object.
     * @generated
     */
    public boolean isFactoryForType(Object object) {
        if (object == modelPackage) {
            return true;
        }
        if (object instanceof EObject) {
            if (((EObject)object).eClass().getEPackage() == modelPackage) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * The switch that delegates to the <code>createXXX</code> methods.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected ModulePropertySwitch<Adapter> modelSwitch = new ModulePropertySwitch<Adapter>() {
        @Override
        public Adapter caseModuleProperty(ModuleProperty object) {
            return createModulePropertyAdapter();
        }
        @Override
        public Adapter casePolicyEnabled(PolicyEnabled object) {
            return createPolicyEnabledAdapter();
        }
        @Override
        public Adapter caseProperty(Property object) {
            return createPropertyAdapter();
        }
        @Override
        public Adapter caseCompositeProperty(CompositeProperty object) {
            return createCompositePropertyAdapter();
        }
        @Override
        public Adapter defaultCase(EObject object) {
            return createEObjectAdapter();
        }
    };

    /**
     * Creates an adapter for the <code>target</code>.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param target the object to adapt.
     * @return the adapter for the <code>target</code>.
     * @generated
     */
    public Adapter createAdapter(Notifier target) {
        return modelSwitch.doSwitch((EObject)target);
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.core.model.moduleproperty.ModuleProperty <em>Module Property</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.core.model.moduleproperty.ModuleProperty
     * @generated
     */
    public Adapter createModulePropertyAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.amf.sca.model.extensionpoints.PolicyEnabled <em>Policy Enabled</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.amf.sca.model.extensionpoints.PolicyEnabled
     * @generated
     */
    public Adapter createPolicyEnabledAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.amf.sca.model.extensionpoints.Property <em>Property</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.amf.sca.model.extensionpoints.Property
     * @generated
     */
    public Adapter createPropertyAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.amf.sca.model.composite.CompositeProperty <em>Composite Property</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.amf.sca.model.composite.CompositeProperty
     * @generated
     */
    public Adapter createCompositePropertyAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for the default case.
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @generated
     */
    public Adapter createEObjectAdapter() {
        return null;
    }

} //ModulePropertyAdapterFactory
