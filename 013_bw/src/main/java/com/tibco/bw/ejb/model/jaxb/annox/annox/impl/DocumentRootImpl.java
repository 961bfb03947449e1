package com.tibco.bw.ejb.model.jaxb.annox.annox.impl;

import com.tibco.bw.ejb.model.jaxb.annox.annox.AnnoxPackage;
import com.tibco.bw.ejb.model.jaxb.annox.annox.DocumentRoot;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Document Root</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.ejb.model.jaxb.annox.annox.impl.DocumentRootImpl#getMixed <em>Mixed</em>}</li>
 *   <li>{@link com.tibco.bw.ejb.model.jaxb.annox.annox.impl.DocumentRootImpl#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}</li>
 *   <li>{@link com.tibco.bw.ejb.model.jaxb.annox.annox.impl.DocumentRootImpl#getXSISchemaLocation <em>XSI Schema Location</em>}</li>
 *   <li>{@link com.tibco.bw.ejb.model.jaxb.annox.annox.impl.DocumentRootImpl#getPackage <em>Package</em>}</li>
 *   <li>{@link com.tibco.bw.ejb.model.jaxb.annox.annox.impl.DocumentRootImpl#getClass_ <em>Class</em>}</li>
 * </ul>
 *
 * @generated
 */
public class DocumentRootImpl extends EObjectImpl implements DocumentRoot {
	/**
	 * The cached value of the '{@link #getMixed() <em>Mixed</em>}' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMixed()
	 * @generated
	 * @ordered
	 */
	protected FeatureMap mixed;

	/**
	 * The cached value of the '{@link #getXMLNSPrefixMap() <em>XMLNS Prefix Map</em>}' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getXMLNSPrefixMap()
	 * @generated
	 * @ordered
	 */
	protected EMap<String, String> xMLNSPrefixMap;

	/**
	 * The cached value of the '{@link #getXSISchemaLocation() <em>XSI Schema Location</em>}' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getXSISchemaLocation()
	 * @generated
	 * @ordered
	 */
	protected EMap<String, String> xSISchemaLocation;

	protected DocumentRootImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return AnnoxPackage.Literals.DOCUMENT_ROOT;
	}

	@Override
	public FeatureMap getMixed() {
		if (mixed == null) {
			mixed = new BasicFeatureMap(this, 0);
		}
		return mixed;
	}

	@Override
	public EMap<String, String> getXMLNSPrefixMap() {
		if (xMLNSPrefixMap == null) {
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
	public com.tibco.bw.ejb.model.jaxb.annox.annox.Package getPackage() {
		return (com.tibco.bw.ejb.model.jaxb.annox.annox.Package)getMixed().get(AnnoxPackage.Literals.DOCUMENT_ROOT__PACKAGE, true);
	}

	public NotificationChain basicSetPackage(com.tibco.bw.ejb.model.jaxb.annox.annox.Package newPackage, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(AnnoxPackage.Literals.DOCUMENT_ROOT__PACKAGE, newPackage, msgs);
	}

	@Override
	public void setPackage(com.tibco.bw.ejb.model.jaxb.annox.annox.Package newPackage) {
		((FeatureMap.Internal)getMixed()).set(AnnoxPackage.Literals.DOCUMENT_ROOT__PACKAGE, newPackage);
	}

	@Override
	public com.tibco.bw.ejb.model.jaxb.annox.annox.Class getClass_() {
		return (com.tibco.bw.ejb.model.jaxb.annox.annox.Class)getMixed().get(AnnoxPackage.Literals.DOCUMENT_ROOT__CLASS, true);
	}

	public NotificationChain basicSetClass(com.tibco.bw.ejb.model.jaxb.annox.annox.Class newClass, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(AnnoxPackage.Literals.DOCUMENT_ROOT__CLASS, newClass, msgs);
	}

	@Override
	public void setClass(com.tibco.bw.ejb.model.jaxb.annox.annox.Class newClass) {
		((FeatureMap.Internal)getMixed()).set(AnnoxPackage.Literals.DOCUMENT_ROOT__CLASS, newClass);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				return ((InternalEList<?>)getMixed()).basicRemove(otherEnd, msgs);
			case 1:
				return ((InternalEList<?>)getXMLNSPrefixMap()).basicRemove(otherEnd, msgs);
			case 2:
				return ((InternalEList<?>)getXSISchemaLocation()).basicRemove(otherEnd, msgs);
			case 3:
				return basicSetPackage(null, msgs);
			case 4:
				return basicSetClass(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				if (coreType) return getMixed();
				return ((FeatureMap.Internal)getMixed()).getWrapper();
			case 1:
				if (coreType) return getXMLNSPrefixMap();
				else return getXMLNSPrefixMap().map();
			case 2:
				if (coreType) return getXSISchemaLocation();
				else return getXSISchemaLocation().map();
			case 3:
				return getPackage();
			case 4:
				return getClass_();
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
				setPackage((com.tibco.bw.ejb.model.jaxb.annox.annox.Package)newValue);
				return;
			case 4:
				setClass((com.tibco.bw.ejb.model.jaxb.annox.annox.Class)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				getMixed().clear();
				return;
			case 1:
				getXMLNSPrefixMap().clear();
				return;
			case 2:
				getXSISchemaLocation().clear();
				return;
			case 3:
				setPackage((com.tibco.bw.ejb.model.jaxb.annox.annox.Package)null);
				return;
			case 4:
				setClass((com.tibco.bw.ejb.model.jaxb.annox.annox.Class)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return mixed != null && !mixed.isEmpty();
			case 1:
				return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
			case 2:
				return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
			case 3:
				return getPackage() != null;
			case 4:
				return getClass_() != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mixed: ");
		result.append(mixed);
		result.append(')');
		return result.toString();
	}

} //DocumentRootImpl
