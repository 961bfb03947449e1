package com.tibco.bw.palette.xml.model.xmlPalette.impl;

import com.tibco.bw.palette.xml.model.xmlPalette.TransformXml;
import com.tibco.bw.palette.xml.model.xmlPalette.XmlPalettePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Transform Xml</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.xml.model.xmlPalette.impl.TransformXmlImpl#getStylesheet <em>Stylesheet</em>}</li>
 *   <li>{@link com.tibco.bw.palette.xml.model.xmlPalette.impl.TransformXmlImpl#getInputOutputStyle <em>Input Output Style</em>}</li>
 *   <li>{@link com.tibco.bw.palette.xml.model.xmlPalette.impl.TransformXmlImpl#getXsltEngine <em>Xslt Engine</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class TransformXmlImpl extends EObjectImpl implements TransformXml {
	/**
	 * The default value of the '{@link #getStylesheet() <em>Stylesheet</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStylesheet()
	 * @generated
	 * @ordered
	 */
	protected static final String STYLESHEET_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getStylesheet() <em>Stylesheet</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStylesheet()
	 * @generated
	 * @ordered
	 */
	protected String stylesheet = STYLESHEET_EDEFAULT;

	protected static final boolean DISABLE_PRETTY_PRINT_EDEFAULT = false;

	protected boolean disablePrettyPrint = DISABLE_PRETTY_PRINT_EDEFAULT;

	/**
	 * The default value of the '{@link #getInputOutputStyle() <em>Input Output Style</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInputOutputStyle()
	 * @generated
	 * @ordered
	 */
	protected static final String INPUT_OUTPUT_STYLE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInputOutputStyle() <em>Input Output Style</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInputOutputStyle()
	 * @generated
	 * @ordered
	 */
	protected String inputOutputStyle = INPUT_OUTPUT_STYLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getXsltEngine() <em>Xslt Engine</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getXsltEngine()
	 * @generated
	 * @ordered
	 */
	protected static final String XSLT_ENGINE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getXsltEngine() <em>Xslt Engine</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getXsltEngine()
	 * @generated
	 * @ordered
	 */
	protected String xsltEngine = XSLT_ENGINE_EDEFAULT;

	protected TransformXmlImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return XmlPalettePackage.Literals.TRANSFORM_XML;
	}

	public String getStylesheet() {
		return stylesheet;
	}

	public void setStylesheet(String newStylesheet) {
		String oldStylesheet = stylesheet;
		stylesheet = newStylesheet;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, XmlPalettePackage.TRANSFORM_XML__STYLESHEET, oldStylesheet, stylesheet));
	}

	public boolean isDisablePrettyPrint() {
		return disablePrettyPrint;
	}

	public void setDisablePrettyPrint(boolean newDisablePrettyPrint) {
		boolean oldDisablePrettyPrint = disablePrettyPrint;
		disablePrettyPrint = newDisablePrettyPrint;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, XmlPalettePackage.TRANSFORM_XML__DISABLE_PRETTY_PRINT, oldDisablePrettyPrint, disablePrettyPrint));
	}

	public String getInputOutputStyle() {
		return inputOutputStyle;
	}

	public void setInputOutputStyle(String newInputOutputStyle) {
		String oldInputOutputStyle = inputOutputStyle;
		inputOutputStyle = newInputOutputStyle;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, XmlPalettePackage.TRANSFORM_XML__INPUT_OUTPUT_STYLE, oldInputOutputStyle, inputOutputStyle));
	}

	public String getXsltEngine() {
		return xsltEngine;
	}

	public void setXsltEngine(String newXsltEngine) {
		String oldXsltEngine = xsltEngine;
		xsltEngine = newXsltEngine;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, XmlPalettePackage.TRANSFORM_XML__XSLT_ENGINE, oldXsltEngine, xsltEngine));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case XmlPalettePackage.TRANSFORM_XML__STYLESHEET:
				return getStylesheet();
			case XmlPalettePackage.TRANSFORM_XML__DISABLE_PRETTY_PRINT:
				return isDisablePrettyPrint();
			case XmlPalettePackage.TRANSFORM_XML__INPUT_OUTPUT_STYLE:
				return getInputOutputStyle();
			case XmlPalettePackage.TRANSFORM_XML__XSLT_ENGINE:
				return getXsltEngine();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case XmlPalettePackage.TRANSFORM_XML__STYLESHEET:
				setStylesheet((String)newValue);
				return;
			case XmlPalettePackage.TRANSFORM_XML__DISABLE_PRETTY_PRINT:
				setDisablePrettyPrint((Boolean)newValue);
				return;
			case XmlPalettePackage.TRANSFORM_XML__INPUT_OUTPUT_STYLE:
				setInputOutputStyle((String)newValue);
				return;
			case XmlPalettePackage.TRANSFORM_XML__XSLT_ENGINE:
				setXsltEngine((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case XmlPalettePackage.TRANSFORM_XML__STYLESHEET:
				setStylesheet(STYLESHEET_EDEFAULT);
				return;
			case XmlPalettePackage.TRANSFORM_XML__DISABLE_PRETTY_PRINT:
				setDisablePrettyPrint(DISABLE_PRETTY_PRINT_EDEFAULT);
				return;
			case XmlPalettePackage.TRANSFORM_XML__INPUT_OUTPUT_STYLE:
				setInputOutputStyle(INPUT_OUTPUT_STYLE_EDEFAULT);
				return;
			case XmlPalettePackage.TRANSFORM_XML__XSLT_ENGINE:
				setXsltEngine(XSLT_ENGINE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case XmlPalettePackage.TRANSFORM_XML__STYLESHEET:
				return STYLESHEET_EDEFAULT == null ? stylesheet != null : !STYLESHEET_EDEFAULT.equals(stylesheet);
			case XmlPalettePackage.TRANSFORM_XML__DISABLE_PRETTY_PRINT:
				return disablePrettyPrint != DISABLE_PRETTY_PRINT_EDEFAULT;
			case XmlPalettePackage.TRANSFORM_XML__INPUT_OUTPUT_STYLE:
				return INPUT_OUTPUT_STYLE_EDEFAULT == null ? inputOutputStyle != null : !INPUT_OUTPUT_STYLE_EDEFAULT.equals(inputOutputStyle);
			case XmlPalettePackage.TRANSFORM_XML__XSLT_ENGINE:
				return XSLT_ENGINE_EDEFAULT == null ? xsltEngine != null : !XSLT_ENGINE_EDEFAULT.equals(xsltEngine);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (stylesheet: ");
		result.append(stylesheet);
		result.append(", disablePrettyPrint: ");
		result.append(disablePrettyPrint);
		result.append(", inputOutputStyle: ");
		result.append(inputOutputStyle);
		result.append(", xsltEngine: ");
		result.append(xsltEngine);
		result.append(')');
		return result.toString();
	}

} //TransformXmlImpl
