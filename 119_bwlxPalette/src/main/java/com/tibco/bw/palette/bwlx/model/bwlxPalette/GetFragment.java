package com.tibco.bw.palette.bwlx.model.bwlxPalette;

/**
 * <!-- begin-user-doc --> A representation of the model object
 * '<em><b>Get Fragment</b></em>'. <!-- end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.tibco.bw.palette.bwlx.model.bwlxPalette.GetFragment#isDynamicInputSource
 * <em>Dynamic Input Source</em>}</li>
 * <li>{@link com.tibco.bw.palette.bwlx.model.bwlxPalette.GetFragment#getReadTimeout
 * <em>Read Timeout</em>}</li>
 * <li>{@link com.tibco.bw.palette.bwlx.model.bwlxPalette.GetFragment#getRetryCount
 * <em>Retry Count</em>}</li>
 * <li>{@link com.tibco.bw.palette.bwlx.model.bwlxPalette.GetFragment#getTimeout
 * <em>Timeout</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPalettePackage#getGetFragment()
 * @generated
 */
public interface GetFragment extends IOSource, FragmentConfiguration {
	/**
	 * Returns the value of the '<em><b>Dynamic Input Source</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Dynamic Input Source</em>' attribute.
	 * @see #setDynamicInputSource(boolean)
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPalettePackage#getGetFragment_DynamicInputSource()
	 * @model
	 * @generated
	 */
	boolean isDynamicInputSource();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.GetFragment#isDynamicInputSource
	 * <em>Dynamic Input Source</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Dynamic Input Source</em>' attribute.
	 * @see #isDynamicInputSource()
	 * @generated
	 */
	void setDynamicInputSource(boolean value);

	/**
	 * Returns the value of the '<em><b>Read Timeout</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Read Timeout</em>' attribute.
	 * @see #setReadTimeout(int)
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPalettePackage#getGetFragment_ReadTimeout()
	 * @model
	 * @generated
	 */
	int getReadTimeout();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.GetFragment#getReadTimeout
	 * <em>Read Timeout</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Read Timeout</em>' attribute.
	 * @see #getReadTimeout()
	 * @generated
	 */
	void setReadTimeout(int value);

	/**
	 * Returns the value of the '<em><b>Retry Count</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Retry Count</em>' attribute.
	 * @see #setRetryCount(int)
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPalettePackage#getGetFragment_RetryCount()
	 * @model
	 * @generated
	 */
	int getRetryCount();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.GetFragment#getRetryCount
	 * <em>Retry Count</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Retry Count</em>' attribute.
	 * @see #getRetryCount()
	 * @generated
	 */
	void setRetryCount(int value);

	/**
	 * Returns the value of the '<em><b>Timeout</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Timeout</em>' attribute.
	 * @see #setTimeout(int)
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPalettePackage#getGetFragment_Timeout()
	 * @model
	 * @generated
	 */
	int getTimeout();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.GetFragment#getTimeout
	 * <em>Timeout</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Timeout</em>' attribute.
	 * @see #getTimeout()
	 * @generated
	 */
	void setTimeout(int value);

} // GetFragment
