package com.tibco.bw.palette.bwlx.model.bwlxPalette;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object
 * '<em><b>Close Stream</b></em>'. <!-- end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * </ul>
 * </p>
 * 
 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPalettePackage#getCloseStream()
 * @generated
 */
public interface CloseStream extends EObject {
} // CloseStream
