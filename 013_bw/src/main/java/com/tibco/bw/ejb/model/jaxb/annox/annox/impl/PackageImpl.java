package com.tibco.bw.ejb.model.jaxb.annox.annox.impl;

import com.tibco.bw.ejb.model.jaxb.annox.annox.AnnoxPackage;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlJavaTypeAdapter;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlSchema;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Package</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.ejb.model.jaxb.annox.annox.impl.PackageImpl#getXmlJavaTypeAdapter <em>Xml Java Type Adapter</em>}</li>
 *   <li>{@link com.tibco.bw.ejb.model.jaxb.annox.annox.impl.PackageImpl#getClass_ <em>Class</em>}</li>
 *   <li>{@link com.tibco.bw.ejb.model.jaxb.annox.annox.impl.PackageImpl#getXmlSchema <em>Xml Schema</em>}</li>
 * </ul>
 *
 * @generated
 */
public class PackageImpl extends EObjectImpl implements com.tibco.bw.ejb.model.jaxb.annox.annox.Package {
	/**
	 * The cached value of the '{@link #getXmlJavaTypeAdapter() <em>Xml Java Type Adapter</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getXmlJavaTypeAdapter()
	 * @generated
	 * @ordered
	 */
	protected XmlJavaTypeAdapter xmlJavaTypeAdapter;

	/**
	 * The cached value of the '{@link #getClass_() <em>Class</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getClass_()
	 * @generated
	 * @ordered
	 */
	protected EList<com.tibco.bw.ejb.model.jaxb.annox.annox.Class> class_;

	/**
	 * The cached value of the '{@link #getXmlSchema() <em>Xml Schema</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getXmlSchema()
	 * @generated
	 * @ordered
	 */
	protected XmlSchema xmlSchema;

	protected PackageImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return AnnoxPackage.Literals.PACKAGE;
	}

	@Override
	public XmlJavaTypeAdapter getXmlJavaTypeAdapter() {
		return xmlJavaTypeAdapter;
	}

	public NotificationChain basicSetXmlJavaTypeAdapter(XmlJavaTypeAdapter newXmlJavaTypeAdapter, NotificationChain msgs) {
		XmlJavaTypeAdapter oldXmlJavaTypeAdapter = xmlJavaTypeAdapter;
		xmlJavaTypeAdapter = newXmlJavaTypeAdapter;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldXmlJavaTypeAdapter, newXmlJavaTypeAdapter);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setXmlJavaTypeAdapter(XmlJavaTypeAdapter newXmlJavaTypeAdapter) {
		if (newXmlJavaTypeAdapter != xmlJavaTypeAdapter) {
			NotificationChain msgs = null;
			if (xmlJavaTypeAdapter != null)
				msgs = ((InternalEObject)xmlJavaTypeAdapter).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			if (newXmlJavaTypeAdapter != null)
				msgs = ((InternalEObject)newXmlJavaTypeAdapter).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			msgs = basicSetXmlJavaTypeAdapter(newXmlJavaTypeAdapter, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newXmlJavaTypeAdapter, newXmlJavaTypeAdapter));
	}

	@Override
	public EList<com.tibco.bw.ejb.model.jaxb.annox.annox.Class> getClass_() {
		if (class_ == null) {
			class_ = new EObjectContainmentEList<com.tibco.bw.ejb.model.jaxb.annox.annox.Class>(com.tibco.bw.ejb.model.jaxb.annox.annox.Class.class, this, 1);
		}
		return class_;
	}

	@Override
	public XmlSchema getXmlSchema() {
		return xmlSchema;
	}

	public NotificationChain basicSetXmlSchema(XmlSchema newXmlSchema, NotificationChain msgs) {
		XmlSchema oldXmlSchema = xmlSchema;
		xmlSchema = newXmlSchema;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldXmlSchema, newXmlSchema);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setXmlSchema(XmlSchema newXmlSchema) {
		if (newXmlSchema != xmlSchema) {
			NotificationChain msgs = null;
			if (xmlSchema != null)
				msgs = ((InternalEObject)xmlSchema).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			if (newXmlSchema != null)
				msgs = ((InternalEObject)newXmlSchema).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			msgs = basicSetXmlSchema(newXmlSchema, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newXmlSchema, newXmlSchema));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				return basicSetXmlJavaTypeAdapter(null, msgs);
			case 1:
				return ((InternalEList<?>)getClass_()).basicRemove(otherEnd, msgs);
			case 2:
				return basicSetXmlSchema(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getXmlJavaTypeAdapter();
			case 1:
				return getClass_();
			case 2:
				return getXmlSchema();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setXmlJavaTypeAdapter((XmlJavaTypeAdapter)newValue);
				return;
			case 1:
				getClass_().clear();
				getClass_().addAll((Collection<? extends com.tibco.bw.ejb.model.jaxb.annox.annox.Class>)newValue);
				return;
			case 2:
				setXmlSchema((XmlSchema)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setXmlJavaTypeAdapter((XmlJavaTypeAdapter)null);
				return;
			case 1:
				getClass_().clear();
				return;
			case 2:
				setXmlSchema((XmlSchema)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return xmlJavaTypeAdapter != null;
			case 1:
				return class_ != null && !class_.isEmpty();
			case 2:
				return xmlSchema != null;
		}
		return super.eIsSet(featureID);
	}

} //PackageImpl
