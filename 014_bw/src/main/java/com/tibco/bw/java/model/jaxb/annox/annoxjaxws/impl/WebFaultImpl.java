package com.tibco.bw.java.model.jaxb.annox.annoxjaxws.impl;

import com.tibco.bw.java.model.jaxb.annox.annoxjaxws.AnnoxjaxwsPackage;
import com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebFault;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Web Fault</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxws.impl.WebFaultImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxws.impl.WebFaultImpl#getTargetNamespace <em>Target Namespace</em>}</li>
 *   <li>{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxws.impl.WebFaultImpl#getFaultBean <em>Fault Bean</em>}</li>
 * </ul>
 * </p>
 */
public class WebFaultImpl extends EObjectImpl implements WebFault {
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getTargetNamespace() <em>Target Namespace</em>}' attribute.
	 * @see #getTargetNamespace()
	 */
	protected static final String TARGET_NAMESPACE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTargetNamespace() <em>Target Namespace</em>}' attribute.
	 * @see #getTargetNamespace()
	 */
	protected String targetNamespace = TARGET_NAMESPACE_EDEFAULT;

	/**
	 * The default value of the '{@link #getFaultBean() <em>Fault Bean</em>}' attribute.
	 * @see #getFaultBean()
	 */
	protected static final String FAULT_BEAN_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFaultBean() <em>Fault Bean</em>}' attribute.
	 * @see #getFaultBean()
	 */
	protected String faultBean = FAULT_BEAN_EDEFAULT;

	/**
	 * Instances are meant to come from AnnoxjaxwsFactory, which is why the constructor is
	 * protected.
	 */
	protected WebFaultImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return AnnoxjaxwsPackage.Literals.WEB_FAULT;
	}

	public String getName() {
		return name;
	}

	/**
	 * Adapters are notified only when eNotificationRequired is true; the SET notification carries
	 * the old and new value even when they are equal.
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AnnoxjaxwsPackage.WEB_FAULT__NAME, oldName, name));
	}

	public String getTargetNamespace() {
		return targetNamespace;
	}

	public void setTargetNamespace(String newTargetNamespace) {
		String oldTargetNamespace = targetNamespace;
		targetNamespace = newTargetNamespace;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AnnoxjaxwsPackage.WEB_FAULT__TARGET_NAMESPACE, oldTargetNamespace, targetNamespace));
	}

	public String getFaultBean() {
		return faultBean;
	}

	public void setFaultBean(String newFaultBean) {
		String oldFaultBean = faultBean;
		faultBean = newFaultBean;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AnnoxjaxwsPackage.WEB_FAULT__FAULT_BEAN, oldFaultBean, faultBean));
	}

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

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case AnnoxjaxwsPackage.WEB_FAULT__NAME:
				// The cast means a non-String value throws ClassCastException; null is accepted
				// and clears the attribute.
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

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case AnnoxjaxwsPackage.WEB_FAULT__NAME:
				// Unset writes back the null default through the setter, so listeners see an
				// ordinary SET notification.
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

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case AnnoxjaxwsPackage.WEB_FAULT__NAME:
				// Because the default is null, the attribute counts as set whenever it is
				// non-null; an empty string counts as set.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case AnnoxjaxwsPackage.WEB_FAULT__TARGET_NAMESPACE:
				return TARGET_NAMESPACE_EDEFAULT == null ? targetNamespace != null : !TARGET_NAMESPACE_EDEFAULT.equals(targetNamespace);
			case AnnoxjaxwsPackage.WEB_FAULT__FAULT_BEAN:
				return FAULT_BEAN_EDEFAULT == null ? faultBean != null : !FAULT_BEAN_EDEFAULT.equals(faultBean);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// For a proxy the base string, which carries the proxy URI, is returned without attribute
		// values.
		if (eIsProxy()) return super.toString();

		// The output looks like the base form followed by " (name: a, targetNamespace: null,
		// faultBean: b)"; null fields print as "null".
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
