/*
 * Provides an EMF adapter factory for the mqcon model. createAdapter() sends a target through a
 * MqconSwitch whose cases call one create method per type, trying the most specific type first.
 * Each create method shown returns null, so no adapters are made unless a subclass overrides them.
 */
package com.tibco.bw.sharedresource.mqconnection.model.mqcon.util;

import com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqconPackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class MqconAdapterFactory extends AdapterFactoryImpl {

    /**
     * Shared by all instances and filled lazily from MqconPackage.eINSTANCE by the first
     * constructor call.
     */
    protected static MqconPackage modelPackage;

    public MqconAdapterFactory() {
        if (modelPackage == null) {
            modelPackage = MqconPackage.eINSTANCE;
        }
    }

    /**
     * True for the package object itself or for an EObject whose class belongs to this package;
     * anything else, including null, gives false.
     */
    public boolean isFactoryForType(Object object) {
        if (object == modelPackage) {
            return true;
        }
        if (object instanceof EObject) {
            return ((EObject) object).eClass().getEPackage() == modelPackage;
        }
        return false;
    }

    protected MqconSwitch<Adapter> modelSwitch = new MqconSwitch<Adapter>() {
        public Adapter caseMqConnection(MqConnection object) {
            return createMqConnectionAdapter();
        }

        public Adapter caseSubstitutableObject(SubstitutableObject object) {
            return createSubstitutableObjectAdapter();
        }

        public Adapter defaultCase(EObject object) {
            return createEObjectAdapter();
        }
    };

    /**
     * The target must be an EObject, since it is cast before dispatch.
     */
    public Adapter createAdapter(Notifier target) {
        return modelSwitch.doSwitch((EObject) target);
    }

    public Adapter createMqConnectionAdapter() {
        return null;
    }

    public Adapter createSubstitutableObjectAdapter() {
        return null;
    }

    public Adapter createEObjectAdapter() {
        return null;
    }

}
