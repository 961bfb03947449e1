package com.tibco.bw.binding.soap.model.axis2.impl;

import com.tibco.bw.binding.soap.model.axis2.JMSAcknowledgeMode;
import com.tibco.bw.binding.soap.model.axis2.JMSDeliveryMode;
import com.tibco.bw.binding.soap.model.axis2.JMSInboundTransportConfiguration;
import com.tibco.bw.binding.soap.model.axis2.JMSMessagePriority;
import com.tibco.bw.binding.soap.model.axis2.JMSMessageType;
import com.tibco.bw.binding.soap.model.axis2.JMSMessagingStyle;
import com.tibco.bw.binding.soap.model.axis2.soapaxis2Package;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import java.util.Collection;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>JMS Inbound Transport Configuration</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.JMSInboundTransportConfigurationImpl#getSubstitutionBindings
 *       <em>Substitution Bindings</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.JMSInboundTransportConfigurationImpl#getJmsResource <em>
 *       Jms Resource</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.JMSInboundTransportConfigurationImpl#getDestination <em>
 *       Destination</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.JMSInboundTransportConfigurationImpl#getMessagingStyle <em>
 *       Messaging Style</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.JMSInboundTransportConfigurationImpl#getMessageType <em>
 *       Message Type</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.JMSInboundTransportConfigurationImpl#getAckMode <em>Ack
 *       Mode</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.JMSInboundTransportConfigurationImpl#getMaxSessions <em>Max
 *       Sessions</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.JMSInboundTransportConfigurationImpl#getDeliveryMode <em>
 *       Delivery Mode</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.JMSInboundTransportConfigurationImpl#getExpiration <em>
 *       Expiration</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.JMSInboundTransportConfigurationImpl#getPriority <em>
 *       Priority</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.JMSInboundTransportConfigurationImpl#getInboundApplicationProperties
 *       <em>Inbound Application Properties</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.JMSInboundTransportConfigurationImpl#getOutboundApplicationProperties
 *       <em>Outbound Application Properties</em>}</li>
 * </ul>
 *
 * @generated
 */
