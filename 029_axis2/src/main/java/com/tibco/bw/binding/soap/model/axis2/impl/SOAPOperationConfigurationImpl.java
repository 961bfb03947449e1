/*
 * Holds one SOAP operation's settings as an EMF model object. It has plain attributes such as
 * description, operation name, action, timeout and subscription flags, two contained lists, and
 * three single contained children. Each attribute setter stores the new value and, only when some
 * adapter is listening, sends a SET notification with the old and new values under a numeric
 * feature ID from 0 to 12. The reflective methods eGet, eSet, eUnset and eIsSet map those same IDs
 * to the typed accessors, so the IDs in notifications, list constructors and switch cases must
 * stay in agreement. Single-child setters detach the old child and attach the new one, gathering
 * every notification into one chain dispatched at the end.
 */
package com.tibco.bw.binding.soap.model.axis2.impl;

import com.tibco.bw.binding.soap.model.axis2.AttachmentPersistenceConfiguration;
import com.tibco.bw.binding.soap.model.axis2.BindingType;
import com.tibco.bw.binding.soap.model.axis2.ExtendedAttribute;
import com.tibco.bw.binding.soap.model.axis2.SOAPMessageConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPOperationConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPOperationContextMappings;
import com.tibco.bw.binding.soap.model.axis2.soapaxis2Package;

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

public class SOAPOperationConfigurationImpl extends EObjectImpl implements SOAPOperationConfiguration {

	/**
	 * Created lazily by getExtendedAttributes and left null until first read, which lets eIsSet
	 * report the feature unset without allocating a list.
	 */
	protected EList<ExtendedAttribute> extendedAttributes;
	
	/**
	 * Each _EDEFAULT constant is the value its field starts with and the value eUnset restores;
	 * eIsSet compares against it to decide whether a feature counts as set.
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;
	protected String description = DESCRIPTION_EDEFAULT;
	protected static final String OPERATION_NAME_EDEFAULT = null;
	protected String operationName = OPERATION_NAME_EDEFAULT;
	protected static final String ACTION_EDEFAULT = null;
	protected String action = ACTION_EDEFAULT;
	protected static final boolean ACTION_NEEDED_EDEFAULT = false;
	protected boolean actionNeeded = ACTION_NEEDED_EDEFAULT;
	/**
	 * Held as a contained child rather than a plain value, so changes should go through
	 * setBindingType, which keeps the child's container link consistent with this field.
	 */
	protected BindingType bindingType;
	protected static final long TIMEOUT_EDEFAULT = 0L;
	protected long timeout = TIMEOUT_EDEFAULT;
	/**
	 * Unlike the other string defaults this one is the empty string, so a null attachmentStyle
	 * counts as set in eIsSet.
	 */
	protected static final String ATTACHMENT_STYLE_EDEFAULT = "";
	protected String attachmentStyle = ATTACHMENT_STYLE_EDEFAULT;
	protected EList<SOAPMessageConfiguration> messageConfiguration;
	protected SOAPOperationContextMappings context;
	protected AttachmentPersistenceConfiguration persistenceConfiguration;
	protected static final boolean DURABLE_SUBSCRIBER_EDEFAULT = false;
	protected boolean durableSubscriber = DURABLE_SUBSCRIBER_EDEFAULT;
	protected static final String SUBSCRIPTION_NAME_EDEFAULT = null;
	protected String subscriptionName = SUBSCRIPTION_NAME_EDEFAULT;

