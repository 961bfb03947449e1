/*
 * Implements the featureless ErrorLinkHandler model object. With no attributes of its own, it only
 * supplies its metaclass, ERROR_LINK_HANDLER, so every reflective call goes to EObjectImpl.
 */
package com.tibco.bw.core.model.internalactivities.impl;

import com.tibco.bw.core.model.internalactivities.ErrorLinkHandler;
import com.tibco.bw.core.model.internalactivities.InternalactivitiesPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class ErrorLinkHandlerImpl extends EObjectImpl implements ErrorLinkHandler {
	protected ErrorLinkHandlerImpl() {
	}

	protected EClass eStaticClass() {
		return InternalactivitiesPackage.Literals.ERROR_LINK_HANDLER;
	}

} // ErrorLinkHandlerImpl
