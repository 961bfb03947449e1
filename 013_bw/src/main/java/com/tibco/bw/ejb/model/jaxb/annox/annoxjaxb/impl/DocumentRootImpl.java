/*
 * Stores the root of an annotation document as an EMF object whose only state is three lazily
 * created collections: the mixed feature map and two string-to-string maps for namespace prefixes
 * and schema locations. Typed accessors read, add and replace annotation entries inside mixed by
 * their feature literal. The reflective eGet, eSet, eUnset, eIsSet and eInverseRemove methods
 * switch on the integer feature ids 0 to 14 from AnnoxjaxbPackage and forward to those accessors.
 * The basicSet methods build a notification chain for the caller to send, while the plain setters
 * notify on their own.
 */
package com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.impl;

import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.AnnoxjaxbPackage;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.DocumentRoot;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlAccessorType;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlAttribute;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlElement;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlElementWrapper;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlID;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlIDREF;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlJavaTypeAdapter;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlNs;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlRootElement;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlSchema;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlTransient;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlType;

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
 * Document root for the annotation XML. Only the mixed feature map and the two string maps have
 * fields. Every annotation feature (XmlElement, XmlType, XmlNs and the rest) lives as an entry
 * inside mixed. Its getter, setters and the reflective switches below all go through that map.
 */
public class DocumentRootImpl extends EObjectImpl implements DocumentRoot {
	/**
	 * Holds the content and every annotation feature. It is null until getMixed first runs, and
	 * eIsSet and toString read it directly.
	 */
	protected FeatureMap mixed;
	/**
	 * Prefix-to-namespace pairs under feature id 1. It stays null until getXMLNSPrefixMap is first
	 * called.
	 */
	protected EMap<String, String> xMLNSPrefixMap;
	/**
	 * Schema location pairs under feature id 2. It stays null until getXSISchemaLocation is first
	 * called.
	 */
	protected EMap<String, String> xSISchemaLocation;
	/**
	 * Protected, so instances come from subclasses or code in this package. No collection is
	 * allocated here.
	 */
	protected DocumentRootImpl() {
		super();
	}

	/**
	 * EObjectImpl uses this as the object's class when none is set explicitly. Reading the
	 * Literals constant forces AnnoxjaxbPackage.eINSTANCE, and with it
	 * AnnoxjaxbPackageImpl.init(), to run first.
	 */
	@Override
	protected EClass eStaticClass() {
		return AnnoxjaxbPackage.Literals.DOCUMENT_ROOT;
	}

	/**
	 * Every annotation accessor, eGet and eSet start here, so calling any of them creates mixed
	 * even when they only read.
	 */
	public FeatureMap getMixed() {
		// mixed stays null until first use. eIsSet depends on that to tell a never-touched root
		// from one with content.
		if (mixed == null) {
			// The id 0 passed here is DOCUMENT_ROOT__MIXED, so changes to this map notify as
			// changes to the mixed feature of this owner.
			mixed = new BasicFeatureMap(this, AnnoxjaxbPackage.DOCUMENT_ROOT__MIXED);
		}
		return mixed;
	}

