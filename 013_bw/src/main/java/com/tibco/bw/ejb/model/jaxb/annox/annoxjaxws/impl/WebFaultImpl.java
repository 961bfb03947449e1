package com.tibco.bw.ejb.model.jaxb.annox.annoxjaxws.impl;

import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxws.AnnoxjaxwsPackage;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxws.WebFault;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Web Fault</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.ejb.model.jaxb.annox.annoxjaxws.impl.WebFaultImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.tibco.bw.ejb.model.jaxb.annox.annoxjaxws.impl.WebFaultImpl#getTargetNamespace <em>Target Namespace</em>}</li>
 *   <li>{@link com.tibco.bw.ejb.model.jaxb.annox.annoxjaxws.impl.WebFaultImpl#getFaultBean <em>Fault Bean</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class WebFaultImpl extends EObjectImpl implements WebFault {
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getTargetNamespace() <em>Target Namespace</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTargetNamespace()
	 * @generated
	 * @ordered
	 */
	protected static final String TARGET_NAMESPACE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTargetNamespace() <em>Target Namespace</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTargetNamespace()
	 * @generated
	 * @ordered
	 */
	protected String targetNamespace = TARGET_NAMESPACE_EDEFAULT;

	/**
	 * The default value of the '{@link #getFaultBean() <em>Fault Bean</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFaultBean()
	 * @generated
	 * @ordered
	 */
	protected static final String FAULT_BEAN_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFaultBean() <em>Fault Bean</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFaultBean()
	 * @generated
	 * @ordered
	 */
	protected String faultBean = FAULT_BEAN_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected WebFaultImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return AnnoxjaxwsPackage.Literals.WEB_FAULT;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getName() {
		return name;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AnnoxjaxwsPackage.WEB_FAULT__NAME, oldName, name));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getTargetNamespace() {
		return targetNamespace;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setTargetNamespace(String newTargetNamespace) {
		String oldTargetNamespace = targetNamespace;
		targetNamespace = newTargetNamespace;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AnnoxjaxwsPackage.WEB_FAULT__TARGET_NAMESPACE, oldTargetNamespace, targetNamespace));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getFaultBean() {
		return faultBean;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setFaultBean(String newFaultBean) {
		String oldFaultBean = faultBean;
		faultBean = newFaultBean;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AnnoxjaxwsPackage.WEB_FAULT__FAULT_BEAN, oldFaultBean, faultBean));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case AnnoxjaxwsPackage.WEB_FAULT__NAME:
				return getName();
			case AnnoxjaxwsPackage.WEB_FAULT__TARGET_NAMESPACE:
				return getTargetNamespace();
			case AnnoxjaxwsPackage.WEB_FAULT__FAULT_BEAN:
				return getFaultBean();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case AnnoxjaxwsPackage.WEB_FAULT__NAME:
				setName((String)newValue);
				return;
			case AnnoxjaxwsPackage.WEB_FAULT__TARGET_NAMESPACE:
				setTargetNamespace((String)newValue);
				return;
			case AnnoxjaxwsPackage.WEB_FAULT__FAULT_BEAN:
				setFaultBean((String)newValue);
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
			case AnnoxjaxwsPackage.WEB_FAULT__NAME:
				setName(NAME_EDEFAULT);
				return;
			case AnnoxjaxwsPackage.WEB_FAULT__TARGET_NAMESPACE:
				setTargetNamespace(TARGET_NAMESPACE_EDEFAULT);
				return;
			case AnnoxjaxwsPackage.WEB_FAULT__FAULT_BEAN:
				setFaultBean(FAULT_BEAN_EDEFAULT);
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
			case AnnoxjaxwsPackage.WEB_FAULT__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case AnnoxjaxwsPackage.WEB_FAULT__TARGET_NAMESPACE:
				return TARGET_NAMESPACE_EDEFAULT == null ? targetNamespace != null : !TARGET_NAMESPACE_EDEFAULT.equals(targetNamespace);
			case AnnoxjaxwsPackage.WEB_FAULT__FAULT_BEAN:
				return FAULT_BEAN_EDEFAULT == null ? faultBean != null : !FAULT_BEAN_EDEFAULT.equals(faultBean);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", targetNamespace: ");
		result.append(targetNamespace);
		result.append(", faultBean: ");
		result.append(faultBean);
		result.append(')');
		return result.toString();
	}

} //WebFaultImpl
