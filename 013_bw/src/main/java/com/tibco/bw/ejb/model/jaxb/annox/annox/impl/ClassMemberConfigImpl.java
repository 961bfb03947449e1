package com.tibco.bw.ejb.model.jaxb.annox.annox.impl;

import com.tibco.bw.ejb.model.jaxb.annox.annox.AnnoxPackage;
import com.tibco.bw.ejb.model.jaxb.annox.annox.ClassMemberConfig;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlAttribute;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlElement;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlElementWrapper;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlID;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlIDREF;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlJavaTypeAdapter;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlTransient;
import com.tibco.bw.java.model.jaxb.annox.annoxsca.Context;
import com.tibco.bw.java.model.jaxb.annox.annoxsca.Property;
import com.tibco.bw.java.model.jaxb.annox.annoxsca.Reference;
import com.tibco.bw.java.model.jaxb.annox.annoxtibco.ResourceAdapter;
import com.tibco.bw.java.model.jaxb.annox.annoxtibco.UserTransaction;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>ClassMemberConfig</b></em>'.
 * @generated
 */
public class ClassMemberConfigImpl extends EObjectImpl implements ClassMemberConfig {
	protected XmlElement xmlElement;
	protected XmlAttribute xmlAttribute;
	protected XmlTransient xmlTransient;
	protected XmlID xmlID;
	protected XmlIDREF xmlIDREF;
	protected XmlElementWrapper xmlElementWrapper;
	protected XmlJavaTypeAdapter xmlJavaTypeAdapter;
	protected Property property;
	protected Reference reference;
	protected Context context;
	protected ResourceAdapter resourceAdapter;
	protected UserTransaction userTransaction;
	protected static final Object NAME_EDEFAULT = null;
	protected Object name = NAME_EDEFAULT;