	/**
	 * Once the map exists, callers always get the same instance back, so entries they add stay on
	 * this root.
	 */
	public EMap<String, String> getXMLNSPrefixMap() {
		if (xMLNSPrefixMap == null) {
			// The map is created lazily. Its entries are EStringToStringMapEntryImpl objects owned
			// by this root, and its notifications carry the XMLNS_PREFIX_MAP feature id.
			xMLNSPrefixMap = new EcoreEMap<String,String>(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, AnnoxjaxbPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
		}
		return xMLNSPrefixMap;
	}

	/**
	 * Uses the same lazy pattern as the prefix map, but its notifications carry feature id 2,
	 * DOCUMENT_ROOT__XSI_SCHEMA_LOCATION.
	 */
	public EMap<String, String> getXSISchemaLocation() {
		if (xSISchemaLocation == null) {
			xSISchemaLocation = new EcoreEMap<String,String>(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, AnnoxjaxbPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
		}
		return xSISchemaLocation;
	}

	public XmlAccessorType getXmlAccessorType() {
		// Passing true for resolve means a proxy entry is resolved before it is cast and returned.
		// The result is null when mixed holds no entry for this feature.
		return (XmlAccessorType)getMixed().get(AnnoxjaxbPackage.Literals.DOCUMENT_ROOT__XML_ACCESSOR_TYPE, true);
	}

	public NotificationChain basicSetXmlAccessorType(XmlAccessorType newXmlAccessorType, NotificationChain msgs) {
		// basicAdd only records its notification in msgs and returns the chain, so the caller must
		// dispatch it. eInverseRemove passes null here to drop the entry.
		return ((FeatureMap.Internal)getMixed()).basicAdd(AnnoxjaxbPackage.Literals.DOCUMENT_ROOT__XML_ACCESSOR_TYPE, newXmlAccessorType, msgs);
	}

	/**
	 * Unlike basicSet, this replaces the feature's entry in mixed and sends the notification
	 * itself. eUnset passes null here to clear the feature.
	 */
	public void setXmlAccessorType(XmlAccessorType newXmlAccessorType) {
		((FeatureMap.Internal)getMixed()).set(AnnoxjaxbPackage.Literals.DOCUMENT_ROOT__XML_ACCESSOR_TYPE, newXmlAccessorType);
	}

	/**
	 * Each remaining annotation trio follows the XmlAccessorType pattern. The getter reads the one
	 * entry for its feature literal from mixed, basicSet adds through basicAdd into a caller-owned
	 * chain, and set replaces and notifies directly.
	 */
	public XmlAttribute getXmlAttribute() {
		return (XmlAttribute)getMixed().get(AnnoxjaxbPackage.Literals.DOCUMENT_ROOT__XML_ATTRIBUTE, true);
	}

	public NotificationChain basicSetXmlAttribute(XmlAttribute newXmlAttribute, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(AnnoxjaxbPackage.Literals.DOCUMENT_ROOT__XML_ATTRIBUTE, newXmlAttribute, msgs);
	}

	public void setXmlAttribute(XmlAttribute newXmlAttribute) {
		((FeatureMap.Internal)getMixed()).set(AnnoxjaxbPackage.Literals.DOCUMENT_ROOT__XML_ATTRIBUTE, newXmlAttribute);
	}

	/**
	 * For example, after setXmlElement(e), this finds the DOCUMENT_ROOT__XML_ELEMENT entry in
	 * mixed and returns e. After setXmlElement(null) it returns null again.
	 */
	public XmlElement getXmlElement() {
		return (XmlElement)getMixed().get(AnnoxjaxbPackage.Literals.DOCUMENT_ROOT__XML_ELEMENT, true);
	}

	public NotificationChain basicSetXmlElement(XmlElement newXmlElement, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(AnnoxjaxbPackage.Literals.DOCUMENT_ROOT__XML_ELEMENT, newXmlElement, msgs);
	}

	public void setXmlElement(XmlElement newXmlElement) {
		((FeatureMap.Internal)getMixed()).set(AnnoxjaxbPackage.Literals.DOCUMENT_ROOT__XML_ELEMENT, newXmlElement);
	}

	public XmlElementWrapper getXmlElementWrapper() {
		return (XmlElementWrapper)getMixed().get(AnnoxjaxbPackage.Literals.DOCUMENT_ROOT__XML_ELEMENT_WRAPPER, true);
	}

	public NotificationChain basicSetXmlElementWrapper(XmlElementWrapper newXmlElementWrapper, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(AnnoxjaxbPackage.Literals.DOCUMENT_ROOT__XML_ELEMENT_WRAPPER, newXmlElementWrapper, msgs);
	}

	public void setXmlElementWrapper(XmlElementWrapper newXmlElementWrapper) {
		((FeatureMap.Internal)getMixed()).set(AnnoxjaxbPackage.Literals.DOCUMENT_ROOT__XML_ELEMENT_WRAPPER, newXmlElementWrapper);
	}

	public XmlID getXmlID() {
		return (XmlID)getMixed().get(AnnoxjaxbPackage.Literals.DOCUMENT_ROOT__XML_ID, true);
	}

	public NotificationChain basicSetXmlID(XmlID newXmlID, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(AnnoxjaxbPackage.Literals.DOCUMENT_ROOT__XML_ID, newXmlID, msgs);
	}

	public void setXmlID(XmlID newXmlID) {
		((FeatureMap.Internal)getMixed()).set(AnnoxjaxbPackage.Literals.DOCUMENT_ROOT__XML_ID, newXmlID);
	}

	/**
	 * XmlIDREF (id 8) and XmlID (id 7) have no attributes of their own, since both class feature
	 * counts are 0. Whether their entry is present in mixed is all they record.
	 */
	public XmlIDREF getXmlIDREF() {
		return (XmlIDREF)getMixed().get(AnnoxjaxbPackage.Literals.DOCUMENT_ROOT__XML_IDREF, true);
	}

	public NotificationChain basicSetXmlIDREF(XmlIDREF newXmlIDREF, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(AnnoxjaxbPackage.Literals.DOCUMENT_ROOT__XML_IDREF, newXmlIDREF, msgs);
	}

	public void setXmlIDREF(XmlIDREF newXmlIDREF) {
		((FeatureMap.Internal)getMixed()).set(AnnoxjaxbPackage.Literals.DOCUMENT_ROOT__XML_IDREF, newXmlIDREF);
	}

	public XmlJavaTypeAdapter getXmlJavaTypeAdapter() {
		return (XmlJavaTypeAdapter)getMixed().get(AnnoxjaxbPackage.Literals.DOCUMENT_ROOT__XML_JAVA_TYPE_ADAPTER, true);
	}

	public NotificationChain basicSetXmlJavaTypeAdapter(XmlJavaTypeAdapter newXmlJavaTypeAdapter, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(AnnoxjaxbPackage.Literals.DOCUMENT_ROOT__XML_JAVA_TYPE_ADAPTER, newXmlJavaTypeAdapter, msgs);
	}

	public void setXmlJavaTypeAdapter(XmlJavaTypeAdapter newXmlJavaTypeAdapter) {
		((FeatureMap.Internal)getMixed()).set(AnnoxjaxbPackage.Literals.DOCUMENT_ROOT__XML_JAVA_TYPE_ADAPTER, newXmlJavaTypeAdapter);
	}

	public XmlRootElement getXmlRootElement() {
		return (XmlRootElement)getMixed().get(AnnoxjaxbPackage.Literals.DOCUMENT_ROOT__XML_ROOT_ELEMENT, true);
	}

	public NotificationChain basicSetXmlRootElement(XmlRootElement newXmlRootElement, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(AnnoxjaxbPackage.Literals.DOCUMENT_ROOT__XML_ROOT_ELEMENT, newXmlRootElement, msgs);
	}

	public void setXmlRootElement(XmlRootElement newXmlRootElement) {
		((FeatureMap.Internal)getMixed()).set(AnnoxjaxbPackage.Literals.DOCUMENT_ROOT__XML_ROOT_ELEMENT, newXmlRootElement);
	}

	/**
	 * XmlTransient, id 11, also has a class feature count of 0, so only the presence of its entry
	 * matters.
	 */
	public XmlTransient getXmlTransient() {
		return (XmlTransient)getMixed().get(AnnoxjaxbPackage.Literals.DOCUMENT_ROOT__XML_TRANSIENT, true);
	}

	public NotificationChain basicSetXmlTransient(XmlTransient newXmlTransient, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(AnnoxjaxbPackage.Literals.DOCUMENT_ROOT__XML_TRANSIENT, newXmlTransient, msgs);
	}

	public void setXmlTransient(XmlTransient newXmlTransient) {
		((FeatureMap.Internal)getMixed()).set(AnnoxjaxbPackage.Literals.DOCUMENT_ROOT__XML_TRANSIENT, newXmlTransient);
	}

	public XmlType getXmlType() {
		return (XmlType)getMixed().get(AnnoxjaxbPackage.Literals.DOCUMENT_ROOT__XML_TYPE, true);
	}

	public NotificationChain basicSetXmlType(XmlType newXmlType, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(AnnoxjaxbPackage.Literals.DOCUMENT_ROOT__XML_TYPE, newXmlType, msgs);
	}

	public void setXmlType(XmlType newXmlType) {
		((FeatureMap.Internal)getMixed()).set(AnnoxjaxbPackage.Literals.DOCUMENT_ROOT__XML_TYPE, newXmlType);
	}

	/**
	 * XmlSchema, id 13, is the only annotation class here with a reference feature of its own, its
	 * xmlns reference. The root still holds it through mixed like the others.
	 */
	public XmlSchema getXmlSchema() {
		return (XmlSchema)getMixed().get(AnnoxjaxbPackage.Literals.DOCUMENT_ROOT__XML_SCHEMA, true);
	}

	public NotificationChain basicSetXmlSchema(XmlSchema newXmlSchema, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(AnnoxjaxbPackage.Literals.DOCUMENT_ROOT__XML_SCHEMA, newXmlSchema, msgs);
	}

	public void setXmlSchema(XmlSchema newXmlSchema) {
		((FeatureMap.Internal)getMixed()).set(AnnoxjaxbPackage.Literals.DOCUMENT_ROOT__XML_SCHEMA, newXmlSchema);
	}

	/**
	 * Feature id 14 is the last id handled by the switches below, and DOCUMENT_ROOT_FEATURE_COUNT
	 * is 15.
	 */
	public XmlNs getXmlNs() {
		return (XmlNs)getMixed().get(AnnoxjaxbPackage.Literals.DOCUMENT_ROOT__XML_NS, true);
	}

	public NotificationChain basicSetXmlNs(XmlNs newXmlNs, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(AnnoxjaxbPackage.Literals.DOCUMENT_ROOT__XML_NS, newXmlNs, msgs);
	}

	public void setXmlNs(XmlNs newXmlNs) {
		((FeatureMap.Internal)getMixed()).set(AnnoxjaxbPackage.Literals.DOCUMENT_ROOT__XML_NS, newXmlNs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Runs when a contained object is detached from this root. The three collection features
		// remove the entry from their own list. Each annotation is cleared through its basicSet
		// with null, which only adds to msgs so the caller can send all notifications at once.
		// Unknown ids fall through to the superclass.
		switch (featureID) {
			case AnnoxjaxbPackage.DOCUMENT_ROOT__MIXED:
				return ((InternalEList<?>)getMixed()).basicRemove(otherEnd, msgs);
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				return ((InternalEList<?>)getXMLNSPrefixMap()).basicRemove(otherEnd, msgs);
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				return ((InternalEList<?>)getXSISchemaLocation()).basicRemove(otherEnd, msgs);
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_ACCESSOR_TYPE:
				return basicSetXmlAccessorType(null, msgs);
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_ATTRIBUTE:
				return basicSetXmlAttribute(null, msgs);
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_ELEMENT:
				return basicSetXmlElement(null, msgs);
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_ELEMENT_WRAPPER:
				return basicSetXmlElementWrapper(null, msgs);
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_ID:
				return basicSetXmlID(null, msgs);
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_IDREF:
				return basicSetXmlIDREF(null, msgs);
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_JAVA_TYPE_ADAPTER:
				return basicSetXmlJavaTypeAdapter(null, msgs);
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_ROOT_ELEMENT:
				return basicSetXmlRootElement(null, msgs);
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_TRANSIENT:
				return basicSetXmlTransient(null, msgs);
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_TYPE:
				return basicSetXmlType(null, msgs);
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_SCHEMA:
				return basicSetXmlSchema(null, msgs);
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_NS:
				return basicSetXmlNs(null, msgs);
		}
		// Any id not matched above is passed to EObjectImpl unchanged.
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * featureID is one of the DOCUMENT_ROOT__ constants, not a class id. For example, eGet(5, ...)
	 * matches DOCUMENT_ROOT__XML_ELEMENT and returns getXmlElement(), whereas the XML_ELEMENT
	 * class id is 3.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case AnnoxjaxbPackage.DOCUMENT_ROOT__MIXED:
				// With coreType true the raw FeatureMap goes out. Otherwise reflective callers get
				// its wrapper view.
				if (coreType) return getMixed();
				return ((FeatureMap.Internal)getMixed()).getWrapper();
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				// With coreType true this returns the EMap of entry objects. Otherwise it returns
				// the plain java.util.Map view over the same entries.
				if (coreType) return getXMLNSPrefixMap();
				else return getXMLNSPrefixMap().map();
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				if (coreType) return getXSISchemaLocation();
				else return getXSISchemaLocation().map();
			// The annotation getters always resolve proxies, whatever the resolve argument says.
			// They return null when mixed has no entry for the feature.
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_ACCESSOR_TYPE:
				return getXmlAccessorType();
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_ATTRIBUTE:
				return getXmlAttribute();
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_ELEMENT:
				return getXmlElement();
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_ELEMENT_WRAPPER:
				return getXmlElementWrapper();
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_ID:
				return getXmlID();
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_IDREF:
				return getXmlIDREF();
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_JAVA_TYPE_ADAPTER:
				return getXmlJavaTypeAdapter();
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_ROOT_ELEMENT:
				return getXmlRootElement();
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_TRANSIENT:
				return getXmlTransient();
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_TYPE:
				return getXmlType();
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_SCHEMA:
				return getXmlSchema();
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_NS:
				return getXmlNs();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Collection features take a whole replacement value. Annotation values are cast to their
	 * interface first, so a value of another type throws ClassCastException before mixed is
	 * touched. A null value clears the entry just as eUnset does.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case AnnoxjaxbPackage.DOCUMENT_ROOT__MIXED:
				((FeatureMap.Internal)getMixed()).set(newValue);
				return;
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				((EStructuralFeature.Setting)getXMLNSPrefixMap()).set(newValue);
				return;
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				((EStructuralFeature.Setting)getXSISchemaLocation()).set(newValue);
				return;
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_ACCESSOR_TYPE:
				setXmlAccessorType((XmlAccessorType)newValue);
				return;
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_ATTRIBUTE:
				setXmlAttribute((XmlAttribute)newValue);
				return;
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_ELEMENT:
				setXmlElement((XmlElement)newValue);
				return;
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_ELEMENT_WRAPPER:
				setXmlElementWrapper((XmlElementWrapper)newValue);
				return;
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_ID:
				setXmlID((XmlID)newValue);
				return;
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_IDREF:
				setXmlIDREF((XmlIDREF)newValue);
				return;
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_JAVA_TYPE_ADAPTER:
				setXmlJavaTypeAdapter((XmlJavaTypeAdapter)newValue);
				return;
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_ROOT_ELEMENT:
				setXmlRootElement((XmlRootElement)newValue);
				return;
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_TRANSIENT:
				setXmlTransient((XmlTransient)newValue);
				return;
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_TYPE:
				setXmlType((XmlType)newValue);
				return;
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_SCHEMA:
				setXmlSchema((XmlSchema)newValue);
				return;
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_NS:
				setXmlNs((XmlNs)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting a collection empties it but leaves it allocated, so eIsSet then reports false
	 * through its isEmpty check. Unsetting an annotation calls its setter with null.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case AnnoxjaxbPackage.DOCUMENT_ROOT__MIXED:
				// Clearing mixed removes every annotation entry as well, so all annotation
				// features read null afterwards.
				getMixed().clear();
				return;
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				getXMLNSPrefixMap().clear();
				return;
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				getXSISchemaLocation().clear();
				return;
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_ACCESSOR_TYPE:
				setXmlAccessorType((XmlAccessorType)null);
				return;
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_ATTRIBUTE:
				setXmlAttribute((XmlAttribute)null);
				return;
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_ELEMENT:
				setXmlElement((XmlElement)null);
				return;
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_ELEMENT_WRAPPER:
				setXmlElementWrapper((XmlElementWrapper)null);
				return;
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_ID:
				setXmlID((XmlID)null);
				return;
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_IDREF:
				setXmlIDREF((XmlIDREF)null);
				return;
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_JAVA_TYPE_ADAPTER:
				setXmlJavaTypeAdapter((XmlJavaTypeAdapter)null);
				return;
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_ROOT_ELEMENT:
				setXmlRootElement((XmlRootElement)null);
				return;
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_TRANSIENT:
				setXmlTransient((XmlTransient)null);
				return;
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_TYPE:
				setXmlType((XmlType)null);
				return;
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_SCHEMA:
				setXmlSchema((XmlSchema)null);
				return;
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_NS:
				setXmlNs((XmlNs)null);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * For example, a root whose mixed holds only an XmlType entry answers true for ids 0 and 12.
	 * If neither map has been created, it answers false for ids 1 and 2, and false for every other
	 * annotation id.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case AnnoxjaxbPackage.DOCUMENT_ROOT__MIXED:
				// Reads the fields directly instead of calling the getters, so asking whether a
				// collection is set never allocates it. A never-created collection and an empty
				// one both count as unset.
				return mixed != null && !mixed.isEmpty();
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_ACCESSOR_TYPE:
				// The annotation checks go through getters that call getMixed(), so they can
				// create an empty mixed map. A feature counts as set only while its entry holds a
				// non-null value.
				return getXmlAccessorType() != null;
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_ATTRIBUTE:
				return getXmlAttribute() != null;
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_ELEMENT:
				return getXmlElement() != null;
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_ELEMENT_WRAPPER:
				return getXmlElementWrapper() != null;
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_ID:
				return getXmlID() != null;
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_IDREF:
				return getXmlIDREF() != null;
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_JAVA_TYPE_ADAPTER:
				return getXmlJavaTypeAdapter() != null;
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_ROOT_ELEMENT:
				return getXmlRootElement() != null;
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_TRANSIENT:
				return getXmlTransient() != null;
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_TYPE:
				return getXmlType() != null;
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_SCHEMA:
				return getXmlSchema() != null;
			case AnnoxjaxbPackage.DOCUMENT_ROOT__XML_NS:
				return getXmlNs() != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the base form and skips the field dump.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		// Only mixed is printed, and the annotations appear through it. The two string maps are
		// left out.
		result.append(" (mixed: ");
		// On a root where getMixed was never called, the output ends in " (mixed: null)", because
		// StringBuffer prints a null reference as the word null.
		result.append(mixed);
		result.append(')');
		return result.toString();
	}

}
