package com.tibco.bw.palette.sap.model.sap.impl;

import com.tibco.bw.palette.sap.model.sap.IDoc;
import com.tibco.bw.palette.sap.model.sap.IDocSegment;
import com.tibco.bw.palette.sap.model.sap.SapPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>IDoc</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocImpl#getSegments <em>Segments</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocImpl#getBasicType <em>Basic Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocImpl#getExtType <em>Ext Type</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class IDocImpl extends EObjectImpl implements IDoc {
	/**
	 * The cached value of the '{@link #getSegments() <em>Segments</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSegments()
	 * @generated
	 * @ordered
	 */
	protected EList<IDocSegment> segments;

	/**
	 * The default value of the '{@link #getBasicType() <em>Basic Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBasicType()
	 * @generated
	 * @ordered
	 */
	protected static final String BASIC_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getBasicType() <em>Basic Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBasicType()
	 * @generated
	 * @ordered
	 */
	protected String basicType = BASIC_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getExtType() <em>Ext Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getExtType()
	 * @generated
	 * @ordered
	 */
	protected static final String EXT_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getExtType() <em>Ext Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getExtType()
	 * @generated
	 * @ordered
	 */
	protected String extType = EXT_TYPE_EDEFAULT;

	protected IDocImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SapPackage.Literals.IDOC;
	}

	public EList<IDocSegment> getSegments() {
		if (segments == null) {
			segments = new EObjectResolvingEList<IDocSegment>(IDocSegment.class, this, 0);
		}
		return segments;
	}

	public String getBasicType() {
		return basicType;
	}

	public void setBasicType(String newBasicType) {
		String oldBasicType = basicType;
		basicType = newBasicType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldBasicType, basicType));
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldDescription, description));
	}

	public String getExtType() {
		return extType;
	}

	public void setExtType(String newExtType) {
		String oldExtType = extType;
		extType = newExtType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldExtType, extType));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getSegments();
			case 1:
				return getBasicType();
			case 2:
				return getDescription();
			case 3:
				return getExtType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				getSegments().clear();
				getSegments().addAll((Collection<? extends IDocSegment>)newValue);
				return;
			case 1:
				setBasicType((String)newValue);
				return;
			case 2:
				setDescription((String)newValue);
				return;
			case 3:
				setExtType((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				getSegments().clear();
				return;
			case 1:
				setBasicType(BASIC_TYPE_EDEFAULT);
				return;
			case 2:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 3:
				setExtType(EXT_TYPE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return segments != null && !segments.isEmpty();
			case 1:
				return BASIC_TYPE_EDEFAULT == null ? basicType != null : !BASIC_TYPE_EDEFAULT.equals(basicType);
			case 2:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case 3:
				return EXT_TYPE_EDEFAULT == null ? extType != null : !EXT_TYPE_EDEFAULT.equals(extType);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (basicType: ");
		result.append(basicType);
		result.append(", description: ");
		result.append(description);
		result.append(", extType: ");
		result.append(extType);
		result.append(')');
		return result.toString();
	}

} //IDocImpl
