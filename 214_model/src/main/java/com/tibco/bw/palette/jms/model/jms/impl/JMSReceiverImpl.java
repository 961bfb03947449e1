package com.tibco.bw.palette.jms.model.jms.impl;

import com.tibco.bw.palette.jms.model.jms.JMSReceiver;
import com.tibco.bw.palette.jms.model.jms.JmsPackage;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * An implementation of the model object '<em><b>JMS Receiver</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.jms.model.jms.impl.JMSReceiverImpl#getMaxSessions <em>Max Sessions</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jms.model.jms.impl.JMSReceiverImpl#getReceiveTimeout <em>Receive Timeout</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jms.model.jms.impl.JMSReceiverImpl#getOutputEditorXMLTypeDefinition <em>Output Editor XML Type Definition</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jms.model.jms.impl.JMSReceiverImpl#isDurableSubscriber <em>Durable Subscriber</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jms.model.jms.impl.JMSReceiverImpl#getSubscriptionName <em>Subscription Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jms.model.jms.impl.JMSReceiverImpl#isIsNoLocal <em>Is No Local</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jms.model.jms.impl.JMSReceiverImpl#getBodyTypeQName <em>Body Type QName</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jms.model.jms.impl.JMSReceiverImpl#isSharedSubscription <em>Shared Subscription</em>}</li>
 * </ul>
 * </p>
 * Feature IDs 7 to 14 are used in the order listed above.
 */