	protected ClassMemberConfigImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return AnnoxPackage.Literals.CLASS_MEMBER_CONFIG;
	}

	@Override
	public XmlElement getXmlElement() {
		return xmlElement;
	}

	public NotificationChain basicSetXmlElement(XmlElement newXmlElement, NotificationChain msgs) {
		XmlElement oldXmlElement = xmlElement;
		xmlElement = newXmlElement;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, AnnoxPackage.CLASS_MEMBER_CONFIG__XML_ELEMENT, oldXmlElement, newXmlElement);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setXmlElement(XmlElement newXmlElement) {
		if (newXmlElement != xmlElement) {
			NotificationChain msgs = null;
			if (xmlElement != null)
				msgs = ((InternalEObject)xmlElement).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - AnnoxPackage.CLASS_MEMBER_CONFIG__XML_ELEMENT, null, msgs);
			if (newXmlElement != null)
				msgs = ((InternalEObject)newXmlElement).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - AnnoxPackage.CLASS_MEMBER_CONFIG__XML_ELEMENT, null, msgs);
			msgs = basicSetXmlElement(newXmlElement, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AnnoxPackage.CLASS_MEMBER_CONFIG__XML_ELEMENT, newXmlElement, newXmlElement));
	}

	@Override
	public XmlAttribute getXmlAttribute() {
		return xmlAttribute;
	}

	public NotificationChain basicSetXmlAttribute(XmlAttribute newXmlAttribute, NotificationChain msgs) {
		XmlAttribute oldXmlAttribute = xmlAttribute;
		xmlAttribute = newXmlAttribute;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, AnnoxPackage.CLASS_MEMBER_CONFIG__XML_ATTRIBUTE, oldXmlAttribute, newXmlAttribute);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setXmlAttribute(XmlAttribute newXmlAttribute) {
		if (newXmlAttribute != xmlAttribute) {
			NotificationChain msgs = null;
			if (xmlAttribute != null)
				msgs = ((InternalEObject)xmlAttribute).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - AnnoxPackage.CLASS_MEMBER_CONFIG__XML_ATTRIBUTE, null, msgs);
			if (newXmlAttribute != null)
				msgs = ((InternalEObject)newXmlAttribute).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - AnnoxPackage.CLASS_MEMBER_CONFIG__XML_ATTRIBUTE, null, msgs);
			msgs = basicSetXmlAttribute(newXmlAttribute, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AnnoxPackage.CLASS_MEMBER_CONFIG__XML_ATTRIBUTE, newXmlAttribute, newXmlAttribute));
	}

	@Override
	public XmlTransient getXmlTransient() {
		return xmlTransient;
	}

	public NotificationChain basicSetXmlTransient(XmlTransient newXmlTransient, NotificationChain msgs) {
		XmlTransient oldXmlTransient = xmlTransient;
		xmlTransient = newXmlTransient;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, AnnoxPackage.CLASS_MEMBER_CONFIG__XML_TRANSIENT, oldXmlTransient, newXmlTransient);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setXmlTransient(XmlTransient newXmlTransient) {
		if (newXmlTransient != xmlTransient) {
			NotificationChain msgs = null;
			if (xmlTransient != null)
				msgs = ((InternalEObject)xmlTransient).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - AnnoxPackage.CLASS_MEMBER_CONFIG__XML_TRANSIENT, null, msgs);
			if (newXmlTransient != null)
				msgs = ((InternalEObject)newXmlTransient).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - AnnoxPackage.CLASS_MEMBER_CONFIG__XML_TRANSIENT, null, msgs);
			msgs = basicSetXmlTransient(newXmlTransient, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AnnoxPackage.CLASS_MEMBER_CONFIG__XML_TRANSIENT, newXmlTransient, newXmlTransient));
	}

	@Override
	public XmlID getXmlID() {
		return xmlID;
	}

	public NotificationChain basicSetXmlID(XmlID newXmlID, NotificationChain msgs) {
		XmlID oldXmlID = xmlID;
		xmlID = newXmlID;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, AnnoxPackage.CLASS_MEMBER_CONFIG__XML_ID, oldXmlID, newXmlID);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setXmlID(XmlID newXmlID) {
		if (newXmlID != xmlID) {
			NotificationChain msgs = null;
			if (xmlID != null)
				msgs = ((InternalEObject)xmlID).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - AnnoxPackage.CLASS_MEMBER_CONFIG__XML_ID, null, msgs);
			if (newXmlID != null)
				msgs = ((InternalEObject)newXmlID).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - AnnoxPackage.CLASS_MEMBER_CONFIG__XML_ID, null, msgs);
			msgs = basicSetXmlID(newXmlID, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AnnoxPackage.CLASS_MEMBER_CONFIG__XML_ID, newXmlID, newXmlID));
	}

	@Override
	public XmlIDREF getXmlIDREF() {
		return xmlIDREF;
	}

	public NotificationChain basicSetXmlIDREF(XmlIDREF newXmlIDREF, NotificationChain msgs) {
		XmlIDREF oldXmlIDREF = xmlIDREF;
		xmlIDREF = newXmlIDREF;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, AnnoxPackage.CLASS_MEMBER_CONFIG__XML_IDREF, oldXmlIDREF, newXmlIDREF);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setXmlIDREF(XmlIDREF newXmlIDREF) {
		if (newXmlIDREF != xmlIDREF) {
			NotificationChain msgs = null;
			if (xmlIDREF != null)
				msgs = ((InternalEObject)xmlIDREF).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - AnnoxPackage.CLASS_MEMBER_CONFIG__XML_IDREF, null, msgs);
			if (newXmlIDREF != null)
				msgs = ((InternalEObject)newXmlIDREF).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - AnnoxPackage.CLASS_MEMBER_CONFIG__XML_IDREF, null, msgs);
			msgs = basicSetXmlIDREF(newXmlIDREF, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AnnoxPackage.CLASS_MEMBER_CONFIG__XML_IDREF, newXmlIDREF, newXmlIDREF));
	}

	@Override
	public XmlElementWrapper getXmlElementWrapper() {
		return xmlElementWrapper;
	}

	public NotificationChain basicSetXmlElementWrapper(XmlElementWrapper newXmlElementWrapper, NotificationChain msgs) {
		XmlElementWrapper oldXmlElementWrapper = xmlElementWrapper;
		xmlElementWrapper = newXmlElementWrapper;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, AnnoxPackage.CLASS_MEMBER_CONFIG__XML_ELEMENT_WRAPPER, oldXmlElementWrapper, newXmlElementWrapper);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setXmlElementWrapper(XmlElementWrapper newXmlElementWrapper) {
		if (newXmlElementWrapper != xmlElementWrapper) {
			NotificationChain msgs = null;
			if (xmlElementWrapper != null)
				msgs = ((InternalEObject)xmlElementWrapper).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - AnnoxPackage.CLASS_MEMBER_CONFIG__XML_ELEMENT_WRAPPER, null, msgs);
			if (newXmlElementWrapper != null)
				msgs = ((InternalEObject)newXmlElementWrapper).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - AnnoxPackage.CLASS_MEMBER_CONFIG__XML_ELEMENT_WRAPPER, null, msgs);
			msgs = basicSetXmlElementWrapper(newXmlElementWrapper, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AnnoxPackage.CLASS_MEMBER_CONFIG__XML_ELEMENT_WRAPPER, newXmlElementWrapper, newXmlElementWrapper));
	}

	@Override
	public XmlJavaTypeAdapter getXmlJavaTypeAdapter() {
		return xmlJavaTypeAdapter;
	}

	public NotificationChain basicSetXmlJavaTypeAdapter(XmlJavaTypeAdapter newXmlJavaTypeAdapter, NotificationChain msgs) {
		XmlJavaTypeAdapter oldXmlJavaTypeAdapter = xmlJavaTypeAdapter;
		xmlJavaTypeAdapter = newXmlJavaTypeAdapter;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, AnnoxPackage.CLASS_MEMBER_CONFIG__XML_JAVA_TYPE_ADAPTER, oldXmlJavaTypeAdapter, newXmlJavaTypeAdapter);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setXmlJavaTypeAdapter(XmlJavaTypeAdapter newXmlJavaTypeAdapter) {
		if (newXmlJavaTypeAdapter != xmlJavaTypeAdapter) {
			NotificationChain msgs = null;
			if (xmlJavaTypeAdapter != null)
				msgs = ((InternalEObject)xmlJavaTypeAdapter).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - AnnoxPackage.CLASS_MEMBER_CONFIG__XML_JAVA_TYPE_ADAPTER, null, msgs);
			if (newXmlJavaTypeAdapter != null)
				msgs = ((InternalEObject)newXmlJavaTypeAdapter).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - AnnoxPackage.CLASS_MEMBER_CONFIG__XML_JAVA_TYPE_ADAPTER, null, msgs);
			msgs = basicSetXmlJavaTypeAdapter(newXmlJavaTypeAdapter, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AnnoxPackage.CLASS_MEMBER_CONFIG__XML_JAVA_TYPE_ADAPTER, newXmlJavaTypeAdapter, newXmlJavaTypeAdapter));
	}

	@Override
	public Property getProperty() {
		return property;
	}

	public NotificationChain basicSetProperty(Property newProperty, NotificationChain msgs) {
		Property oldProperty = property;
		property = newProperty;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, AnnoxPackage.CLASS_MEMBER_CONFIG__PROPERTY, oldProperty, newProperty);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setProperty(Property newProperty) {
		if (newProperty != property) {
			NotificationChain msgs = null;
			if (property != null)
				msgs = ((InternalEObject)property).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - AnnoxPackage.CLASS_MEMBER_CONFIG__PROPERTY, null, msgs);
			if (newProperty != null)
				msgs = ((InternalEObject)newProperty).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - AnnoxPackage.CLASS_MEMBER_CONFIG__PROPERTY, null, msgs);
			msgs = basicSetProperty(newProperty, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AnnoxPackage.CLASS_MEMBER_CONFIG__PROPERTY, newProperty, newProperty));
	}

	@Override
	public Reference getReference() {
		return reference;
	}

	public NotificationChain basicSetReference(Reference newReference, NotificationChain msgs) {
		Reference oldReference = reference;
		reference = newReference;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, AnnoxPackage.CLASS_MEMBER_CONFIG__REFERENCE, oldReference, newReference);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setReference(Reference newReference) {
		if (newReference != reference) {
			NotificationChain msgs = null;
			if (reference != null)
				msgs = ((InternalEObject)reference).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - AnnoxPackage.CLASS_MEMBER_CONFIG__REFERENCE, null, msgs);
			if (newReference != null)
				msgs = ((InternalEObject)newReference).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - AnnoxPackage.CLASS_MEMBER_CONFIG__REFERENCE, null, msgs);
			msgs = basicSetReference(newReference, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AnnoxPackage.CLASS_MEMBER_CONFIG__REFERENCE, newReference, newReference));
	}

	@Override
	public Context getContext() {
		return context;
	}

	public NotificationChain basicSetContext(Context newContext, NotificationChain msgs) {
		Context oldContext = context;
		context = newContext;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, AnnoxPackage.CLASS_MEMBER_CONFIG__CONTEXT, oldContext, newContext);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setContext(Context newContext) {
		if (newContext != context) {
			NotificationChain msgs = null;
			if (context != null)
				msgs = ((InternalEObject)context).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - AnnoxPackage.CLASS_MEMBER_CONFIG__CONTEXT, null, msgs);
			if (newContext != null)
				msgs = ((InternalEObject)newContext).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - AnnoxPackage.CLASS_MEMBER_CONFIG__CONTEXT, null, msgs);
			msgs = basicSetContext(newContext, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AnnoxPackage.CLASS_MEMBER_CONFIG__CONTEXT, newContext, newContext));
	}

	@Override
	public ResourceAdapter getResourceAdapter() {
		return resourceAdapter;
	}

	public NotificationChain basicSetResourceAdapter(ResourceAdapter newResourceAdapter, NotificationChain msgs) {
		ResourceAdapter oldResourceAdapter = resourceAdapter;
		resourceAdapter = newResourceAdapter;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, AnnoxPackage.CLASS_MEMBER_CONFIG__RESOURCE_ADAPTER, oldResourceAdapter, newResourceAdapter);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setResourceAdapter(ResourceAdapter newResourceAdapter) {
		if (newResourceAdapter != resourceAdapter) {
			NotificationChain msgs = null;
			if (resourceAdapter != null)
				msgs = ((InternalEObject)resourceAdapter).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - AnnoxPackage.CLASS_MEMBER_CONFIG__RESOURCE_ADAPTER, null, msgs);
			if (newResourceAdapter != null)
				msgs = ((InternalEObject)newResourceAdapter).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - AnnoxPackage.CLASS_MEMBER_CONFIG__RESOURCE_ADAPTER, null, msgs);
			msgs = basicSetResourceAdapter(newResourceAdapter, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AnnoxPackage.CLASS_MEMBER_CONFIG__RESOURCE_ADAPTER, newResourceAdapter, newResourceAdapter));
	}

	@Override
	public UserTransaction getUserTransaction() {
		return userTransaction;
	}

	public NotificationChain basicSetUserTransaction(UserTransaction newUserTransaction, NotificationChain msgs) {
		UserTransaction oldUserTransaction = userTransaction;
		userTransaction = newUserTransaction;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, AnnoxPackage.CLASS_MEMBER_CONFIG__USER_TRANSACTION, oldUserTransaction, newUserTransaction);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setUserTransaction(UserTransaction newUserTransaction) {
		if (newUserTransaction != userTransaction) {
			NotificationChain msgs = null;
			if (userTransaction != null)
				msgs = ((InternalEObject)userTransaction).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - AnnoxPackage.CLASS_MEMBER_CONFIG__USER_TRANSACTION, null, msgs);
			if (newUserTransaction != null)
				msgs = ((InternalEObject)newUserTransaction).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - AnnoxPackage.CLASS_MEMBER_CONFIG__USER_TRANSACTION, null, msgs);
			msgs = basicSetUserTransaction(newUserTransaction, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AnnoxPackage.CLASS_MEMBER_CONFIG__USER_TRANSACTION, newUserTransaction, newUserTransaction));
	}

	@Override
	public Object getName() {
		return name;
	}

	@Override
	public void setName(Object newName) {
		Object oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AnnoxPackage.CLASS_MEMBER_CONFIG__NAME, oldName, name));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case AnnoxPackage.CLASS_MEMBER_CONFIG__XML_ELEMENT:
				return basicSetXmlElement(null, msgs);
			case AnnoxPackage.CLASS_MEMBER_CONFIG__XML_ATTRIBUTE:
				return basicSetXmlAttribute(null, msgs);
			case AnnoxPackage.CLASS_MEMBER_CONFIG__XML_TRANSIENT:
				return basicSetXmlTransient(null, msgs);
			case AnnoxPackage.CLASS_MEMBER_CONFIG__XML_ID:
				return basicSetXmlID(null, msgs);
			case AnnoxPackage.CLASS_MEMBER_CONFIG__XML_IDREF:
				return basicSetXmlIDREF(null, msgs);
			case AnnoxPackage.CLASS_MEMBER_CONFIG__XML_ELEMENT_WRAPPER:
				return basicSetXmlElementWrapper(null, msgs);
			case AnnoxPackage.CLASS_MEMBER_CONFIG__XML_JAVA_TYPE_ADAPTER:
				return basicSetXmlJavaTypeAdapter(null, msgs);
			case AnnoxPackage.CLASS_MEMBER_CONFIG__PROPERTY:
				return basicSetProperty(null, msgs);
			case AnnoxPackage.CLASS_MEMBER_CONFIG__REFERENCE:
				return basicSetReference(null, msgs);
			case AnnoxPackage.CLASS_MEMBER_CONFIG__CONTEXT:
				return basicSetContext(null, msgs);
			case AnnoxPackage.CLASS_MEMBER_CONFIG__RESOURCE_ADAPTER:
				return basicSetResourceAdapter(null, msgs);
			case AnnoxPackage.CLASS_MEMBER_CONFIG__USER_TRANSACTION:
				return basicSetUserTransaction(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case AnnoxPackage.CLASS_MEMBER_CONFIG__XML_ELEMENT:
				return getXmlElement();
			case AnnoxPackage.CLASS_MEMBER_CONFIG__XML_ATTRIBUTE:
				return getXmlAttribute();
			case AnnoxPackage.CLASS_MEMBER_CONFIG__XML_TRANSIENT:
				return getXmlTransient();
			case AnnoxPackage.CLASS_MEMBER_CONFIG__XML_ID:
				return getXmlID();
			case AnnoxPackage.CLASS_MEMBER_CONFIG__XML_IDREF:
				return getXmlIDREF();
			case AnnoxPackage.CLASS_MEMBER_CONFIG__XML_ELEMENT_WRAPPER:
				return getXmlElementWrapper();
			case AnnoxPackage.CLASS_MEMBER_CONFIG__XML_JAVA_TYPE_ADAPTER:
				return getXmlJavaTypeAdapter();
			case AnnoxPackage.CLASS_MEMBER_CONFIG__PROPERTY:
				return getProperty();
			case AnnoxPackage.CLASS_MEMBER_CONFIG__REFERENCE:
				return getReference();
			case AnnoxPackage.CLASS_MEMBER_CONFIG__CONTEXT:
				return getContext();
			case AnnoxPackage.CLASS_MEMBER_CONFIG__RESOURCE_ADAPTER:
				return getResourceAdapter();
			case AnnoxPackage.CLASS_MEMBER_CONFIG__USER_TRANSACTION:
				return getUserTransaction();
			case AnnoxPackage.CLASS_MEMBER_CONFIG__NAME:
				return getName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case AnnoxPackage.CLASS_MEMBER_CONFIG__XML_ELEMENT:
				setXmlElement((XmlElement)newValue);
				return;
			case AnnoxPackage.CLASS_MEMBER_CONFIG__XML_ATTRIBUTE:
				setXmlAttribute((XmlAttribute)newValue);
				return;
			case AnnoxPackage.CLASS_MEMBER_CONFIG__XML_TRANSIENT:
				setXmlTransient((XmlTransient)newValue);
				return;
			case AnnoxPackage.CLASS_MEMBER_CONFIG__XML_ID:
				setXmlID((XmlID)newValue);
				return;
			case AnnoxPackage.CLASS_MEMBER_CONFIG__XML_IDREF:
				setXmlIDREF((XmlIDREF)newValue);
				return;
			case AnnoxPackage.CLASS_MEMBER_CONFIG__XML_ELEMENT_WRAPPER:
				setXmlElementWrapper((XmlElementWrapper)newValue);
				return;
			case AnnoxPackage.CLASS_MEMBER_CONFIG__XML_JAVA_TYPE_ADAPTER:
				setXmlJavaTypeAdapter((XmlJavaTypeAdapter)newValue);
				return;
			case AnnoxPackage.CLASS_MEMBER_CONFIG__PROPERTY:
				setProperty((Property)newValue);
				return;
			case AnnoxPackage.CLASS_MEMBER_CONFIG__REFERENCE:
				setReference((Reference)newValue);
				return;
			case AnnoxPackage.CLASS_MEMBER_CONFIG__CONTEXT:
				setContext((Context)newValue);
				return;
			case AnnoxPackage.CLASS_MEMBER_CONFIG__RESOURCE_ADAPTER:
				setResourceAdapter((ResourceAdapter)newValue);
				return;
			case AnnoxPackage.CLASS_MEMBER_CONFIG__USER_TRANSACTION:
				setUserTransaction((UserTransaction)newValue);
				return;
			case AnnoxPackage.CLASS_MEMBER_CONFIG__NAME:
				setName(newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case AnnoxPackage.CLASS_MEMBER_CONFIG__XML_ELEMENT:
				setXmlElement((XmlElement)null);
				return;
			case AnnoxPackage.CLASS_MEMBER_CONFIG__XML_ATTRIBUTE:
				setXmlAttribute((XmlAttribute)null);
				return;
			case AnnoxPackage.CLASS_MEMBER_CONFIG__XML_TRANSIENT:
				setXmlTransient((XmlTransient)null);
				return;
			case AnnoxPackage.CLASS_MEMBER_CONFIG__XML_ID:
				setXmlID((XmlID)null);
				return;
			case AnnoxPackage.CLASS_MEMBER_CONFIG__XML_IDREF:
				setXmlIDREF((XmlIDREF)null);
				return;
			case AnnoxPackage.CLASS_MEMBER_CONFIG__XML_ELEMENT_WRAPPER:
				setXmlElementWrapper((XmlElementWrapper)null);
				return;
			case AnnoxPackage.CLASS_MEMBER_CONFIG__XML_JAVA_TYPE_ADAPTER:
				setXmlJavaTypeAdapter((XmlJavaTypeAdapter)null);
				return;
			case AnnoxPackage.CLASS_MEMBER_CONFIG__PROPERTY:
				setProperty((Property)null);
				return;
			case AnnoxPackage.CLASS_MEMBER_CONFIG__REFERENCE:
				setReference((Reference)null);
				return;
			case AnnoxPackage.CLASS_MEMBER_CONFIG__CONTEXT:
				setContext((Context)null);
				return;
			case AnnoxPackage.CLASS_MEMBER_CONFIG__RESOURCE_ADAPTER:
				setResourceAdapter((ResourceAdapter)null);
				return;
			case AnnoxPackage.CLASS_MEMBER_CONFIG__USER_TRANSACTION:
				setUserTransaction((UserTransaction)null);
				return;
			case AnnoxPackage.CLASS_MEMBER_CONFIG__NAME:
				setName(NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case AnnoxPackage.CLASS_MEMBER_CONFIG__XML_ELEMENT:
				return xmlElement != null;
			case AnnoxPackage.CLASS_MEMBER_CONFIG__XML_ATTRIBUTE:
				return xmlAttribute != null;
			case AnnoxPackage.CLASS_MEMBER_CONFIG__XML_TRANSIENT:
				return xmlTransient != null;
			case AnnoxPackage.CLASS_MEMBER_CONFIG__XML_ID:
				return xmlID != null;
			case AnnoxPackage.CLASS_MEMBER_CONFIG__XML_IDREF:
				return xmlIDREF != null;
			case AnnoxPackage.CLASS_MEMBER_CONFIG__XML_ELEMENT_WRAPPER:
				return xmlElementWrapper != null;
			case AnnoxPackage.CLASS_MEMBER_CONFIG__XML_JAVA_TYPE_ADAPTER:
				return xmlJavaTypeAdapter != null;
			case AnnoxPackage.CLASS_MEMBER_CONFIG__PROPERTY:
				return property != null;
			case AnnoxPackage.CLASS_MEMBER_CONFIG__REFERENCE:
				return reference != null;
			case AnnoxPackage.CLASS_MEMBER_CONFIG__CONTEXT:
				return context != null;
			case AnnoxPackage.CLASS_MEMBER_CONFIG__RESOURCE_ADAPTER:
				return resourceAdapter != null;
			case AnnoxPackage.CLASS_MEMBER_CONFIG__USER_TRANSACTION:
				return userTransaction != null;
			case AnnoxPackage.CLASS_MEMBER_CONFIG__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}

} //ClassMemberConfigImpl
