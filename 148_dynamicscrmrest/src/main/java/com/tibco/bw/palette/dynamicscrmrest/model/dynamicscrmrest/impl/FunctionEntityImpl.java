package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CrmBaseEntityNode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DynamicscrmrestPackage;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.FunctionEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.FunctionResponseNode;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Function Entity</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.FunctionEntityImpl#getFunctionsName <em>Functions Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.FunctionEntityImpl#getFunctionObject <em>Function Object</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.FunctionEntityImpl#getFilePath <em>File Path</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.FunctionEntityImpl#getNoOfParameters <em>No Of Parameters</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.FunctionEntityImpl#getFunctionInputParametersMap <em>Function Input Parameters Map</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.FunctionEntityImpl#isIsBound <em>Is Bound</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.FunctionEntityImpl#getResponseFunctionMap <em>Response Function Map</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.FunctionEntityImpl#getSelectedBoundedEntity <em>Selected Bounded Entity</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.FunctionEntityImpl#isQueryFunction <em>Query Function</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.FunctionEntityImpl#getBoundedEntities <em>Bounded Entities</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.FunctionEntityImpl#getBoundedFunctionEntitiesMap <em>Bounded Function Entities Map</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.FunctionEntityImpl#getRequestFunctionMap <em>Request Function Map</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.FunctionEntityImpl#getCrmBaseEntityIOParamsMap <em>Crm Base Entity IO Params Map</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.FunctionEntityImpl#isIsCrmbaseEntityFunction <em>Is Crmbase Entity Function</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class FunctionEntityImpl extends AbstractDynamicsCRMRestObjectImpl implements FunctionEntity {
	/**
	 * The default value of the '{@link #getFunctionsName() <em>Functions Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFunctionsName()
	 * @generated
	 * @ordered
	 */
	protected static final String FUNCTIONS_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFunctionsName() <em>Functions Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFunctionsName()
	 * @generated
	 * @ordered
	 */
	protected String functionsName = FUNCTIONS_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getFunctionObject() <em>Function Object</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFunctionObject()
	 * @generated
	 * @ordered
	 */
	protected static final Object FUNCTION_OBJECT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFunctionObject() <em>Function Object</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFunctionObject()
	 * @generated
	 * @ordered
	 */
	protected Object functionObject = FUNCTION_OBJECT_EDEFAULT;

	/**
	 * The default value of the '{@link #getFilePath() <em>File Path</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFilePath()
	 * @generated
	 * @ordered
	 */
	protected static final String FILE_PATH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFilePath() <em>File Path</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFilePath()
	 * @generated
	 * @ordered
	 */
	protected String filePath = FILE_PATH_EDEFAULT;

	/**
	 * The default value of the '{@link #getNoOfParameters() <em>No Of Parameters</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNoOfParameters()
	 * @generated
	 * @ordered
	 */
	protected static final int NO_OF_PARAMETERS_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getNoOfParameters() <em>No Of Parameters</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNoOfParameters()
	 * @generated
	 * @ordered
	 */
	protected int noOfParameters = NO_OF_PARAMETERS_EDEFAULT;

	/**
	 * The cached value of the '{@link #getFunctionInputParametersMap() <em>Function Input Parameters Map</em>}' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFunctionInputParametersMap()
	 * @generated
	 * @ordered
	 */
	protected EMap<String, String> functionInputParametersMap;

	/**
	 * The default value of the '{@link #isIsBound() <em>Is Bound</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isIsBound()
	 * @generated
	 * @ordered
	 */
	protected static final boolean IS_BOUND_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIsBound() <em>Is Bound</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isIsBound()
	 * @generated
	 * @ordered
	 */
	protected boolean isBound = IS_BOUND_EDEFAULT;

	/**
	 * The cached value of the '{@link #getResponseFunctionMap() <em>Response Function Map</em>}' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getResponseFunctionMap()
	 * @generated
	 * @ordered
	 */
	protected EMap<Integer, FunctionResponseNode> responseFunctionMap;

	/**
	 * The default value of the '{@link #getSelectedBoundedEntity() <em>Selected Bounded Entity</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSelectedBoundedEntity()
	 * @generated
	 * @ordered
	 */
	protected static final String SELECTED_BOUNDED_ENTITY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSelectedBoundedEntity() <em>Selected Bounded Entity</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSelectedBoundedEntity()
	 * @generated
	 * @ordered
	 */
	protected String selectedBoundedEntity = SELECTED_BOUNDED_ENTITY_EDEFAULT;

	/**
	 * The default value of the '{@link #isQueryFunction() <em>Query Function</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isQueryFunction()
	 * @generated
	 * @ordered
	 */
	protected static final boolean QUERY_FUNCTION_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isQueryFunction() <em>Query Function</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isQueryFunction()
	 * @generated
	 * @ordered
	 */
	protected boolean queryFunction = QUERY_FUNCTION_EDEFAULT;

	/**
	 * The cached value of the '{@link #getBoundedEntities() <em>Bounded Entities</em>}' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBoundedEntities()
	 * @generated
	 * @ordered
	 */
	protected EList<String> boundedEntities;

	/**
	 * The cached value of the '{@link #getBoundedFunctionEntitiesMap() <em>Bounded Function Entities Map</em>}' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBoundedFunctionEntitiesMap()
	 * @generated
	 * @ordered
	 */
	protected EMap<String, EList<String>> boundedFunctionEntitiesMap;

	/**
	 * The cached value of the '{@link #getRequestFunctionMap() <em>Request Function Map</em>}' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRequestFunctionMap()
	 * @generated
	 * @ordered
	 */
	protected EMap<Integer, FunctionResponseNode> requestFunctionMap;

	/**
	 * The cached value of the '{@link #getCrmBaseEntityIOParamsMap() <em>Crm Base Entity IO Params Map</em>}' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCrmBaseEntityIOParamsMap()
	 * @generated
	 * @ordered
	 */
	protected EMap<String, CrmBaseEntityNode> crmBaseEntityIOParamsMap;

	/**
	 * The default value of the '{@link #isIsCrmbaseEntityFunction() <em>Is Crmbase Entity Function</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isIsCrmbaseEntityFunction()
	 * @generated
	 * @ordered
	 */
	protected static final boolean IS_CRMBASE_ENTITY_FUNCTION_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIsCrmbaseEntityFunction() <em>Is Crmbase Entity Function</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isIsCrmbaseEntityFunction()
	 * @generated
	 * @ordered
	 */
	protected boolean isCrmbaseEntityFunction = IS_CRMBASE_ENTITY_FUNCTION_EDEFAULT;

	protected FunctionEntityImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DynamicscrmrestPackage.Literals.FUNCTION_ENTITY;
	}

	@Override
	public String getFunctionsName() {
		return functionsName;
	}

	@Override
	public void setFunctionsName(String newFunctionsName) {
		String oldFunctionsName = functionsName;
		functionsName = newFunctionsName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldFunctionsName, functionsName));
	}

	@Override
	public Object getFunctionObject() {
		return functionObject;
	}

	@Override
	public void setFunctionObject(Object newFunctionObject) {
		Object oldFunctionObject = functionObject;
		functionObject = newFunctionObject;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldFunctionObject, functionObject));
	}

	@Override
	public String getFilePath() {
		return filePath;
	}

	@Override
	public void setFilePath(String newFilePath) {
		String oldFilePath = filePath;
		filePath = newFilePath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldFilePath, filePath));
	}

	@Override
	public int getNoOfParameters() {
		return noOfParameters;
	}

	@Override
	public void setNoOfParameters(int newNoOfParameters) {
		int oldNoOfParameters = noOfParameters;
		noOfParameters = newNoOfParameters;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldNoOfParameters, noOfParameters));
	}

	@Override
	public EMap<String, String> getFunctionInputParametersMap() {
		if (functionInputParametersMap == null) {
			functionInputParametersMap = new EcoreEMap<String,String>(DynamicscrmrestPackage.Literals.ENTITY_OPERATION_COUNT, EntityOperationCountImpl.class, this, 9);
		}
		return functionInputParametersMap;
	}

	@Override
	public boolean isIsBound() {
		return isBound;
	}

	@Override
	public void setIsBound(boolean newIsBound) {
		boolean oldIsBound = isBound;
		isBound = newIsBound;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldIsBound, isBound));
	}

	@Override
	public EMap<Integer, FunctionResponseNode> getResponseFunctionMap() {
		if (responseFunctionMap == null) {
			responseFunctionMap = new EcoreEMap<Integer,FunctionResponseNode>(DynamicscrmrestPackage.Literals.FUNCTION_RESPONSE_MAP, FunctionResponseMapImpl.class, this, 11);
		}
		return responseFunctionMap;
	}

	@Override
	public String getSelectedBoundedEntity() {
		return selectedBoundedEntity;
	}

	@Override
	public void setSelectedBoundedEntity(String newSelectedBoundedEntity) {
		String oldSelectedBoundedEntity = selectedBoundedEntity;
		selectedBoundedEntity = newSelectedBoundedEntity;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldSelectedBoundedEntity, selectedBoundedEntity));
	}

	@Override
	public boolean isQueryFunction() {
		return queryFunction;
	}

	@Override
	public void setQueryFunction(boolean newQueryFunction) {
		boolean oldQueryFunction = queryFunction;
		queryFunction = newQueryFunction;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldQueryFunction, queryFunction));
	}

	@Override
	public EList<String> getBoundedEntities() {
		if (boundedEntities == null) {
			boundedEntities = new EDataTypeUniqueEList<String>(String.class, this, 14);
		}
		return boundedEntities;
	}

	@Override
	public EMap<String, EList<String>> getBoundedFunctionEntitiesMap() {
		if (boundedFunctionEntitiesMap == null) {
			boundedFunctionEntitiesMap = new EcoreEMap<String,EList<String>>(DynamicscrmrestPackage.Literals.QUERY_BASE_ENTITY_FILTER_MAP, QueryBaseEntityFilterMapImpl.class, this, 15);
		}
		return boundedFunctionEntitiesMap;
	}

	@Override
	public EMap<Integer, FunctionResponseNode> getRequestFunctionMap() {
		if (requestFunctionMap == null) {
			requestFunctionMap = new EcoreEMap<Integer,FunctionResponseNode>(DynamicscrmrestPackage.Literals.FUNCTION_RESPONSE_MAP, FunctionResponseMapImpl.class, this, 16);
		}
		return requestFunctionMap;
	}

	@Override
	public EMap<String, CrmBaseEntityNode> getCrmBaseEntityIOParamsMap() {
		if (crmBaseEntityIOParamsMap == null) {
			crmBaseEntityIOParamsMap = new EcoreEMap<String,CrmBaseEntityNode>(DynamicscrmrestPackage.Literals.CRM_BASE_ENTITY_PARAMS_MAP, CrmBaseEntityParamsMapImpl.class, this, 17);
		}
		return crmBaseEntityIOParamsMap;
	}

	@Override
	public boolean isIsCrmbaseEntityFunction() {
		return isCrmbaseEntityFunction;
	}

	@Override
	public void setIsCrmbaseEntityFunction(boolean newIsCrmbaseEntityFunction) {
		boolean oldIsCrmbaseEntityFunction = isCrmbaseEntityFunction;
		isCrmbaseEntityFunction = newIsCrmbaseEntityFunction;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, oldIsCrmbaseEntityFunction, isCrmbaseEntityFunction));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 9:
				return ((InternalEList<?>)getFunctionInputParametersMap()).basicRemove(otherEnd, msgs);
			case 11:
				return ((InternalEList<?>)getResponseFunctionMap()).basicRemove(otherEnd, msgs);
			case 15:
				return ((InternalEList<?>)getBoundedFunctionEntitiesMap()).basicRemove(otherEnd, msgs);
			case 16:
				return ((InternalEList<?>)getRequestFunctionMap()).basicRemove(otherEnd, msgs);
			case 17:
				return ((InternalEList<?>)getCrmBaseEntityIOParamsMap()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 5:
				return getFunctionsName();
			case 6:
				return getFunctionObject();
			case 7:
				return getFilePath();
			case 8:
				return getNoOfParameters();
			case 9:
				if (coreType) return getFunctionInputParametersMap();
				else return getFunctionInputParametersMap().map();
			case 10:
				return isIsBound();
			case 11:
				if (coreType) return getResponseFunctionMap();
				else return getResponseFunctionMap().map();
			case 12:
				return getSelectedBoundedEntity();
			case 13:
				return isQueryFunction();
			case 14:
				return getBoundedEntities();
			case 15:
				if (coreType) return getBoundedFunctionEntitiesMap();
				else return getBoundedFunctionEntitiesMap().map();
			case 16:
				if (coreType) return getRequestFunctionMap();
				else return getRequestFunctionMap().map();
			case 17:
				if (coreType) return getCrmBaseEntityIOParamsMap();
				else return getCrmBaseEntityIOParamsMap().map();
			case 18:
				return isIsCrmbaseEntityFunction();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 5:
				setFunctionsName((String)newValue);
				return;
			case 6:
				setFunctionObject(newValue);
				return;
			case 7:
				setFilePath((String)newValue);
				return;
			case 8:
				setNoOfParameters((Integer)newValue);
				return;
			case 9:
				((EStructuralFeature.Setting)getFunctionInputParametersMap()).set(newValue);
				return;
			case 10:
				setIsBound((Boolean)newValue);
				return;
			case 11:
				((EStructuralFeature.Setting)getResponseFunctionMap()).set(newValue);
				return;
			case 12:
				setSelectedBoundedEntity((String)newValue);
				return;
			case 13:
				setQueryFunction((Boolean)newValue);
				return;
			case 14:
				getBoundedEntities().clear();
				getBoundedEntities().addAll((Collection<? extends String>)newValue);
				return;
			case 15:
				((EStructuralFeature.Setting)getBoundedFunctionEntitiesMap()).set(newValue);
				return;
			case 16:
				((EStructuralFeature.Setting)getRequestFunctionMap()).set(newValue);
				return;
			case 17:
				((EStructuralFeature.Setting)getCrmBaseEntityIOParamsMap()).set(newValue);
				return;
			case 18:
				setIsCrmbaseEntityFunction((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 5:
				setFunctionsName(FUNCTIONS_NAME_EDEFAULT);
				return;
			case 6:
				setFunctionObject(FUNCTION_OBJECT_EDEFAULT);
				return;
			case 7:
				setFilePath(FILE_PATH_EDEFAULT);
				return;
			case 8:
				setNoOfParameters(NO_OF_PARAMETERS_EDEFAULT);
				return;
			case 9:
				getFunctionInputParametersMap().clear();
				return;
			case 10:
				setIsBound(IS_BOUND_EDEFAULT);
				return;
			case 11:
				getResponseFunctionMap().clear();
				return;
			case 12:
				setSelectedBoundedEntity(SELECTED_BOUNDED_ENTITY_EDEFAULT);
				return;
			case 13:
				setQueryFunction(QUERY_FUNCTION_EDEFAULT);
				return;
			case 14:
				getBoundedEntities().clear();
				return;
			case 15:
				getBoundedFunctionEntitiesMap().clear();
				return;
			case 16:
				getRequestFunctionMap().clear();
				return;
			case 17:
				getCrmBaseEntityIOParamsMap().clear();
				return;
			case 18:
				setIsCrmbaseEntityFunction(IS_CRMBASE_ENTITY_FUNCTION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 5:
				return FUNCTIONS_NAME_EDEFAULT == null ? functionsName != null : !FUNCTIONS_NAME_EDEFAULT.equals(functionsName);
			case 6:
				return FUNCTION_OBJECT_EDEFAULT == null ? functionObject != null : !FUNCTION_OBJECT_EDEFAULT.equals(functionObject);
			case 7:
				return FILE_PATH_EDEFAULT == null ? filePath != null : !FILE_PATH_EDEFAULT.equals(filePath);
			case 8:
				return noOfParameters != NO_OF_PARAMETERS_EDEFAULT;
			case 9:
				return functionInputParametersMap != null && !functionInputParametersMap.isEmpty();
			case 10:
				return isBound != IS_BOUND_EDEFAULT;
			case 11:
				return responseFunctionMap != null && !responseFunctionMap.isEmpty();
			case 12:
				return SELECTED_BOUNDED_ENTITY_EDEFAULT == null ? selectedBoundedEntity != null : !SELECTED_BOUNDED_ENTITY_EDEFAULT.equals(selectedBoundedEntity);
			case 13:
				return queryFunction != QUERY_FUNCTION_EDEFAULT;
			case 14:
				return boundedEntities != null && !boundedEntities.isEmpty();
			case 15:
				return boundedFunctionEntitiesMap != null && !boundedFunctionEntitiesMap.isEmpty();
			case 16:
				return requestFunctionMap != null && !requestFunctionMap.isEmpty();
			case 17:
				return crmBaseEntityIOParamsMap != null && !crmBaseEntityIOParamsMap.isEmpty();
			case 18:
				return isCrmbaseEntityFunction != IS_CRMBASE_ENTITY_FUNCTION_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (functionsName: ");
		result.append(functionsName);
		result.append(", functionObject: ");
		result.append(functionObject);
		result.append(", filePath: ");
		result.append(filePath);
		result.append(", noOfParameters: ");
		result.append(noOfParameters);
		result.append(", isBound: ");
		result.append(isBound);
		result.append(", selectedBoundedEntity: ");
		result.append(selectedBoundedEntity);
		result.append(", queryFunction: ");
		result.append(queryFunction);
		result.append(", boundedEntities: ");
		result.append(boundedEntities);
		result.append(", isCrmbaseEntityFunction: ");
		result.append(isCrmbaseEntityFunction);
		result.append(')');
		return result.toString();
	}

} //FunctionEntityImpl
