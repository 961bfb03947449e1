/*
 * Models a named container that owns three separate containment lists of storage services:
 * adapter, JDBC and XML file. Each list is created on first access and takes ownership of the
 * services added to it, so a service has at most one container at a time. eGet, eSet, eUnset and
 * eIsSet translate SmartmapperPackage feature IDs to these lists and the name, and defer other IDs
 * to SubstitutableObjectImpl. eInverseRemove lets EMF detach a child that is moved away.
 */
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

public class StoragesImpl extends SubstitutableObjectImpl implements Storages {
	/**
	 * Each of these lists is null until its getter first runs; eIsSet checks the fields
	 * themselves, so asking about an untouched list does not allocate it.
	 */
	protected EList<AdapterService> adapterService;
	protected EList<JdbcService> jdbcService;
	protected EList<XmlFileService> xmlFileService;
	protected static final String STORAGES_NAME_EDEFAULT = null;
	protected String storagesName = STORAGES_NAME_EDEFAULT;

	protected StoragesImpl() {}

	protected EClass eStaticClass() {
		return SmartmapperPackage.Literals.STORAGES;
	}

	public EList<AdapterService> getAdapterService() {
		// Lazy creation binds the list to this object under feature number 1, which EMF records as
		// each added adapter service's containment feature.
		if (adapterService == null)
			adapterService = new EObjectContainmentEList(
										AdapterService.class,
										this,
										1);
		return adapterService;
	}

	public EList<JdbcService> getJdbcService() {
		if (jdbcService == null)
			jdbcService = new EObjectContainmentEList(JdbcService.class,this, SmartmapperPackage.STORAGES__JDBC_SERVICE);
		return jdbcService;
	}


	public EList<XmlFileService> getXmlFileService() {
		if (xmlFileService == null)
			xmlFileService = new EObjectContainmentEList(XmlFileService.class,this, SmartmapperPackage.STORAGES__XML_FILE_SERVICE);
		return xmlFileService;
	}


	public String getStoragesName() {
		return storagesName;
	}


	public void setStoragesName(String newStoragesName) {
		String oldStoragesName = storagesName;
		storagesName = newStoragesName;
		// Notifies only when adapters are attached, with feature number 4 and the old and new
		// names; there is no equality check, so setting the same name still notifies.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, 1, 4, oldStoragesName, storagesName));
	}


	/**
	 * When a contained service is moved into another container or removed from its own side, EMF
	 * calls this with the list's feature ID, and basicRemove takes the service out without
	 * triggering another inverse update.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd,int featureID,NotificationChain msgs) {
		switch (featureID) {
			case SmartmapperPackage.STORAGES__ADAPTER_SERVICE:
				return ((InternalEList) getAdapterService()).basicRemove(otherEnd, msgs);
			case SmartmapperPackage.STORAGES__JDBC_SERVICE:
				return ((InternalEList) getJdbcService()).basicRemove(otherEnd, msgs);
			case SmartmapperPackage.STORAGES__XML_FILE_SERVICE:
				return ((InternalEList) getXmlFileService()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}


	public Object eGet(int featureID,boolean resolve,boolean coreType) {
		switch (featureID) {
			case SmartmapperPackage.STORAGES__ADAPTER_SERVICE:
				return getAdapterService();
			case SmartmapperPackage.STORAGES__JDBC_SERVICE:
				return getJdbcService();
			case SmartmapperPackage.STORAGES__XML_FILE_SERVICE:
				return getXmlFileService();
			case SmartmapperPackage.STORAGES__STORAGES_NAME:
				return getStoragesName();
		}
		return super.eGet(featureID, resolve, coreType);
	}


	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SmartmapperPackage.STORAGES__ADAPTER_SERVICE:
				// Clear then addAll makes eSet a full replacement; newValue must be a Collection,
				// and since these are containment lists, adding a service held by another
				// container moves it here.
				getAdapterService().clear();
				getAdapterService().addAll((Collection) newValue);
				return;
			case SmartmapperPackage.STORAGES__JDBC_SERVICE:
				getJdbcService().clear();
				getJdbcService().addAll((Collection) newValue);
				return;
			case SmartmapperPackage.STORAGES__XML_FILE_SERVICE:
				getXmlFileService().clear();
				getXmlFileService().addAll((Collection) newValue);
				return;
			case SmartmapperPackage.STORAGES__STORAGES_NAME:
				// A non-String value throws ClassCastException; null is accepted and reads as
				// unset.
				setStoragesName((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}


	public void eUnset(int featureID) {
		switch (featureID) {
			case SmartmapperPackage.STORAGES__ADAPTER_SERVICE:
				getAdapterService().clear();
				return;
			case SmartmapperPackage.STORAGES__JDBC_SERVICE:
				getJdbcService().clear();
				return;
			case SmartmapperPackage.STORAGES__XML_FILE_SERVICE:
				getXmlFileService().clear();
				return;
			case SmartmapperPackage.STORAGES__STORAGES_NAME:
				// Back to the null default through the setter, so listeners are told.
				setStoragesName(STORAGES_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}


	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SmartmapperPackage.STORAGES__ADAPTER_SERVICE:
				// Created but emptied lists count as unset, like lists never created.
				return adapterService != null && !adapterService.isEmpty();
			case SmartmapperPackage.STORAGES__JDBC_SERVICE:
				return jdbcService != null && !jdbcService.isEmpty();
			case SmartmapperPackage.STORAGES__XML_FILE_SERVICE:
				return xmlFileService != null && !xmlFileService.isEmpty();
			case SmartmapperPackage.STORAGES__STORAGES_NAME:
				// With a null default this is just storagesName != null: true for a factory-made
				// "Storages", false after eUnset.
				return STORAGES_NAME_EDEFAULT == null ? storagesName != null : !STORAGES_NAME_EDEFAULT.equals(storagesName);
		}
		return super.eIsSet(featureID);
	}


	public String toString() {
		// A loaded instance named "Storages" prints the base text followed by " (storagesName:
		// Storages)"; a proxy prints only the base text.
		if (eIsProxy()) return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (storagesName: ");
		result.append(storagesName);
		result.append(')');
		return result.toString();
	}
}
