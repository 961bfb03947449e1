package com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl;

import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.AdapterService;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.JdbcService;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.SmartmapperPackage;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Storages;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.XmlFileService;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Holds the adapter, JDBC and XML file services as contained children, plus a name. Feature IDs 1
 * to 4 are handled here; all others go to the superclass.
 */
public class StoragesImpl extends SubstitutableObjectImpl implements Storages {
	protected EList<AdapterService> adapterService;
	protected EList<JdbcService> jdbcService;
	protected EList<XmlFileService> xmlFileService;
	protected static final String STORAGES_NAME_EDEFAULT = null;
	protected String storagesName = STORAGES_NAME_EDEFAULT;

	protected StoragesImpl() {}

	protected EClass eStaticClass() {
		return SmartmapperPackage.Literals.STORAGES;
	}

	/**
	 * Built lazily. The feature ID given to each list (1, 2, 3) must equal its case in the
	 * switches below, because notifications and inverse removal are routed by it.
	 */
	public EList<AdapterService> getAdapterService() {
		if (adapterService == null)
			adapterService = new EObjectContainmentEList(
										AdapterService.class,
										this,
										1);
		return adapterService;
	}

	public EList<JdbcService> getJdbcService() {
		if (jdbcService == null)
			jdbcService = new EObjectContainmentEList(JdbcService.class,this, 2);
		return jdbcService;
	}


	public EList<XmlFileService> getXmlFileService() {
		if (xmlFileService == null)
			xmlFileService = new EObjectContainmentEList(XmlFileService.class,this, 3);
		return xmlFileService;
	}


	public String getStoragesName() {
		return storagesName;
	}


	public void setStoragesName(String newStoragesName) {
		String oldStoragesName = storagesName;
		storagesName = newStoragesName;
		// The notification carries feature 4 with event type 1 (SET). It is built only when
		// someone is listening.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, 1, 4, oldStoragesName, storagesName));
	}


	/**
	 * basicRemove only drops the child from the chosen list; the other side of the link is left to
	 * the caller.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd,int featureID,NotificationChain msgs) {
		switch (featureID) {
			case 1:
				return ((InternalEList) getAdapterService()).basicRemove(otherEnd, msgs);
			case 2:
				return ((InternalEList) getJdbcService()).basicRemove(otherEnd, msgs);
			case 3:
				return ((InternalEList) getXmlFileService()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}


	public Object eGet(int featureID,boolean resolve,boolean coreType) {
		switch (featureID) {
			case 1:
				return getAdapterService();
			case 2:
				return getJdbcService();
			case 3:
				return getXmlFileService();
			case 4:
				return getStoragesName();
		}
		return super.eGet(featureID, resolve, coreType);
	}


	/**
	 * For the lists, the old content is cleared before the new is added. Clearing a containment
	 * list detaches the removed children, and adding moves each new child out of any previous
	 * container.
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				getAdapterService().clear();
				getAdapterService().addAll((Collection) newValue);
				return;
			case 2:
				getJdbcService().clear();
				getJdbcService().addAll((Collection) newValue);
				return;
			case 3:
				getXmlFileService().clear();
				getXmlFileService().addAll((Collection) newValue);
				return;
			case 4:
				setStoragesName((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}


	/**
	 * Restores each list to empty and the name to its null default.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				getAdapterService().clear();
				return;
			case 2:
				getJdbcService().clear();
				return;
			case 3:
				getXmlFileService().clear();
				return;
			case 4:
				setStoragesName(STORAGES_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}


	/**
	 * Checks the fields rather than the getters, so a list that was never read is not created. An
	 * empty list and a null name both count as unset.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				return adapterService != null && !adapterService.isEmpty();
			case 2:
				return jdbcService != null && !jdbcService.isEmpty();
			case 3:
				return xmlFileService != null && !xmlFileService.isEmpty();
			case 4:
				return STORAGES_NAME_EDEFAULT == null ? storagesName != null : !STORAGES_NAME_EDEFAULT.equals(storagesName);
		}
		return super.eIsSet(featureID);
	}


	/**
	 * A proxy prints only the superclass form, without the name.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (storagesName: ");
		result.append(storagesName);
		result.append(')');
		return result.toString();
	}
}
