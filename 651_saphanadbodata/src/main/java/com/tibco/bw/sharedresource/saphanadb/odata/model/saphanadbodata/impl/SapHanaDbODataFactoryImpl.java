/*
 * Creates instances of the three model classes, either through the typed create methods or through
 * create, which picks one by the numeric classifier ID of the given class descriptor. init first
 * asks the global package registry for a factory registered under this model's namespace URI. It
 * builds a new factory only when none is found or the lookup fails.
 */
package com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.impl;

import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.Entity;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.Property;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbOData;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbODataFactory;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbODataPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class SapHanaDbODataFactoryImpl extends EFactoryImpl implements SapHanaDbODataFactory {
	/**
	 * Creates the default factory implementation.
	 */
	public static SapHanaDbODataFactory init() {
		// If the registered factory is of another type, the cast throws. That exception, like any
		// other from the lookup, is logged, and the code then falls through to a fresh instance.
		try {
			final SapHanaDbODataFactory theSapHanaDbODataFactory = (SapHanaDbODataFactory) EPackage.Registry.INSTANCE
					.getEFactory("http://ns.tibco.com/bw/sharedresource/saphanadbodata");
			if (theSapHanaDbODataFactory != null)
				return theSapHanaDbODataFactory;
		} catch (final Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new SapHanaDbODataFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public SapHanaDbODataFactoryImpl() {
		super();
	}

	@Override
	public EObject create(final EClass eClass) {
		// Classifier IDs map 0 to SapHanaDbOData, 1 to Entity and 2 to Property; any other ID,
		// such as one from a class of another package, throws IllegalArgumentException naming the
		// class.
		switch (eClass.getClassifierID()) {
			case 0:
				return createSapHanaDbOData();
			case 1:
				return createEntity();
			case 2:
				return createProperty();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public SapHanaDbOData createSapHanaDbOData() {
		final SapHanaDbODataImpl sapHanaDbOData = new SapHanaDbODataImpl();
		return sapHanaDbOData;
	}

	@Override
	public Entity createEntity() {
		final EntityImpl entity = new EntityImpl();
		return entity;
	}

	@Override
	public Property createProperty() {
		final PropertyImpl property = new PropertyImpl();
		return property;
	}

	@Override
	public SapHanaDbODataPackage getSapHanaDbODataPackage() {
		// Casts the inherited package reference to the typed package interface.
		return (SapHanaDbODataPackage) getEPackage();
	}

	@Deprecated
	public static SapHanaDbODataPackage getPackage() {
		return SapHanaDbODataPackage.eINSTANCE;
	}

} //SapHanaDbODataFactoryImpl