public class JMSInboundTransportConfigurationImpl extends TransportConfigurationImpl
        implements JMSInboundTransportConfiguration {
    /**
     * The cached value of the '{@link #getSubstitutionBindings() <em>Substitution Bindings</em>}' containment
     * reference list. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getSubstitutionBindings()
     * @generated
     * @ordered
     */
    protected EList substitutionBindings;

    /**
     * The default value of the '{@link #getJmsResource() <em>Jms Resource</em>}' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     *
     * @see #getJmsResource()
     * @generated
     * @ordered
     */
    protected static final String JMS_RESOURCE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getJmsResource() <em>Jms Resource</em>}' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     *
     * @see #getJmsResource()
     * @generated
     * @ordered
     */
    protected String jmsResource = JMS_RESOURCE_EDEFAULT;

    /**
     * The default value of the '{@link #getDestination() <em>Destination</em>}' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #getDestination()
     * @generated
     * @ordered
     */
    protected static final String DESTINATION_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getDestination() <em>Destination</em>}' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #getDestination()
     * @generated
     * @ordered
     */
    protected String destination = DESTINATION_EDEFAULT;

    /**
     * The default value of the '{@link #getMessagingStyle() <em>Messaging Style</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getMessagingStyle()
     * @generated
     * @ordered
     */
    protected static final JMSMessagingStyle MESSAGING_STYLE_EDEFAULT = JMSMessagingStyle.QUEUE;

    /**
     * The cached value of the '{@link #getMessagingStyle() <em>Messaging Style</em>}' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #getMessagingStyle()
     * @generated
     * @ordered
     */
    protected JMSMessagingStyle messagingStyle = MESSAGING_STYLE_EDEFAULT;

    /**
     * The default value of the '{@link #getMessageType() <em>Message Type</em>}' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #getMessageType()
     * @generated
     * @ordered
     */
    protected static final JMSMessageType MESSAGE_TYPE_EDEFAULT = JMSMessageType.BYTES;

    /**
     * The cached value of the '{@link #getMessageType() <em>Message Type</em>}' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #getMessageType()
     * @generated
     * @ordered
     */
    protected JMSMessageType messageType = MESSAGE_TYPE_EDEFAULT;

    /**
     * The default value of the '{@link #getAckMode() <em>Ack Mode</em>}' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     *
     * @see #getAckMode()
     * @generated
     * @ordered
     */
    protected static final JMSAcknowledgeMode ACK_MODE_EDEFAULT = JMSAcknowledgeMode.AUTO_ACKNOWLEDGE;

    /**
     * The cached value of the '{@link #getAckMode() <em>Ack Mode</em>}' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     *
     * @see #getAckMode()
     * @generated
     * @ordered
     */
    protected JMSAcknowledgeMode ackMode = ACK_MODE_EDEFAULT;

    /**
     * The default value of the '{@link #getMaxSessions() <em>Max Sessions</em>}' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #getMaxSessions()
     * @generated
     * @ordered
     */
    protected static final int MAX_SESSIONS_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getMaxSessions() <em>Max Sessions</em>}' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #getMaxSessions()
     * @generated
     * @ordered
     */
    protected int maxSessions = MAX_SESSIONS_EDEFAULT;

    /**
     * The default value of the '{@link #getDeliveryMode() <em>Delivery Mode</em>}' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #getDeliveryMode()
     * @generated
     * @ordered
     */
    protected static final JMSDeliveryMode DELIVERY_MODE_EDEFAULT = JMSDeliveryMode.PERSISTENT;

    /**
     * The cached value of the '{@link #getDeliveryMode() <em>Delivery Mode</em>}' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #getDeliveryMode()
     * @generated
     * @ordered
     */
    protected JMSDeliveryMode deliveryMode = DELIVERY_MODE_EDEFAULT;

    /**
     * The default value of the '{@link #getExpiration() <em>Expiration</em>}' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #getExpiration()
     * @generated
     * @ordered
     */
    protected static final long EXPIRATION_EDEFAULT = 0L;

    /**
     * The cached value of the '{@link #getExpiration() <em>Expiration</em>}' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #getExpiration()
     * @generated
     * @ordered
     */
    protected long expiration = EXPIRATION_EDEFAULT;

    /**
     * The default value of the '{@link #getPriority() <em>Priority</em>}' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     *
     * @see #getPriority()
     * @generated
     * @ordered
     */
    protected static final JMSMessagePriority PRIORITY_EDEFAULT = JMSMessagePriority.FOUR;

    /**
     * The cached value of the '{@link #getPriority() <em>Priority</em>}' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     *
     * @see #getPriority()
     * @generated
     * @ordered
     */
    protected JMSMessagePriority priority = PRIORITY_EDEFAULT;

    /**
     * The default value of the '{@link #getInboundApplicationProperties() <em>Inbound Application Properties</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getInboundApplicationProperties()
     * @generated
     * @ordered
     */
    protected static final QName INBOUND_APPLICATION_PROPERTIES_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getInboundApplicationProperties() <em>Inbound Application Properties</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getInboundApplicationProperties()
     * @generated
     * @ordered
     */
    protected QName inboundApplicationProperties = INBOUND_APPLICATION_PROPERTIES_EDEFAULT;

    /**
     * The default value of the '{@link #getOutboundApplicationProperties() <em>Outbound Application Properties</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getOutboundApplicationProperties()
     * @generated
     * @ordered
     */
    protected static final QName OUTBOUND_APPLICATION_PROPERTIES_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getOutboundApplicationProperties() <em>Outbound Application Properties</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getOutboundApplicationProperties()
     * @generated
     * @ordered
     */
    protected QName outboundApplicationProperties = OUTBOUND_APPLICATION_PROPERTIES_EDEFAULT;

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    protected JMSInboundTransportConfigurationImpl() {
        super();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return soapaxis2Package.Literals.JMS_INBOUND_TRANSPORT_CONFIGURATION;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public EList getSubstitutionBindings() {
        if (substitutionBindings == null) {
            substitutionBindings =
                    (EList) new EObjectContainmentEList(SubstitutionBinding.class, this, 0);
        }
        return substitutionBindings;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public String getJmsResource() {
        return jmsResource;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public void setJmsResource(String newJmsResource) {
        String oldJmsResource = jmsResource;
        jmsResource = newJmsResource;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldJmsResource, jmsResource));
        }
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public String getDestination() {
        return destination;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public void setDestination(String newDestination) {
        String oldDestination = destination;
        destination = newDestination;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldDestination, destination));
        }
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public JMSMessagingStyle getMessagingStyle() {
        return messagingStyle;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public void setMessagingStyle(JMSMessagingStyle newMessagingStyle) {
        JMSMessagingStyle oldMessagingStyle = messagingStyle;
        messagingStyle = newMessagingStyle == null ? MESSAGING_STYLE_EDEFAULT : newMessagingStyle;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldMessagingStyle,
                    messagingStyle));
        }
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public JMSMessageType getMessageType() {
        return messageType;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public void setMessageType(JMSMessageType newMessageType) {
        JMSMessageType oldMessageType = messageType;
        messageType = newMessageType == null ? MESSAGE_TYPE_EDEFAULT : newMessageType;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldMessageType, messageType));
        }
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public JMSAcknowledgeMode getAckMode() {
        return ackMode;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public void setAckMode(JMSAcknowledgeMode newAckMode) {
        JMSAcknowledgeMode oldAckMode = ackMode;
        ackMode = newAckMode == null ? ACK_MODE_EDEFAULT : newAckMode;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 5, oldAckMode, ackMode));
        }
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public QName getInboundApplicationProperties() {
        return inboundApplicationProperties;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public void setInboundApplicationProperties(QName newInboundApplicationProperties) {
        QName oldInboundApplicationProperties = inboundApplicationProperties;
        inboundApplicationProperties = newInboundApplicationProperties;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 10,
                    oldInboundApplicationProperties, inboundApplicationProperties));
        }
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public QName getOutboundApplicationProperties() {
        return outboundApplicationProperties;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public void setOutboundApplicationProperties(QName newOutboundApplicationProperties) {
        QName oldOutboundApplicationProperties = outboundApplicationProperties;
        outboundApplicationProperties = newOutboundApplicationProperties;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 11,
                    oldOutboundApplicationProperties, outboundApplicationProperties));
        }
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public int getMaxSessions() {
        return maxSessions;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public void setMaxSessions(int newMaxSessions) {
        int oldMaxSessions = maxSessions;
        maxSessions = newMaxSessions;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 6, oldMaxSessions, maxSessions));
        }
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public JMSDeliveryMode getDeliveryMode() {
        return deliveryMode;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public void setDeliveryMode(JMSDeliveryMode newDeliveryMode) {
        JMSDeliveryMode oldDeliveryMode = deliveryMode;
        deliveryMode = newDeliveryMode == null ? DELIVERY_MODE_EDEFAULT : newDeliveryMode;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 7, oldDeliveryMode,
                    deliveryMode));
        }
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public long getExpiration() {
        return expiration;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public void setExpiration(long newExpiration) {
        long oldExpiration = expiration;
        expiration = newExpiration;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 8, oldExpiration, expiration));
        }
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public JMSMessagePriority getPriority() {
        return priority;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public void setPriority(JMSMessagePriority newPriority) {
        JMSMessagePriority oldPriority = priority;
        priority = newPriority == null ? PRIORITY_EDEFAULT : newPriority;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 9, oldPriority, priority));
        }
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
            NotificationChain msgs) {
        switch (featureID) {
        case 0:
            return ((InternalEList) getSubstitutionBindings()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 0:
            return getSubstitutionBindings();
        case 1:
            return getJmsResource();
        case 2:
            return getDestination();
        case 3:
            return getMessagingStyle();
        case 4:
            return getMessageType();
        case 5:
            return getAckMode();
        case 6:
            return getMaxSessions();
        case 7:
            return getDeliveryMode();
        case 8:
            return getExpiration();
        case 9:
            return getPriority();
        case 10:
            return getInboundApplicationProperties();
        case 11:
            return getOutboundApplicationProperties();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 0:
            getSubstitutionBindings().clear();
            getSubstitutionBindings().addAll((Collection) newValue);
            return;
        case 1:
            setJmsResource((String) newValue);
            return;
        case 2:
            setDestination((String) newValue);
            return;
        case 3:
            setMessagingStyle((JMSMessagingStyle) newValue);
            return;
        case 4:
            setMessageType((JMSMessageType) newValue);
            return;
        case 5:
            setAckMode((JMSAcknowledgeMode) newValue);
            return;
        case 6:
            setMaxSessions(((Integer) newValue).intValue());
            return;
        case 7:
            setDeliveryMode((JMSDeliveryMode) newValue);
            return;
        case 8:
            setExpiration(((Long) newValue).longValue());
            return;
        case 9:
            setPriority((JMSMessagePriority) newValue);
            return;
        case 10:
            setInboundApplicationProperties((QName) newValue);
            return;
        case 11:
            setOutboundApplicationProperties((QName) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case 0:
            getSubstitutionBindings().clear();
            return;
        case 1:
            setJmsResource(JMS_RESOURCE_EDEFAULT);
            return;
        case 2:
            setDestination(DESTINATION_EDEFAULT);
            return;
        case 3:
            setMessagingStyle(MESSAGING_STYLE_EDEFAULT);
            return;
        case 4:
            setMessageType(MESSAGE_TYPE_EDEFAULT);
            return;
        case 5:
            setAckMode(ACK_MODE_EDEFAULT);
            return;
        case 6:
            setMaxSessions(MAX_SESSIONS_EDEFAULT);
            return;
        case 7:
            setDeliveryMode(DELIVERY_MODE_EDEFAULT);
            return;
        case 8:
            setExpiration(EXPIRATION_EDEFAULT);
            return;
        case 9:
            setPriority(PRIORITY_EDEFAULT);
            return;
        case 10:
            setInboundApplicationProperties(INBOUND_APPLICATION_PROPERTIES_EDEFAULT);
            return;
        case 11:
            setOutboundApplicationProperties(OUTBOUND_APPLICATION_PROPERTIES_EDEFAULT);
            return;
        }
        super.eUnset(featureID);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 0:
            return substitutionBindings != null && !substitutionBindings.isEmpty();
        case 1:
            return JMS_RESOURCE_EDEFAULT == null ? jmsResource != null
                    : !JMS_RESOURCE_EDEFAULT.equals(jmsResource);
        case 2:
            return DESTINATION_EDEFAULT == null ? destination != null
                    : !DESTINATION_EDEFAULT.equals(destination);
        case 3:
            return messagingStyle != MESSAGING_STYLE_EDEFAULT;
        case 4:
            return messageType != MESSAGE_TYPE_EDEFAULT;
        case 5:
            return ackMode != ACK_MODE_EDEFAULT;
        case 6:
            return maxSessions != MAX_SESSIONS_EDEFAULT;
        case 7:
            return deliveryMode != DELIVERY_MODE_EDEFAULT;
        case 8:
            return expiration != EXPIRATION_EDEFAULT;
        case 9:
            return priority != PRIORITY_EDEFAULT;
        case 10:
            return INBOUND_APPLICATION_PROPERTIES_EDEFAULT == null ? inboundApplicationProperties != null
                    : !INBOUND_APPLICATION_PROPERTIES_EDEFAULT.equals(inboundApplicationProperties);
        case 11:
            return OUTBOUND_APPLICATION_PROPERTIES_EDEFAULT == null ? outboundApplicationProperties != null
                    : !OUTBOUND_APPLICATION_PROPERTIES_EDEFAULT.equals(outboundApplicationProperties);
        }
        return super.eIsSet(featureID);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
        if (baseClass == SubstitutableObject.class) {
            switch (derivedFeatureID) {
            case 0:
                return 0;
            default:
                return -1;
            }
        }
        return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
        if (baseClass == SubstitutableObject.class) {
            switch (baseFeatureID) {
            case 0:
                return 0;
            default:
                return -1;
            }
        }
        return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public String toString() {
        if (eIsProxy()) {
            return super.toString();
        }

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (jmsResource: "); //$NON-NLS-1$
        result.append(jmsResource);
        result.append(", destination: "); //$NON-NLS-1$
        result.append(destination);
        result.append(", messagingStyle: "); //$NON-NLS-1$
        result.append(messagingStyle);
        result.append(", messageType: "); //$NON-NLS-1$
        result.append(messageType);
        result.append(", ackMode: "); //$NON-NLS-1$
        result.append(ackMode);
        result.append(", maxSessions: "); //$NON-NLS-1$
        result.append(maxSessions);
        result.append(", deliveryMode: "); //$NON-NLS-1$
        result.append(deliveryMode);
        result.append(", expiration: "); //$NON-NLS-1$
        result.append(expiration);
        result.append(", priority: "); //$NON-NLS-1$
        result.append(priority);
        result.append(", inboundApplicationProperties: "); //$NON-NLS-1$
        result.append(inboundApplicationProperties);
        result.append(", outboundApplicationProperties: "); //$NON-NLS-1$
        result.append(outboundApplicationProperties);
        result.append(')');
        return result.toString();
    }

} // JMSInboundTransportConfigurationImpl
