/*
 * Provides the factory that builds ConsumeOData objects. It reuses the factory registered for the
 * palette's namespace, or makes a new one, and create dispatches on the classifier id.
 */
package com.tibco.bw.palette.saphanadb.odata.model.saphanadbodatapalette.impl;

import com.tibco.bw.palette.saphanadb.odata.model.saphanadbodatapalette.ConsumeOData;
import com.tibco.bw.palette.saphanadb.odata.model.saphanadbodatapalette.SapHanaDbODataPaletteFactory;
import com.tibco.bw.palette.saphanadb.odata.model.saphanadbodatapalette.SapHanaDbODataPalettePackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class SapHanaDbODataPaletteFactoryImpl extends EFactoryImpl implements SapHanaDbODataPaletteFactory {

	/** The factory registered for the package's namespace, or a new one. */
	public static SapHanaDbODataPaletteFactory init() {
		// Whatever the global registry holds for the namespace; an absent entry, or one that is
		// not this factory type, leads to a fresh instance.
		Object factory = EPackage.Registry.INSTANCE.getEFactory(SapHanaDbODataPalettePackage.eNS_URI);
		return factory instanceof SapHanaDbODataPaletteFactory ? (SapHanaDbODataPaletteFactory) factory
				: new SapHanaDbODataPaletteFactoryImpl();
	}

	@Override
	public EObject create(EClass eClass) {
		// CONSUME_ODATA (0) is the only classifier accepted; any other EClass throws
		// IllegalArgumentException.
		if (eClass.getClassifierID() == SapHanaDbODataPalettePackage.CONSUME_ODATA) {
			return createConsumeOData();
		}
		throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
	}

	public ConsumeOData createConsumeOData() {
		return new ConsumeODataImpl();
	}

	public SapHanaDbODataPalettePackage getSapHanaDbODataPalettePackage() {
		// The cast holds because the registered package for this factory is the Consume OData
		// package.
		return (SapHanaDbODataPalettePackage) getEPackage();
	}
}
