/*
 * Holds two lists of references, one to WebFault and one to WebService objects, each created on
 * first access and then reused. The reflective eGet, eSet, eUnset and eIsSet map feature IDs 0 and
 * 1 onto those lists and hand any other ID to the superclass.
 */
package com.tibco.bw.java.model.jaxb.annox.annoxjaxws.impl;

import com.tibco.bw.java.model.jaxb.annox.annoxjaxws.AnnoxjaxwsPackage;
import com.tibco.bw.java.model.jaxb.annox.annoxjaxws.DocumentRoot;
import com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebFault;
import com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebService;

import java.util.Collection;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;

/**
 * An implementation of the model object '<em><b>Document Root</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxws.impl.DocumentRootImpl#getWebFault <em>Web Fault</em>}</li>
 *   <li>{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxws.impl.DocumentRootImpl#getWebService <em>Web Service</em>}</li>
 * </ul>
 * </p>
 */
public class DocumentRootImpl extends EObjectImpl implements DocumentRoot {
	/**
	 * The cached value of the '{@link #getWebFault() <em>Web Fault</em>}' reference list.
	 * @see #getWebFault()
	 */
	protected EList<WebFault> webFault;

	/**
	 * The cached value of the '{@link #getWebService() <em>Web Service</em>}' reference list.
	 * @see #getWebService()
	 */
	protected EList<WebService> webService;

	protected DocumentRootImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return AnnoxjaxwsPackage.Literals.DOCUMENT_ROOT;
	}

	/**
	 * The list is built on the first call and bound to this object and feature ID 0, so later
	 * calls return the same list and its changes are attributed to that feature.
	 */
	public EList<WebFault> getWebFault() {
		if (webFault == null) {
			webFault = new EObjectResolvingEList<WebFault>(WebFault.class, this, AnnoxjaxwsPackage.DOCUMENT_ROOT__WEB_FAULT);
		}
		return webFault;
	}

	public EList<WebService> getWebService() {
		if (webService == null) {
			webService = new EObjectResolvingEList<WebService>(WebService.class, this, AnnoxjaxwsPackage.DOCUMENT_ROOT__WEB_SERVICE);
		}
		return webService;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case AnnoxjaxwsPackage.DOCUMENT_ROOT__WEB_FAULT:
				return getWebFault();
			case AnnoxjaxwsPackage.DOCUMENT_ROOT__WEB_SERVICE:
				return getWebService();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			// Replaces the whole list. The list is cleared before the cast runs, so a value that
			// is not a Collection leaves the list empty and then throws ClassCastException.
			case AnnoxjaxwsPackage.DOCUMENT_ROOT__WEB_FAULT:
				getWebFault().clear();
				getWebFault().addAll((Collection<? extends WebFault>)newValue);
				return;
			case AnnoxjaxwsPackage.DOCUMENT_ROOT__WEB_SERVICE:
				getWebService().clear();
				getWebService().addAll((Collection<? extends WebService>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case AnnoxjaxwsPackage.DOCUMENT_ROOT__WEB_FAULT:
				// Unsetting empties the list rather than dropping it, which is enough for eIsSet
				// to report false.
				getWebFault().clear();
				return;
			case AnnoxjaxwsPackage.DOCUMENT_ROOT__WEB_SERVICE:
				getWebService().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case AnnoxjaxwsPackage.DOCUMENT_ROOT__WEB_FAULT:
				// Checks the field, not the getter, so asking whether the feature is set never
				// creates the list; a null list and an empty list both count as unset.
				return webFault != null && !webFault.isEmpty();
			case AnnoxjaxwsPackage.DOCUMENT_ROOT__WEB_SERVICE:
				return webService != null && !webService.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //DocumentRootImpl
