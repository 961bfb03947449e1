package com.tibco.bw.java.model.jaxb.annox.annoxsca.impl;

import com.tibco.bw.java.model.jaxb.annox.annoxsca.AnnoxscaPackage;
import com.tibco.bw.java.model.jaxb.annox.annoxsca.Context;
import com.tibco.bw.java.model.jaxb.annox.annoxsca.Destroy;
import com.tibco.bw.java.model.jaxb.annox.annoxsca.DocumentRoot;
import com.tibco.bw.java.model.jaxb.annox.annoxsca.Init;
import com.tibco.bw.java.model.jaxb.annox.annoxsca.Property;
import com.tibco.bw.java.model.jaxb.annox.annoxsca.Reference;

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
 * @generated
 */
public class DocumentRootImpl extends EObjectImpl implements DocumentRoot {
	protected FeatureMap mixed;

	protected EMap<String, String> xMLNSPrefixMap;

	protected EMap<String, String> xSISchemaLocation;
	protected EList<Property> property;
	protected EList<Reference> reference;
	protected EList<Context> context;
	protected EList<Init> init;
	protected EList<Destroy> destroy;

	protected DocumentRootImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return AnnoxscaPackage.Literals.DOCUMENT_ROOT;
	}

	public FeatureMap getMixed() {
		if (mixed == null) {
			mixed = new BasicFeatureMap(this, AnnoxscaPackage.DOCUMENT_ROOT__MIXED);
		}
		return mixed;
	}

	public EMap<String, String> getXMLNSPrefixMap() {
		if (xMLNSPrefixMap == null) {
			xMLNSPrefixMap = new EcoreEMap<String,String>(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, AnnoxscaPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
		}
		return xMLNSPrefixMap;
	}

	public EMap<String, String> getXSISchemaLocation() {
		if (xSISchemaLocation == null) {
			xSISchemaLocation = new EcoreEMap<String,String>(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, AnnoxscaPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
		}
		return xSISchemaLocation;
	}

	public EList<Property> getProperty() {
		if (property == null) {
			property = new EObjectResolvingEList<Property>(Property.class, this, AnnoxscaPackage.DOCUMENT_ROOT__PROPERTY);
		}
		return property;
	}

	public EList<Reference> getReference() {
		if (reference == null) {
			reference = new EObjectResolvingEList<Reference>(Reference.class, this, AnnoxscaPackage.DOCUMENT_ROOT__REFERENCE);
		}
		return reference;
	}

	public EList<Context> getContext() {
		if (context == null) {
			context = new EObjectResolvingEList<Context>(Context.class, this, AnnoxscaPackage.DOCUMENT_ROOT__CONTEXT);
		}
		return context;
	}

	public EList<Init> getInit() {
		if (init == null) {
			init = new EObjectResolvingEList<Init>(Init.class, this, AnnoxscaPackage.DOCUMENT_ROOT__INIT);
		}
		return init;
	}

	public EList<Destroy> getDestroy() {
		if (destroy == null) {
			destroy = new EObjectResolvingEList<Destroy>(Destroy.class, this, AnnoxscaPackage.DOCUMENT_ROOT__DESTROY);
		}
		return destroy;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case AnnoxscaPackage.DOCUMENT_ROOT__MIXED:
				return ((InternalEList<?>)getMixed()).basicRemove(otherEnd, msgs);
			case AnnoxscaPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				return ((InternalEList<?>)getXMLNSPrefixMap()).basicRemove(otherEnd, msgs);
			case AnnoxscaPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				return ((InternalEList<?>)getXSISchemaLocation()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case AnnoxscaPackage.DOCUMENT_ROOT__MIXED:
				if (coreType) return getMixed();
				return ((FeatureMap.Internal)getMixed()).getWrapper();
			case AnnoxscaPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				if (coreType) return getXMLNSPrefixMap();
				else return getXMLNSPrefixMap().map();
			case AnnoxscaPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				if (coreType) return getXSISchemaLocation();
				else return getXSISchemaLocation().map();
			case AnnoxscaPackage.DOCUMENT_ROOT__PROPERTY:
				return getProperty();
			case AnnoxscaPackage.DOCUMENT_ROOT__REFERENCE:
				return getReference();
			case AnnoxscaPackage.DOCUMENT_ROOT__CONTEXT:
				return getContext();
			case AnnoxscaPackage.DOCUMENT_ROOT__INIT:
				return getInit();
			case AnnoxscaPackage.DOCUMENT_ROOT__DESTROY:
				return getDestroy();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case AnnoxscaPackage.DOCUMENT_ROOT__MIXED:
				((FeatureMap.Internal)getMixed()).set(newValue);
				return;
			case AnnoxscaPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				((EStructuralFeature.Setting)getXMLNSPrefixMap()).set(newValue);
				return;
			case AnnoxscaPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				((EStructuralFeature.Setting)getXSISchemaLocation()).set(newValue);
				return;
			case AnnoxscaPackage.DOCUMENT_ROOT__PROPERTY:
				getProperty().clear();
				getProperty().addAll((Collection<? extends Property>)newValue);
				return;
			case AnnoxscaPackage.DOCUMENT_ROOT__REFERENCE:
				getReference().clear();
				getReference().addAll((Collection<? extends Reference>)newValue);
				return;
			case AnnoxscaPackage.DOCUMENT_ROOT__CONTEXT:
				getContext().clear();
				getContext().addAll((Collection<? extends Context>)newValue);
				return;
			case AnnoxscaPackage.DOCUMENT_ROOT__INIT:
				getInit().clear();
				getInit().addAll((Collection<? extends Init>)newValue);
				return;
			case AnnoxscaPackage.DOCUMENT_ROOT__DESTROY:
				getDestroy().clear();
				getDestroy().addAll((Collection<? extends Destroy>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case AnnoxscaPackage.DOCUMENT_ROOT__MIXED:
				getMixed().clear();
				return;
			case AnnoxscaPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				getXMLNSPrefixMap().clear();
				return;
			case AnnoxscaPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				getXSISchemaLocation().clear();
				return;
			case AnnoxscaPackage.DOCUMENT_ROOT__PROPERTY:
				getProperty().clear();
				return;
			case AnnoxscaPackage.DOCUMENT_ROOT__REFERENCE:
				getReference().clear();
				return;
			case AnnoxscaPackage.DOCUMENT_ROOT__CONTEXT:
				getContext().clear();
				return;
			case AnnoxscaPackage.DOCUMENT_ROOT__INIT:
				getInit().clear();
				return;
			case AnnoxscaPackage.DOCUMENT_ROOT__DESTROY:
				getDestroy().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case AnnoxscaPackage.DOCUMENT_ROOT__MIXED:
				return mixed != null && !mixed.isEmpty();
			case AnnoxscaPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
			case AnnoxscaPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
			case AnnoxscaPackage.DOCUMENT_ROOT__PROPERTY:
				return property != null && !property.isEmpty();
			case AnnoxscaPackage.DOCUMENT_ROOT__REFERENCE:
				return reference != null && !reference.isEmpty();
			case AnnoxscaPackage.DOCUMENT_ROOT__CONTEXT:
				return context != null && !context.isEmpty();
			case AnnoxscaPackage.DOCUMENT_ROOT__INIT:
				return init != null && !init.isEmpty();
			case AnnoxscaPackage.DOCUMENT_ROOT__DESTROY:
				return destroy != null && !destroy.isEmpty();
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
