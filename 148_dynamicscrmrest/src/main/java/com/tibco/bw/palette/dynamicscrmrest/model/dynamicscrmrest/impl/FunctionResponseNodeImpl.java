package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DynamicscrmrestPackage;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.FunctionResponseNode;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Function Response Node</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.FunctionResponseNodeImpl#getId <em>Id</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.FunctionResponseNodeImpl#getParameterName <em>Parameter Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.FunctionResponseNodeImpl#getParameterType <em>Parameter Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.FunctionResponseNodeImpl#getChildrens <em>Childrens</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.FunctionResponseNodeImpl#getParent <em>Parent</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.FunctionResponseNodeImpl#isIsCollectionParamater <em>Is Collection Paramater</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.FunctionResponseNodeImpl#isIsOptionalParameter <em>Is Optional Parameter</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class FunctionResponseNodeImpl extends EObjectImpl implements FunctionResponseNode {
	/**
	 * The default value of the '{@link #getId() <em>Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getId()
	 * @generated
	 * @ordered
	 */
	protected static final int ID_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getId()
	 * @generated
	 * @ordered
	 */
	protected int id = ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getParameterName() <em>Parameter Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParameterName()
	 * @generated
	 * @ordered
	 */
	protected static final String PARAMETER_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getParameterName() <em>Parameter Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParameterName()
	 * @generated
	 * @ordered
	 */
	protected String parameterName = PARAMETER_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getParameterType() <em>Parameter Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParameterType()
	 * @generated
	 * @ordered
	 */
	protected static final String PARAMETER_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getParameterType() <em>Parameter Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParameterType()
	 * @generated
	 * @ordered
	 */
	protected String parameterType = PARAMETER_TYPE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getChildrens() <em>Childrens</em>}' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getChildrens()
	 * @generated
	 * @ordered
	 */
	protected EList<Integer> childrens;

	/**
	 * The default value of the '{@link #getParent() <em>Parent</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParent()
	 * @generated
	 * @ordered
	 */
	protected static final int PARENT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getParent() <em>Parent</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParent()
	 * @generated
	 * @ordered
	 */
	protected int parent = PARENT_EDEFAULT;

	/**
	 * The default value of the '{@link #isIsCollectionParamater() <em>Is Collection Paramater</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isIsCollectionParamater()
	 * @generated
	 * @ordered
	 */
	protected static final boolean IS_COLLECTION_PARAMATER_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIsCollectionParamater() <em>Is Collection Paramater</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isIsCollectionParamater()
	 * @generated
	 * @ordered
	 */
	protected boolean isCollectionParamater = IS_COLLECTION_PARAMATER_EDEFAULT;

	/**
	 * The default value of the '{@link #isIsOptionalParameter() <em>Is Optional Parameter</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isIsOptionalParameter()
	 * @generated
	 * @ordered
	 */
	protected static final boolean IS_OPTIONAL_PARAMETER_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIsOptionalParameter() <em>Is Optional Parameter</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isIsOptionalParameter()
	 * @generated
	 * @ordered
	 */
	protected boolean isOptionalParameter = IS_OPTIONAL_PARAMETER_EDEFAULT;

	@Override
	protected EClass eStaticClass() {
		return DynamicscrmrestPackage.Literals.FUNCTION_RESPONSE_NODE;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public void setId(int newId) {
		int oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldId, id));
	}

	@Override
	public String getParameterName() {
		return parameterName;
	}

	@Override
	public void setParameterName(String newParameterName) {
		String oldParameterName = parameterName;
		parameterName = newParameterName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldParameterName, parameterName));
	}

	@Override
	public String getParameterType() {
		return parameterType;
	}

	@Override
	public void setParameterType(String newParameterType) {
		String oldParameterType = parameterType;
		parameterType = newParameterType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldParameterType, parameterType));
	}

	@Override
	public EList<Integer> getChildrens() {
		if (childrens == null) {
			childrens = new EDataTypeUniqueEList<Integer>(Integer.class, this, 3);
		}
		return childrens;
	}

	@Override
	public int getParent() {
		return parent;
	}

	@Override
	public void setParent(int newParent) {
		int oldParent = parent;
		parent = newParent;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldParent, parent));
	}

	@Override
	public boolean isIsCollectionParamater() {
		return isCollectionParamater;
	}

	@Override
	public void setIsCollectionParamater(boolean newIsCollectionParamater) {
		boolean oldIsCollectionParamater = isCollectionParamater;
		isCollectionParamater = newIsCollectionParamater;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldIsCollectionParamater, isCollectionParamater));
	}

	@Override
	public boolean isIsOptionalParameter() {
		return isOptionalParameter;
	}

	@Override
	public void setIsOptionalParameter(boolean newIsOptionalParameter) {
		boolean oldIsOptionalParameter = isOptionalParameter;
		isOptionalParameter = newIsOptionalParameter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldIsOptionalParameter, isOptionalParameter));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getId();
			case 1:
				return getParameterName();
			case 2:
				return getParameterType();
			case 3:
				return getChildrens();
			case 4:
				return getParent();
			case 5:
				return isIsCollectionParamater();
			case 6:
				return isIsOptionalParameter();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setId((Integer)newValue);
				return;
			case 1:
				setParameterName((String)newValue);
				return;
			case 2:
				setParameterType((String)newValue);
				return;
			case 3:
				getChildrens().clear();
				getChildrens().addAll((Collection<? extends Integer>)newValue);
				return;
			case 4:
				setParent((Integer)newValue);
				return;
			case 5:
				setIsCollectionParamater((Boolean)newValue);
				return;
			case 6:
				setIsOptionalParameter((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setId(ID_EDEFAULT);
				return;
			case 1:
				setParameterName(PARAMETER_NAME_EDEFAULT);
				return;
			case 2:
				setParameterType(PARAMETER_TYPE_EDEFAULT);
				return;
			case 3:
				getChildrens().clear();
				return;
			case 4:
				setParent(PARENT_EDEFAULT);
				return;
			case 5:
				setIsCollectionParamater(IS_COLLECTION_PARAMATER_EDEFAULT);
				return;
			case 6:
				setIsOptionalParameter(IS_OPTIONAL_PARAMETER_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return id != ID_EDEFAULT;
			case 1:
				return PARAMETER_NAME_EDEFAULT == null ? parameterName != null : !PARAMETER_NAME_EDEFAULT.equals(parameterName);
			case 2:
				return PARAMETER_TYPE_EDEFAULT == null ? parameterType != null : !PARAMETER_TYPE_EDEFAULT.equals(parameterType);
			case 3:
				return childrens != null && !childrens.isEmpty();
			case 4:
				return parent != PARENT_EDEFAULT;
			case 5:
				return isCollectionParamater != IS_COLLECTION_PARAMATER_EDEFAULT;
			case 6:
				return isOptionalParameter != IS_OPTIONAL_PARAMETER_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(", parameterName: ");
		result.append(parameterName);
		result.append(", parameterType: ");
		result.append(parameterType);
		result.append(", childrens: ");
		result.append(childrens);
		result.append(", parent: ");
		result.append(parent);
		result.append(", isCollectionParamater: ");
		result.append(isCollectionParamater);
		result.append(", isOptionalParameter: ");
		result.append(isOptionalParameter);
		result.append(')');
		return result.toString();
	}

} //FunctionResponseNodeImpl
