package com.tibco.bw.palette.sap.model.sap.impl;

import com.tibco.bw.palette.sap.model.sap.RFCNode;
import com.tibco.bw.palette.sap.model.sap.RFCStructure;
import com.tibco.bw.palette.sap.model.sap.SapPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>RFC Node</b></em>'.
 *
 * @generated
 */
public class RFCNodeImpl extends EObjectImpl implements RFCNode {
	/**
	 * The cached value of the '{@link #getStructure() <em>Structure</em>}' reference.
	 * @generated
	 * @ordered
	 */
	protected RFCStructure structure;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getDocument() <em>Document</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String DOCUMENT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDocument() <em>Document</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String document = DOCUMENT_EDEFAULT;

	/**
	 * The default value of the '{@link #getLength() <em>Length</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final int LENGTH_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getLength() <em>Length</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected int length = LENGTH_EDEFAULT;

	/**
	 * The default value of the '{@link #getAbapType() <em>Abap Type</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String ABAP_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAbapType() <em>Abap Type</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String abapType = ABAP_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getJavaType() <em>Java Type</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String JAVA_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getJavaType() <em>Java Type</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String javaType = JAVA_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getJcoType() <em>Jco Type</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final int JCO_TYPE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getJcoType() <em>Jco Type</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected int jcoType = JCO_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getDecimal() <em>Decimal</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final int DECIMAL_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getDecimal() <em>Decimal</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected int decimal = DECIMAL_EDEFAULT;

	/**
	 * @generated
	 */
	protected RFCNodeImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return SapPackage.Literals.RFC_NODE;
	}

	/**
	 * @generated
	 */
	public RFCStructure getStructure() {
		return structure;
	}

	/**
	 * @generated
	 */
	public NotificationChain basicSetStructure(RFCStructure newStructure, NotificationChain msgs) {
		RFCStructure oldStructure = structure;
		structure = newStructure;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, SapPackage.RFC_NODE__STRUCTURE, oldStructure, newStructure);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * @generated
	 */
	public void setStructure(RFCStructure newStructure) {
		if (newStructure != structure) {
			NotificationChain msgs = null;
			if (structure != null)
				msgs = ((InternalEObject)structure).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - SapPackage.RFC_NODE__STRUCTURE, null, msgs);
			if (newStructure != null)
				msgs = ((InternalEObject)newStructure).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - SapPackage.RFC_NODE__STRUCTURE, null, msgs);
			msgs = basicSetStructure(newStructure, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapPackage.RFC_NODE__STRUCTURE, newStructure, newStructure));
	}

	/**
	 * @generated
	 */
	public String getName() {
		return name;
	}

	/**
	 * @generated
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapPackage.RFC_NODE__NAME, oldName, name));
	}

	/**
	 * @generated
	 */
	public String getDocument() {
		return document;
	}

	/**
	 * @generated
	 */
	public void setDocument(String newDocument) {
		String oldDocument = document;
		document = newDocument;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapPackage.RFC_NODE__DOCUMENT, oldDocument, document));
	}

	/**
	 * @generated
	 */
	public int getLength() {
		return length;
	}

	/**
	 * @generated
	 */
	public void setLength(int newLength) {
		int oldLength = length;
		length = newLength;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapPackage.RFC_NODE__LENGTH, oldLength, length));
	}

	/**
	 * @generated
	 */
	public String getAbapType() {
		return abapType;
	}

	/**
	 * @generated
	 */
	public void setAbapType(String newAbapType) {
		String oldAbapType = abapType;
		abapType = newAbapType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapPackage.RFC_NODE__ABAP_TYPE, oldAbapType, abapType));
	}

	/**
	 * @generated
	 */
	public String getJavaType() {
		return javaType;
	}

	/**
	 * @generated
	 */
	public void setJavaType(String newJavaType) {
		String oldJavaType = javaType;
		javaType = newJavaType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapPackage.RFC_NODE__JAVA_TYPE, oldJavaType, javaType));
	}

	/**
	 * @generated
	 */
	public int getJcoType() {
		return jcoType;
	}

	/**
	 * @generated
	 */
	public void setJcoType(int newJcoType) {
		int oldJcoType = jcoType;
		jcoType = newJcoType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapPackage.RFC_NODE__JCO_TYPE, oldJcoType, jcoType));
	}

	/**
	 * @generated
	 */
	public int getDecimal() {
		return decimal;
	}

	/**
	 * @generated
	 */
	public void setDecimal(int newDecimal) {
		int oldDecimal = decimal;
		decimal = newDecimal;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapPackage.RFC_NODE__DECIMAL, oldDecimal, decimal));
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case SapPackage.RFC_NODE__STRUCTURE:
				return basicSetStructure(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SapPackage.RFC_NODE__STRUCTURE:
				return getStructure();
			case SapPackage.RFC_NODE__NAME:
				return getName();
			case SapPackage.RFC_NODE__DOCUMENT:
				return getDocument();
			case SapPackage.RFC_NODE__LENGTH:
				return getLength();
			case SapPackage.RFC_NODE__ABAP_TYPE:
				return getAbapType();
			case SapPackage.RFC_NODE__JAVA_TYPE:
				return getJavaType();
			case SapPackage.RFC_NODE__JCO_TYPE:
				return getJcoType();
			case SapPackage.RFC_NODE__DECIMAL:
				return getDecimal();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SapPackage.RFC_NODE__STRUCTURE:
				setStructure((RFCStructure)newValue);
				return;
			case SapPackage.RFC_NODE__NAME:
				setName((String)newValue);
				return;
			case SapPackage.RFC_NODE__DOCUMENT:
				setDocument((String)newValue);
				return;
			case SapPackage.RFC_NODE__LENGTH:
				setLength((Integer)newValue);
				return;
			case SapPackage.RFC_NODE__ABAP_TYPE:
				setAbapType((String)newValue);
				return;
			case SapPackage.RFC_NODE__JAVA_TYPE:
				setJavaType((String)newValue);
				return;
			case SapPackage.RFC_NODE__JCO_TYPE:
				setJcoType((Integer)newValue);
				return;
			case SapPackage.RFC_NODE__DECIMAL:
				setDecimal((Integer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SapPackage.RFC_NODE__STRUCTURE:
				setStructure((RFCStructure)null);
				return;
			case SapPackage.RFC_NODE__NAME:
				setName(NAME_EDEFAULT);
				return;
			case SapPackage.RFC_NODE__DOCUMENT:
				setDocument(DOCUMENT_EDEFAULT);
				return;
			case SapPackage.RFC_NODE__LENGTH:
				setLength(LENGTH_EDEFAULT);
				return;
			case SapPackage.RFC_NODE__ABAP_TYPE:
				setAbapType(ABAP_TYPE_EDEFAULT);
				return;
			case SapPackage.RFC_NODE__JAVA_TYPE:
				setJavaType(JAVA_TYPE_EDEFAULT);
				return;
			case SapPackage.RFC_NODE__JCO_TYPE:
				setJcoType(JCO_TYPE_EDEFAULT);
				return;
			case SapPackage.RFC_NODE__DECIMAL:
				setDecimal(DECIMAL_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SapPackage.RFC_NODE__STRUCTURE:
				return structure != null;
			case SapPackage.RFC_NODE__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case SapPackage.RFC_NODE__DOCUMENT:
				return DOCUMENT_EDEFAULT == null ? document != null : !DOCUMENT_EDEFAULT.equals(document);
			case SapPackage.RFC_NODE__LENGTH:
				return length != LENGTH_EDEFAULT;
			case SapPackage.RFC_NODE__ABAP_TYPE:
				return ABAP_TYPE_EDEFAULT == null ? abapType != null : !ABAP_TYPE_EDEFAULT.equals(abapType);
			case SapPackage.RFC_NODE__JAVA_TYPE:
				return JAVA_TYPE_EDEFAULT == null ? javaType != null : !JAVA_TYPE_EDEFAULT.equals(javaType);
			case SapPackage.RFC_NODE__JCO_TYPE:
				return jcoType != JCO_TYPE_EDEFAULT;
			case SapPackage.RFC_NODE__DECIMAL:
				return decimal != DECIMAL_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", document: ");
		result.append(document);
		result.append(", length: ");
		result.append(length);
		result.append(", abapType: ");
		result.append(abapType);
		result.append(", javaType: ");
		result.append(javaType);
		result.append(", jcoType: ");
		result.append(jcoType);
		result.append(", decimal: ");
		result.append(decimal);
		result.append(')');
		return result.toString();
	}

} //RFCNodeImpl
