package com.tibco.bw.palette.generalactivities.model.impl;

import com.tibco.bw.palette.generalactivities.model.BWList;
import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesPackage;
import com.tibco.bw.palette.generalactivities.model.ListOperation;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation model object of the 'BW List' model objects.
 * 
 * <!-- begin-user-doc --> An implementation of the model objects '<em><b>BW List</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.palette.generalactivities.model.impl.BWListImpl#getOperation
 * <em>Operation</em>}</li>
 * <li>{@link com.tibco.bw.palette.generalactivities.model.impl.BWListImpl#isCreateList <em>Create
 * List</em>}</li>
 * <li>{@link com.tibco.bw.palette.generalactivities.model.impl.BWListImpl#getTypeVariable <em>Type
 * Variable</em>}</li>
 * <li>{@link com.tibco.bw.palette.generalactivities.model.impl.BWListImpl#getCapacity
 * <em>Capacity</em>}</li>
 * <li>{@link com.tibco.bw.palette.generalactivities.model.impl.BWListImpl#getListActivityName
 * <em>List Activity Name</em>}</li>
 * <li>{@link com.tibco.bw.palette.generalactivities.model.impl.BWListImpl#isOutputListIdentifier
 * <em>Output List Identifier</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class BWListImpl extends EObjectImpl implements BWList {
	public static final String copyright = "(c) Copyright 2008, TIBCO Software Inc.  All rights reserved.\r\n\r\nLEGAL NOTICE:  This source code is provided to specific authorized end\r\nusers pursuant to a separate license agreement.  You MAY NOT use this\r\nsource code if you do not have a separate license from TIBCO Software\r\nInc.  Except as expressly set forth in such license agreement, this\r\nsource code, or any portion thereof, may not be used, modified,\r\nreproduced, transmitted, or distributed in any form or by any means,\r\nelectronic or mechanical, without written permission from\r\nTIBCO Software Inc.\r\n"; //$NON-NLS-1$

	/**
	 * The default value of the '{@link #getOperation() <em>Operation</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getOperation()
	 * @generated
	 * @ordered
	 */
	protected static final ListOperation OPERATION_EDEFAULT = ListOperation.CREATE;

	/**
	 * The cached value of the '{@link #getOperation() <em>Operation</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getOperation()
	 * @generated
	 * @ordered
	 */
	protected ListOperation operation = OPERATION_EDEFAULT;

	/**
	 * The default value of the '{@link #isCreateList() <em>Create List</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isCreateList()
	 * @generated
	 * @ordered
	 */
	protected static final boolean CREATE_LIST_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isCreateList() <em>Create List</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isCreateList()
	 * @generated
	 * @ordered
	 */
	protected boolean createList = CREATE_LIST_EDEFAULT;

	/**
	 * The default value of the '{@link #getTypeVariable() <em>Type Variable</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getTypeVariable()
	 * @generated
	 * @ordered
	 */
	protected static final String TYPE_VARIABLE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTypeVariable() <em>Type Variable</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getTypeVariable()
	 * @generated
	 * @ordered
	 */
	protected String typeVariable = TYPE_VARIABLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getCapacity() <em>Capacity</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getCapacity()
	 * @generated
	 * @ordered
	 */
	protected static final int CAPACITY_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getCapacity() <em>Capacity</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getCapacity()
	 * @generated
	 * @ordered
	 */
	protected int capacity = CAPACITY_EDEFAULT;

	/**
	 * The default value of the '{@link #getListActivityName() <em>List Activity Name</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getListActivityName()
	 * @generated
	 * @ordered
	 */
	protected static final String LIST_ACTIVITY_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getListActivityName() <em>List Activity Name</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getListActivityName()
	 * @generated
	 * @ordered
	 */
	protected String listActivityName = LIST_ACTIVITY_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #isOutputListIdentifier() <em>Output List Identifier</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isOutputListIdentifier()
	 * @generated
	 * @ordered
	 */
	protected static final boolean OUTPUT_LIST_IDENTIFIER_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isOutputListIdentifier() <em>Output List Identifier</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isOutputListIdentifier()
	 * @generated
	 * @ordered
	 */
	protected boolean outputListIdentifier = OUTPUT_LIST_IDENTIFIER_EDEFAULT;

	protected BWListImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return GeneralActivitiesPackage.Literals.BW_LIST;
	}

	public ListOperation getOperation() {
		return operation;
	}

	public void setOperation(ListOperation newOperation) {
		ListOperation oldOperation = operation;
		operation = newOperation == null ? OPERATION_EDEFAULT : newOperation;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldOperation, operation));
		}
	}

	public boolean isCreateList() {
		return createList;
	}

	public void setCreateList(boolean newCreateList) {
		boolean oldCreateList = createList;
		createList = newCreateList;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldCreateList, createList));
		}
	}

	public String getTypeVariable() {
		return typeVariable;
	}

	public void setTypeVariable(String newTypeVariable) {
		String oldTypeVariable = typeVariable;
		typeVariable = newTypeVariable;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldTypeVariable, typeVariable));
		}
	}

	public int getCapacity() {
		return capacity;
	}

	public void setCapacity(int newCapacity) {
		int oldCapacity = capacity;
		capacity = newCapacity;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldCapacity, capacity));
		}
	}

	public String getListActivityName() {
		return listActivityName;
	}

	public void setListActivityName(String newListActivityName) {
		String oldListActivityName = listActivityName;
		listActivityName = newListActivityName;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldListActivityName, listActivityName));
		}
	}

	public boolean isOutputListIdentifier() {
		return outputListIdentifier;
	}

	public void setOutputListIdentifier(boolean newOutputListIdentifier) {
		boolean oldOutputListIdentifier = outputListIdentifier;
		outputListIdentifier = newOutputListIdentifier;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldOutputListIdentifier, outputListIdentifier));
		}
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getOperation();
			case 1:
				return isCreateList();
			case 2:
				return getTypeVariable();
			case 3:
				return getCapacity();
			case 4:
				return getListActivityName();
			case 5:
				return isOutputListIdentifier();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setOperation((ListOperation)newValue);
				return;
			case 1:
				setCreateList((Boolean)newValue);
				return;
			case 2:
				setTypeVariable((String)newValue);
				return;
			case 3:
				setCapacity((Integer)newValue);
				return;
			case 4:
				setListActivityName((String)newValue);
				return;
			case 5:
				setOutputListIdentifier((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setOperation(OPERATION_EDEFAULT);
				return;
			case 1:
				setCreateList(CREATE_LIST_EDEFAULT);
				return;
			case 2:
				setTypeVariable(TYPE_VARIABLE_EDEFAULT);
				return;
			case 3:
				setCapacity(CAPACITY_EDEFAULT);
				return;
			case 4:
				setListActivityName(LIST_ACTIVITY_NAME_EDEFAULT);
				return;
			case 5:
				setOutputListIdentifier(OUTPUT_LIST_IDENTIFIER_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return operation != OPERATION_EDEFAULT;
			case 1:
				return createList != CREATE_LIST_EDEFAULT;
			case 2:
				return TYPE_VARIABLE_EDEFAULT == null ? typeVariable != null : !TYPE_VARIABLE_EDEFAULT.equals(typeVariable);
			case 3:
				return capacity != CAPACITY_EDEFAULT;
			case 4:
				return LIST_ACTIVITY_NAME_EDEFAULT == null ? listActivityName != null : !LIST_ACTIVITY_NAME_EDEFAULT.equals(listActivityName);
			case 5:
				return outputListIdentifier != OUTPUT_LIST_IDENTIFIER_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (operation: "); //$NON-NLS-1$
		result.append(operation);
		result.append(", createList: "); //$NON-NLS-1$
		result.append(createList);
		result.append(", typeVariable: "); //$NON-NLS-1$
		result.append(typeVariable);
		result.append(", capacity: "); //$NON-NLS-1$
		result.append(capacity);
		result.append(", listActivityName: "); //$NON-NLS-1$
		result.append(listActivityName);
		result.append(", outputListIdentifier: "); //$NON-NLS-1$
		result.append(outputListIdentifier);
		result.append(')');
		return result.toString();
	}

} //BWListImpl
