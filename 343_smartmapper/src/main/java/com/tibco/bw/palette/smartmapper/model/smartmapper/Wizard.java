package com.tibco.bw.palette.smartmapper.model.smartmapper;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Wizard</b></em>'.
 *
 * @see com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperPackage#getWizard()
 * @model
 * @generated
 */
public interface Wizard extends EObject {
	/**
	 * Returns the value of the '<em><b>Verbose</b></em>' attribute.
	 * @see #setVerbose(boolean)
	 * @model
	 * @generated
	 */
	boolean isVerbose();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.smartmapper.model.smartmapper.Wizard#isVerbose <em>Verbose</em>}' attribute.
	 * @generated
	 */
	void setVerbose(boolean value);

	/**
	 * Returns the value of the '<em><b>Input Element QName</b></em>' attribute.
	 * @see #setInputElementQName(QName)
	 * @model
	 * @generated
	 */
	QName getInputElementQName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.smartmapper.model.smartmapper.Wizard#getInputElementQName <em>Input Element QName</em>}' attribute.
	 * @generated
	 */
	void setInputElementQName(QName value);

	/**
	 * Returns the value of the '<em><b>Xref Call</b></em>' reference list.
	 * @model
	 * @generated
	 */
	EList<XRefCall> getXrefCall();

	/**
	 * Returns the value of the '<em><b>Ermodel</b></em>' attribute.
	 * @see #setErmodel(String)
	 * @model
	 * @generated
	 */
	String getErmodel();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.smartmapper.model.smartmapper.Wizard#getErmodel <em>Ermodel</em>}' attribute.
	 * @generated
	 */
	void setErmodel(String value);

	/**
	 * Returns the value of the '<em><b>Message</b></em>' attribute.
	 * @see #setMessage(String)
	 * @model
	 * @generated
	 */
	String getMessage();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.smartmapper.model.smartmapper.Wizard#getMessage <em>Message</em>}' attribute.
	 * @generated
	 */
	void setMessage(String value);
} // Wizard
