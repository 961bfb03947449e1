/*
 * Runtime object for the DocumentRoot EClass. It holds a mixed feature map, two string-to-string
 * maps for namespace prefixes and schema locations, and two lists that refer to ResourceAdapter
 * and UserTransaction objects. Each collection is created lazily on the first call to its getter
 * and is bound to this object with a feature ID from 0 to 4. The reflective eGet, eSet, eUnset,
 * eIsSet and eInverseRemove switches use the same IDs, which must match the feature order in the
 * package implementation. Any ID outside 0 to 4 is passed to EObjectImpl.
 */
package com.tibco.bw.java.model.jaxb.annox.annoxtibco.impl;

import com.tibco.bw.java.model.jaxb.annox.annoxtibco.AnnoxtibcoPackage;
import com.tibco.bw.java.model.jaxb.annox.annoxtibco.DocumentRoot;
import com.tibco.bw.java.model.jaxb.annox.annoxtibco.ResourceAdapter;
import com.tibco.bw.java.model.jaxb.annox.annoxtibco.UserTransaction;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Document Root</b></em>'.
 * <p>
 * The following features are implemented:
 *   <ul>
 *   <li>{@link com.tibco.bw.java.model.jaxb.annox.annoxtibco.impl.DocumentRootImpl#getMixed <em>Mixed</em>}</li>
 *   <li>{@link com.tibco.bw.java.model.jaxb.annox.annoxtibco.impl.DocumentRootImpl#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}</li>
 *   <li>{@link com.tibco.bw.java.model.jaxb.annox.annoxtibco.impl.DocumentRootImpl#getXSISchemaLocation <em>XSI Schema Location</em>}</li>
 *   <li>{@link com.tibco.bw.java.model.jaxb.annox.annoxtibco.impl.DocumentRootImpl#getResourceAdapter <em>Resource Adapter</em>}</li>
 *   <li>{@link com.tibco.bw.java.model.jaxb.annox.annoxtibco.impl.DocumentRootImpl#getUserTransaction <em>User Transaction</em>}</li>
 *   </ul>
 * </p>
 */
public class DocumentRootImpl extends EObjectImpl implements DocumentRoot {
	/**
	 * The cached value of the '{@link #getMixed() <em>Mixed</em>}' attribute list.
	 * @see #getMixed()
	 */
	protected FeatureMap mixed;

	/**
	 * The cached value of the '{@link #getXMLNSPrefixMap() <em>XMLNS Prefix Map</em>}' map.
	 * @see #getXMLNSPrefixMap()
	 */
	protected EMap<String, String> xMLNSPrefixMap;

	/**
	 * The cached value of the '{@link #getXSISchemaLocation() <em>XSI Schema Location</em>}' map.
	 * @see #getXSISchemaLocation()
	 */
	protected EMap<String, String> xSISchemaLocation;

	/**
	 * The cached value of the '{@link #getResourceAdapter() <em>Resource Adapter</em>}' reference list.
	 * @see #getResourceAdapter()
	 */
	protected EList<ResourceAdapter> resourceAdapter;

	/**
	 * The cached value of the '{@link #getUserTransaction() <em>User Transaction</em>}' reference list.
	 * @see #getUserTransaction()
	 */
	protected EList<UserTransaction> userTransaction;

	/**
	 * Protected, so instances are made through the factory.
	 */
	protected DocumentRootImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Ties this object to the DocumentRoot EClass, whose feature list the IDs 0 to 4 index.
		return AnnoxtibcoPackage.Literals.DOCUMENT_ROOT;
	}

	@Override
	public FeatureMap getMixed() {
		if (mixed == null) {
			// The feature ID 0 tells the map which feature of this owner it backs, so its
			// notifications name the right feature.
			mixed = new BasicFeatureMap(this, 0);
		}
		return mixed;
	}

	@Override
	public EMap<String, String> getXMLNSPrefixMap() {
		if (xMLNSPrefixMap == null) {
			// Entries are EStringToStringMapEntryImpl objects typed by Ecore's string-to-string
			// map entry EClass, under feature ID 1.
			xMLNSPrefixMap = new EcoreEMap<String,String>(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, 1);
		}
		return xMLNSPrefixMap;
	}

	@Override
	public EMap<String, String> getXSISchemaLocation() {
		if (xSISchemaLocation == null) {
			xSISchemaLocation = new EcoreEMap<String,String>(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, 2);
		}
		return xSISchemaLocation;
	}

	@Override
	public EList<ResourceAdapter> getResourceAdapter() {
		if (resourceAdapter == null) {
			// The list resolves proxies when elements are accessed and does not take containment,
			// so adding an adapter leaves its container unchanged.
			resourceAdapter = new EObjectResolvingEList<ResourceAdapter>(ResourceAdapter.class, this, 3);
		}
		return resourceAdapter;
	}

	@Override
	public EList<UserTransaction> getUserTransaction() {
		if (userTransaction == null) {
			userTransaction = new EObjectResolvingEList<UserTransaction>(UserTransaction.class, this, 4);
		}
		return userTransaction;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				// Only the feature map and the two maps take part here; the two reference lists
				// are not containment and fall through to super.
				return ((InternalEList)getMixed()).basicRemove(otherEnd, msgs);
			case 1:
				return ((InternalEList)getXMLNSPrefixMap()).basicRemove(otherEnd, msgs);
			case 2:
				return ((InternalEList)getXSISchemaLocation()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				// With coreType true the raw FeatureMap is returned; otherwise the wrapper view is
				// returned, and for the two maps the java.util.Map view is returned.
				if (coreType) return getMixed();
				return ((FeatureMap.Internal)getMixed()).getWrapper();
			case 1:
				if (coreType) return getXMLNSPrefixMap();
				else return getXMLNSPrefixMap().map();
			case 2:
				if (coreType) return getXSISchemaLocation();
				else return getXSISchemaLocation().map();
			case 3:
				// The resolve flag is not consulted here, because the list resolves proxies
				// itself.
				return getResourceAdapter();
			case 4:
				return getUserTransaction();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				((FeatureMap.Internal)getMixed()).set(newValue);
				return;
			case 1:
				((EStructuralFeature.Setting)getXMLNSPrefixMap()).set(newValue);
				return;
			case 2:
				((EStructuralFeature.Setting)getXSISchemaLocation()).set(newValue);
				return;
			case 3:
				// Clearing first and then adding makes eSet a full replacement; a newValue that is
				// not a Collection fails the cast.
				getResourceAdapter().clear();
				getResourceAdapter().addAll((Collection<? extends ResourceAdapter>)newValue);
				return;
			case 4:
				getUserTransaction().clear();
				getUserTransaction().addAll((Collection<? extends UserTransaction>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				// Unsetting only empties the collection, creating it first if it was never
				// accessed.
				getMixed().clear();
				return;
			case 1:
				getXMLNSPrefixMap().clear();
				return;
			case 2:
				getXSISchemaLocation().clear();
				return;
			case 3:
				getResourceAdapter().clear();
				return;
			case 4:
				getUserTransaction().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// A feature counts as set only when its collection is non-empty, so a collection
				// that was never created and one that was emptied both report false.
				return mixed != null && !mixed.isEmpty();
			case 1:
				return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
			case 2:
				return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
			case 3:
				return resourceAdapter != null && !resourceAdapter.isEmpty();
			case 4:
				return userTransaction != null && !userTransaction.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the inherited form, without its field values.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mixed: ");
		// Only the mixed feature map is printed; the maps and lists are left out.
		result.append(mixed);
		result.append(')');
		return result.toString();
	}

} //DocumentRootImpl
