package com.tibco.bw.palette.generalactivities.model.impl;

import com.tibco.bw.palette.generalactivities.model.BWMap;
import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesPackage;
import com.tibco.bw.palette.generalactivities.model.MapOperation;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation model object of the 'BW Map' model objects.
 * 
 * <!-- begin-user-doc --> An implementation of the model objects '<em><b>BW Map</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.palette.generalactivities.model.impl.BWMapImpl#getOperation
 * <em>Operation</em>}</li>
 * <li>{@link com.tibco.bw.palette.generalactivities.model.impl.BWMapImpl#isCreateMap <em>Create
 * Map</em>}</li>
 * <li>{@link com.tibco.bw.palette.generalactivities.model.impl.BWMapImpl#getKeyVariable <em>Key
 * Variable</em>}</li>
 * <li>{@link com.tibco.bw.palette.generalactivities.model.impl.BWMapImpl#getValueVariable <em>Value
 * Variable</em>}</li>
 * <li>{@link com.tibco.bw.palette.generalactivities.model.impl.BWMapImpl#getMapActivityName <em>Map
 * Activity Name</em>}</li>
 * <li>{@link com.tibco.bw.palette.generalactivities.model.impl.BWMapImpl#isOutputIdentifier
 * <em>Output Identifier</em>}</li>
 * <li>{@link com.tibco.bw.palette.generalactivities.model.impl.BWMapImpl#getInitialCapacity
 * <em>Initial Capacity</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class BWMapImpl extends EObjectImpl implements BWMap {
	public static final String copyright = "(c) Copyright 2008, TIBCO Software Inc.  All rights reserved.\r\n\r\nLEGAL NOTICE:  This source code is provided to specific authorized end\r\nusers pursuant to a separate license agreement.  You MAY NOT use this\r\nsource code if you do not have a separate license from TIBCO Software\r\nInc.  Except as expressly set forth in such license agreement, this\r\nsource code, or any portion thereof, may not be used, modified,\r\nreproduced, transmitted, or distributed in any form or by any means,\r\nelectronic or mechanical, without written permission from\r\nTIBCO Software Inc.\r\n"; //$NON-NLS-1$

	/**
	 * The default value of the '{@link #getOperation() <em>Operation</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getOperation()
	 * @generated
	 * @ordered
	 */
	protected static final MapOperation OPERATION_EDEFAULT = MapOperation.CREATE;

	/**
	 * The cached value of the '{@link #getOperation() <em>Operation</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getOperation()
	 * @generated
	 * @ordered
	 */
	protected MapOperation operation = OPERATION_EDEFAULT;

	/**
	 * The default value of the '{@link #isCreateMap() <em>Create Map</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isCreateMap()
	 * @generated
	 * @ordered
	 */
	protected static final boolean CREATE_MAP_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isCreateMap() <em>Create Map</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isCreateMap()
	 * @generated
	 * @ordered
	 */
	protected boolean createMap = CREATE_MAP_EDEFAULT;

	/**
	 * The default value of the '{@link #getKeyVariable() <em>Key Variable</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getKeyVariable()
	 * @generated
	 * @ordered
	 */
	protected static final String KEY_VARIABLE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getKeyVariable() <em>Key Variable</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getKeyVariable()
	 * @generated
	 * @ordered
	 */
	protected String keyVariable = KEY_VARIABLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getValueVariable() <em>Value Variable</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getValueVariable()
	 * @generated
	 * @ordered
	 */
	protected static final String VALUE_VARIABLE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getValueVariable() <em>Value Variable</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getValueVariable()
	 * @generated
	 * @ordered
	 */
	protected String valueVariable = VALUE_VARIABLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getMapActivityName() <em>Map Activity Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getMapActivityName()
	 * @generated
	 * @ordered
	 */
	protected static final String MAP_ACTIVITY_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMapActivityName() <em>Map Activity Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getMapActivityName()
	 * @generated
	 * @ordered
	 */
	protected String mapActivityName = MAP_ACTIVITY_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #isOutputIdentifier() <em>Output Identifier</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isOutputIdentifier()
	 * @generated
	 * @ordered
	 */
	protected static final boolean OUTPUT_IDENTIFIER_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isOutputIdentifier() <em>Output Identifier</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isOutputIdentifier()
	 * @generated
	 * @ordered
	 */
	protected boolean outputIdentifier = OUTPUT_IDENTIFIER_EDEFAULT;

	/**
	 * The default value of the '{@link #getInitialCapacity() <em>Initial Capacity</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getInitialCapacity()
	 * @generated
	 * @ordered
	 */
	protected static final int INITIAL_CAPACITY_EDEFAULT = 16;

	/**
	 * The cached value of the '{@link #getInitialCapacity() <em>Initial Capacity</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getInitialCapacity()
	 * @generated
	 * @ordered
	 */
	protected int initialCapacity = INITIAL_CAPACITY_EDEFAULT;

	protected BWMapImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return GeneralActivitiesPackage.Literals.BW_MAP;
	}

	public MapOperation getOperation() {
		return operation;
	}

	public void setOperation(MapOperation newOperation) {
		MapOperation oldOperation = operation;
		operation = newOperation == null ? OPERATION_EDEFAULT : newOperation;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldOperation, operation));
		}
	}

	public boolean isCreateMap() {
		return createMap;
	}

	public void setCreateMap(boolean newCreateMap) {
		boolean oldCreateMap = createMap;
		createMap = newCreateMap;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldCreateMap, createMap));
		}
	}

	public String getKeyVariable() {
		return keyVariable;
	}

	public void setKeyVariable(String newKeyVariable) {
		String oldKeyVariable = keyVariable;
		keyVariable = newKeyVariable;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldKeyVariable, keyVariable));
		}
	}

	public String getValueVariable() {
		return valueVariable;
	}

	public void setValueVariable(String newValueVariable) {
		String oldValueVariable = valueVariable;
		valueVariable = newValueVariable;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldValueVariable, valueVariable));
		}
	}

	public String getMapActivityName() {
		return mapActivityName;
	}

	public void setMapActivityName(String newMapActivityName) {
		String oldMapActivityName = mapActivityName;
		mapActivityName = newMapActivityName;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldMapActivityName, mapActivityName));
		}
	}

	public boolean isOutputIdentifier() {
		return outputIdentifier;
	}

	public void setOutputIdentifier(boolean newOutputIdentifier) {
		boolean oldOutputIdentifier = outputIdentifier;
		outputIdentifier = newOutputIdentifier;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldOutputIdentifier, outputIdentifier));
		}
	}

	public int getInitialCapacity() {
		return initialCapacity;
	}

	public void setInitialCapacity(int newInitialCapacity) {
		int oldInitialCapacity = initialCapacity;
		initialCapacity = newInitialCapacity;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldInitialCapacity, initialCapacity));
		}
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getOperation();
			case 1:
				return isCreateMap();
			case 2:
				return getKeyVariable();
			case 3:
				return getValueVariable();
			case 4:
				return getMapActivityName();
			case 5:
				return isOutputIdentifier();
			case 6:
				return getInitialCapacity();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setOperation((MapOperation)newValue);
				return;
			case 1:
				setCreateMap((Boolean)newValue);
				return;
			case 2:
				setKeyVariable((String)newValue);
				return;
			case 3:
				setValueVariable((String)newValue);
				return;
			case 4:
				setMapActivityName((String)newValue);
				return;
			case 5:
				setOutputIdentifier((Boolean)newValue);
				return;
			case 6:
				setInitialCapacity((Integer)newValue);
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
				setCreateMap(CREATE_MAP_EDEFAULT);
				return;
			case 2:
				setKeyVariable(KEY_VARIABLE_EDEFAULT);
				return;
			case 3:
				setValueVariable(VALUE_VARIABLE_EDEFAULT);
				return;
			case 4:
				setMapActivityName(MAP_ACTIVITY_NAME_EDEFAULT);
				return;
			case 5:
				setOutputIdentifier(OUTPUT_IDENTIFIER_EDEFAULT);
				return;
			case 6:
				setInitialCapacity(INITIAL_CAPACITY_EDEFAULT);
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
				return createMap != CREATE_MAP_EDEFAULT;
			case 2:
				return KEY_VARIABLE_EDEFAULT == null ? keyVariable != null : !KEY_VARIABLE_EDEFAULT.equals(keyVariable);
			case 3:
				return VALUE_VARIABLE_EDEFAULT == null ? valueVariable != null : !VALUE_VARIABLE_EDEFAULT.equals(valueVariable);
			case 4:
				return MAP_ACTIVITY_NAME_EDEFAULT == null ? mapActivityName != null : !MAP_ACTIVITY_NAME_EDEFAULT.equals(mapActivityName);
			case 5:
				return outputIdentifier != OUTPUT_IDENTIFIER_EDEFAULT;
			case 6:
				return initialCapacity != INITIAL_CAPACITY_EDEFAULT;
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
		result.append(", createMap: "); //$NON-NLS-1$
		result.append(createMap);
		result.append(", keyVariable: "); //$NON-NLS-1$
		result.append(keyVariable);
		result.append(", valueVariable: "); //$NON-NLS-1$
		result.append(valueVariable);
		result.append(", mapActivityName: "); //$NON-NLS-1$
		result.append(mapActivityName);
		result.append(", outputIdentifier: "); //$NON-NLS-1$
		result.append(outputIdentifier);
		result.append(", initialCapacity: "); //$NON-NLS-1$
		result.append(initialCapacity);
		result.append(')');
		return result.toString();
	}

} // BWMapImpl
