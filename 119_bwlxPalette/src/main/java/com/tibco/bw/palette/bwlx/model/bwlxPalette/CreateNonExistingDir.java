package com.tibco.bw.palette.bwlx.model.bwlxPalette;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object
 * '<em><b>Create Non Existing Dir</b></em>'. <!-- end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.tibco.bw.palette.bwlx.model.bwlxPalette.CreateNonExistingDir#isCreateNonExistingDirectories
 * <em>Create Non Existing Directories</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPalettePackage#getCreateNonExistingDir()
 * @generated
 */
public interface CreateNonExistingDir extends EObject {
	/**
	 * Returns the value of the '<em><b>Create Non Existing Directories</b></em>'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Create Non Existing Directories</em>'
	 *         attribute.
	 * @see #setCreateNonExistingDirectories(boolean)
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPalettePackage#getCreateNonExistingDir_CreateNonExistingDirectories()
	 * @model
	 * @generated
	 */
	boolean isCreateNonExistingDirectories();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.CreateNonExistingDir#isCreateNonExistingDirectories
	 * <em>Create Non Existing Directories</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Create Non Existing Directories</em>'
	 *            attribute.
	 * @see #isCreateNonExistingDirectories()
	 * @generated
	 */
	void setCreateNonExistingDirectories(boolean value);

} // CreateNonExistingDir
