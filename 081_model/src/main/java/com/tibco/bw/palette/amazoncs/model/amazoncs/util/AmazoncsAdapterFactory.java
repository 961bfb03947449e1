package com.tibco.bw.palette.amazoncs.model.amazoncs.util;

import com.tibco.bw.palette.amazoncs.model.amazoncs.AWS;
import com.tibco.bw.palette.amazoncs.model.amazoncs.AmazoncsPackage;
import com.tibco.bw.palette.amazoncs.model.amazoncs.Base;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Adapter Factory</b> for the model. It
 * provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * 
 * 
 */
public class AmazoncsAdapterFactory extends AdapterFactoryImpl {

    /**
     * The cached model package.
     */
    protected static AmazoncsPackage modelPackage;

    /**
     * Creates an instance of the adapter factory.
     */
    public AmazoncsAdapterFactory() {
        // The package is cached in a static field on first construction, so every factory instance
        // shares the same singleton reference.
        if(modelPackage == null)
        {
            modelPackage = AmazoncsPackage.eINSTANCE;
        }
    }

    /**
     * Returns whether this factory is applicable for the type of the object.
     * <!-- begin-user-doc --> This implementation returns <code>true</code> if
     * the object is either the model's package or is an instance object of the
     * model. <!-- end-user-doc -->
     * 
     * @return whether this factory is applicable for the type of the object.
     * 
     */
    @Override
    public boolean isFactoryForType(
            Object object) {
        // Identity comparison, so the model package itself counts as a type this factory serves.
        if(object == modelPackage)
        {
            return true;
        }
        if(object instanceof EObject)
        {
            // Only objects whose EClass belongs to this exact package instance qualify; objects
            // from any other package return false even if they are EObjects.
            return ((EObject)object).eClass().getEPackage() == modelPackage;
        }
        return false;
    }

    /**
     * The switch that delegates to the <code>createXXX</code> methods.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     */
    protected AmazoncsSwitch<Adapter> modelSwitch =
            new AmazoncsSwitch<Adapter>() {

                // Each case only forwards to its create method, so overriding a createXXX method
                // is enough to customise adapters.
                @Override
                public Adapter caseBase(
                        Base object) {

                    return createBaseAdapter();
                }

                @Override
                public Adapter caseAWS(AWS object) {
                    return createAWSAdapter();
                }

                @Override
                public Adapter defaultCase(
                        EObject object) {

                    return createEObjectAdapter();
                }
            };

    /**
     * Creates an adapter for the <code>target</code>. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @param target
     *            the object to adapt.
     * @return the adapter for the <code>target</code>.
     * 
     */
    @Override
    public Adapter createAdapter(
            Notifier target) {

        // The cast assumes the target is an EObject; any other Notifier throws ClassCastException.
        return modelSwitch.doSwitch((EObject)target);
    }

    /**
     * Creates an adapter for a '{@link com.tibco.bw.palette.amazoncs.model.amazoncs.Base <em>Base</em>}' class. <!--
     * begin-user-doc --> This default implementation returns null so that we
     * can easily ignore cases; it's useful to ignore a case when inheritance
     * will catch all the cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     */
    public Adapter createBaseAdapter() {

        // All three create methods return null, so createAdapter yields null for every target
        // until a subclass overrides one of them.
        return null;
    }

    /**
     * Creates an adapter for a '{@link com.tibco.bw.palette.amazoncs.model.amazoncs.AWS <em>AWS</em>}' class. <!--
     * begin-user-doc --> This default implementation returns null so that we
     * can easily ignore cases; it's useful to ignore a case when inheritance
     * will catch all the cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     */
    public Adapter createAWSAdapter() {

        return null;
    }

    /**
     * Creates a new adapter for the default case. <!-- begin-user-doc -->
     * This default implementation returns null. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * 
     */
    public Adapter createEObjectAdapter() {

        return null;
    }

} //AmazoncsAdapterFactory
