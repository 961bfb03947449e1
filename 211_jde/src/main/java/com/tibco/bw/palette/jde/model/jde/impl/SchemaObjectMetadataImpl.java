package com.tibco.bw.palette.jde.model.jde.impl;

import com.tibco.bw.palette.jde.model.jde.JdePackage;
import com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata;
import com.tibco.bw.palette.jde.model.jde.SchemaObjectNode;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Schema Object Metadata</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.jde.model.jde.impl.SchemaObjectMetadataImpl#getAttributeName <em>Attribute Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jde.model.jde.impl.SchemaObjectMetadataImpl#isLoop <em>Loop</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jde.model.jde.impl.SchemaObjectMetadataImpl#isUse <em>Use</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jde.model.jde.impl.SchemaObjectMetadataImpl#getParent <em>Parent</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jde.model.jde.impl.SchemaObjectMetadataImpl#isBind <em>Bind</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jde.model.jde.impl.SchemaObjectMetadataImpl#getBindName <em>Bind Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jde.model.jde.impl.SchemaObjectMetadataImpl#getAttributeType <em>Attribute Type</em>}</li>
 * </ul>
 *
 * @generated
 */
public class SchemaObjectMetadataImpl extends EObjectImpl implements SchemaObjectMetadata {
	/**
	 * The default value of the '{@link #getAttributeName() <em>Attribute Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAttributeName()
	 * @generated
	 * @ordered
	 */
	protected static final String ATTRIBUTE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAttributeName() <em>Attribute Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAttributeName()
	 * @generated
	 * @ordered
	 */
	protected String attributeName = ATTRIBUTE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #isLoop() <em>Loop</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isLoop()
	 * @generated
	 * @ordered
	 */
	protected static final boolean LOOP_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isLoop() <em>Loop</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isLoop()
	 * @generated
	 * @ordered
	 */
	protected boolean loop = LOOP_EDEFAULT;

	/**
	 * The default value of the '{@link #isUse() <em>Use</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isUse()
	 * @generated
	 * @ordered
	 */
	protected static final boolean USE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUse() <em>Use</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isUse()
	 * @generated
	 * @ordered
	 */
	protected boolean use = USE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getParent() <em>Parent</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParent()
	 * @generated
	 * @ordered
	 */
	protected SchemaObjectNode parent;

	/**
	 * The default value of the '{@link #isBind() <em>Bind</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isBind()
	 * @generated
	 * @ordered
	 */
	protected static final boolean BIND_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isBind() <em>Bind</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isBind()
	 * @generated
	 * @ordered
	 */
	protected boolean bind = BIND_EDEFAULT;

	/**
	 * The default value of the '{@link #getBindName() <em>Bind Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBindName()
	 * @generated
	 * @ordered
	 */
	protected static final String BIND_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getBindName() <em>Bind Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBindName()
	 * @generated
	 * @ordered
	 */
	protected String bindName = BIND_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getAttributeType() <em>Attribute Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAttributeType()
	 * @generated
	 * @ordered
	 */
	protected static final String ATTRIBUTE_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAttributeType() <em>Attribute Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAttributeType()
	 * @generated
	 * @ordered
	 */
	protected String attributeType = ATTRIBUTE_TYPE_EDEFAULT;

	protected SchemaObjectMetadataImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JdePackage.Literals.SCHEMA_OBJECT_METADATA;
	}

	@Override
	public String getAttributeName() {
		return attributeName;
	}

	// Feature IDs: 0 attributeName, 1 loop, 2 use, 3 parent, 4 bind, 5 bindName, 6 attributeType
	@Override
	public void setAttributeName(String newAttributeName) {
		String oldAttributeName = attributeName;
		attributeName = newAttributeName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldAttributeName, attributeName));
	}

	@Override
	public boolean isLoop() {
		return loop;
	}

	@Override
	public void setLoop(boolean newLoop) {
		boolean oldLoop = loop;
		loop = newLoop;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldLoop, loop));
	}

	@Override
	public boolean isUse() {
		return use;
	}

	@Override
	public void setUse(boolean newUse) {
		boolean oldUse = use;
		use = newUse;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldUse, use));
	}

	@Override
	public SchemaObjectNode getParent() {
		if (parent != null && parent.eIsProxy()) {
			InternalEObject oldParent = (InternalEObject)parent;
			parent = (SchemaObjectNode)eResolveProxy(oldParent);
			if (parent != oldParent) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 3, oldParent, parent));
			}
		}
		return parent;
	}

	public SchemaObjectNode basicGetParent() {
		return parent;
	}

	@Override
	public void setParent(SchemaObjectNode newParent) {
		SchemaObjectNode oldParent = parent;
		parent = newParent;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldParent, parent));
	}

	@Override
	public boolean isBind() {
		return bind;
	}

	@Override
	public void setBind(boolean newBind) {
		boolean oldBind = bind;
		bind = newBind;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldBind, bind));
	}

	@Override
	public String getBindName() {
		return bindName;
	}

	@Override
	public void setBindName(String newBindName) {
		String oldBindName = bindName;
		bindName = newBindName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldBindName, bindName));
	}

	@Override
	public String getAttributeType() {
		return attributeType;
	}

	@Override
	public void setAttributeType(String newAttributeType) {
		String oldAttributeType = attributeType;
		attributeType = newAttributeType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldAttributeType, attributeType));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getAttributeName();
			case 1:
				return isLoop();
			case 2:
				return isUse();
			case 3:
				if (resolve) return getParent();
				return basicGetParent();
			case 4:
				return isBind();
			case 5:
				return getBindName();
			case 6:
				return getAttributeType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setAttributeName((String)newValue);
				return;
			case 1:
				setLoop((Boolean)newValue);
				return;
			case 2:
				setUse((Boolean)newValue);
				return;
			case 3:
				setParent((SchemaObjectNode)newValue);
				return;
			case 4:
				setBind((Boolean)newValue);
				return;
			case 5:
				setBindName((String)newValue);
				return;
			case 6:
				setAttributeType((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setAttributeName(ATTRIBUTE_NAME_EDEFAULT);
				return;
			case 1:
				setLoop(LOOP_EDEFAULT);
				return;
			case 2:
				setUse(USE_EDEFAULT);
				return;
			case 3:
				setParent((SchemaObjectNode)null);
				return;
			case 4:
				setBind(BIND_EDEFAULT);
				return;
			case 5:
				setBindName(BIND_NAME_EDEFAULT);
				return;
			case 6:
				setAttributeType(ATTRIBUTE_TYPE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return ATTRIBUTE_NAME_EDEFAULT == null ? attributeName != null : !ATTRIBUTE_NAME_EDEFAULT.equals(attributeName);
			case 1:
				return loop != LOOP_EDEFAULT;
			case 2:
				return use != USE_EDEFAULT;
			case 3:
				return parent != null;
			case 4:
				return bind != BIND_EDEFAULT;
			case 5:
				return BIND_NAME_EDEFAULT == null ? bindName != null : !BIND_NAME_EDEFAULT.equals(bindName);
			case 6:
				return ATTRIBUTE_TYPE_EDEFAULT == null ? attributeType != null : !ATTRIBUTE_TYPE_EDEFAULT.equals(attributeType);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (attributeName: ");
		result.append(attributeName);
		result.append(", loop: ");
		result.append(loop);
		result.append(", use: ");
		result.append(use);
		result.append(", bind: ");
		result.append(bind);
		result.append(", bindName: ");
		result.append(bindName);
		result.append(", attributeType: ");
		result.append(attributeType);
		result.append(')');
		return result.toString();
	}

} //SchemaObjectMetadataImpl
