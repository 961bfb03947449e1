package com.tibco.bw.palette.bwlx.model.bwlxPalette.impl;

import com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPalettePackage;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.XmlTransform;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Xml Transform</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented: <layout-element></layout-element>
 * <ul>
 * <li>{@link com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.XmlTransformImpl#getStylesheet <em>Stylesheet</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class XmlTransformImpl extends IOSourceImpl implements XmlTransform {
    /**
     * The default value of the '{@link #getStylesheet() <em>Stylesheet</em>}' attribute. <!-- begin-user-doc
     * --> <!-- end-user-doc -->
     *
     * @see #getStylesheet()
     * @generated
     * @ordered
     */
    protected static final String STYLESHEET_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getStylesheet() <em>Stylesheet</em>}' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #getStylesheet()
     * @generated
     * @ordered
     */
    protected String stylesheet = STYLESHEET_EDEFAULT;

    protected XmlTransformImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return BwlxPalettePackage.Literals.XML_TRANSFORM;
    }

    public String getStylesheet() {
        return stylesheet;
    }

    public void setStylesheet(final String newStylesheet) {
        final String oldStylesheet = stylesheet;
        stylesheet = newStylesheet;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 2,
                    oldStylesheet, stylesheet));
        }
    }

    @Override
    public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
        switch (featureID) {
            case 2:
                return getStylesheet();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(final int featureID, final Object newValue) {
        switch (featureID) {
            case 2:
                setStylesheet((String) newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(final int featureID) {
        switch (featureID) {
            case 2:
                setStylesheet(STYLESHEET_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(final int featureID) {
        switch (featureID) {
            case 2:
                return STYLESHEET_EDEFAULT == null ? stylesheet != null : !STYLESHEET_EDEFAULT.equals(stylesheet);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        if (eIsProxy()) {
            return super.toString();
        }

        final StringBuffer result = new StringBuffer(super.toString());
        result.append(" (stylesheet: ");
        result.append(stylesheet);
        result.append(')');
        return result.toString();
    }

} //XmlTransformImpl
