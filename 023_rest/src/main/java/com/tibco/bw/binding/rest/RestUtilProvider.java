/*
 * Resolves a connector name from an EObject, folder path and extension.
 */
package com.tibco.bw.binding.rest;

import org.eclipse.emf.ecore.EObject;

public interface RestUtilProvider {
	String getHttpConnectorName(EObject jsonBinding, String defaultFolderPath, String extention);
}
