/*
 * Holds the settings for one SOAP message as an EMF model object with nine features, numbered 0 to
 * 8: four lists of contained child objects and five single values (description, message QName,
 * direction, action and WSDL location). Typed getters and setters serve ordinary callers, while
 * eGet, eSet, eUnset and eIsSet route the same feature numbers to those accessors for EMF's
 * reflective and serialisation code. Each setter sends a change notification to observers when one
 * is needed. The lists are created on first access, and each child added to one of them becomes
 * owned by this object.
 */
package com.tibco.bw.binding.soap.model.axis2.impl;

import com.tibco.bw.binding.soap.model.axis2.ExtendedAttribute;
import com.tibco.bw.binding.soap.model.axis2.HeaderPartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.MessageDirection;
import com.tibco.bw.binding.soap.model.axis2.MessagePartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPMessageConfiguration;
import com.tibco.bw.binding.soap.model.axis2.UndescribedHeaderConfiguration;
import com.tibco.bw.binding.soap.model.axis2.soapaxis2Package;

import java.util.Collection;

import javax.xml.namespace.QName;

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
 * An implementation of the model object '<em><b>SOAP Message Configuration</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.SOAPMessageConfigurationImpl#getExtendedAttributes <em>Extended Attributes</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.SOAPMessageConfigurationImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.SOAPMessageConfigurationImpl#getMessageQName <em>Message QName</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.SOAPMessageConfigurationImpl#getMessageDirection <em>Message Direction</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.SOAPMessageConfigurationImpl#getAction <em>Action</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.SOAPMessageConfigurationImpl#getMessagePartConfigurations <em>Message Part Configurations</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.SOAPMessageConfigurationImpl#getUnboundHeaderConfigurations <em>Unbound Header Configurations</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.SOAPMessageConfigurationImpl#getUndescribedHeaderConfigurations <em>Undescribed Header Configurations</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.SOAPMessageConfigurationImpl#getWsdlLocation <em>Wsdl Location</em>}</li>
 * </ul>
 */
public class SOAPMessageConfigurationImpl extends EObjectImpl implements SOAPMessageConfiguration 
{
    /**
     * The cached value of the '{@link #getExtendedAttributes() <em>Extended Attributes</em>}' containment reference list.
     * @see #getExtendedAttributes()
     */
    protected EList<ExtendedAttribute> extendedAttributes;

	/**
     * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
     * @see #getDescription()
     */
    protected static final String DESCRIPTION_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
     * @see #getDescription()
     */
    protected String description = DESCRIPTION_EDEFAULT;

