package com.tibco.bw.palette.bwlx.model.bwlxPalette;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object
 * '<em><b>Fragment Configuration</b></em>'. <!-- end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.tibco.bw.palette.bwlx.model.bwlxPalette.FragmentConfiguration#getElementName
 * <em>Element Name</em>}</li>
 * <li>{@link com.tibco.bw.palette.bwlx.model.bwlxPalette.FragmentConfiguration#getFragmentCriteria
 * <em>Fragment Criteria</em>}</li>
 * <li>{@link com.tibco.bw.palette.bwlx.model.bwlxPalette.FragmentConfiguration#getFragmentCriteriaValue
 * <em>Fragment Criteria Value</em>}</li>
 * <li>{@link com.tibco.bw.palette.bwlx.model.bwlxPalette.FragmentConfiguration#getFragmentLevel
 * <em>Fragment Level</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPalettePackage#getFragmentConfiguration()
 * @generated
 */
public interface FragmentConfiguration extends EObject {
	/**
	 * Returns the value of the '<em><b>Element Name</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Element Name</em>' attribute.
	 * @see #setElementName(String)
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPalettePackage#getFragmentConfiguration_ElementName()
	 * @model
	 * @generated
	 */
	String getElementName();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.FragmentConfiguration#getElementName
	 * <em>Element Name</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @param value
	 *            the new value of the '<em>Element Name</em>' attribute.
	 * @see #getElementName()
	 * @generated
	 */
	void setElementName(String value);

	/**
	 * Returns the value of the '<em><b>Fragment Criteria</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Fragment Criteria</em>' attribute.
	 * @see #setFragmentCriteria(String)
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPalettePackage#getFragmentConfiguration_FragmentCriteria()
	 * @model
	 * @generated
	 */
	String getFragmentCriteria();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.FragmentConfiguration#getFragmentCriteria
	 * <em>Fragment Criteria</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Fragment Criteria</em>' attribute.
	 * @see #getFragmentCriteria()
	 * @generated
	 */
	void setFragmentCriteria(String value);

	/**
	 * Returns the value of the '<em><b>Fragment Criteria Value</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Fragment Criteria Value</em>' attribute.
	 * @see #setFragmentCriteriaValue(int)
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPalettePackage#getFragmentConfiguration_FragmentCriteriaValue()
	 * @model
	 * @generated
	 */
	int getFragmentCriteriaValue();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.FragmentConfiguration#getFragmentCriteriaValue
	 * <em>Fragment Criteria Value</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Fragment Criteria Value</em>' attribute.
	 * @see #getFragmentCriteriaValue()
	 * @generated
	 */
	void setFragmentCriteriaValue(int value);

	/**
	 * Returns the value of the '<em><b>Fragment Level</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Fragment Level</em>' attribute.
	 * @see #setFragmentLevel(String)
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPalettePackage#getFragmentConfiguration_FragmentLevel()
	 * @model
	 * @generated
	 */
	String getFragmentLevel();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.FragmentConfiguration#getFragmentLevel
	 * <em>Fragment Level</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Fragment Level</em>' attribute.
	 * @see #getFragmentLevel()
	 * @generated
	 */
	void setFragmentLevel(String value);

} // FragmentConfiguration
