package com.tibco.bw.palette.sap.model.sap.internalization.util;

import com.tibco.bw.palette.sap.model.sap.internalization.InternalConfiguration;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalizationPackage;
import com.tibco.bw.palette.sap.model.sap.internalization.InvokeRFC;
import com.tibco.bw.palette.sap.model.sap.internalization.RFCListener;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * @see com.tibco.bw.palette.sap.model.sap.internalization.InternalizationPackage
 */
public class InternalizationAdapterFactory extends AdapterFactoryImpl {
    /**
     * The cached model package.
     */
    protected static InternalizationPackage modelPackage;

    /**
     * Creates an instance of the adapter factory.
     */
    public InternalizationAdapterFactory() {
        // The cache is static and shared by every instance and by no other class. Every write
        // stores the same eINSTANCE, so the first constructor call fixes it.
        if (modelPackage == null) {
            modelPackage = InternalizationPackage.eINSTANCE;
        }
    }

    /**
     * Returns whether this factory is applicable for the type of the object.
     * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
     * @return whether this factory is applicable for the type of the object.
     */
    @Override
    public boolean isFactoryForType(Object object) {
        // The package object itself counts as a supported type, compared by identity.
        if (object == modelPackage) {
            return true;
        }
        if (object instanceof EObject) {
            // Only objects whose EClass belongs to this exact package instance are accepted. An
            // object of any other package returns false, even if its class extends one of these
            // classes.
            return ((EObject)object).eClass().getEPackage() == modelPackage;
        }
        return false;
    }

    /**
     * The switch that delegates to the <code>createXXX</code> methods.
     */
    protected InternalizationSwitch<Adapter> modelSwitch =
        new InternalizationSwitch<Adapter>() {
            // Each case returns its create method's result. Because those return null by default,
            // the switch falls through to the supertype case and then to defaultCase.
            @Override
            public Adapter caseInternalConfiguration(InternalConfiguration object) {
                return createInternalConfigurationAdapter();
            }
            @Override
            public Adapter caseInvokeRFC(InvokeRFC object) {
                return createInvokeRFCAdapter();
            }
            @Override
            public Adapter caseRFCListener(RFCListener object) {
                return createRFCListenerAdapter();
            }
            @Override
            public Adapter defaultCase(EObject object) {
                return createEObjectAdapter();
            }
        };

    /**
     * Creates an adapter for the <code>target</code>.
     * @param target the object to adapt.
     * @return the adapter for the <code>target</code>.
     */
    @Override
    public Adapter createAdapter(Notifier target) {
        // The target must be an EObject; any other Notifier throws ClassCastException here.
        return modelSwitch.doSwitch((EObject)target);
    }


    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.sap.model.sap.internalization.InternalConfiguration <em>Internal Configuration</em>}'.
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * @return the new adapter.
     * @see com.tibco.bw.palette.sap.model.sap.internalization.InternalConfiguration
     */
    public Adapter createInternalConfigurationAdapter() {
        // RFCListener and InvokeRFC objects fall back to this method when their own create method
        // returns null. Overriding only this method therefore gives adapters for all three model
        // classes.
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.sap.model.sap.internalization.InvokeRFC <em>Invoke RFC</em>}'.
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * @return the new adapter.
     * @see com.tibco.bw.palette.sap.model.sap.internalization.InvokeRFC
     */
    public Adapter createInvokeRFCAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.sap.model.sap.internalization.RFCListener <em>RFC Listener</em>}'.
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * @return the new adapter.
     * @see com.tibco.bw.palette.sap.model.sap.internalization.RFCListener
     */
    public Adapter createRFCListenerAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for the default case.
     * This default implementation returns null.
     * @return the new adapter.
     */
    public Adapter createEObjectAdapter() {
        // This is the last fallback. Returning null means no adapter is created for the object.
        return null;
    }

} //InternalizationAdapterFactory
