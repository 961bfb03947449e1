package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.ActionImport;
import com.tibco.bw.odata.model.EntityContainer;
import com.tibco.bw.odata.model.EntitySet;
import com.tibco.bw.odata.model.FunctionImport;
import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.Singleton;
import com.tibco.bw.odata.model.proxy.EntityContainerProxy;
import com.tibco.bw.odata.model.util.ODataResolverHelper;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Entity Container</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.odata.model.impl.EntityContainerImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.tibco.bw.odata.model.impl.EntityContainerImpl#getBaseEntityContainer <em>Base Entity Container</em>}</li>
 *   <li>{@link com.tibco.bw.odata.model.impl.EntityContainerImpl#getEntitySets <em>Entity Sets</em>}</li>
 *   <li>{@link com.tibco.bw.odata.model.impl.EntityContainerImpl#getSingletons <em>Singletons</em>}</li>
 *   <li>{@link com.tibco.bw.odata.model.impl.EntityContainerImpl#getActionImports <em>Action Imports</em>}</li>
 *   <li>{@link com.tibco.bw.odata.model.impl.EntityContainerImpl#getFunctionImports <em>Function Imports</em>}</li>
 * </ul>
 *
 * @generated
 */
public class EntityContainerImpl extends ExtensibleElementImpl implements EntityContainer {
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getBaseEntityContainer() <em>Base Entity Container</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBaseEntityContainer()
	 * @generated
	 * @ordered
	 */
	protected EntityContainer baseEntityContainer;

	/**
	 * The cached value of the '{@link #getEntitySets() <em>Entity Sets</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEntitySets()
	 * @generated
	 * @ordered
	 */
	protected EList<EntitySet> entitySets;

	/**
	 * The cached value of the '{@link #getSingletons() <em>Singletons</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSingletons()
	 * @generated
	 * @ordered
	 */
	protected EList<Singleton> singletons;

	/**
	 * The cached value of the '{@link #getActionImports() <em>Action Imports</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getActionImports()
	 * @generated
	 * @ordered
	 */
	protected EList<ActionImport> actionImports;

	/**
	 * The cached value of the '{@link #getFunctionImports() <em>Function Imports</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFunctionImports()
	 * @generated
	 * @ordered
	 */
	protected EList<FunctionImport> functionImports;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EntityContainerImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.ENTITY_CONTAINER;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getName() {
		return name;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ODataPackage.ENTITY_CONTAINER__NAME, oldName, name));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EntityContainer getBaseEntityContainer() {
		if (baseEntityContainer instanceof EntityContainerProxy)
		{
			String qualifiedName = ((EntityContainerProxy) baseEntityContainer).getQualifiedName();
			boolean includeReferencedEdmx = ((EntityContainerProxy) baseEntityContainer).includeReferencedEdmx();
			EntityContainer resolvedEntityContainer = ODataResolverHelper.INSTANCE.resolveEntityContainer(this, qualifiedName, includeReferencedEdmx);
			if(resolvedEntityContainer!=null && !resolvedEntityContainer.eIsProxy())
			{
				baseEntityContainer = resolvedEntityContainer;
			}
		}
		if (baseEntityContainer != null && baseEntityContainer.eIsProxy()) {
			InternalEObject oldBaseEntityContainer = (InternalEObject)baseEntityContainer;
			baseEntityContainer = (EntityContainer)eResolveProxy(oldBaseEntityContainer);
			if (baseEntityContainer != oldBaseEntityContainer) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, ODataPackage.ENTITY_CONTAINER__BASE_ENTITY_CONTAINER, oldBaseEntityContainer, baseEntityContainer));
			}
		}
		return baseEntityContainer;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EntityContainer basicGetBaseEntityContainer() {
		return baseEntityContainer;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setBaseEntityContainer(EntityContainer newBaseEntityContainer) {
		EntityContainer oldBaseEntityContainer = baseEntityContainer;
		baseEntityContainer = newBaseEntityContainer;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ODataPackage.ENTITY_CONTAINER__BASE_ENTITY_CONTAINER, oldBaseEntityContainer, baseEntityContainer));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public EList<EntitySet> getEntitySets(boolean includeInherited) {
		if(!includeInherited){
			return getEntitySets();
		}
		// Add base entity container
		EList<EntitySet> allEntitySets = new BasicEList<EntitySet>();
		EntityContainer baseEntityContainer = getBaseEntityContainer();
		if(baseEntityContainer!=null && !baseEntityContainer.eIsProxy())
		{
			EList<EntitySet> baseEntitySets = baseEntityContainer.getEntitySets(true);
			if(baseEntitySets !=null && !baseEntitySets.isEmpty())
			{
				allEntitySets.addAll(baseEntitySets);
			}
		}
		// Add this entity container
		EList<EntitySet>  thisEntitySets = getEntitySets();
		if(thisEntitySets!=null && !thisEntitySets.isEmpty())
		{
			allEntitySets.addAll(thisEntitySets);
		}
		return allEntitySets;
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public EList<Singleton> getSingletons(boolean includeInherited) {
		if(!includeInherited){
			return getSingletons();
		}
		EList<Singleton> allSingletons = new BasicEList<Singleton>();
		// Add base entity container
		EntityContainer baseEntityContainer = getBaseEntityContainer();
		if(baseEntityContainer!=null && !baseEntityContainer.eIsProxy())
		{
			EList<Singleton> baseSingletions = baseEntityContainer.getSingletons(true);
			if(baseSingletions !=null && !baseSingletions.isEmpty())
			{
				allSingletons.addAll(baseSingletions);
			}
		}
		// Add this entity container
		EList<Singleton>  thisSingletions = getSingletons();
		if(thisSingletions!=null && !thisSingletions.isEmpty())
		{
			allSingletons.addAll(thisSingletions);
		}
		return allSingletons;
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public EList<ActionImport> getActionImports(boolean includeInherited)
	{
		if(!includeInherited){
			return getActionImports();
		}
		// Add base entity container
		EList<ActionImport> allActionImports = new BasicEList<ActionImport>();
		EntityContainer baseEntityContainer = getBaseEntityContainer();
		if(baseEntityContainer!=null && !baseEntityContainer.eIsProxy())
		{
			EList<ActionImport> baseActionImports = baseEntityContainer.getActionImports(true);
			if(baseActionImports !=null && !baseActionImports.isEmpty())
			{
				allActionImports.addAll(baseActionImports);
			}
		}
		// Add this entity container
		EList<ActionImport>  thisActionImports = getActionImports();
		if(thisActionImports!=null && !thisActionImports.isEmpty())
		{
			allActionImports.addAll(thisActionImports);
		}
		return allActionImports;
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public EList<FunctionImport> getFunctionImports(boolean includeInherited)
	{
		if(!includeInherited){
			return getFunctionImports();
		}
		// Add base entity container
		EList<FunctionImport> allFunctionImports = new BasicEList<FunctionImport>();
		EntityContainer baseEntityContainer = getBaseEntityContainer();
		if(baseEntityContainer!=null && !baseEntityContainer.eIsProxy())
		{
			EList<FunctionImport> baseFunctionImports = baseEntityContainer.getFunctionImports(true);
			if(baseFunctionImports !=null && !baseFunctionImports.isEmpty())
			{
				allFunctionImports.addAll(baseFunctionImports);
			}
		}
		// Add this entity container
		EList<FunctionImport>  thisFunctionImports = getFunctionImports();
		if(thisFunctionImports!=null && !thisFunctionImports.isEmpty())
		{
			allFunctionImports.addAll(thisFunctionImports);
		}
		return allFunctionImports;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<EntitySet> getEntitySets() {
		if (entitySets == null) {
			entitySets = new EObjectContainmentEList<EntitySet>(EntitySet.class, this, ODataPackage.ENTITY_CONTAINER__ENTITY_SETS);
		}
		return entitySets;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<Singleton> getSingletons() {
		if (singletons == null) {
			singletons = new EObjectContainmentEList<Singleton>(Singleton.class, this, ODataPackage.ENTITY_CONTAINER__SINGLETONS);
		}
		return singletons;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<ActionImport> getActionImports() {
		if (actionImports == null) {
			actionImports = new EObjectContainmentEList<ActionImport>(ActionImport.class, this, ODataPackage.ENTITY_CONTAINER__ACTION_IMPORTS);
		}
		return actionImports;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<FunctionImport> getFunctionImports() {
		if (functionImports == null) {
			functionImports = new EObjectContainmentEList<FunctionImport>(FunctionImport.class, this, ODataPackage.ENTITY_CONTAINER__FUNCTION_IMPORTS);
		}
		return functionImports;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ODataPackage.ENTITY_CONTAINER__ENTITY_SETS:
				return ((InternalEList<?>)getEntitySets()).basicRemove(otherEnd, msgs);
			case ODataPackage.ENTITY_CONTAINER__SINGLETONS:
				return ((InternalEList<?>)getSingletons()).basicRemove(otherEnd, msgs);
			case ODataPackage.ENTITY_CONTAINER__ACTION_IMPORTS:
				return ((InternalEList<?>)getActionImports()).basicRemove(otherEnd, msgs);
			case ODataPackage.ENTITY_CONTAINER__FUNCTION_IMPORTS:
				return ((InternalEList<?>)getFunctionImports()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ODataPackage.ENTITY_CONTAINER__NAME:
				return getName();
			case ODataPackage.ENTITY_CONTAINER__BASE_ENTITY_CONTAINER:
				if (resolve) return getBaseEntityContainer();
				return basicGetBaseEntityContainer();
			case ODataPackage.ENTITY_CONTAINER__ENTITY_SETS:
				return getEntitySets();
			case ODataPackage.ENTITY_CONTAINER__SINGLETONS:
				return getSingletons();
			case ODataPackage.ENTITY_CONTAINER__ACTION_IMPORTS:
				return getActionImports();
			case ODataPackage.ENTITY_CONTAINER__FUNCTION_IMPORTS:
				return getFunctionImports();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ODataPackage.ENTITY_CONTAINER__NAME:
				setName((String)newValue);
				return;
			case ODataPackage.ENTITY_CONTAINER__BASE_ENTITY_CONTAINER:
				setBaseEntityContainer((EntityContainer)newValue);
				return;
			case ODataPackage.ENTITY_CONTAINER__ENTITY_SETS:
				getEntitySets().clear();
				getEntitySets().addAll((Collection<? extends EntitySet>)newValue);
				return;
			case ODataPackage.ENTITY_CONTAINER__SINGLETONS:
				getSingletons().clear();
				getSingletons().addAll((Collection<? extends Singleton>)newValue);
				return;
			case ODataPackage.ENTITY_CONTAINER__ACTION_IMPORTS:
				getActionImports().clear();
				getActionImports().addAll((Collection<? extends ActionImport>)newValue);
				return;
			case ODataPackage.ENTITY_CONTAINER__FUNCTION_IMPORTS:
				getFunctionImports().clear();
				getFunctionImports().addAll((Collection<? extends FunctionImport>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ODataPackage.ENTITY_CONTAINER__NAME:
				setName(NAME_EDEFAULT);
				return;
			case ODataPackage.ENTITY_CONTAINER__BASE_ENTITY_CONTAINER:
				setBaseEntityContainer((EntityContainer)null);
				return;
			case ODataPackage.ENTITY_CONTAINER__ENTITY_SETS:
				getEntitySets().clear();
				return;
			case ODataPackage.ENTITY_CONTAINER__SINGLETONS:
				getSingletons().clear();
				return;
			case ODataPackage.ENTITY_CONTAINER__ACTION_IMPORTS:
				getActionImports().clear();
				return;
			case ODataPackage.ENTITY_CONTAINER__FUNCTION_IMPORTS:
				getFunctionImports().clear();
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ODataPackage.ENTITY_CONTAINER__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case ODataPackage.ENTITY_CONTAINER__BASE_ENTITY_CONTAINER:
				return baseEntityContainer != null;
			case ODataPackage.ENTITY_CONTAINER__ENTITY_SETS:
				return entitySets != null && !entitySets.isEmpty();
			case ODataPackage.ENTITY_CONTAINER__SINGLETONS:
				return singletons != null && !singletons.isEmpty();
			case ODataPackage.ENTITY_CONTAINER__ACTION_IMPORTS:
				return actionImports != null && !actionImports.isEmpty();
			case ODataPackage.ENTITY_CONTAINER__FUNCTION_IMPORTS:
				return functionImports != null && !functionImports.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}

} //EntityContainerImpl
