package com.tibco.bw.palette.xml.model.xmlPalette.impl;

import com.tibco.bw.palette.xml.model.xmlPalette.RenderXml;
import com.tibco.bw.palette.xml.model.xmlPalette.XmlPalettePackage;

import java.util.Collection;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Render Xml</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.xml.model.xmlPalette.impl.RenderXmlImpl#getOutputStyle <em>Output Style</em>}</li>
 *   <li>{@link com.tibco.bw.palette.xml.model.xmlPalette.impl.RenderXmlImpl#isSuppressXMLDeclaration <em>Suppress XML Declaration</em>}</li>
 *   <li>{@link com.tibco.bw.palette.xml.model.xmlPalette.impl.RenderXmlImpl#isDisablePrettyPrint <em>Disable Pretty Print</em>}</li>
 *   <li>{@link com.tibco.bw.palette.xml.model.xmlPalette.impl.RenderXmlImpl#isFormatUsingDefaultNSPrefix <em>Format Using Default NS Prefix</em>}</li>
 *   <li>{@link com.tibco.bw.palette.xml.model.xmlPalette.impl.RenderXmlImpl#isValidateInput <em>Validate Input</em>}</li>
 *   <li>{@link com.tibco.bw.palette.xml.model.xmlPalette.impl.RenderXmlImpl#getEncoding <em>Encoding</em>}</li>
 *   <li>{@link com.tibco.bw.palette.xml.model.xmlPalette.impl.RenderXmlImpl#getCdata <em>Cdata</em>}</li>
 *   <li>{@link com.tibco.bw.palette.xml.model.xmlPalette.impl.RenderXmlImpl#getInputElementQName <em>Input Element QName</em>}</li>
 *   <li>{@link com.tibco.bw.palette.xml.model.xmlPalette.impl.RenderXmlImpl#getInputElement <em>Input Element</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class RenderXmlImpl extends EObjectImpl implements RenderXml {
	/**
	 * The default value of the '{@link #getOutputStyle() <em>Output Style</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOutputStyle()
	 * @generated
	 * @ordered
	 */
	protected static final String OUTPUT_STYLE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOutputStyle() <em>Output Style</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOutputStyle()
	 * @generated
	 * @ordered
	 */
	protected String outputStyle = OUTPUT_STYLE_EDEFAULT;

	protected static final boolean SUPPRESS_XML_DECLARATION_EDEFAULT = false;

	protected boolean suppressXMLDeclaration = SUPPRESS_XML_DECLARATION_EDEFAULT;

	protected static final boolean DISABLE_PRETTY_PRINT_EDEFAULT = false;

	protected boolean disablePrettyPrint = DISABLE_PRETTY_PRINT_EDEFAULT;

	/**
	 * The default value of the '{@link #isFormatUsingDefaultNSPrefix() <em>Format Using Default NS Prefix</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isFormatUsingDefaultNSPrefix()
	 * @generated
	 * @ordered
	 */
	protected static final boolean FORMAT_USING_DEFAULT_NS_PREFIX_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isFormatUsingDefaultNSPrefix() <em>Format Using Default NS Prefix</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isFormatUsingDefaultNSPrefix()
	 * @generated
	 * @ordered
	 */
	protected boolean formatUsingDefaultNSPrefix = FORMAT_USING_DEFAULT_NS_PREFIX_EDEFAULT;

	/**
	 * The default value of the '{@link #isValidateInput() <em>Validate Input</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isValidateInput()
	 * @generated
	 * @ordered
	 */
	protected static final boolean VALIDATE_INPUT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isValidateInput() <em>Validate Input</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isValidateInput()
	 * @generated
	 * @ordered
	 */
	protected boolean validateInput = VALIDATE_INPUT_EDEFAULT;

	/**
	 * The default value of the '{@link #getEncoding() <em>Encoding</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEncoding()
	 * @generated
	 * @ordered
	 */
	protected static final String ENCODING_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEncoding() <em>Encoding</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEncoding()
	 * @generated
	 * @ordered
	 */
	protected String encoding = ENCODING_EDEFAULT;

	/**
	 * The cached value of the '{@link #getCdata() <em>Cdata</em>}' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCdata()
	 * @generated
	 * @ordered
	 */
	protected EList<String> cdata;

	/**
	 * The default value of the '{@link #getInputElementQName() <em>Input Element QName</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInputElementQName()
	 * @generated
	 * @ordered
	 */
	protected static final QName INPUT_ELEMENT_QNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInputElementQName() <em>Input Element QName</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInputElementQName()
	 * @generated
	 * @ordered
	 */
	protected QName inputElementQName = INPUT_ELEMENT_QNAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getInputElement() <em>Input Element</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInputElement()
	 * @generated
	 * @ordered
	 */
	protected XSDElementDeclaration inputElement;

	protected RenderXmlImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return XmlPalettePackage.Literals.RENDER_XML;
	}

	public String getOutputStyle() {
		return outputStyle;
	}

	public void setOutputStyle(String newOutputStyle) {
		String oldOutputStyle = outputStyle;
		outputStyle = newOutputStyle;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, XmlPalettePackage.RENDER_XML__OUTPUT_STYLE, oldOutputStyle, outputStyle));
	}

	public boolean isSuppressXMLDeclaration() {
		return suppressXMLDeclaration;
	}

	public void setSuppressXMLDeclaration(boolean newSuppressXMLDeclaration) {
		boolean oldSuppressXMLDeclaration = suppressXMLDeclaration;
		suppressXMLDeclaration = newSuppressXMLDeclaration;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, XmlPalettePackage.RENDER_XML__SUPPRESS_XML_DECLARATION, oldSuppressXMLDeclaration, suppressXMLDeclaration));
	}

	public boolean isDisablePrettyPrint() {
		return disablePrettyPrint;
	}

	public void setDisablePrettyPrint(boolean newDisablePrettyPrint) {
		boolean oldDisablePrettyPrint = disablePrettyPrint;
		disablePrettyPrint = newDisablePrettyPrint;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, XmlPalettePackage.RENDER_XML__DISABLE_PRETTY_PRINT, oldDisablePrettyPrint, disablePrettyPrint));
	}

	public boolean isFormatUsingDefaultNSPrefix() {
		return formatUsingDefaultNSPrefix;
	}

	public void setFormatUsingDefaultNSPrefix(boolean newFormatUsingDefaultNSPrefix) {
		boolean oldFormatUsingDefaultNSPrefix = formatUsingDefaultNSPrefix;
		formatUsingDefaultNSPrefix = newFormatUsingDefaultNSPrefix;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, XmlPalettePackage.RENDER_XML__FORMAT_USING_DEFAULT_NS_PREFIX, oldFormatUsingDefaultNSPrefix, formatUsingDefaultNSPrefix));
	}

	public boolean isValidateInput() {
		return validateInput;
	}

	public void setValidateInput(boolean newValidateInput) {
		boolean oldValidateInput = validateInput;
		validateInput = newValidateInput;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, XmlPalettePackage.RENDER_XML__VALIDATE_INPUT, oldValidateInput, validateInput));
	}

	public String getEncoding() {
		return encoding;
	}

	public void setEncoding(String newEncoding) {
		String oldEncoding = encoding;
		encoding = newEncoding;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, XmlPalettePackage.RENDER_XML__ENCODING, oldEncoding, encoding));
	}

	public EList<String> getCdata() {
		if (cdata == null) {
			cdata = new EDataTypeUniqueEList<String>(String.class, this, XmlPalettePackage.RENDER_XML__CDATA);
		}
		return cdata;
	}

	public QName getInputElementQName() {
		return inputElementQName;
	}

	public void setInputElementQName(QName newInputElementQName) {
		QName oldInputElementQName = inputElementQName;
		inputElementQName = newInputElementQName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, XmlPalettePackage.RENDER_XML__INPUT_ELEMENT_QNAME, oldInputElementQName, inputElementQName));
	}

	public XSDElementDeclaration getInputElement() {
		if (inputElement != null && inputElement.eIsProxy()) {
			InternalEObject oldInputElement = (InternalEObject)inputElement;
			inputElement = (XSDElementDeclaration)eResolveProxy(oldInputElement);
			if (inputElement != oldInputElement) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, XmlPalettePackage.RENDER_XML__INPUT_ELEMENT, oldInputElement, inputElement));
			}
		}
		return inputElement;
	}

	public XSDElementDeclaration basicGetInputElement() {
		return inputElement;
	}

	public void setInputElement(XSDElementDeclaration newInputElement) {
		XSDElementDeclaration oldInputElement = inputElement;
		inputElement = newInputElement;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, XmlPalettePackage.RENDER_XML__INPUT_ELEMENT, oldInputElement, inputElement));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case XmlPalettePackage.RENDER_XML__OUTPUT_STYLE:
				return getOutputStyle();
			case XmlPalettePackage.RENDER_XML__SUPPRESS_XML_DECLARATION:
				return isSuppressXMLDeclaration();
			case XmlPalettePackage.RENDER_XML__DISABLE_PRETTY_PRINT:
				return isDisablePrettyPrint();
			case XmlPalettePackage.RENDER_XML__FORMAT_USING_DEFAULT_NS_PREFIX:
				return isFormatUsingDefaultNSPrefix();
			case XmlPalettePackage.RENDER_XML__VALIDATE_INPUT:
				return isValidateInput();
			case XmlPalettePackage.RENDER_XML__ENCODING:
				return getEncoding();
			case XmlPalettePackage.RENDER_XML__CDATA:
				return getCdata();
			case XmlPalettePackage.RENDER_XML__INPUT_ELEMENT_QNAME:
				return getInputElementQName();
			case XmlPalettePackage.RENDER_XML__INPUT_ELEMENT:
				if (resolve) return getInputElement();
				return basicGetInputElement();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case XmlPalettePackage.RENDER_XML__OUTPUT_STYLE:
				setOutputStyle((String)newValue);
				return;
			case XmlPalettePackage.RENDER_XML__SUPPRESS_XML_DECLARATION:
				setSuppressXMLDeclaration((Boolean)newValue);
				return;
			case XmlPalettePackage.RENDER_XML__DISABLE_PRETTY_PRINT:
				setDisablePrettyPrint((Boolean)newValue);
				return;
			case XmlPalettePackage.RENDER_XML__FORMAT_USING_DEFAULT_NS_PREFIX:
				setFormatUsingDefaultNSPrefix((Boolean)newValue);
				return;
			case XmlPalettePackage.RENDER_XML__VALIDATE_INPUT:
				setValidateInput((Boolean)newValue);
				return;
			case XmlPalettePackage.RENDER_XML__ENCODING:
				setEncoding((String)newValue);
				return;
			case XmlPalettePackage.RENDER_XML__CDATA:
				getCdata().clear();
				getCdata().addAll((Collection<? extends String>)newValue);
				return;
			case XmlPalettePackage.RENDER_XML__INPUT_ELEMENT_QNAME:
				setInputElementQName((QName)newValue);
				return;
			case XmlPalettePackage.RENDER_XML__INPUT_ELEMENT:
				setInputElement((XSDElementDeclaration)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case XmlPalettePackage.RENDER_XML__OUTPUT_STYLE:
				setOutputStyle(OUTPUT_STYLE_EDEFAULT);
				return;
			case XmlPalettePackage.RENDER_XML__SUPPRESS_XML_DECLARATION:
				setSuppressXMLDeclaration(SUPPRESS_XML_DECLARATION_EDEFAULT);
				return;
			case XmlPalettePackage.RENDER_XML__DISABLE_PRETTY_PRINT:
				setDisablePrettyPrint(DISABLE_PRETTY_PRINT_EDEFAULT);
				return;
			case XmlPalettePackage.RENDER_XML__FORMAT_USING_DEFAULT_NS_PREFIX:
				setFormatUsingDefaultNSPrefix(FORMAT_USING_DEFAULT_NS_PREFIX_EDEFAULT);
				return;
			case XmlPalettePackage.RENDER_XML__VALIDATE_INPUT:
				setValidateInput(VALIDATE_INPUT_EDEFAULT);
				return;
			case XmlPalettePackage.RENDER_XML__ENCODING:
				setEncoding(ENCODING_EDEFAULT);
				return;
			case XmlPalettePackage.RENDER_XML__CDATA:
				getCdata().clear();
				return;
			case XmlPalettePackage.RENDER_XML__INPUT_ELEMENT_QNAME:
				setInputElementQName(INPUT_ELEMENT_QNAME_EDEFAULT);
				return;
			case XmlPalettePackage.RENDER_XML__INPUT_ELEMENT:
				setInputElement((XSDElementDeclaration)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case XmlPalettePackage.RENDER_XML__OUTPUT_STYLE:
				return OUTPUT_STYLE_EDEFAULT == null ? outputStyle != null : !OUTPUT_STYLE_EDEFAULT.equals(outputStyle);
			case XmlPalettePackage.RENDER_XML__SUPPRESS_XML_DECLARATION:
				return suppressXMLDeclaration != SUPPRESS_XML_DECLARATION_EDEFAULT;
			case XmlPalettePackage.RENDER_XML__DISABLE_PRETTY_PRINT:
				return disablePrettyPrint != DISABLE_PRETTY_PRINT_EDEFAULT;
			case XmlPalettePackage.RENDER_XML__FORMAT_USING_DEFAULT_NS_PREFIX:
				return formatUsingDefaultNSPrefix != FORMAT_USING_DEFAULT_NS_PREFIX_EDEFAULT;
			case XmlPalettePackage.RENDER_XML__VALIDATE_INPUT:
				return validateInput != VALIDATE_INPUT_EDEFAULT;
			case XmlPalettePackage.RENDER_XML__ENCODING:
				return ENCODING_EDEFAULT == null ? encoding != null : !ENCODING_EDEFAULT.equals(encoding);
			case XmlPalettePackage.RENDER_XML__CDATA:
				return cdata != null && !cdata.isEmpty();
			case XmlPalettePackage.RENDER_XML__INPUT_ELEMENT_QNAME:
				return INPUT_ELEMENT_QNAME_EDEFAULT == null ? inputElementQName != null : !INPUT_ELEMENT_QNAME_EDEFAULT.equals(inputElementQName);
			case XmlPalettePackage.RENDER_XML__INPUT_ELEMENT:
				return inputElement != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (outputStyle: ");
		result.append(outputStyle);
		result.append(", suppressXMLDeclaration: ");
		result.append(suppressXMLDeclaration);
		result.append(", disablePrettyPrint: ");
		result.append(disablePrettyPrint);
		result.append(", formatUsingDefaultNSPrefix: ");
		result.append(formatUsingDefaultNSPrefix);
		result.append(", validateInput: ");
		result.append(validateInput);
		result.append(", encoding: ");
		result.append(encoding);
		result.append(", cdata: ");
		result.append(cdata);
		result.append(", inputElementQName: ");
		result.append(inputElementQName);
		result.append(')');
		return result.toString();
	}

} //RenderXmlImpl
