package com.tibco.bw.palette.restjson.model.restjson.impl;

import com.tibco.bw.palette.restjson.model.restjson.JsonParser;
import com.tibco.bw.palette.restjson.model.restjson.RestjsonPackage;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * An implementation of the model object '<em><b>Json Parser</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.JsonParserImpl#getSchemaType <em>Schema Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.JsonParserImpl#getJarLocation <em>Jar Location</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.JsonParserImpl#getRootClass <em>Root Class</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.JsonParserImpl#isBagerfish <em>Bagerfish</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.JsonParserImpl#isValidateOutput <em>Validate Output</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.JsonParserImpl#getOutputElementQName <em>Output Element QName</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.JsonParserImpl#getPojoBytes <em>Pojo Bytes</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.JsonParserImpl#getOutputEditorElement <em>Output Editor Element</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.JsonParserImpl#getJsonInputStyle <em>Json Input Style</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.JsonParserImpl#isHasMultipleNamespaces <em>Has Multiple Namespaces</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.JsonParserImpl#isNullForEmpty <em>Null For Empty</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.JsonParserImpl#isIgnoreAdditionalJSONFields <em>Ignore Additional JSON Fields</em>}</li>
 * </ul>
 */
public class JsonParserImpl extends EObjectImpl implements JsonParser {
	/**
	 * The default value of the '{@link #getSchemaType() <em>Schema Type</em>}' attribute.
	 * @see #getSchemaType()
	 */
	protected static final String SCHEMA_TYPE_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getSchemaType() <em>Schema Type</em>}' attribute.
	 * @see #getSchemaType()
	 */
	protected String schemaType = SCHEMA_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getJarLocation() <em>Jar Location</em>}' attribute.
	 * @see #getJarLocation()
	 */
	protected static final String JAR_LOCATION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getJarLocation() <em>Jar Location</em>}' attribute.
	 * @see #getJarLocation()
	 */
	protected String jarLocation = JAR_LOCATION_EDEFAULT;

	/**
	 * The default value of the '{@link #getRootClass() <em>Root Class</em>}' attribute.
	 * @see #getRootClass()
	 */
	protected static final String ROOT_CLASS_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getRootClass() <em>Root Class</em>}' attribute.
	 * @see #getRootClass()
	 */
	protected String rootClass = ROOT_CLASS_EDEFAULT;

	/**
	 * The default value of the '{@link #isBagerfish() <em>Bagerfish</em>}' attribute.
	 * @see #isBagerfish()
	 */
	protected static final boolean BAGERFISH_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isBagerfish() <em>Bagerfish</em>}' attribute.
	 * @see #isBagerfish()
	 */
	protected boolean bagerfish = BAGERFISH_EDEFAULT;

	/**
	 * The default value of the '{@link #isValidateOutput() <em>Validate Output</em>}' attribute.
	 * @see #isValidateOutput()
	 */
	protected static final boolean VALIDATE_OUTPUT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isValidateOutput() <em>Validate Output</em>}' attribute.
	 * @see #isValidateOutput()
	 */
	protected boolean validateOutput = VALIDATE_OUTPUT_EDEFAULT;

	/**
	 * The default value of the '{@link #getOutputElementQName() <em>Output Element QName</em>}' attribute.
	 * @see #getOutputElementQName()
	 */
	protected static final QName OUTPUT_ELEMENT_QNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOutputElementQName() <em>Output Element QName</em>}' attribute.
	 * @see #getOutputElementQName()
	 */
	protected QName outputElementQName = OUTPUT_ELEMENT_QNAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getPojoBytes() <em>Pojo Bytes</em>}' attribute.
	 * @see #getPojoBytes()
	 */
	protected static final byte[] POJO_BYTES_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPojoBytes() <em>Pojo Bytes</em>}' attribute.
	 * @see #getPojoBytes()
	 */
	protected byte[] pojoBytes = POJO_BYTES_EDEFAULT;

	/**
	 * The cached value of the '{@link #getOutputEditorElement() <em>Output Editor Element</em>}' reference.
	 * @see #getOutputEditorElement()
	 */
	protected XSDElementDeclaration outputEditorElement;

	/**
	 * The default value of the '{@link #getJsonInputStyle() <em>Json Input Style</em>}' attribute.
	 * @see #getJsonInputStyle()
	 */
	protected static final String JSON_INPUT_STYLE_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getJsonInputStyle() <em>Json Input Style</em>}' attribute.
	 * @see #getJsonInputStyle()
	 */
	protected String jsonInputStyle = JSON_INPUT_STYLE_EDEFAULT;

	/**
	 * The default value of the '{@link #isHasMultipleNamespaces() <em>Has Multiple Namespaces</em>}' attribute.
	 * @see #isHasMultipleNamespaces()
	 */
	protected static final boolean HAS_MULTIPLE_NAMESPACES_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isHasMultipleNamespaces() <em>Has Multiple Namespaces</em>}' attribute.
	 * @see #isHasMultipleNamespaces()
	 */
	protected boolean hasMultipleNamespaces = HAS_MULTIPLE_NAMESPACES_EDEFAULT;

	/**
	 * The default value of the '{@link #isNullForEmpty() <em>Null For Empty</em>}' attribute.
	 * @see #isNullForEmpty()
	 */
	protected static final boolean NULL_FOR_EMPTY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isNullForEmpty() <em>Null For Empty</em>}' attribute.
	 * @see #isNullForEmpty()
	 */
	protected boolean nullForEmpty = NULL_FOR_EMPTY_EDEFAULT;

	/**
	 * The default value of the '{@link #isIgnoreAdditionalJSONFields() <em>Ignore Additional JSON Fields</em>}' attribute.
	 * @see #isIgnoreAdditionalJSONFields()
	 */
	protected static final boolean IGNORE_ADDITIONAL_JSON_FIELDS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIgnoreAdditionalJSONFields() <em>Ignore Additional JSON Fields</em>}' attribute.
	 * @see #isIgnoreAdditionalJSONFields()
	 */
	protected boolean ignoreAdditionalJSONFields = IGNORE_ADDITIONAL_JSON_FIELDS_EDEFAULT;

	protected JsonParserImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Tells EMF which EClass describes this object. The feature IDs in the switches below are
		// positions within that class.
		return RestjsonPackage.Literals.JSON_PARSER;
	}

	public String getSchemaType() {
		return schemaType;
	}

	public void setSchemaType(String newSchemaType) {
		String oldSchemaType = schemaType;
		schemaType = newSchemaType;
		// The notification object is only built when adapters are attached. It is sent even when
		// the new value equals the old one, because the setter does not compare them.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldSchemaType, schemaType));
	}

	public String getJarLocation() {
		return jarLocation;
	}

	public void setJarLocation(String newJarLocation) {
		String oldJarLocation = jarLocation;
		jarLocation = newJarLocation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldJarLocation, jarLocation));
	}

	public String getRootClass() {
		return rootClass;
	}

	public void setRootClass(String newRootClass) {
		String oldRootClass = rootClass;
		rootClass = newRootClass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldRootClass, rootClass));
	}

	public boolean isBagerfish() {
		return bagerfish;
	}

	public void setBagerfish(boolean newBagerfish) {
		// The old value is kept only so the notification can carry both the old and the new state.
		boolean oldBagerfish = bagerfish;
		bagerfish = newBagerfish;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldBagerfish, bagerfish));
	}

	public boolean isValidateOutput() {
		return validateOutput;
	}

	public void setValidateOutput(boolean newValidateOutput) {
		boolean oldValidateOutput = validateOutput;
		validateOutput = newValidateOutput;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldValidateOutput, validateOutput));
	}

	public QName getOutputElementQName() {
		return outputElementQName;
	}

	public void setOutputElementQName(QName newOutputElementQName) {
		QName oldOutputElementQName = outputElementQName;
		outputElementQName = newOutputElementQName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldOutputElementQName, outputElementQName));
	}

	public byte[] getPojoBytes() {
		return pojoBytes;
	}

	/**
	 * Sets the pojo bytes without sending a change notification.
	 */
	public void setPojoBytes(byte[] newPojoBytes) {
		pojoBytes = newPojoBytes;
	}

	public XSDElementDeclaration getOutputEditorElement() {
		// A proxy is resolved on first access and the field is overwritten with the result, so
		// later calls return the resolved object directly. A null reference or an object that is
		// not a proxy is returned as it is.
		if (outputEditorElement != null && outputEditorElement.eIsProxy()) {
			// The original proxy is kept so it can be compared with the resolved object and
			// reported in the notification.
			InternalEObject oldOutputEditorElement = (InternalEObject)outputEditorElement;
			outputEditorElement = (XSDElementDeclaration)eResolveProxy(oldOutputEditorElement);
			// Identity comparison. If the proxy cannot be resolved, eResolveProxy hands back the
			// same proxy, and no RESOLVE notification is sent.
			if (outputEditorElement != oldOutputEditorElement) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 7, oldOutputEditorElement, outputEditorElement));
			}
		}
		return outputEditorElement;
	}

	/**
	 * Returns the stored value without resolving it, so the result may be an unresolved proxy.
	 * eGet uses it when called with resolve set to false.
	 */
	public XSDElementDeclaration basicGetOutputEditorElement() {
		return outputEditorElement;
	}

	public void setOutputEditorElement(XSDElementDeclaration newOutputEditorElement) {
		XSDElementDeclaration oldOutputEditorElement = outputEditorElement;
		outputEditorElement = newOutputEditorElement;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldOutputEditorElement, outputEditorElement));
	}

	public String getJsonInputStyle() {
		return jsonInputStyle;
	}

	public void setJsonInputStyle(String newJsonInputStyle) {
		String oldJsonInputStyle = jsonInputStyle;
		jsonInputStyle = newJsonInputStyle;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldJsonInputStyle, jsonInputStyle));
	}

	public boolean isHasMultipleNamespaces() {
		return hasMultipleNamespaces;
	}

	public void setHasMultipleNamespaces(boolean newHasMultipleNamespaces) {
		boolean oldHasMultipleNamespaces = hasMultipleNamespaces;
		hasMultipleNamespaces = newHasMultipleNamespaces;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldHasMultipleNamespaces, hasMultipleNamespaces));
	}

	public boolean isNullForEmpty() {
		return nullForEmpty;
	}

	public void setNullForEmpty(boolean newNullForEmpty) {
		boolean oldNullForEmpty = nullForEmpty;
		nullForEmpty = newNullForEmpty;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldNullForEmpty, nullForEmpty));
	}

	public boolean isIgnoreAdditionalJSONFields() {
		return ignoreAdditionalJSONFields;
	}

	public void setIgnoreAdditionalJSONFields(boolean newIgnoreAdditionalJSONFields) {
		boolean oldIgnoreAdditionalJSONFields = ignoreAdditionalJSONFields;
		ignoreAdditionalJSONFields = newIgnoreAdditionalJSONFields;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldIgnoreAdditionalJSONFields, ignoreAdditionalJSONFields));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// These feature IDs must match the numbers passed in each setter's notification.
		// Renumbering one without the other breaks reflective access or notifications.
		switch (featureID) {
			case 0:
				return getSchemaType();
			case 1:
				return getJarLocation();
			case 2:
				return getRootClass();
			case 3:
				return isBagerfish();
			case 4:
				return isValidateOutput();
			case 5:
				return getOutputElementQName();
			case 6:
				return getPojoBytes();
			case 7:
				// The resolve flag decides whether reading this reference may trigger proxy
				// resolution and its RESOLVE notification.
				if (resolve) return getOutputEditorElement();
				return basicGetOutputEditorElement();
			case 8:
				return getJsonInputStyle();
			case 9:
				return isHasMultipleNamespaces();
			case 10:
				return isNullForEmpty();
			case 11:
				return isIgnoreAdditionalJSONFields();
		}
		// IDs outside 0 to 11 are handed to EObjectImpl, which reports them as unknown features.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setSchemaType((String)newValue);
				return;
			case 1:
				setJarLocation((String)newValue);
				return;
			case 2:
				setRootClass((String)newValue);
				return;
			case 3:
				// The cast unboxes the value, so a null newValue throws NullPointerException. Use
				// eUnset to restore the false default. The same applies to features 4, 9, 10 and
				// 11.
				setBagerfish((Boolean)newValue);
				return;
			case 4:
				setValidateOutput((Boolean)newValue);
				return;
			case 5:
				setOutputElementQName((QName)newValue);
				return;
			case 6:
				// setPojoBytes sends no notification, so listeners never see a change made through
				// eSet or eUnset on feature 6.
				setPojoBytes((byte[])newValue);
				return;
			case 7:
				setOutputEditorElement((XSDElementDeclaration)newValue);
				return;
			case 8:
				setJsonInputStyle((String)newValue);
				return;
			case 9:
				setHasMultipleNamespaces((Boolean)newValue);
				return;
			case 10:
				setNullForEmpty((Boolean)newValue);
				return;
			case 11:
				setIgnoreAdditionalJSONFields((Boolean)newValue);
				return;
		}
		// IDs outside 0 to 11 are handed to EObjectImpl.
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setSchemaType(SCHEMA_TYPE_EDEFAULT);
				return;
			case 1:
				setJarLocation(JAR_LOCATION_EDEFAULT);
				return;
			case 2:
				setRootClass(ROOT_CLASS_EDEFAULT);
				return;
			case 3:
				setBagerfish(BAGERFISH_EDEFAULT);
				return;
			case 4:
				setValidateOutput(VALIDATE_OUTPUT_EDEFAULT);
				return;
			case 5:
				setOutputElementQName(OUTPUT_ELEMENT_QNAME_EDEFAULT);
				return;
			case 6:
				// Resets the array to null without notifying listeners, the same as any call to
				// setPojoBytes.
				setPojoBytes(POJO_BYTES_EDEFAULT);
				return;
			case 7:
				// Unsetting the reference clears it to null and sends a SET notification with the
				// old value.
				setOutputEditorElement((XSDElementDeclaration)null);
				return;
			case 8:
				setJsonInputStyle(JSON_INPUT_STYLE_EDEFAULT);
				return;
			case 9:
				setHasMultipleNamespaces(HAS_MULTIPLE_NAMESPACES_EDEFAULT);
				return;
			case 10:
				setNullForEmpty(NULL_FOR_EMPTY_EDEFAULT);
				return;
			case 11:
				setIgnoreAdditionalJSONFields(IGNORE_ADDITIONAL_JSON_FIELDS_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// The default is the empty string, not null. An explicit null therefore counts as
				// set, while "" counts as unset; the same holds for rootClass and jsonInputStyle.
				return SCHEMA_TYPE_EDEFAULT == null ? schemaType != null : !SCHEMA_TYPE_EDEFAULT.equals(schemaType);
			case 1:
				// Unlike schemaType, this attribute defaults to null, so only a non-null location
				// counts as set.
				return JAR_LOCATION_EDEFAULT == null ? jarLocation != null : !JAR_LOCATION_EDEFAULT.equals(jarLocation);
			case 2:
				return ROOT_CLASS_EDEFAULT == null ? rootClass != null : !ROOT_CLASS_EDEFAULT.equals(rootClass);
			case 3:
				return bagerfish != BAGERFISH_EDEFAULT;
			case 4:
				return validateOutput != VALIDATE_OUTPUT_EDEFAULT;
			case 5:
				return OUTPUT_ELEMENT_QNAME_EDEFAULT == null ? outputElementQName != null : !OUTPUT_ELEMENT_QNAME_EDEFAULT.equals(outputElementQName);
			case 6:
				// Because the default is null, this reduces to a null check, so any array counts
				// as set, even an empty one.
				return POJO_BYTES_EDEFAULT == null ? pojoBytes != null : !POJO_BYTES_EDEFAULT.equals(pojoBytes);
			case 7:
				// The reference counts as set whenever it is non-null, including when it still
				// holds an unresolved proxy.
				return outputEditorElement != null;
			case 8:
				return JSON_INPUT_STYLE_EDEFAULT == null ? jsonInputStyle != null : !JSON_INPUT_STYLE_EDEFAULT.equals(jsonInputStyle);
			case 9:
				return hasMultipleNamespaces != HAS_MULTIPLE_NAMESPACES_EDEFAULT;
			case 10:
				return nullForEmpty != NULL_FOR_EMPTY_EDEFAULT;
			case 11:
				return ignoreAdditionalJSONFields != IGNORE_ADDITIONAL_JSON_FIELDS_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Attribute fields of an unresolved proxy do not hold loaded values, so only the base form
		// is printed.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		// outputEditorElement is a reference, not an attribute, so it is not printed here.
		result.append(" (schemaType: ");
		result.append(schemaType);
		result.append(", jarLocation: ");
		result.append(jarLocation);
		result.append(", rootClass: ");
		result.append(rootClass);
		result.append(", bagerfish: ");
		result.append(bagerfish);
		result.append(", validateOutput: ");
		result.append(validateOutput);
		result.append(", outputElementQName: ");
		result.append(outputElementQName);
		result.append(", pojoBytes: ");
		// A byte array prints through Object.toString, which gives the type and identity hash, not
		// the contents.
		result.append(pojoBytes);
		result.append(", jsonInputStyle: ");
		result.append(jsonInputStyle);
		result.append(", hasMultipleNamespaces: ");
		result.append(hasMultipleNamespaces);
		result.append(", nullForEmpty: ");
		result.append(nullForEmpty);
		result.append(", IgnoreAdditionalJSONFields: ");
		result.append(ignoreAdditionalJSONFields);
		result.append(')');
		return result.toString();
	}

} //JsonParserImpl