	protected SOAPOperationConfigurationImpl() {
		super();
	}

	
	protected EClass eStaticClass() {
		return soapaxis2Package.Literals.SOAP_OPERATION_CONFIGURATION;
	}

	
	/**
	 * Builds the list on first call with this object as owner and feature ID 0, so items added to
	 * it take this object as their container and list changes notify under ID 0; later calls
	 * return the same list.
	 */
	public EList<ExtendedAttribute> getExtendedAttributes() {
		if (extendedAttributes == null) {
			extendedAttributes = new EObjectContainmentEList<ExtendedAttribute>(ExtendedAttribute.class, this, 0);
		}
		return extendedAttributes;
	}

	
	public String getDescription() {
		return description;
	}

	
	/**
	 * Assigns first, then notifies only if an adapter is attached; the notification carries old
	 * and new values even when they are equal, and null is accepted.
	 */
	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldDescription, description));
	}

	
	public String getOperationName() {
		return operationName;
	}

	
	public void setOperationName(String newOperationName) {
		String oldOperationName = operationName;
		operationName = newOperationName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldOperationName, operationName));
	}

	
	public String getAction() {
		return action;
	}

	
	public void setAction(String newAction) {
		String oldAction = action;
		action = newAction;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldAction, action));
	}


	
	public boolean isActionNeeded() {
		return actionNeeded;
	}

	
	public void setActionNeeded(boolean newActionNeeded) {
		boolean oldActionNeeded = actionNeeded;
		actionNeeded = newActionNeeded;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldActionNeeded, actionNeeded));
	}

	
	public BindingType getBindingType() {
		return bindingType;
	}

	
	/**
	 * Assigns without the container handshake and only appends its notification to msgs, starting
	 * a new chain when msgs is null, then returns the chain for the caller to dispatch.
	 * eInverseRemove calls it with null when the child is detached from the other side.
	 */
	public NotificationChain basicSetBindingType(BindingType newBindingType, NotificationChain msgs) {
		BindingType oldBindingType = bindingType;
		bindingType = newBindingType;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 5, oldBindingType, newBindingType);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	
	/**
	 * When the value changes, the old child is told to drop this object as its container and the
	 * new child to take it, using EOPPOSITE_FEATURE_BASE - 5 to name the containment feature from
	 * the child's side. All resulting notifications are collected and dispatched once. Setting the
	 * same instance again changes nothing but still sends a SET notification with equal old and
	 * new values, if anyone listens.
	 */
	public void setBindingType(BindingType newBindingType) {
		if (newBindingType != bindingType) {
			NotificationChain msgs = null;
			if (bindingType != null)
				msgs = ((InternalEObject)bindingType).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 5, null, msgs);
			if (newBindingType != null)
				msgs = ((InternalEObject)newBindingType).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 5, null, msgs);
			msgs = basicSetBindingType(newBindingType, msgs);
			// Dispatch runs only after basicSetBindingType has updated the field, so listeners see
			// the final state.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, newBindingType, newBindingType));
	}

	
	public long getTimeout() {
		return timeout;
	}

	
	/**
	 * Any long is stored, including zero and negatives; 0 equals the default, so eIsSet then
	 * reports the timeout as unset.
	 */
	public void setTimeout(long newTimeout) {
		long oldTimeout = timeout;
		timeout = newTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldTimeout, timeout));
	}

	
	public String getAttachmentStyle() {
		return attachmentStyle;
	}

	
	public void setAttachmentStyle(String newAttachmentStyle) {
		String oldAttachmentStyle = attachmentStyle;
		attachmentStyle = newAttachmentStyle;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldAttachmentStyle, attachmentStyle));
	}

	
	/**
	 * Built lazily like getExtendedAttributes, with feature ID 8 matching the case 8 branches of
	 * the reflective methods.
	 */
	public EList<SOAPMessageConfiguration> getMessageConfiguration() {
		if (messageConfiguration == null) {
			messageConfiguration = new EObjectContainmentEList<SOAPMessageConfiguration>(SOAPMessageConfiguration.class, this, 8);
		}
		return messageConfiguration;
	}

	
	public SOAPOperationContextMappings getContext() {
		return context;
	}

	
	/**
	 * Same chain-building assignment as basicSetBindingType, under feature ID 9.
	 */
	public NotificationChain basicSetContext(SOAPOperationContextMappings newContext, NotificationChain msgs) {
		SOAPOperationContextMappings oldContext = context;
		context = newContext;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 9, oldContext, newContext);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	
	/**
	 * Follows the same detach, attach and single dispatch sequence as setBindingType, under
	 * feature ID 9.
	 */
	public void setContext(SOAPOperationContextMappings newContext) {
		if (newContext != context) {
			NotificationChain msgs = null;
			if (context != null)
				msgs = ((InternalEObject)context).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
			if (newContext != null)
				msgs = ((InternalEObject)newContext).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
			msgs = basicSetContext(newContext, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, newContext, newContext));
	}

	
	public AttachmentPersistenceConfiguration getPersistenceConfiguration() {
		return persistenceConfiguration;
	}

	
	public NotificationChain basicSetPersistenceConfiguration(AttachmentPersistenceConfiguration newPersistenceConfiguration, NotificationChain msgs) {
		AttachmentPersistenceConfiguration oldPersistenceConfiguration = persistenceConfiguration;
		persistenceConfiguration = newPersistenceConfiguration;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 10, oldPersistenceConfiguration, newPersistenceConfiguration);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	
	/**
	 * Follows the same detach, attach and single dispatch sequence as setContext, under feature ID
	 * 10.
	 */
	public void setPersistenceConfiguration(AttachmentPersistenceConfiguration newPersistenceConfiguration) {
		if (newPersistenceConfiguration != persistenceConfiguration) {
			NotificationChain msgs = null;
			if (persistenceConfiguration != null)
				msgs = ((InternalEObject)persistenceConfiguration).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 10, null, msgs);
			if (newPersistenceConfiguration != null)
				msgs = ((InternalEObject)newPersistenceConfiguration).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 10, null, msgs);
			msgs = basicSetPersistenceConfiguration(newPersistenceConfiguration, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, newPersistenceConfiguration, newPersistenceConfiguration));
	}

	
	public boolean isDurableSubscriber() {
		return durableSubscriber;
	}

	
	public void setDurableSubscriber(boolean newDurableSubscriber) {
		boolean oldDurableSubscriber = durableSubscriber;
		durableSubscriber = newDurableSubscriber;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldDurableSubscriber, durableSubscriber));
	}

	
	public String getSubscriptionName() {
		return subscriptionName;
	}

	
	public void setSubscriptionName(String newSubscriptionName) {
		String oldSubscriptionName = subscriptionName;
		subscriptionName = newSubscriptionName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldSubscriptionName, subscriptionName));
	}

	
	/**
	 * Called when a contained child is moved elsewhere or removed from its container. List
	 * features drop the child without further inverse calls, and single-child features are cleared
	 * through their basicSet methods so no second handshake runs. Any other ID, such as a plain
	 * attribute, goes to the superclass.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				return ((InternalEList<?>)getExtendedAttributes()).basicRemove(otherEnd, msgs);
			case 5:
				return basicSetBindingType(null, msgs);
			case 8:
				return ((InternalEList<?>)getMessageConfiguration()).basicRemove(otherEnd, msgs);
			case 9:
				return basicSetContext(null, msgs);
			case 10:
				return basicSetPersistenceConfiguration(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	
	/**
	 * Primitives come back boxed, so ID 4 gives a Boolean and ID 6 a Long; resolve and coreType
	 * are not used here. Asking for ID 0 or 8 creates that list if it does not exist yet.
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getExtendedAttributes();
			case 1:
				return getDescription();
			case 2:
				return getOperationName();
			case 3:
				return getAction();
			case 4:
				return isActionNeeded();
			case 5:
				return getBindingType();
			case 6:
				return getTimeout();
			case 7:
				return getAttachmentStyle();
			case 8:
				return getMessageConfiguration();
			case 9:
				return getContext();
			case 10:
				return getPersistenceConfiguration();
			case 11:
				return isDurableSubscriber();
			case 12:
				return getSubscriptionName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	
	/**
	 * For list features the value must be a Collection of the element type, and its contents
	 * replace the current list by clear then addAll. For IDs 4, 6 and 11 the value must be a
	 * non-null Boolean or Long, since unboxing null throws NullPointerException. Other IDs go
	 * through the typed setters, so notifications and container links behave as in direct calls.
	 */
	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				getExtendedAttributes().clear();
				getExtendedAttributes().addAll((Collection<? extends ExtendedAttribute>)newValue);
				return;
			case 1:
				setDescription((String)newValue);
				return;
			case 2:
				setOperationName((String)newValue);
				return;
			case 3:
				setAction((String)newValue);
				return;
			case 4:
				setActionNeeded((Boolean)newValue);
				return;
			case 5:
				setBindingType((BindingType)newValue);
				return;
			case 6:
				setTimeout((Long)newValue);
				return;
			case 7:
				setAttachmentStyle((String)newValue);
				return;
			case 8:
				getMessageConfiguration().clear();
				getMessageConfiguration().addAll((Collection<? extends SOAPMessageConfiguration>)newValue);
				return;
			case 9:
				setContext((SOAPOperationContextMappings)newValue);
				return;
			case 10:
				setPersistenceConfiguration((AttachmentPersistenceConfiguration)newValue);
				return;
			case 11:
				setDurableSubscriber((Boolean)newValue);
				return;
			case 12:
				setSubscriptionName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	
	/**
	 * Restores each feature to its _EDEFAULT value, to null or to an empty list; because it uses
	 * the setters, unsetting a single child also detaches it from this container.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				getExtendedAttributes().clear();
				return;
			case 1:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 2:
				setOperationName(OPERATION_NAME_EDEFAULT);
				return;
			case 3:
				setAction(ACTION_EDEFAULT);
				return;
			case 4:
				setActionNeeded(ACTION_NEEDED_EDEFAULT);
				return;
			case 5:
				setBindingType((BindingType)null);
				return;
			case 6:
				setTimeout(TIMEOUT_EDEFAULT);
				return;
			case 7:
				setAttachmentStyle(ATTACHMENT_STYLE_EDEFAULT);
				return;
			case 8:
				getMessageConfiguration().clear();
				return;
			case 9:
				setContext((SOAPOperationContextMappings)null);
				return;
			case 10:
				setPersistenceConfiguration((AttachmentPersistenceConfiguration)null);
				return;
			case 11:
				setDurableSubscriber(DURABLE_SUBSCRIBER_EDEFAULT);
				return;
			case 12:
				setSubscriptionName(SUBSCRIPTION_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	
	/**
	 * A feature counts as set when it differs from its default: lists when non-empty, children
	 * when non-null, strings by the null-or-equals test. For example timeout 0 gives false and 30
	 * gives true, while attachmentStyle "" gives false and null gives true.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return extendedAttributes != null && !extendedAttributes.isEmpty();
			case 1:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case 2:
				return OPERATION_NAME_EDEFAULT == null ? operationName != null : !OPERATION_NAME_EDEFAULT.equals(operationName);
			case 3:
				return ACTION_EDEFAULT == null ? action != null : !ACTION_EDEFAULT.equals(action);
			case 4:
				return actionNeeded != ACTION_NEEDED_EDEFAULT;
			case 5:
				return bindingType != null;
			case 6:
				return timeout != TIMEOUT_EDEFAULT;
			case 7:
				return ATTACHMENT_STYLE_EDEFAULT == null ? attachmentStyle != null : !ATTACHMENT_STYLE_EDEFAULT.equals(attachmentStyle);
			case 8:
				return messageConfiguration != null && !messageConfiguration.isEmpty();
			case 9:
				return context != null;
			case 10:
				return persistenceConfiguration != null;
			case 11:
				return durableSubscriber != DURABLE_SUBSCRIBER_EDEFAULT;
			case 12:
				return SUBSCRIPTION_NAME_EDEFAULT == null ? subscriptionName != null : !SUBSCRIPTION_NAME_EDEFAULT.equals(subscriptionName);
		}
		return super.eIsSet(featureID);
	}

	
	/**
	 * Proxies print only the superclass form. Otherwise only the plain attributes are appended, as
	 * in " (description: null, operationName: op, ... subscriptionName: null)", and the lists and
	 * the three child objects are left out.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (description: ");
		result.append(description);
		result.append(", operationName: ");
		result.append(operationName);
		result.append(", action: ");
		result.append(action);
		result.append(", actionNeeded: ");
		result.append(actionNeeded);
		result.append(", timeout: ");
		result.append(timeout);
		result.append(", attachmentStyle: ");
		result.append(attachmentStyle);
		result.append(", durableSubscriber: ");
		result.append(durableSubscriber);
		result.append(", subscriptionName: ");
		result.append(subscriptionName);
		result.append(')');
		return result.toString();
	}

} //SOAPOperationConfigurationImpl
