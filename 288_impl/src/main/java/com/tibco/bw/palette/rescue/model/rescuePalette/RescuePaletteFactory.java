package com.tibco.bw.palette.rescue.model.rescuePalette;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * @see com.tibco.bw.palette.rescue.model.rescuePalette.RescuePalettePackage
 * @generated
 */
public interface RescuePaletteFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * @generated
	 */
	RescuePaletteFactory eINSTANCE = com.tibco.bw.palette.rescue.model.rescuePalette.impl.RescuePaletteFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Rescue</em>'.
	 * @generated
	 */
	Rescue createRescue();

	/**
	 * Returns the package supported by this factory.
	 * @generated
	 */
	RescuePalettePackage getRescuePalettePackage();

} //RescuePaletteFactory
