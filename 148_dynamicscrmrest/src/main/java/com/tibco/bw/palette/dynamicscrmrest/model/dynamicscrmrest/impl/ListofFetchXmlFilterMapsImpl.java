/*
 * Model object that owns one map feature from Integer keys to FetchXmlNode values, built on
 * Eclipse EMF. getList creates the map lazily as an EcoreEMap whose entries are
 * FetchXmlFilterMapImpl objects contained by this object. The reflective eGet, eSet, eUnset and
 * eIsSet methods send that map's feature ID to it and pass any other ID to the superclass.
 */
package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DynamicscrmrestPackage;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.FetchXmlNode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.ListofFetchXmlFilterMaps;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.InternalEList;

/** An implementation of the model object '<em><b>ListofFetchXmlFilterMaps</b></em>'. */
public class ListofFetchXmlFilterMapsImpl extends EObjectImpl implements ListofFetchXmlFilterMaps {
	/**
	 * Stays null until getList first runs; eIsSet reads the field directly, so asking whether the
	 * map is set never creates it.
	 */
	protected EMap<Integer, FetchXmlNode> list;

	protected ListofFetchXmlFilterMapsImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DynamicscrmrestPackage.Literals.LISTOF_FETCH_XML_FILTER_MAPS;
	}

	/**
	 * The map is bound to this owner and the list feature ID, so added entries become contained
	 * here and changes notify against that feature; later calls return the same instance.
	 */
	public EMap<Integer, FetchXmlNode> getList() {
		if (list == null) {
			list = new EcoreEMap<Integer, FetchXmlNode>(DynamicscrmrestPackage.Literals.FETCH_XML_FILTER_MAP, FetchXmlFilterMapImpl.class, this, DynamicscrmrestPackage.LISTOF_FETCH_XML_FILTER_MAPS__LIST);
		}
		return list;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case DynamicscrmrestPackage.LISTOF_FETCH_XML_FILTER_MAPS__LIST:
				return ((InternalEList<?>) getList()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DynamicscrmrestPackage.LISTOF_FETCH_XML_FILTER_MAPS__LIST:
				// With coreType true the caller gets the EMap of entry objects; otherwise it gets
				// the java.util.Map view keyed by Integer.
				if (coreType) return getList();
				return getList().map();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DynamicscrmrestPackage.LISTOF_FETCH_XML_FILTER_MAPS__LIST:
				((EStructuralFeature.Setting) getList()).set(newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DynamicscrmrestPackage.LISTOF_FETCH_XML_FILTER_MAPS__LIST:
				getList().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DynamicscrmrestPackage.LISTOF_FETCH_XML_FILTER_MAPS__LIST:
				// An emptied map reports unset, just like one never created.
				return list != null && !list.isEmpty();
		}
		return super.eIsSet(featureID);
	}
}
