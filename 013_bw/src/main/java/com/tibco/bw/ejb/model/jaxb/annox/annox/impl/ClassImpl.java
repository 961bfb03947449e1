/*
 * Holds one Class element of the annox model. It has six single containment references, two lazily
 * created containment lists of Field and Method, a plain Name attribute held as Object, and a
 * WebService containment reference. Each single reference has a getter, a basicSet that swaps the
 * field and queues a SET notification, and a public setter. The setter detaches the old child,
 * attaches the new one, calls basicSet and then dispatches the whole notification chain once. The
 * reflective eGet, eSet, eUnset, eIsSet and eInverseRemove methods all route on feature IDs 0 to
 * 9. These must stay identical to the IDs passed to the notifications, the list constructors and
 * the EOPPOSITE_FEATURE_BASE offsets.
 */
package com.tibco.bw.ejb.model.jaxb.annox.annox.impl;

import com.tibco.bw.ejb.model.jaxb.annox.annox.AnnoxPackage;
import com.tibco.bw.ejb.model.jaxb.annox.annox.Field;
import com.tibco.bw.ejb.model.jaxb.annox.annox.Method;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlAccessorType;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlJavaTypeAdapter;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlRootElement;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlTransient;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlType;
import com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebFault;
import com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebService;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Class</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.ejb.model.jaxb.annox.annox.impl.ClassImpl#getXmlAccessorType <em>Xml Accessor Type</em>}</li>
 *   <li>{@link com.tibco.bw.ejb.model.jaxb.annox.annox.impl.ClassImpl#getXmlType <em>Xml Type</em>}</li>
 *   <li>{@link com.tibco.bw.ejb.model.jaxb.annox.annox.impl.ClassImpl#getXmlRootElement <em>Xml Root Element</em>}</li>
 *   <li>{@link com.tibco.bw.ejb.model.jaxb.annox.annox.impl.ClassImpl#getXmlTransient <em>Xml Transient</em>}</li>
 *   <li>{@link com.tibco.bw.ejb.model.jaxb.annox.annox.impl.ClassImpl#getXmlJavaTypeAdapter <em>Xml Java Type Adapter</em>}</li>
 *   <li>{@link com.tibco.bw.ejb.model.jaxb.annox.annox.impl.ClassImpl#getWebFault <em>Web Fault</em>}</li>
 *   <li>{@link com.tibco.bw.ejb.model.jaxb.annox.annox.impl.ClassImpl#getField <em>Field</em>}</li>
 *   <li>{@link com.tibco.bw.ejb.model.jaxb.annox.annox.impl.ClassImpl#getMethod <em>Method</em>}</li>
 *   <li>{@link com.tibco.bw.ejb.model.jaxb.annox.annox.impl.ClassImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.tibco.bw.ejb.model.jaxb.annox.annox.impl.ClassImpl#getWebService <em>Web Service</em>}</li>
 * </ul>
 */
public class ClassImpl extends EObjectImpl implements com.tibco.bw.ejb.model.jaxb.annox.annox.Class {
	/**
	 * The cached value of the '{@link #getXmlAccessorType() <em>Xml Accessor Type</em>}' containment reference.
	 * @see #getXmlAccessorType()
	 */
	protected XmlAccessorType xmlAccessorType;

	/**
	 * The cached value of the '{@link #getXmlType() <em>Xml Type</em>}' containment reference.
	 * @see #getXmlType()
	 */
	protected XmlType xmlType;

	/**
	 * The cached value of the '{@link #getXmlRootElement() <em>Xml Root Element</em>}' containment reference.
	 * @see #getXmlRootElement()
	 */
	protected XmlRootElement xmlRootElement;

	/**
	 * The cached value of the '{@link #getXmlTransient() <em>Xml Transient</em>}' containment reference.
	 * @see #getXmlTransient()
	 */
	protected XmlTransient xmlTransient;

	/**
	 * The cached value of the '{@link #getXmlJavaTypeAdapter() <em>Xml Java Type Adapter</em>}' containment reference.
	 * @see #getXmlJavaTypeAdapter()
	 */
	protected XmlJavaTypeAdapter xmlJavaTypeAdapter;

	/**
	 * The cached value of the '{@link #getWebFault() <em>Web Fault</em>}' containment reference.
	 * @see #getWebFault()
	 */
	protected WebFault webFault;

	/**
	 * The cached value of the '{@link #getField() <em>Field</em>}' containment reference list.
	 * @see #getField()
	 */
	protected EList<Field> field;

	/**
	 * The cached value of the '{@link #getMethod() <em>Method</em>}' containment reference list.
	 * @see #getMethod()
	 */
	protected EList<Method> method;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected static final Object NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected Object name = NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getWebService() <em>Web Service</em>}' containment reference.
	 * @see #getWebService()
	 */
	protected WebService webService;

	/**
	 * Protected, so outside this package and its subclasses instances come from the factory's
	 * createClass method.
	 */
	protected ClassImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// EObjectImpl uses this EClass to look up the metadata for the feature IDs that the
		// reflective methods below switch on.
		return AnnoxPackage.Literals.CLASS;
	}

	public XmlAccessorType getXmlAccessorType() {
		return xmlAccessorType;
	}

	/**
	 * Only assigns the field and records the change; it does not touch the old or new child's
	 * container link. If listeners are attached, the SET notification for feature 0 either starts
	 * a new chain (when msgs is null) or is appended to the given one. The caller must dispatch
	 * the returned chain. eInverseRemove calls this with null when the child leaves.
	 */
	public NotificationChain basicSetXmlAccessorType(XmlAccessorType newXmlAccessorType, NotificationChain msgs) {
		XmlAccessorType oldXmlAccessorType = xmlAccessorType;
		xmlAccessorType = newXmlAccessorType;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldXmlAccessorType, newXmlAccessorType);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setXmlAccessorType(XmlAccessorType newXmlAccessorType) {
		// The comparison is by identity. Passing the object already held skips all containment
		// work and only sends a SET notification whose old and new values are the same object.
		if (newXmlAccessorType != xmlAccessorType) {
			NotificationChain msgs = null;
			// The old child is released first. The offset from EOPPOSITE_FEATURE_BASE tells it
			// which feature of this container held it, here feature 0.
			if (xmlAccessorType != null)
				msgs = ((InternalEObject)xmlAccessorType).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			// Attaching makes this object the new child's container. In EMF, a child that still
			// sits in another container is removed from it there, so a value can never be shared
			// between two owners.
			if (newXmlAccessorType != null)
				msgs = ((InternalEObject)newXmlAccessorType).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			msgs = basicSetXmlAccessorType(newXmlAccessorType, msgs);
			// All queued notifications are delivered together, only after the field already holds
			// the new value. For example, swapping child A for B delivers the container changes of
			// A and B plus this object's SET from A to B in a single pass. A null chain means
			// nobody needed notifying.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newXmlAccessorType, newXmlAccessorType));
	}

	public XmlType getXmlType() {
		return xmlType;
	}

	/**
	 * Same pattern as basicSetXmlAccessorType, with feature ID 1.
	 */
	public NotificationChain basicSetXmlType(XmlType newXmlType, NotificationChain msgs) {
		XmlType oldXmlType = xmlType;
		xmlType = newXmlType;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldXmlType, newXmlType);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same detach, attach, set and dispatch sequence as setXmlAccessorType, using feature ID 1 for
	 * both the inverse offset and the notification.
	 */
	public void setXmlType(XmlType newXmlType) {
		if (newXmlType != xmlType) {
			NotificationChain msgs = null;
			if (xmlType != null)
				msgs = ((InternalEObject)xmlType).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newXmlType != null)
				msgs = ((InternalEObject)newXmlType).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicSetXmlType(newXmlType, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newXmlType, newXmlType));
	}

	public XmlRootElement getXmlRootElement() {
		return xmlRootElement;
	}

	/**
	 * Same pattern as basicSetXmlAccessorType, with feature ID 2.
	 */
	public NotificationChain basicSetXmlRootElement(XmlRootElement newXmlRootElement, NotificationChain msgs) {
		XmlRootElement oldXmlRootElement = xmlRootElement;
		xmlRootElement = newXmlRootElement;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldXmlRootElement, newXmlRootElement);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same sequence as setXmlAccessorType with feature ID 2. Passing null just detaches the
	 * current root element.
	 */
	public void setXmlRootElement(XmlRootElement newXmlRootElement) {
		if (newXmlRootElement != xmlRootElement) {
			NotificationChain msgs = null;
			if (xmlRootElement != null)
				msgs = ((InternalEObject)xmlRootElement).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			if (newXmlRootElement != null)
				msgs = ((InternalEObject)newXmlRootElement).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			msgs = basicSetXmlRootElement(newXmlRootElement, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newXmlRootElement, newXmlRootElement));
	}

	public XmlTransient getXmlTransient() {
		return xmlTransient;
	}

	/**
	 * Same pattern as basicSetXmlAccessorType, with feature ID 3.
	 */
	public NotificationChain basicSetXmlTransient(XmlTransient newXmlTransient, NotificationChain msgs) {
		XmlTransient oldXmlTransient = xmlTransient;
		xmlTransient = newXmlTransient;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldXmlTransient, newXmlTransient);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same sequence as setXmlAccessorType with feature ID 3.
	 */
	public void setXmlTransient(XmlTransient newXmlTransient) {
		if (newXmlTransient != xmlTransient) {
			NotificationChain msgs = null;
			if (xmlTransient != null)
				msgs = ((InternalEObject)xmlTransient).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			if (newXmlTransient != null)
				msgs = ((InternalEObject)newXmlTransient).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			msgs = basicSetXmlTransient(newXmlTransient, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newXmlTransient, newXmlTransient));
	}

	public XmlJavaTypeAdapter getXmlJavaTypeAdapter() {
		return xmlJavaTypeAdapter;
	}

	/**
	 * Same pattern as basicSetXmlAccessorType, with feature ID 4.
	 */
	public NotificationChain basicSetXmlJavaTypeAdapter(XmlJavaTypeAdapter newXmlJavaTypeAdapter, NotificationChain msgs) {
		XmlJavaTypeAdapter oldXmlJavaTypeAdapter = xmlJavaTypeAdapter;
		xmlJavaTypeAdapter = newXmlJavaTypeAdapter;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldXmlJavaTypeAdapter, newXmlJavaTypeAdapter);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same sequence as setXmlAccessorType with feature ID 4.
	 */
	public void setXmlJavaTypeAdapter(XmlJavaTypeAdapter newXmlJavaTypeAdapter) {
		if (newXmlJavaTypeAdapter != xmlJavaTypeAdapter) {
			NotificationChain msgs = null;
			if (xmlJavaTypeAdapter != null)
				msgs = ((InternalEObject)xmlJavaTypeAdapter).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			if (newXmlJavaTypeAdapter != null)
				msgs = ((InternalEObject)newXmlJavaTypeAdapter).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			msgs = basicSetXmlJavaTypeAdapter(newXmlJavaTypeAdapter, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, newXmlJavaTypeAdapter, newXmlJavaTypeAdapter));
	}

	public WebFault getWebFault() {
		return webFault;
	}

	/**
	 * Same pattern as basicSetXmlAccessorType, with feature ID 5.
	 */
	public NotificationChain basicSetWebFault(WebFault newWebFault, NotificationChain msgs) {
		WebFault oldWebFault = webFault;
		webFault = newWebFault;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 5, oldWebFault, newWebFault);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same sequence as setXmlAccessorType with feature ID 5.
	 */
	public void setWebFault(WebFault newWebFault) {
		if (newWebFault != webFault) {
			NotificationChain msgs = null;
			if (webFault != null)
				msgs = ((InternalEObject)webFault).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 5, null, msgs);
			if (newWebFault != null)
				msgs = ((InternalEObject)newWebFault).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 5, null, msgs);
			msgs = basicSetWebFault(newWebFault, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, newWebFault, newWebFault));
	}

	public EList<Field> getField() {
		if (field == null) {
			// The list is created on first access and is owned by this object as feature 6. Adding
			// a Field to it makes this object the Field's container, and removing it clears that
			// link. Until something is added, eIsSet(6) stays false.
			field = new EObjectContainmentEList<Field>(Field.class, this, 6);
		}
		return field;
	}

	public EList<Method> getMethod() {
		if (method == null) {
			// Same lazy creation as the Field list, as containment feature 7.
			method = new EObjectContainmentEList<Method>(Method.class, this, 7);
		}
		return method;
	}

	public Object getName() {
		return name;
	}

	/**
	 * Name is a plain attribute: there is no identity check and no containment handling. Every
	 * call with listeners attached fires a SET for feature 8, even when the value is unchanged.
	 */
	public void setName(Object newName) {
		Object oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldName, name));
	}

	public WebService getWebService() {
		return webService;
	}

	/**
	 * Same pattern as basicSetXmlAccessorType, but with feature ID 9, since ID 8 belongs to the
	 * Name attribute.
	 */
	public NotificationChain basicSetWebService(WebService newWebService, NotificationChain msgs) {
		WebService oldWebService = webService;
		webService = newWebService;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 9, oldWebService, newWebService);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same sequence as setXmlAccessorType with feature ID 9.
	 */
	public void setWebService(WebService newWebService) {
		if (newWebService != webService) {
			NotificationChain msgs = null;
			if (webService != null)
				msgs = ((InternalEObject)webService).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
			if (newWebService != null)
				msgs = ((InternalEObject)newWebService).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
			msgs = basicSetWebService(newWebService, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, newWebService, newWebService));
	}

	/**
	 * EMF calls this when a child is leaving this container, for example because it is being added
	 * to another owner. Single references are simply cleared through basicSet, without calling
	 * back into the child, which is already detaching itself. The lists remove exactly the
	 * departing object. Feature 8 is an attribute with no inverse, so it falls through to the
	 * superclass along with any unknown ID.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				return basicSetXmlAccessorType(null, msgs);
			case 1:
				return basicSetXmlType(null, msgs);
			case 2:
				return basicSetXmlRootElement(null, msgs);
			case 3:
				return basicSetXmlTransient(null, msgs);
			case 4:
				return basicSetXmlJavaTypeAdapter(null, msgs);
			case 5:
				return basicSetWebFault(null, msgs);
			case 6:
				return ((InternalEList<?>)getField()).basicRemove(otherEnd, msgs);
			case 7:
				return ((InternalEList<?>)getMethod()).basicRemove(otherEnd, msgs);
			case 9:
				return basicSetWebService(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * The resolve and coreType flags are ignored, because every feature is answered by its getter.
	 * Lists come back live, so eGet(6) or eGet(7) creates an empty list if none exists yet.
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getXmlAccessorType();
			case 1:
				return getXmlType();
			case 2:
				return getXmlRootElement();
			case 3:
				return getXmlTransient();
			case 4:
				return getXmlJavaTypeAdapter();
			case 5:
				return getWebFault();
			case 6:
				return getField();
			case 7:
				return getMethod();
			case 8:
				return getName();
			case 9:
				return getWebService();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setXmlAccessorType((XmlAccessorType)newValue);
				return;
			case 1:
				setXmlType((XmlType)newValue);
				return;
			case 2:
				setXmlRootElement((XmlRootElement)newValue);
				return;
			case 3:
				setXmlTransient((XmlTransient)newValue);
				return;
			case 4:
				setXmlJavaTypeAdapter((XmlJavaTypeAdapter)newValue);
				return;
			case 5:
				setWebFault((WebFault)newValue);
				return;
			case 6:
				// A list value replaces the contents rather than merging. Clearing first releases
				// every current Field from containment, and then each element of newValue is added
				// and contained here.
				getField().clear();
				getField().addAll((Collection<? extends Field>)newValue);
				return;
			case 7:
				// The same replace-by-clear-then-add rule applies to the Method list.
				getMethod().clear();
				getMethod().addAll((Collection<? extends Method>)newValue);
				return;
			case 8:
				setName(newValue);
				return;
			case 9:
				setWebService((WebService)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Restores each feature to its default through the same setters and lists. References become
	 * null, which detaches and notifies. Lists are emptied, and the name returns to NAME_EDEFAULT.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setXmlAccessorType((XmlAccessorType)null);
				return;
			case 1:
				setXmlType((XmlType)null);
				return;
			case 2:
				setXmlRootElement((XmlRootElement)null);
				return;
			case 3:
				setXmlTransient((XmlTransient)null);
				return;
			case 4:
				setXmlJavaTypeAdapter((XmlJavaTypeAdapter)null);
				return;
			case 5:
				setWebFault((WebFault)null);
				return;
			case 6:
				getField().clear();
				return;
			case 7:
				getMethod().clear();
				return;
			case 8:
				setName(NAME_EDEFAULT);
				return;
			case 9:
				setWebService((WebService)null);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Reads the fields directly instead of calling the getters, so checking a list never creates
	 * it. A Class whose list is null or empty reports false for IDs 6 and 7.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return xmlAccessorType != null;
			case 1:
				return xmlType != null;
			case 2:
				return xmlRootElement != null;
			case 3:
				return xmlTransient != null;
			case 4:
				return xmlJavaTypeAdapter != null;
			case 5:
				return webFault != null;
			case 6:
				return field != null && !field.isEmpty();
			case 7:
				return method != null && !method.isEmpty();
			case 8:
				// Since NAME_EDEFAULT is null, this reduces to name != null.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 9:
				return webService != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the inherited form. Otherwise the name is appended in parentheses; a
		// name of Foo gives the base text followed by (name: Foo), and an unset name prints as
		// null.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}

} //ClassImpl
