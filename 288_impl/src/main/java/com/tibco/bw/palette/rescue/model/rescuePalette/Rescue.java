package com.tibco.bw.palette.rescue.model.rescuePalette;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Rescue</b></em>'.
 *
 * @see com.tibco.bw.palette.rescue.model.rescuePalette.RescuePalettePackage#getRescue()
 * @model
 * @generated
 */
public interface Rescue extends EObject {
	/**
	 * Returns the value of the '<em><b>Rescue Report</b></em>' attribute.
	 * @see #setRescueReport(String)
	 * @model
	 * @generated
	 */
	String getRescueReport();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.rescue.model.rescuePalette.Rescue#getRescueReport <em>Rescue Report</em>}' attribute.
	 * @generated
	 */
	void setRescueReport(String value);
} // Rescue
