package com.tibco.bw.palette.rescue.model.rescuePalette;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * @see com.tibco.bw.palette.rescue.model.rescuePalette.RescuePaletteFactory
 * @model kind="package"
 * @generated
 */
public interface RescuePalettePackage extends EPackage {
	/**
	 * The package name.
	 * @generated
	 */
	String eNAME = "rescuePalette";

	/**
	 * The package namespace URI.
	 * @generated
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/rescue";

	/**
	 * The package namespace name.
	 * @generated
	 */
	String eNS_PREFIX = "rescuePalette";

	/**
	 * The singleton instance of the package.
	 * @generated
	 */
	RescuePalettePackage eINSTANCE = com.tibco.bw.palette.rescue.model.rescuePalette.impl.RescuePalettePackageImpl.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.rescue.model.rescuePalette.Rescue <em>Rescue</em>}' class.
	 * @see com.tibco.bw.palette.rescue.model.rescuePalette.impl.RescueImpl
	 * @see com.tibco.bw.palette.rescue.model.rescuePalette.impl.RescuePalettePackageImpl#getRescue()
	 * @generated
	 */
	int RESCUE = 0;

	/**
	 * The feature id for the '<em><b>Rescue Report</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int RESCUE__RESCUE_REPORT = 0;

	/**
	 * The number of structural features of the '<em>Rescue</em>' class.
	 * @generated
	 * @ordered
	 */
	int RESCUE_FEATURE_COUNT = 1;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.rescue.model.rescuePalette.Rescue <em>Rescue</em>}'.
	 * @generated
	 */
	EClass getRescue();

	/**
	 * Returns the meta object for the attribute '<em>Rescue Report</em>'.
	 * @generated
	 */
	EAttribute getRescue_RescueReport();

	/**
	 * Returns the factory that creates the instances of the model.
	 * @generated
	 */
	RescuePaletteFactory getRescuePaletteFactory();

	/**
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 * @generated
	 */
	interface Literals {
		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.rescue.model.rescuePalette.impl.RescueImpl <em>Rescue</em>}' class.
		 * @generated
		 */
		EClass RESCUE = eINSTANCE.getRescue();

		/**
		 * The meta object literal for the '<em><b>Rescue Report</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute RESCUE__RESCUE_REPORT = eINSTANCE.getRescue_RescueReport();
	}

} //RescuePalettePackage
