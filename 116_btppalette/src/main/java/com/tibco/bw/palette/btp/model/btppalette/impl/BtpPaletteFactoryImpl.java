/*
 * Creates BTPService objects for the btppalette model and supplies the factory instance. init
 * returns the factory already registered under the package's namespace URI, and builds a new one
 * only when none is found or the lookup throws. create maps an EClass to its constructor by
 * classifier id.
 */
package com.tibco.bw.palette.btp.model.btppalette.impl;

import com.tibco.bw.palette.btp.model.btppalette.BTPService;
import com.tibco.bw.palette.btp.model.btppalette.BtpPaletteFactory;
import com.tibco.bw.palette.btp.model.btppalette.BtpPalettePackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/** Creates the objects of the btppalette model. */
public class BtpPaletteFactoryImpl extends EFactoryImpl implements BtpPaletteFactory {
	/** Returns the factory registered for the package, or a new one. */
	public static BtpPaletteFactory init() {
		try {
			// The cast expects the registered factory to be this type; a ClassCastException or any
			// lookup error lands in the catch, which logs it and falls back to a new instance.
			BtpPaletteFactory theBtpPaletteFactory = (BtpPaletteFactory) EPackage.Registry.INSTANCE.getEFactory(BtpPalettePackage.eNS_URI);
			if (theBtpPaletteFactory != null) {
				return theBtpPaletteFactory;
			}
		} catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new BtpPaletteFactoryImpl();
	}

	public BtpPaletteFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case BtpPalettePackage.BTP_SERVICE: return createBTPService();
			default:
				// Any classifier id other than BTP_SERVICE is rejected, so a new model class needs
				// its own case here.
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public BTPService createBTPService() {
		BTPServiceImpl bTPService = new BTPServiceImpl();
		return bTPService;
	}

	public BtpPalettePackage getBtpPalettePackage() {
		// The cast relies on this factory's package being the btppalette package.
		return (BtpPalettePackage) getEPackage();
	}

	@Deprecated
	public static BtpPalettePackage getPackage() {
		return BtpPalettePackage.eINSTANCE;
	}
}
