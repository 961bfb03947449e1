/*
 * Holds the settings of an XML-parse model object as four EMF features: an input style string, a
 * validate-output flag, an output element QName and a reference to an XSD element declaration.
 * Typed setters store a value and, when listeners are attached, send a SET notification carrying
 * old and new values under feature IDs 0 to 3. The reflective eGet, eSet, eUnset and eIsSet
 * methods dispatch on those same IDs to the typed accessors, so the numbering must stay aligned
 * with the package's feature order. The element reference may hold a proxy that is resolved lazily
 * on read.
 */
package com.tibco.bw.palette.xml.model.xmlPalette.impl;

import com.tibco.bw.palette.xml.model.xmlPalette.ParseXml;
import com.tibco.bw.palette.xml.model.xmlPalette.XmlPalettePackage;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.xsd.XSDElementDeclaration;

public class ParseXmlImpl extends EObjectImpl implements ParseXml {
    /**
     * With a null default, eIsSet reports the input style as set whenever it is non-null.
     */
    protected static final String INPUT_STYLE_EDEFAULT = null;
    protected String inputStyle = INPUT_STYLE_EDEFAULT;
    
    /**
     * Because the default is false, eIsSet treats the flag as set only while it is true.
     */
    protected static final boolean VALIDATE_OUTPUT_EDEFAULT = false;
    protected boolean validateOutput = VALIDATE_OUTPUT_EDEFAULT;
    
    protected static final QName OUTPUT_ELEMENT_QNAME_EDEFAULT = null;
    protected QName outputElementQName = OUTPUT_ELEMENT_QNAME_EDEFAULT;

    /**
     * May hold an unresolved proxy until getOutputElement resolves it; unset simply means null, so
     * there is no default constant.
     */
    protected XSDElementDeclaration outputElement;

    /**
     * Protected, so instances are made through the factory's createParseXml.
     */
    protected ParseXmlImpl()
    {
        super();
    }

    @Override
    protected EClass eStaticClass()
    {
        // Binds this object to the PARSE_XML class metadata that reflective access and the feature
        // IDs rely on.
        return XmlPalettePackage.Literals.PARSE_XML;
    }

    @Override
    public String getInputStyle()
    {
        return inputStyle;
    }

    @Override
    public void setInputStyle(String newInputStyle)
    {
        // The old value is captured before assignment so the notification carries both values; the
        // notification is only built when adapters are listening, and it is sent even if the value
        // did not change.
        String oldInputStyle = inputStyle;
        inputStyle = newInputStyle;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldInputStyle, inputStyle));
    }

    @Override
    public boolean isValidateOutput()
    {
        return validateOutput;
    }

    @Override
    public void setValidateOutput(boolean newValidateOutput)
    {
        // Same pattern under feature ID 1, using the boolean form of the notification.
        boolean oldValidateOutput = validateOutput;
        validateOutput = newValidateOutput;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldValidateOutput, validateOutput));
    }

    @Override
    public QName getOutputElementQName()
    {
        return outputElementQName;
    }

    @Override
    public void setOutputElementQName(QName newOutputElementQName)
    {
        QName oldOutputElementQName = outputElementQName;
        outputElementQName = newOutputElementQName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldOutputElementQName, outputElementQName));
    }

    @Override
    public XSDElementDeclaration getOutputElement()
    {
        // Only a non-null proxy is resolved; eResolveProxy hands back the same proxy when
        // resolution fails, in which case the identity check suppresses the RESOLVE notification.
        // Storing the result means later reads skip resolution.
        if (outputElement != null && outputElement.eIsProxy())
        {
            InternalEObject oldOutputElement = (InternalEObject)outputElement;
            outputElement = (XSDElementDeclaration)eResolveProxy(oldOutputElement);
            if (outputElement != oldOutputElement)
            {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, 3, oldOutputElement, outputElement));
            }
        }
        return outputElement;
    }

    /**
     * Returns the raw field, possibly still a proxy; eGet uses it when resolve is false.
     */
    public XSDElementDeclaration basicGetOutputElement()
    {
        return outputElement;
    }

    @Override
    public void setOutputElement(XSDElementDeclaration newOutputElement)
    {
        // Uses feature ID 3, the same ID the getter uses for its RESOLVE notification.
        XSDElementDeclaration oldOutputElement = outputElement;
        outputElement = newOutputElement;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldOutputElement, outputElement));
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType)
    {
        // IDs 0 to 3 follow the field order; any other ID is passed to the superclass.
        switch (featureID)
        {
            case 0:
                return getInputStyle();
            case 1:
                return isValidateOutput();
            case 2:
                return getOutputElementQName();
            case 3:
                // The resolve flag chooses between the proxy-resolving getter and the raw field.
                if (resolve) return getOutputElement();
                return basicGetOutputElement();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue)
    {
        switch (featureID)
        {
            case 0:
                setInputStyle((String)newValue);
                return;
            case 1:
                // The cast unboxes the value, so a null value for this feature raises
                // NullPointerException.
                setValidateOutput((Boolean)newValue);
                return;
            case 2:
                setOutputElementQName((QName)newValue);
                return;
            case 3:
                setOutputElement((XSDElementDeclaration)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID)
    {
        switch (featureID)
        {
            // Unsetting goes through the setters, so listeners see an ordinary SET notification
            // back to the default.
            case 0:
                setInputStyle(INPUT_STYLE_EDEFAULT);
                return;
            case 1:
                setValidateOutput(VALIDATE_OUTPUT_EDEFAULT);
                return;
            case 2:
                setOutputElementQName(OUTPUT_ELEMENT_QNAME_EDEFAULT);
                return;
            case 3:
                setOutputElement((XSDElementDeclaration)null);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID)
    {
        switch (featureID)
        {
            case 0:
                return INPUT_STYLE_EDEFAULT == null ? inputStyle != null : !INPUT_STYLE_EDEFAULT.equals(inputStyle);
            case 1:
                return validateOutput != VALIDATE_OUTPUT_EDEFAULT;
            case 2:
                // With a null default this reduces to a non-null check; equals would only matter
                // if the default were non-null.
                return OUTPUT_ELEMENT_QNAME_EDEFAULT == null ? outputElementQName != null : !OUTPUT_ELEMENT_QNAME_EDEFAULT.equals(outputElementQName);
            case 3:
                // Checked on the raw field without resolving, so an unresolved proxy still counts
                // as set.
                return outputElement != null;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString()
    {
        // For a proxy only the superclass text is returned, without attribute values.
        if (eIsProxy()) return super.toString();

        // The reference is left out; a fresh instance prints the superclass text followed by
        // (inputStyle: null, validateOutput: false, outputElementQName: null).
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (inputStyle: ");
        result.append(inputStyle);
        result.append(", validateOutput: ");
        result.append(validateOutput);
        result.append(", outputElementQName: ");
        result.append(outputElementQName);
        result.append(')');
        return result.toString();
    }

} //ParseXmlImpl
