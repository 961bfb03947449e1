package com.tibco.bw.palette.tcp.runtime.primitive;

import java.util.Properties;

import org.eclipse.emf.ecore.EObject;

/**
 * The {@code ResourceFactory} interface allows the creation of a resource manager instance and
 * the release of created resource manager.
 */
public interface ResourceFactory {
	/**
	 * The returned object is opaque and is what releaseResourceManagerInstance expects back to
	 * free it.
	 */
	Object createResourceManagerInstance(EObject sharedResourceConfig, Properties env) throws Exception;
	void releaseResourceManagerInstance(Object resourceManager) throws Exception;
}
