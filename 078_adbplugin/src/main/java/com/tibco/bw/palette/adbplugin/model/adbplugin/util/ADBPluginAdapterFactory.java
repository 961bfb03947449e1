package com.tibco.bw.palette.adbplugin.model.adbplugin.util;

import com.tibco.bw.palette.adbplugin.model.adbplugin.ADBPlugin;
import com.tibco.bw.palette.adbplugin.model.adbplugin.ADBPluginPackage;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataRequester;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 */
public class ADBPluginAdapterFactory extends AdapterFactoryImpl {

    /**
     * The cached model package.
     */
    protected static ADBPluginPackage modelPackage;

    /**
     * Creates an instance of the adapter factory.
     */
    public ADBPluginAdapterFactory() {
        // The package singleton is kept in a static field shared by every factory. Later
        // constructions reuse it, and two threads racing here only assign the same instance twice.
        if (modelPackage == null) {
            modelPackage = ADBPluginPackage.eINSTANCE;
        }
    }

    /**
     * Returns whether this factory is applicable for the type of the object.
     * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
     *
     * @return whether this factory is applicable for the type of the object.
     */
    @Override
    public boolean isFactoryForType(Object object) {
        // This is an identity comparison. Only this package object itself, or an EObject whose
        // class belongs to it, qualifies; any other object yields false.
        if (object == modelPackage) {
            return true;
        }
        if (object instanceof EObject) {
            return ((EObject)object).eClass().getEPackage() == modelPackage;
        }
        return false;
    }

    /**
     * The switch that delegates to the <code>createXXX</code> methods.
     */
    protected ADBPluginSwitch<Adapter> modelSwitch =
        new ADBPluginSwitch<Adapter>() {
            // The switch tries the most specific case first. A subclass that overrides only
            // createADBPluginAdapter therefore also gets that adapter for DataEventPoller,
            // DataMerger and DataRequester objects.
            @Override
            public Adapter caseADBPlugin(ADBPlugin object) {
                return createADBPluginAdapter();
            }
            @Override
            public Adapter caseDataEventPoller(DataEventPoller object) {
                return createDataEventPollerAdapter();
            }
            @Override
            public Adapter caseDataMerger(DataMerger object) {
                return createDataMergerAdapter();
            }
            @Override
            public Adapter caseDataRequester(DataRequester object) {
                return createDataRequesterAdapter();
            }
            @Override
            public Adapter defaultCase(EObject object) {
                // Reached when no model case returns an adapter, including objects from other
                // packages.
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
        // The target must be an EObject or the cast throws ClassCastException. With the default
        // createXXX methods every class ends in null, so no adapter is produced.
        return modelSwitch.doSwitch((EObject)target);
    }


    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.ADBPlugin <em>Plugin</em>}'.
     * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
     * @return the new adapter.
     * @see com.tibco.bw.palette.adbplugin.model.adbplugin.ADBPlugin
     */
    public Adapter createADBPluginAdapter() {
        // Returning null lets the switch move on to the next case up the hierarchy.
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller <em>Data Event Poller</em>}'.
     * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
     * @return the new adapter.
     * @see com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller
     */
    public Adapter createDataEventPollerAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger <em>Data Merger</em>}'.
     * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
     * @return the new adapter.
     * @see com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger
     */
    public Adapter createDataMergerAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataRequester <em>Data Requester</em>}'.
     * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
     * @return the new adapter.
     * @see com.tibco.bw.palette.adbplugin.model.adbplugin.DataRequester
     */
    public Adapter createDataRequesterAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for the default case.
     * This default implementation returns null.
     * @return the new adapter.
     */
    public Adapter createEObjectAdapter() {
        return null;
    }

} //ADBPluginAdapterFactory
