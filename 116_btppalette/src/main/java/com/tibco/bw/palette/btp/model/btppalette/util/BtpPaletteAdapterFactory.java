package com.tibco.bw.palette.btp.model.btppalette.util;

import com.tibco.bw.palette.btp.model.btppalette.BTPService;
import com.tibco.bw.palette.btp.model.btppalette.BtpPalettePackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model. It provides
 * an adapter <code>createXXX</code> method for each class of the model.
 */
public class BtpPaletteAdapterFactory extends AdapterFactoryImpl {
    /**
     * The field is static and shared by all instances; the first constructor call fills it and
     * later ones keep it.
     */
    protected static BtpPalettePackage modelPackage;

    public BtpPaletteAdapterFactory() {
        if (modelPackage == null) {
            modelPackage = BtpPalettePackage.eINSTANCE;
        }
    }

    public boolean isFactoryForType(Object object) {
        // The package object itself is also accepted as a type.
        if (object == modelPackage) {
            return true;
        }
        if (object instanceof EObject) {
            // Only objects whose class belongs directly to this package count; classes from other
            // packages return false, even subclasses of BTPService.
            return ((EObject) object).eClass().getEPackage() == modelPackage;
        }
        return false;
    }

    /**
     * Each case delegates to an overridable create method, so subclasses change adapters by
     * overriding those methods rather than the switch.
     */
    protected BtpPaletteSwitch<Adapter> modelSwitch = new BtpPaletteSwitch<Adapter>() {
        @Override
        public Adapter caseBTPService(BTPService object) {
            return createBTPServiceAdapter();
        }
        @Override
        public Adapter caseSubstitutableObject(SubstitutableObject object) {
            return createSubstitutableObjectAdapter();
        }
        @Override
        public Adapter defaultCase(EObject object) {
            return createEObjectAdapter();
        }
    };

    public Adapter createAdapter(Notifier target) {
        // A Notifier that is not an EObject fails this cast with a ClassCastException.
        return modelSwitch.doSwitch((EObject) target);
    }

    /**
     * Creates a new adapter for an object of class '
     * {@link com.tibco.bw.palette.btp.model.btppalette.BTPService <em>BTP Service</em>}'.
     * This default implementation returns null so that we can
     * easily ignore cases; it's useful to ignore a case when inheritance will
     * catch all the cases anyway.
     * 
     * @return the new adapter.
     * @see com.tibco.bw.palette.btp.model.btppalette.BTPService
     */
    public Adapter createBTPServiceAdapter() {
        // Returning null leaves this case unhandled; subclasses override it to supply an adapter.
        return null;
    }

    /**
     * Creates a new adapter for an object of class '
     * {@link com.tibco.neo.svar.svarmodel.SubstitutableObject <em>Substitutable Object</em>}'.
     * This default implementation returns null so that we can
     * easily ignore cases; it's useful to ignore a case when inheritance will
     * catch all the cases anyway.
     * 
     * @return the new adapter.
     * @see com.tibco.neo.svar.svarmodel.SubstitutableObject
     */
    public Adapter createSubstitutableObjectAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for the default case. This
     * default implementation returns null.
     * 
     * @return the new adapter.
     */
    public Adapter createEObjectAdapter() {
        return null;
    }

} // BtpPaletteAdapterFactory
