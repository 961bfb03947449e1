package com.tibco.bw.palette.rescue.model.rescuePalette.impl;

import com.tibco.bw.palette.rescue.model.rescuePalette.Rescue;
import com.tibco.bw.palette.rescue.model.rescuePalette.RescuePaletteFactory;
import com.tibco.bw.palette.rescue.model.rescuePalette.RescuePalettePackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 * @generated
 */
public class RescuePaletteFactoryImpl extends EFactoryImpl implements RescuePaletteFactory {
	/**
	 * Creates the default factory implementation.
	 * @generated
	 */
	public static RescuePaletteFactory init() {
		try {
			RescuePaletteFactory theRescuePaletteFactory = (RescuePaletteFactory)EPackage.Registry.INSTANCE.getEFactory(RescuePalettePackage.eNS_URI);
			if (theRescuePaletteFactory != null) {
				return theRescuePaletteFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new RescuePaletteFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * @generated
	 */
	public RescuePaletteFactoryImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case RescuePalettePackage.RESCUE: return createRescue();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * @generated
	 */
	public Rescue createRescue() {
		RescueImpl rescue = new RescueImpl();
		return rescue;
	}

	/**
	 * @generated
	 */
	public RescuePalettePackage getRescuePalettePackage() {
		return (RescuePalettePackage)getEPackage();
	}

	/**
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static RescuePalettePackage getPackage() {
		return RescuePalettePackage.eINSTANCE;
	}

} //RescuePaletteFactoryImpl
