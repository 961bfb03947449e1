package com.tibco.bw.ejb.model.jaxb.annox.annoxjaxws.impl;

import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxws.AnnoxjaxwsPackage;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxws.DocumentRoot;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxws.WebFault;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxws.WebService;

import java.util.Collection;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Document Root</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.ejb.model.jaxb.annox.annoxjaxws.impl.DocumentRootImpl#getWebFault <em>Web Fault</em>}</li>
 *   <li>{@link com.tibco.bw.ejb.model.jaxb.annox.annoxjaxws.impl.DocumentRootImpl#getWebService <em>Web Service</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class DocumentRootImpl extends EObjectImpl implements DocumentRoot {
	/**
	 * The cached value of the '{@link #getWebFault() <em>Web Fault</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWebFault()
	 * @generated
	 * @ordered
	 */
	protected EList<WebFault> webFault;

	/**
	 * The cached value of the '{@link #getWebService() <em>Web Service</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWebService()
	 * @generated
	 * @ordered
	 */
	protected EList<WebService> webService;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected DocumentRootImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return AnnoxjaxwsPackage.Literals.DOCUMENT_ROOT;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EList<WebFault> getWebFault() {
		if (webFault == null) {
			webFault = new EObjectResolvingEList<WebFault>(WebFault.class, this, AnnoxjaxwsPackage.DOCUMENT_ROOT__WEB_FAULT);
		}
		return webFault;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EList<WebService> getWebService() {
		if (webService == null) {
			webService = new EObjectResolvingEList<WebService>(WebService.class, this, AnnoxjaxwsPackage.DOCUMENT_ROOT__WEB_SERVICE);
		}
		return webService;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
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

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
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

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case AnnoxjaxwsPackage.DOCUMENT_ROOT__WEB_FAULT:
				getWebFault().clear();
				return;
			case AnnoxjaxwsPackage.DOCUMENT_ROOT__WEB_SERVICE:
				getWebService().clear();
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case AnnoxjaxwsPackage.DOCUMENT_ROOT__WEB_FAULT:
				return webFault != null && !webFault.isEmpty();
			case AnnoxjaxwsPackage.DOCUMENT_ROOT__WEB_SERVICE:
				return webService != null && !webService.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //DocumentRootImpl