	/**
     * The default value of the '{@link #getMessageQName() <em>Message QName</em>}' attribute.
     * @see #getMessageQName()
     */
    protected static final QName MESSAGE_QNAME_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getMessageQName() <em>Message QName</em>}' attribute.
     * @see #getMessageQName()
     */
    protected QName messageQName = MESSAGE_QNAME_EDEFAULT;

	/**
     * The default value of the '{@link #getMessageDirection() <em>Message Direction</em>}' attribute.
     * @see #getMessageDirection()
     */
    protected static final MessageDirection MESSAGE_DIRECTION_EDEFAULT = MessageDirection.INPUT_LITERAL;

	/**
     * The cached value of the '{@link #getMessageDirection() <em>Message Direction</em>}' attribute.
     * @see #getMessageDirection()
     */
    protected MessageDirection messageDirection = MESSAGE_DIRECTION_EDEFAULT;

	/**
     * The default value of the '{@link #getAction() <em>Action</em>}' attribute.
     * @see #getAction()
     */
    protected static final String ACTION_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getAction() <em>Action</em>}' attribute.
     * @see #getAction()
     */
    protected String action = ACTION_EDEFAULT;

	/**
     * The cached value of the '{@link #getMessagePartConfigurations() <em>Message Part Configurations</em>}' containment reference list.
     * @see #getMessagePartConfigurations()
     */
    protected EList<MessagePartConfiguration> messagePartConfigurations;

	/**
     * The cached value of the '{@link #getUnboundHeaderConfigurations() <em>Unbound Header Configurations</em>}' containment reference list.
     * @see #getUnboundHeaderConfigurations()
     */
    protected EList<HeaderPartConfiguration> unboundHeaderConfigurations;

	/**
     * The cached value of the '{@link #getUndescribedHeaderConfigurations() <em>Undescribed Header Configurations</em>}' containment reference list.
     * @see #getUndescribedHeaderConfigurations()
     */
    protected EList<UndescribedHeaderConfiguration> undescribedHeaderConfigurations;

	/**
     * The default value of the '{@link #getWsdlLocation() <em>Wsdl Location</em>}' attribute.
     * @see #getWsdlLocation()
     */
    protected static final String WSDL_LOCATION_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getWsdlLocation() <em>Wsdl Location</em>}' attribute.
     * @see #getWsdlLocation()
     */
    protected String wsdlLocation = WSDL_LOCATION_EDEFAULT;

    /**
     * Protected, so instances come from a subclass or code in this package. A new object holds
     * null for description, QName, action and location, and INPUT_LITERAL for direction; its four
     * lists stay null until first requested.
     */
    protected SOAPMessageConfigurationImpl()
    {
        super();
    }

    /**
     * EMF reflection reads this class literal, and the numbers 0 to 8 used in this class serve as
     * its feature ids, so they must follow the order of that class's features.
     */
    @Override
	protected EClass eStaticClass()
    {
        return soapaxis2Package.Literals.SOAP_MESSAGE_CONFIGURATION;
    }

    /**
     * Created lazily, so this getter does not return null, and eIsSet can tell an untouched list
     * by its null field. As a containment list bound to feature 0, adding an element makes this
     * object that element's container. EMF moves the element out of any earlier container.
     */
    public EList<ExtendedAttribute> getExtendedAttributes()
    {
        if (extendedAttributes == null)
        {
            extendedAttributes = new EObjectContainmentEList<ExtendedAttribute>(ExtendedAttribute.class, this, 0);
        }
        return extendedAttributes;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String newDescription)
    {
        // The old value is kept before overwriting it so the notification carries both values. The
        // notification is only built when some observer needs it.
        String oldDescription = description;
        description = newDescription;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldDescription, description));
    }

    /**
     * Returns the stored QName as is; null until a caller sets one.
     */
    public QName getMessageQName()
    {
        return messageQName;
    }

    public void setMessageQName(QName newMessageQName)
    {
        QName oldMessageQName = messageQName;
        // Same pattern as setDescription, reported as feature 2.
        messageQName = newMessageQName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldMessageQName, messageQName));
    }

    public MessageDirection getMessageDirection()
    {
        // Starts as INPUT_LITERAL and cannot become null, because setMessageDirection replaces
        // null with the default.
        return messageDirection;
    }

    public void setMessageDirection(MessageDirection newMessageDirection)
    {
        MessageDirection oldMessageDirection = messageDirection;
        // Null is replaced by the default. setMessageDirection(null) stores INPUT_LITERAL, the
        // notification reports INPUT_LITERAL as the new value, and eIsSet(3) then returns false.
        messageDirection = newMessageDirection == null ? MESSAGE_DIRECTION_EDEFAULT : newMessageDirection;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldMessageDirection, messageDirection));
    }

    public String getAction()
    {
        return action;
    }

    public void setAction(String newAction)
    {
        String oldAction = action;
        // Stored without checking; null is allowed and equals the default, so eIsSet(4) then
        // returns false.
        action = newAction;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldAction, action));
    }

    /**
     * Same lazy containment pattern as getExtendedAttributes, bound to feature 5.
     */
    public EList<MessagePartConfiguration> getMessagePartConfigurations()
    {
        if (messagePartConfigurations == null)
        {
            messagePartConfigurations = new EObjectContainmentEList<MessagePartConfiguration>(MessagePartConfiguration.class, this, 5);
        }
        return messagePartConfigurations;
    }

    /**
     * Lazy containment list for feature 6, holding HeaderPartConfiguration elements.
     */
    public EList<HeaderPartConfiguration> getUnboundHeaderConfigurations()
    {
        if (unboundHeaderConfigurations == null)
        {
            unboundHeaderConfigurations = new EObjectContainmentEList<HeaderPartConfiguration>(HeaderPartConfiguration.class, this, 6);
        }
        return unboundHeaderConfigurations;
    }

    /**
     * Lazy containment list for feature 7.
     */
    public EList<UndescribedHeaderConfiguration> getUndescribedHeaderConfigurations()
    {
        if (undescribedHeaderConfigurations == null)
        {
            undescribedHeaderConfigurations = new EObjectContainmentEList<UndescribedHeaderConfiguration>(UndescribedHeaderConfiguration.class, this, 7);
        }
        return undescribedHeaderConfigurations;
    }

    public String getWsdlLocation()
    {
        return wsdlLocation;
    }

    public void setWsdlLocation(String newWsdlLocation)
    {
        String oldWsdlLocation = wsdlLocation;
        // Same notify-on-change pattern as the other setters, reported as feature 8.
        wsdlLocation = newWsdlLocation;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 8, oldWsdlLocation, wsdlLocation));
    }

    /**
     * EMF calls this when a contained child in one of the four lists is moved or detached from the
     * child's side. basicRemove takes it out of the matching list without starting another inverse
     * update. Features 1 to 4 and 8 are plain values with no inverse, so they fall through to the
     * superclass. The getter call creates an empty list if none exists yet.
     */
    @Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
    {
        switch (featureID)
        {
            case 0:
                return ((InternalEList<?>)getExtendedAttributes()).basicRemove(otherEnd, msgs);
            case 5:
                return ((InternalEList<?>)getMessagePartConfigurations()).basicRemove(otherEnd, msgs);
            case 6:
                return ((InternalEList<?>)getUnboundHeaderConfigurations()).basicRemove(otherEnd, msgs);
            case 7:
                return ((InternalEList<?>)getUndescribedHeaderConfigurations()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    /**
     * Reflective read by feature number. The resolve and coreType flags are not used by any of
     * these nine features. List features return the live list, so reading feature 0, 5, 6 or 7
     * creates that list if it is still null.
     */
    @Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
    {
        switch (featureID)
        {
            case 0:
                return getExtendedAttributes();
            case 1:
                return getDescription();
            case 2:
                return getMessageQName();
            case 3:
                return getMessageDirection();
            case 4:
                return getAction();
            case 5:
                return getMessagePartConfigurations();
            case 6:
                return getUnboundHeaderConfigurations();
            case 7:
                return getUndescribedHeaderConfigurations();
            case 8:
                return getWsdlLocation();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * Reflective write. A list feature replaces its contents by clearing and then adding every
     * element of newValue, so observers see removals followed by additions. newValue must be a
     * Collection, or the cast throws ClassCastException. A value feature is cast and passed to its
     * setter, so the notification and null-to-default rules of those setters still apply. Unknown
     * numbers go to the superclass.
     */
    @SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue)
    {
        switch (featureID)
        {
            case 0:
                getExtendedAttributes().clear();
                getExtendedAttributes().addAll((Collection<? extends ExtendedAttribute>)newValue);
                return;
            case 1:
                setDescription((String)newValue);
                return;
            case 2:
                setMessageQName((QName)newValue);
                return;
            case 3:
                setMessageDirection((MessageDirection)newValue);
                return;
            case 4:
                setAction((String)newValue);
                return;
            case 5:
                // Clearing first keeps the list a copy of newValue rather than a union with the
                // old entries.
                getMessagePartConfigurations().clear();
                getMessagePartConfigurations().addAll((Collection<? extends MessagePartConfiguration>)newValue);
                return;
            case 6:
                getUnboundHeaderConfigurations().clear();
                getUnboundHeaderConfigurations().addAll((Collection<? extends HeaderPartConfiguration>)newValue);
                return;
            case 7:
                getUndescribedHeaderConfigurations().clear();
                getUndescribedHeaderConfigurations().addAll((Collection<? extends UndescribedHeaderConfiguration>)newValue);
                return;
            case 8:
                setWsdlLocation((String)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * Restores each feature to its default through the setters, so observers are notified. Lists
     * are emptied, not set back to null, which is why eIsSet treats an empty list as unset.
     */
    @Override
	public void eUnset(int featureID)
    {
        switch (featureID)
        {
            case 0:
                getExtendedAttributes().clear();
                return;
            case 1:
                setDescription(DESCRIPTION_EDEFAULT);
                return;
            case 2:
                setMessageQName(MESSAGE_QNAME_EDEFAULT);
                return;
            case 3:
                setMessageDirection(MESSAGE_DIRECTION_EDEFAULT);
                return;
            case 4:
                setAction(ACTION_EDEFAULT);
                return;
            case 5:
                getMessagePartConfigurations().clear();
                return;
            case 6:
                getUnboundHeaderConfigurations().clear();
                return;
            case 7:
                getUndescribedHeaderConfigurations().clear();
                return;
            case 8:
                setWsdlLocation(WSDL_LOCATION_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    /**
     * Reports whether a feature differs from its default, which EMF uses to decide what to save.
     * The check reads the fields directly, so it never creates a list. A list counts as set only
     * when it exists and has at least one element. The String and QName defaults are null, so
     * those ternaries reduce to a non-null check.
     */
    @Override
	public boolean eIsSet(int featureID)
    {
        switch (featureID)
        {
            case 0:
                return extendedAttributes != null && !extendedAttributes.isEmpty();
            case 1:
                return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
            case 2:
                return MESSAGE_QNAME_EDEFAULT == null ? messageQName != null : !MESSAGE_QNAME_EDEFAULT.equals(messageQName);
            case 3:
                // Compared by identity with the default enum literal, so a direction explicitly
                // set to INPUT_LITERAL still reports unset.
                return messageDirection != MESSAGE_DIRECTION_EDEFAULT;
            case 4:
                return ACTION_EDEFAULT == null ? action != null : !ACTION_EDEFAULT.equals(action);
            case 5:
                return messagePartConfigurations != null && !messagePartConfigurations.isEmpty();
            case 6:
                return unboundHeaderConfigurations != null && !unboundHeaderConfigurations.isEmpty();
            case 7:
                return undescribedHeaderConfigurations != null && !undescribedHeaderConfigurations.isEmpty();
            case 8:
                return WSDL_LOCATION_EDEFAULT == null ? wsdlLocation != null : !WSDL_LOCATION_EDEFAULT.equals(wsdlLocation);
        }
        return super.eIsSet(featureID);
    }

    /**
     * Proxies, which are objects not yet loaded, use only the superclass form. Other objects
     * append their five value features in a fixed order, and the four lists are left out.
     */
    @Override
	public String toString()
    {
        // A proxy's fields have not been filled in, so printing them would only show defaults.
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (description: ");
        result.append(description);
        result.append(", messageQName: ");
        result.append(messageQName);
        result.append(", messageDirection: ");
        result.append(messageDirection);
        result.append(", action: ");
        result.append(action);
        result.append(", wsdlLocation: ");
        result.append(wsdlLocation);
        // The closing parenthesis pairs with the opening one in " (description: ". For a new
        // object the suffix reads (description: null, messageQName: null, messageDirection:
        // followed by the default literal, then action: null, wsdlLocation: null).
        result.append(')');
        return result.toString();
    }

} //SOAPMessageConfigurationImpl
