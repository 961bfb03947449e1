package com.tibco.bw.wsdl.extensions.jms.impl;

import com.tibco.bw.wsdl.extensions.DOM2Helper;
import com.tibco.bw.wsdl.extensions.JMSConstants;
import com.tibco.bw.wsdl.extensions.jms.DestinationType;
import com.tibco.bw.wsdl.extensions.jms.JmsPackage;
import com.tibco.bw.wsdl.extensions.jms.TargetAddress;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.wst.wsdl.internal.impl.ExtensibilityElementImpl;
import org.w3c.dom.Element;

/**
 * An implementation of the model object '<em><b>Target Address</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.wsdl.extensions.jms.impl.TargetAddressImpl#getValue <em>Value</em>}</li>
 * <li>{@link com.tibco.bw.wsdl.extensions.jms.impl.TargetAddressImpl#getDestination <em>Destination</em>}</li>
 * <li>{@link com.tibco.bw.wsdl.extensions.jms.impl.TargetAddressImpl#getSelector <em>Selector</em>}</li>
 * </ul>
 * </p>
 */
public class TargetAddressImpl extends ExtensibilityElementImpl implements TargetAddress {
    public static final String copyright = "Copyright 2008 Example Vendor"; //$NON-NLS-1$

    /**
     * The default value of the '{@link #getValue() <em>Value</em>}' attribute.
     * @see #getValue()
     */
    protected static final String VALUE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getValue() <em>Value</em>}' attribute.
     * @see #getValue()
     */
    protected String value = VALUE_EDEFAULT;

    /**
     * The default value of the '{@link #getDestination() <em>Destination</em>}' attribute.
     * @see #getDestination()
     */
    protected static final DestinationType DESTINATION_EDEFAULT = DestinationType.QUEUE;

    /**
     * The cached value of the '{@link #getDestination() <em>Destination</em>}' attribute.
     * @see #getDestination()
     */
    protected DestinationType destination = DESTINATION_EDEFAULT;

    /**
     * The default value of the '{@link #getSelector() <em>Selector</em>}' attribute.
     * @see #getSelector()
     */
    protected static final String SELECTOR_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getSelector() <em>Selector</em>}' attribute.
     * @see #getSelector()
     */
    protected String selector = SELECTOR_EDEFAULT;

    protected TargetAddressImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return JmsPackage.Literals.TARGET_ADDRESS;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void setValue(String newValue) {
        String oldValue = value;
        value = newValue;
        // Adapters are notified only when some are attached. The id 4 must match eGet's case for
        // value.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldValue, value));
    }

    @Override
    public DestinationType getDestination() {
        return destination;
    }

    @Override
    public void setDestination(DestinationType newDestination) {
        DestinationType oldDestination = destination;
        // A null destination is replaced by QUEUE, so destination is never null. changeAttribute
        // relies on this when it calls getLiteral().
        destination = newDestination == null ? DESTINATION_EDEFAULT : newDestination;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 5, oldDestination, destination));
    }

    @Override
    public String getSelector() {
        return selector;
    }

    @Override
    public void setSelector(String newSelector) {
        String oldSelector = selector;
        selector = newSelector;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 6, oldSelector, selector));
    }

    // Feature ids: 4 = value, 5 = destination, 6 = selector
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        // Ids 4-6 are this class's own features. Lower ids belong to ExtensibilityElement and
        // reach super below.
        switch (featureID) {
        case 4:
            return getValue();
        case 5:
            return getDestination();
        case 6:
            return getSelector();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 4:
            setValue((String) newValue);
            return;
        case 5:
            setDestination((DestinationType) newValue);
            return;
        case 6:
            setSelector((String) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case 4:
            setValue(VALUE_EDEFAULT);
            return;
        case 5:
            setDestination(DESTINATION_EDEFAULT);
            return;
        case 6:
            setSelector(SELECTOR_EDEFAULT);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 4:
            // With a null default, this reduces to value != null.
            return VALUE_EDEFAULT == null ?
                                         value != null : !VALUE_EDEFAULT.equals(value);
        case 5:
            // Enum constants compare by identity. An explicitly set QUEUE therefore reports as not
            // set.
            return destination != DESTINATION_EDEFAULT;
        case 6:
            return SELECTOR_EDEFAULT == null ?
                                            selector != null : !SELECTOR_EDEFAULT.equals(selector);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // A proxy shows only the inherited string, without attribute values.
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (value: "); //$NON-NLS-1$
        result.append(value);
        result.append(", destination: "); //$NON-NLS-1$
        result.append(destination);
        result.append(", selector: "); //$NON-NLS-1$
        result.append(selector);
        result.append(')');
        return result.toString();
    }

    public void reconcileAttributes(Element changedElement) {
        // Step 1 : get accurate value of each attribute
        String attribute = JMSConstants.getAttribute(changedElement, "destination"); //$NON-NLS-1$
        // If the lookup yields null, the setter stores QUEUE instead.
        this.setDestination(DestinationType.getByName(attribute));

        this.setSelector(JMSConstants.getAttribute(changedElement, "selector")); //$NON-NLS-1$

        // The element's text content becomes value. destination and selector come from attributes.
        String value = DOM2Helper.getTextContent(changedElement);
        this.setValue(value);

        // Step 2 : execute a non-full reconciliation compared to the element of
        // the object
        reconcileReferences(false);
    }

    /*
     * This will be called if EMF changes an attribute
     */
    @Override
    protected void changeAttribute(EAttribute eAttribute) {
        // While the model is being reconciled from the DOM element, nothing is written back into
        // that element.
        if (isReconciling) {
            return;
        }

        super.changeAttribute(eAttribute);

        Element theElement = getElement();
        if (theElement != null) {

            // A null eAttribute means every attribute is written to the element.
            if (eAttribute == null || eAttribute == JmsPackage.Literals.TARGET_ADDRESS__DESTINATION) {
                // getDestination() is never null here because setDestination substitutes QUEUE.
                niceSetAttribute(theElement, "destination", getDestination().getLiteral()); //$NON-NLS-1$
            }
            if (eAttribute == null || eAttribute == JmsPackage.Literals.TARGET_ADDRESS__SELECTOR) {
                niceSetAttribute(theElement, "selector", getSelector()); //$NON-NLS-1$
            }
            if (eAttribute == null || eAttribute == JmsPackage.Literals.TARGET_ADDRESS__VALUE) {
                // The value is the element's text, where reconcileAttributes reads it.
                theElement.setTextContent(getValue());
            }
        }
    }

    /**
     * Returns the qualified name of this element.
     */
    public QName getElementType() {
        // The QName is built on the first call and cached in the inherited elementType field.
        if (elementType == null) {
            elementType = new QName("http://www.tibco.com/namespaces/ws/2004/soap/binding/JMS", "targetAddress"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return elementType;
    }
} //TargetAddressImpl
