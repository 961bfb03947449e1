package com.tibco.bw.palette.bwlx.model.bwlxPalette;

/**
 * <!-- begin-user-doc --> A representation of the model object
 * '<em><b>Stream To File</b></em>'. <!-- end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * </ul>
 * </p>
 * 
 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPalettePackage#getStreamToFile()
 * @generated
 */
public interface StreamToFile extends CreateNonExistingDir {
} // StreamToFile
