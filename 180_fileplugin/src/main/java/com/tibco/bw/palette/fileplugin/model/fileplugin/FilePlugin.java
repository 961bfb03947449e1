package com.tibco.bw.palette.fileplugin.model.fileplugin;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>File Plugin</b></em>'.
 */
public interface FilePlugin extends EObject {
} // FilePlugin
