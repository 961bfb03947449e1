package com.tibco.bw.ejb.model.jaxb.annox.annox.impl;

import com.tibco.bw.ejb.model.jaxb.annox.annox.AnnoxPackage;
import com.tibco.bw.ejb.model.jaxb.annox.annox.Method;
import com.tibco.bw.java.model.jaxb.annox.annoxjsr181.WebMethod;
import com.tibco.bw.java.model.jaxb.annox.annoxsca.Destroy;
import com.tibco.bw.java.model.jaxb.annox.annoxsca.Init;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Method</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.ejb.model.jaxb.annox.annox.impl.MethodImpl#getInit <em>Init</em>}</li>
 *   <li>{@link com.tibco.bw.ejb.model.jaxb.annox.annox.impl.MethodImpl#getDestory <em>Destory</em>}</li>
 *   <li>{@link com.tibco.bw.ejb.model.jaxb.annox.annox.impl.MethodImpl#getWebMethod <em>Web Method</em>}</li>
 *   <li>{@link com.tibco.bw.ejb.model.jaxb.annox.annox.impl.MethodImpl#getArguments <em>Arguments</em>}</li>
 * </ul>
 *
 * @generated
 */
public class MethodImpl extends ClassMemberConfigImpl implements Method {
	/**
	 * The cached value of the '{@link #getInit() <em>Init</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInit()
	 * @generated
	 * @ordered
	 */
	protected Init init;

	/**
	 * The cached value of the '{@link #getDestory() <em>Destory</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDestory()
	 * @generated
	 * @ordered
	 */
	protected Destroy destory;

	/**
	 * The cached value of the '{@link #getWebMethod() <em>Web Method</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWebMethod()
	 * @generated
	 * @ordered
	 */
	protected WebMethod webMethod;

	/**
	 * The default value of the '{@link #getArguments() <em>Arguments</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getArguments()
	 * @generated
	 * @ordered
	 */
	protected static final Object ARGUMENTS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getArguments() <em>Arguments</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getArguments()
	 * @generated
	 * @ordered
	 */
	protected Object arguments = ARGUMENTS_EDEFAULT;

	protected MethodImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return AnnoxPackage.Literals.METHOD;
	}

	@Override
	public Init getInit() {
		return init;
	}

	public NotificationChain basicSetInit(Init newInit, NotificationChain msgs) {
		Init oldInit = init;
		init = newInit;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 13, oldInit, newInit);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setInit(Init newInit) {
		if (newInit != init) {
			NotificationChain msgs = null;
			if (init != null)
				msgs = ((InternalEObject)init).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 13, null, msgs);
			if (newInit != null)
				msgs = ((InternalEObject)newInit).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 13, null, msgs);
			msgs = basicSetInit(newInit, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, newInit, newInit));
	}

	@Override
	public Destroy getDestory() {
		return destory;
	}

	public NotificationChain basicSetDestory(Destroy newDestory, NotificationChain msgs) {
		Destroy oldDestory = destory;
		destory = newDestory;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 14, oldDestory, newDestory);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setDestory(Destroy newDestory) {
		if (newDestory != destory) {
			NotificationChain msgs = null;
			if (destory != null)
				msgs = ((InternalEObject)destory).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 14, null, msgs);
			if (newDestory != null)
				msgs = ((InternalEObject)newDestory).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 14, null, msgs);
			msgs = basicSetDestory(newDestory, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, newDestory, newDestory));
	}

	@Override
	public WebMethod getWebMethod() {
		return webMethod;
	}

	public NotificationChain basicSetWebMethod(WebMethod newWebMethod, NotificationChain msgs) {
		WebMethod oldWebMethod = webMethod;
		webMethod = newWebMethod;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 15, oldWebMethod, newWebMethod);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setWebMethod(WebMethod newWebMethod) {
		if (newWebMethod != webMethod) {
			NotificationChain msgs = null;
			if (webMethod != null)
				msgs = ((InternalEObject)webMethod).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 15, null, msgs);
			if (newWebMethod != null)
				msgs = ((InternalEObject)newWebMethod).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 15, null, msgs);
			msgs = basicSetWebMethod(newWebMethod, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, newWebMethod, newWebMethod));
	}

	@Override
	public Object getArguments() {
		return arguments;
	}

	@Override
	public void setArguments(Object newArguments) {
		Object oldArguments = arguments;
		arguments = newArguments;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldArguments, arguments));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 13:
				return basicSetInit(null, msgs);
			case 14:
				return basicSetDestory(null, msgs);
			case 15:
				return basicSetWebMethod(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 13:
				return getInit();
			case 14:
				return getDestory();
			case 15:
				return getWebMethod();
			case 16:
				return getArguments();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 13:
				setInit((Init)newValue);
				return;
			case 14:
				setDestory((Destroy)newValue);
				return;
			case 15:
				setWebMethod((WebMethod)newValue);
				return;
			case 16:
				setArguments(newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 13:
				setInit((Init)null);
				return;
			case 14:
				setDestory((Destroy)null);
				return;
			case 15:
				setWebMethod((WebMethod)null);
				return;
			case 16:
				setArguments(ARGUMENTS_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 13:
				return init != null;
			case 14:
				return destory != null;
			case 15:
				return webMethod != null;
			case 16:
				return ARGUMENTS_EDEFAULT == null ? arguments != null : !ARGUMENTS_EDEFAULT.equals(arguments);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (arguments: ");
		result.append(arguments);
		result.append(')');
		return result.toString();
	}

} //MethodImpl
