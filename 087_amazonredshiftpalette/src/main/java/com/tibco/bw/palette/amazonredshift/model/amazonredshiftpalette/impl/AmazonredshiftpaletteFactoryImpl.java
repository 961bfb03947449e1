/*
 * Builds this model's objects. create reads the classifier ID of the given EClass and returns a
 * new instance of the matching Impl class, with cases for the abstract palette, palette, bulk
 * load, entity column and data poller; it throws for any other class. init returns the factory
 * already registered under the package's namespace URI when there is one, so callers share it, and
 * otherwise builds a new one.
 */
package com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.impl;

import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.AmazonRedshiftAbstractPalette;
import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.AmazonRedshiftBulkLoad;
import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.AmazonRedshiftDataPoller;
import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.AmazonRedshiftPalette;
import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.AmazonredshiftpaletteFactory;
import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.AmazonredshiftpalettePackage;
import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.EntityColumn;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/** Creates the objects of the amazonredshiftpalette model. */
public class AmazonredshiftpaletteFactoryImpl extends EFactoryImpl implements AmazonredshiftpaletteFactory {
	/** Returns the factory registered for the package, or a new one. */
	public static AmazonredshiftpaletteFactory init() {
		try {
			// The cast sits inside the try, so a registered factory of another type is caught
			// below and logged like any other failure.
			AmazonredshiftpaletteFactory theAmazonredshiftpaletteFactory = (AmazonredshiftpaletteFactory) EPackage.Registry.INSTANCE.getEFactory(AmazonredshiftpalettePackage.eNS_URI);
			if (theAmazonredshiftpaletteFactory != null) {
				return theAmazonredshiftpaletteFactory;
			}
		} catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		// Reached when nothing is registered or the lookup failed; this new factory is not put
		// into the registry here.
		return new AmazonredshiftpaletteFactoryImpl();
	}

	public AmazonredshiftpaletteFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			// For example, an EClass whose ID is ENTITY_COLUMN yields a fresh EntityColumnImpl
			// with every attribute at its default.
			case AmazonredshiftpalettePackage.AMAZON_REDSHIFT_ABSTRACT_PALETTE: return createAmazonRedshiftAbstractPalette();
			case AmazonredshiftpalettePackage.AMAZON_REDSHIFT_PALETTE: return createAmazonRedshiftPalette();
			case AmazonredshiftpalettePackage.AMAZON_REDSHIFT_BULK_LOAD: return createAmazonRedshiftBulkLoad();
			case AmazonredshiftpalettePackage.ENTITY_COLUMN: return createEntityColumn();
			case AmazonredshiftpalettePackage.AMAZON_REDSHIFT_DATA_POLLER: return createAmazonRedshiftDataPoller();
			default:
				// The message names the class, so a caller passing an EClass of some other package
				// can see which one it was.
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public AmazonRedshiftAbstractPalette createAmazonRedshiftAbstractPalette() {
		AmazonRedshiftAbstractPaletteImpl amazonRedshiftAbstractPalette = new AmazonRedshiftAbstractPaletteImpl();
		return amazonRedshiftAbstractPalette;
	}

	public AmazonRedshiftPalette createAmazonRedshiftPalette() {
		AmazonRedshiftPaletteImpl amazonRedshiftPalette = new AmazonRedshiftPaletteImpl();
		return amazonRedshiftPalette;
	}

	public AmazonRedshiftBulkLoad createAmazonRedshiftBulkLoad() {
		AmazonRedshiftBulkLoadImpl amazonRedshiftBulkLoad = new AmazonRedshiftBulkLoadImpl();
		return amazonRedshiftBulkLoad;
	}

	public EntityColumn createEntityColumn() {
		EntityColumnImpl entityColumn = new EntityColumnImpl();
		return entityColumn;
	}

	public AmazonRedshiftDataPoller createAmazonRedshiftDataPoller() {
		AmazonRedshiftDataPollerImpl amazonRedshiftDataPoller = new AmazonRedshiftDataPollerImpl();
		return amazonRedshiftDataPoller;
	}

	public AmazonredshiftpalettePackage getAmazonredshiftpalettePackage() {
		// The cast requires the EPackage this factory belongs to to be this model's package.
		return (AmazonredshiftpalettePackage) getEPackage();
	}

	@Deprecated
	public static AmazonredshiftpalettePackage getPackage() {
		return AmazonredshiftpalettePackage.eINSTANCE;
	}
}
