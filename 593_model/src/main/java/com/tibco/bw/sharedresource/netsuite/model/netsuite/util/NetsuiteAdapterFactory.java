/*
 * Creates EMF adapters for objects of the NetSuite model package by dispatching on each object's
 * class through a switch. isFactoryForType accepts the package itself or any EObject whose class
 * belongs to it. createAdapter hands the target to the switch, which calls one create method per
 * matched case, and all three create methods return null here.
 */
package com.tibco.bw.sharedresource.netsuite.model.netsuite.util;

import com.tibco.bw.sharedresource.netsuite.model.netsuite.NetSuiteConnection;
import com.tibco.bw.sharedresource.netsuite.model.netsuite.NetsuitePackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class NetsuiteAdapterFactory extends AdapterFactoryImpl {
    
    /**
     * Static and shared by all instances; the first constructor call fills it from the package
     * singleton.
     */
    protected static NetsuitePackage modelPackage;

    public NetsuiteAdapterFactory() {
        if(modelPackage == null)
        {
            modelPackage = NetsuitePackage.eINSTANCE;
        }
    }

    
    /**
     * True for the package object or for an EObject whose EClass's package is this package;
     * anything else, including null, gives false.
     */
    public boolean isFactoryForType(Object object) {
	
        if(object == modelPackage)
        {
            return true;
        }
        if(object instanceof EObject)
        {
            if(((EObject)object).eClass().getEPackage() == modelPackage)
            {
                return true;
            }
            
            return false;
        } else
        {
            return false;
        }
        
    }

    
    /**
     * Maps NetSuiteConnection, its SubstitutableObject supertype and any other object to the
     * matching create method.
     */
    protected NetsuiteSwitch<Adapter> modelSwitch = new NetsuiteSwitch<Adapter>() {
        
        public Adapter caseNetSuiteConnection(NetSuiteConnection object) {
            return createNetSuiteConnectionAdapter();
        }
        
        public Adapter caseSubstitutableObject(SubstitutableObject object) {
            return createSubstitutableObjectAdapter();
        }
        
        public Adapter defaultCase(EObject object) {
            return createEObjectAdapter();
        }        
    };


    
    /**
     * Casts the target to EObject, so a Notifier that is not an EObject throws ClassCastException.
     */
    public Adapter createAdapter(Notifier target) {
        return modelSwitch.doSwitch((EObject)target);
    }

    
    public Adapter createNetSuiteConnectionAdapter() {
        return null;
    }
    
    public Adapter createSubstitutableObjectAdapter() {
        return null;
    }
    
    public Adapter createEObjectAdapter() {
        return null;
    }
}