public class JMSReceiverImpl extends JMSReceiverConfigurationImpl implements
		JMSReceiver {
	/**
	 * The default value of the '{@link #getMaxSessions() <em>Max Sessions</em>}' attribute.
	 * @see #getMaxSessions()
	 */
	protected static final int MAX_SESSIONS_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getMaxSessions() <em>Max Sessions</em>}' attribute.
	 * @see #getMaxSessions()
	 */
	protected int maxSessions = MAX_SESSIONS_EDEFAULT;

	/**
	 * The default value of the '{@link #getReceiveTimeout() <em>Receive Timeout</em>}' attribute.
	 * @see #getReceiveTimeout()
	 */
	protected static final int RECEIVE_TIMEOUT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getReceiveTimeout() <em>Receive Timeout</em>}' attribute.
	 * @see #getReceiveTimeout()
	 */
	protected int receiveTimeout = RECEIVE_TIMEOUT_EDEFAULT;

	/**
	 * The cached value of the '{@link #getOutputEditorXMLTypeDefinition() <em>Output Editor XML Type Definition</em>}' reference.
	 * @see #getOutputEditorXMLTypeDefinition()
	 */
	protected XSDTypeDefinition outputEditorXMLTypeDefinition;

	/**
	 * The default value of the '{@link #isDurableSubscriber() <em>Durable Subscriber</em>}' attribute.
	 * @see #isDurableSubscriber()
	 */
	protected static final boolean DURABLE_SUBSCRIBER_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isDurableSubscriber() <em>Durable Subscriber</em>}' attribute.
	 * @see #isDurableSubscriber()
	 */
	protected boolean durableSubscriber = DURABLE_SUBSCRIBER_EDEFAULT;

	/**
	 * The default value of the '{@link #getSubscriptionName() <em>Subscription Name</em>}' attribute.
	 * @see #getSubscriptionName()
	 */
	protected static final String SUBSCRIPTION_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSubscriptionName() <em>Subscription Name</em>}' attribute.
	 * @see #getSubscriptionName()
	 */
	protected String subscriptionName = SUBSCRIPTION_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #isIsNoLocal() <em>Is No Local</em>}' attribute.
	 * @see #isIsNoLocal()
	 */
	protected static final boolean IS_NO_LOCAL_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIsNoLocal() <em>Is No Local</em>}' attribute.
	 * @see #isIsNoLocal()
	 */
	protected boolean isNoLocal = IS_NO_LOCAL_EDEFAULT;

	/**
	 * The default value of the '{@link #getBodyTypeQName() <em>Body Type QName</em>}' attribute.
	 * @see #getBodyTypeQName()
	 */
	protected static final QName BODY_TYPE_QNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getBodyTypeQName() <em>Body Type QName</em>}' attribute.
	 * @see #getBodyTypeQName()
	 */
	protected QName bodyTypeQName = BODY_TYPE_QNAME_EDEFAULT;

	/**
	 * The default value of the '{@link #isSharedSubscription() <em>Shared Subscription</em>}' attribute.
	 * @see #isSharedSubscription()
	 */
	protected static final boolean SHARED_SUBSCRIPTION_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isSharedSubscription() <em>Shared Subscription</em>}' attribute.
	 * @see #isSharedSubscription()
	 */
	protected boolean sharedSubscription = SHARED_SUBSCRIPTION_EDEFAULT;

	protected JMSReceiverImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JmsPackage.Literals.JMS_RECEIVER;
	}

	public int getMaxSessions() {
		return maxSessions;
	}

	/**
	 * There is no equality check, so a notification is sent on every call, even when the new value
	 * equals the old one.
	 */
	public void setMaxSessions(int newMaxSessions) {
		int oldMaxSessions = maxSessions;
		maxSessions = newMaxSessions;
		// Checking listeners first avoids building a notification object when nothing is
		// listening.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldMaxSessions, maxSessions));
	}

	public int getReceiveTimeout() {
		return receiveTimeout;
	}

	public void setReceiveTimeout(int newReceiveTimeout) {
		int oldReceiveTimeout = receiveTimeout;
		receiveTimeout = newReceiveTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldReceiveTimeout, receiveTimeout));
	}

	/**
	 * Resolves a proxy lazily on first read and stores the resolved object back in the field, so
	 * later reads return it directly. A RESOLVE notification with feature ID 9 is sent only when
	 * resolution produced a different object; if resolution fails the proxy stays in the field.
	 */
	public XSDTypeDefinition getOutputEditorXMLTypeDefinition() {
		if (outputEditorXMLTypeDefinition != null && outputEditorXMLTypeDefinition.eIsProxy()) {
			InternalEObject oldOutputEditorXMLTypeDefinition = (InternalEObject)outputEditorXMLTypeDefinition;
			outputEditorXMLTypeDefinition = (XSDTypeDefinition)eResolveProxy(oldOutputEditorXMLTypeDefinition);
			if (outputEditorXMLTypeDefinition != oldOutputEditorXMLTypeDefinition) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 10, oldOutputEditorXMLTypeDefinition, outputEditorXMLTypeDefinition));
			}
		}
		return outputEditorXMLTypeDefinition;
	}

	/**
	 * Returns the stored reference without resolving, so the result may still be a proxy; eGet
	 * uses this when resolve is false.
	 */
	public XSDTypeDefinition basicGetOutputEditorXMLTypeDefinition() {
		return outputEditorXMLTypeDefinition;
	}

	public void setOutputEditorXMLTypeDefinition(XSDTypeDefinition newOutputEditorXMLTypeDefinition) {
		XSDTypeDefinition oldOutputEditorXMLTypeDefinition = outputEditorXMLTypeDefinition;
		outputEditorXMLTypeDefinition = newOutputEditorXMLTypeDefinition;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldOutputEditorXMLTypeDefinition, outputEditorXMLTypeDefinition));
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

	public boolean isIsNoLocal() {
		return isNoLocal;
	}

	public void setIsNoLocal(boolean newIsNoLocal) {
		boolean oldIsNoLocal = isNoLocal;
		isNoLocal = newIsNoLocal;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldIsNoLocal, isNoLocal));
	}

	public QName getBodyTypeQName() {
		return bodyTypeQName;
	}

	public void setBodyTypeQName(QName newBodyTypeQName) {
		QName oldBodyTypeQName = bodyTypeQName;
		bodyTypeQName = newBodyTypeQName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldBodyTypeQName, bodyTypeQName));
	}

	public boolean isSharedSubscription() {
		return sharedSubscription;
	}

	public void setSharedSubscription(boolean newSharedSubscription) {
		boolean oldSharedSubscription = sharedSubscription;
		sharedSubscription = newSharedSubscription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldSharedSubscription, sharedSubscription));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Feature IDs 8 to 15 must match those JmsPackage assigns to JMS_RECEIVER; any other ID is
		// passed to JMSReceiverConfigurationImpl. The same numbers appear in every setter and in
		// eSet, eUnset and eIsSet, so renumbering means changing all of them together.
		switch (featureID) {
			case 8:
				return getMaxSessions();
			case 9:
				return getReceiveTimeout();
			case 10:
				if (resolve) return getOutputEditorXMLTypeDefinition();
				return basicGetOutputEditorXMLTypeDefinition();
			case 11:
				return isDurableSubscriber();
			case 12:
				return getSubscriptionName();
			case 13:
				return isIsNoLocal();
			case 14:
				return getBodyTypeQName();
			case 15:
				return isSharedSubscription();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// The casts unbox directly. A null value for features 8, 9, 11, 13 or 15 throws
		// NullPointerException, and a value of the wrong type throws ClassCastException.
		switch (featureID) {
			case 8:
				setMaxSessions((Integer)newValue);
				return;
			case 9:
				setReceiveTimeout((Integer)newValue);
				return;
			case 10:
				setOutputEditorXMLTypeDefinition((XSDTypeDefinition)newValue);
				return;
			case 11:
				setDurableSubscriber((Boolean)newValue);
				return;
			case 12:
				setSubscriptionName((String)newValue);
				return;
			case 13:
				setIsNoLocal((Boolean)newValue);
				return;
			case 14:
				setBodyTypeQName((QName)newValue);
				return;
			case 15:
				setSharedSubscription((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Each feature is reset through its setter, so listeners get an ordinary SET notification.
		// The reference goes back to null.
		switch (featureID) {
			case 8:
				setMaxSessions(MAX_SESSIONS_EDEFAULT);
				return;
			case 9:
				setReceiveTimeout(RECEIVE_TIMEOUT_EDEFAULT);
				return;
			case 10:
				setOutputEditorXMLTypeDefinition((XSDTypeDefinition)null);
				return;
			case 11:
				setDurableSubscriber(DURABLE_SUBSCRIBER_EDEFAULT);
				return;
			case 12:
				setSubscriptionName(SUBSCRIPTION_NAME_EDEFAULT);
				return;
			case 13:
				setIsNoLocal(IS_NO_LOCAL_EDEFAULT);
				return;
			case 14:
				setBodyTypeQName(BODY_TYPE_QNAME_EDEFAULT);
				return;
			case 15:
				setSharedSubscription(SHARED_SUBSCRIPTION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// A feature counts as set only when it differs from its default. So after
		// setMaxSessions(0) or setDurableSubscriber(false) this returns false, the same as after
		// eUnset.
		switch (featureID) {
			case 8:
				return maxSessions != MAX_SESSIONS_EDEFAULT;
			case 9:
				return receiveTimeout != RECEIVE_TIMEOUT_EDEFAULT;
			case 10:
				// The reference has no default constant; any non-null value counts as set, even an
				// unresolved proxy.
				return outputEditorXMLTypeDefinition != null;
			case 11:
				return durableSubscriber != DURABLE_SUBSCRIBER_EDEFAULT;
			case 12:
				// The default is null, so this reduces to a non-null check on subscriptionName.
				return SUBSCRIPTION_NAME_EDEFAULT == null ? subscriptionName != null : !SUBSCRIPTION_NAME_EDEFAULT.equals(subscriptionName);
			case 13:
				return isNoLocal != IS_NO_LOCAL_EDEFAULT;
			case 14:
				return BODY_TYPE_QNAME_EDEFAULT == null ? bodyTypeQName != null : !BODY_TYPE_QNAME_EDEFAULT.equals(bodyTypeQName);
			case 15:
				return sharedSubscription != SHARED_SUBSCRIPTION_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, without the attribute list.
		if (eIsProxy()) return super.toString();

		// Only attributes are listed and the outputEditorXMLTypeDefinition reference is left out.
		// For example, a fresh instance appends " (maxSessions: 0, receiveTimeout: 0,
		// durableSubscriber: false, subscriptionName: null, isNoLocal: false, bodyTypeQName: null,
		// sharedSubscription: false)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (maxSessions: ");
		result.append(maxSessions);
		result.append(", receiveTimeout: ");
		result.append(receiveTimeout);
		result.append(", durableSubscriber: ");
		result.append(durableSubscriber);
		result.append(", subscriptionName: ");
		result.append(subscriptionName);
		result.append(", isNoLocal: ");
		result.append(isNoLocal);
		result.append(", bodyTypeQName: ");
		result.append(bodyTypeQName);
		result.append(", sharedSubscription: ");
		result.append(sharedSubscription);
		result.append(')');
		return result.toString();
	}

} //JMSReceiverImpl
