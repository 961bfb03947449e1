package com.tibco.bw.sharedresource.drarirex.model.drarirex.impl;

import com.tibco.bw.sharedresource.drarirex.model.drarirex.ComponentInterface;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.IntegrationBroker;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexIntegration;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>People Soft Integration</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexIntegrationImpl#getComponentInterface <em>Component Interface</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexIntegrationImpl#getIntegrationBroker <em>Integration Broker</em>}</li>
 * </ul>
 *
 * @generated
 */
public class DrariRexIntegrationImpl extends SubstitutableObjectImpl implements DrariRexIntegration {
	/**
	 * The cached value of the '{@link #getComponentInterface() <em>Component Interface</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getComponentInterface()
	 * @generated
	 * @ordered
	 */
	protected EList<ComponentInterface> componentInterface;

	/**
	 * The cached value of the '{@link #getIntegrationBroker() <em>Integration Broker</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIntegrationBroker()
	 * @generated
	 * @ordered
	 */
	protected EList<IntegrationBroker> integrationBroker;

	protected DrariRexIntegrationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DrariRexPackage.Literals.PEOPLE_SOFT_INTEGRATION;
	}

	@Override
	public EList<ComponentInterface> getComponentInterface() {
		if (componentInterface == null) {
			componentInterface = new EObjectContainmentEList<ComponentInterface>(ComponentInterface.class, this, DrariRexPackage.PEOPLE_SOFT_INTEGRATION__COMPONENT_INTERFACE);
		}
		return componentInterface;
	}

	@Override
	public EList<IntegrationBroker> getIntegrationBroker() {
		if (integrationBroker == null) {
			integrationBroker = new EObjectContainmentEList<IntegrationBroker>(IntegrationBroker.class, this, DrariRexPackage.PEOPLE_SOFT_INTEGRATION__INTEGRATION_BROKER);
		}
		return integrationBroker;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case DrariRexPackage.PEOPLE_SOFT_INTEGRATION__COMPONENT_INTERFACE:
				return ((InternalEList< ? >)getComponentInterface()).basicRemove(otherEnd, msgs);
			case DrariRexPackage.PEOPLE_SOFT_INTEGRATION__INTEGRATION_BROKER:
				return ((InternalEList< ? >)getIntegrationBroker()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DrariRexPackage.PEOPLE_SOFT_INTEGRATION__COMPONENT_INTERFACE:
				return getComponentInterface();
			case DrariRexPackage.PEOPLE_SOFT_INTEGRATION__INTEGRATION_BROKER:
				return getIntegrationBroker();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DrariRexPackage.PEOPLE_SOFT_INTEGRATION__COMPONENT_INTERFACE:
				getComponentInterface().clear();
				getComponentInterface().addAll((Collection< ? extends ComponentInterface>)newValue);
				return;
			case DrariRexPackage.PEOPLE_SOFT_INTEGRATION__INTEGRATION_BROKER:
				getIntegrationBroker().clear();
				getIntegrationBroker().addAll((Collection< ? extends IntegrationBroker>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DrariRexPackage.PEOPLE_SOFT_INTEGRATION__COMPONENT_INTERFACE:
				getComponentInterface().clear();
				return;
			case DrariRexPackage.PEOPLE_SOFT_INTEGRATION__INTEGRATION_BROKER:
				getIntegrationBroker().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DrariRexPackage.PEOPLE_SOFT_INTEGRATION__COMPONENT_INTERFACE:
				return componentInterface != null && !componentInterface.isEmpty();
			case DrariRexPackage.PEOPLE_SOFT_INTEGRATION__INTEGRATION_BROKER:
				return integrationBroker != null && !integrationBroker.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //DrariRexIntegrationImpl
