package com.tibco.bw.palette.restjson.model.restjson.impl;

import com.tibco.bw.palette.restjson.model.restjson.JsonRender;
import com.tibco.bw.palette.restjson.model.restjson.RestjsonPackage;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * An implementation of the model object '<em><b>Json Render</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.JsonRenderImpl#isRemoveRoot <em>Remove Root</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.JsonRenderImpl#getSchemaType <em>Schema Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.JsonRenderImpl#getJarLocation <em>Jar Location</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.JsonRenderImpl#getRootClass <em>Root Class</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.JsonRenderImpl#isBagerfish <em>Bagerfish</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.JsonRenderImpl#isValidateInput <em>Validate Input</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.JsonRenderImpl#getOutputElementQName <em>Output Element QName</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.JsonRenderImpl#getPojoBytes <em>Pojo Bytes</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.JsonRenderImpl#getInputEditorElement <em>Input Editor Element</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.JsonRenderImpl#getJsonOutputStyle <em>Json Output Style</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.JsonRenderImpl#isEmptyForNull <em>Empty For Null</em>}</li>
 * </ul>
 * </p>
 */
public class JsonRenderImpl extends EObjectImpl implements JsonRender {
	/**
	 * The default value of the '{@link #isRemoveRoot() <em>Remove Root</em>}' attribute.
	 *
	 * @see #isRemoveRoot()
	 */
	protected static final boolean REMOVE_ROOT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isRemoveRoot() <em>Remove Root</em>}' attribute.
	 *
	 * @see #isRemoveRoot()
	 */
	protected boolean removeRoot = REMOVE_ROOT_EDEFAULT;

	/**
	 * The default value of the '{@link #getSchemaType() <em>Schema Type</em>}' attribute.
	 *
	 * @see #getSchemaType()
	 */
	protected static final String SCHEMA_TYPE_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getSchemaType() <em>Schema Type</em>}' attribute.
	 *
	 * @see #getSchemaType()
	 */
	protected String schemaType = SCHEMA_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getJarLocation() <em>Jar Location</em>}' attribute.
	 *
	 * @see #getJarLocation()
	 */
	protected static final String JAR_LOCATION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getJarLocation() <em>Jar Location</em>}' attribute.
	 *
	 * @see #getJarLocation()
	 */
	protected String jarLocation = JAR_LOCATION_EDEFAULT;

	/**
	 * The default value of the '{@link #getRootClass() <em>Root Class</em>}' attribute.
	 *
	 * @see #getRootClass()
	 */
	protected static final String ROOT_CLASS_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getRootClass() <em>Root Class</em>}' attribute.
	 *
	 * @see #getRootClass()
	 */
	protected String rootClass = ROOT_CLASS_EDEFAULT;

	/**
	 * The default value of the '{@link #isBagerfish() <em>Bagerfish</em>}' attribute.
	 *
	 * @see #isBagerfish()
	 */
	protected static final boolean BAGERFISH_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isBagerfish() <em>Bagerfish</em>}' attribute.
	 *
	 * @see #isBagerfish()
	 */
	protected boolean bagerfish = BAGERFISH_EDEFAULT;

	/**
	 * The default value of the '{@link #isValidateInput() <em>Validate Input</em>}' attribute.
	 *
	 * @see #isValidateInput()
	 */
	protected static final boolean VALIDATE_INPUT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isValidateInput() <em>Validate Input</em>}' attribute.
	 *
	 * @see #isValidateInput()
	 */
	protected boolean validateInput = VALIDATE_INPUT_EDEFAULT;

	/**
	 * The default value of the '{@link #getOutputElementQName() <em>Output Element QName</em>}' attribute.
	 *
	 * @see #getOutputElementQName()
	 */
	protected static final QName OUTPUT_ELEMENT_QNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOutputElementQName() <em>Output Element QName</em>}' attribute.
	 *
	 * @see #getOutputElementQName()
	 */
	protected QName outputElementQName = OUTPUT_ELEMENT_QNAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getPojoBytes() <em>Pojo Bytes</em>}' attribute.
	 *
	 * @see #getPojoBytes()
	 */
	protected static final byte[] POJO_BYTES_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPojoBytes() <em>Pojo Bytes</em>}' attribute.
	 *
	 * @see #getPojoBytes()
	 */
	protected byte[] pojoBytes = POJO_BYTES_EDEFAULT;

	/**
	 * The cached value of the '{@link #getInputEditorElement() <em>Input Editor Element</em>}' reference.
	 *
	 * @see #getInputEditorElement()
	 */
	protected XSDElementDeclaration inputEditorElement;

	/**
	 * The default value of the '{@link #getJsonOutputStyle() <em>Json Output Style</em>}' attribute.
	 *
	 * @see #getJsonOutputStyle()
	 */
	protected static final String JSON_OUTPUT_STYLE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getJsonOutputStyle() <em>Json Output Style</em>}' attribute.
	 *
	 * @see #getJsonOutputStyle()
	 */
	protected String jsonOutputStyle = JSON_OUTPUT_STYLE_EDEFAULT;

	/**
	 * The default value of the '{@link #isEmptyForNull() <em>Empty For Null</em>}' attribute.
	 *
	 * @see #isEmptyForNull()
	 */
	protected static final boolean EMPTY_FOR_NULL_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isEmptyForNull() <em>Empty For Null</em>}' attribute.
	 *
	 * @see #isEmptyForNull()
	 */
	protected boolean emptyForNull = EMPTY_FOR_NULL_EDEFAULT;

	/**
	 * Protected, so only code in this package and subclasses can construct it directly.
	 */
	protected JsonRenderImpl() {
		super();
	}

	/**
	 * Feature IDs 0 to 10, used in the setters' notifications and in eGet, eSet, eUnset and
	 * eIsSet, must match this class's feature IDs. Reordering one side alone sends reads and
	 * writes to the wrong field.
	 */
	@Override
	protected EClass eStaticClass() {
		return RestjsonPackage.Literals.JSON_RENDER;
	}

	public boolean isRemoveRoot() {
		return removeRoot;
	}

	/**
	 * Notifies on every call, even when the new value equals the old one, because nothing compares
	 * them before eNotify.
	 */
	public void setRemoveRoot(boolean newRemoveRoot) {
		boolean oldRemoveRoot = removeRoot;
		removeRoot = newRemoveRoot;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldRemoveRoot, removeRoot));
	}

	public String getSchemaType() {
		return schemaType;
	}

	/**
	 * Null is accepted and stored. Since the default is the empty string, a null value makes
	 * eIsSet report this feature as set.
	 */
	public void setSchemaType(String newSchemaType) {
		String oldSchemaType = schemaType;
		schemaType = newSchemaType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldSchemaType, schemaType));
	}

	public String getJarLocation() {
		return jarLocation;
	}

	public void setJarLocation(String newJarLocation) {
		String oldJarLocation = jarLocation;
		jarLocation = newJarLocation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldJarLocation, jarLocation));
	}

	public String getRootClass() {
		return rootClass;
	}

	public void setRootClass(String newRootClass) {
		String oldRootClass = rootClass;
		rootClass = newRootClass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldRootClass, rootClass));
	}

	public boolean isBagerfish() {
		return bagerfish;
	}

	public void setBagerfish(boolean newBagerfish) {
		boolean oldBagerfish = bagerfish;
		bagerfish = newBagerfish;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldBagerfish, bagerfish));
	}

	public boolean isValidateInput() {
		return validateInput;
	}

	public void setValidateInput(boolean newValidateInput) {
		boolean oldValidateInput = validateInput;
		validateInput = newValidateInput;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldValidateInput, validateInput));
	}

	public QName getOutputElementQName() {
		return outputElementQName;
	}

	public void setOutputElementQName(QName newOutputElementQName) {
		QName oldOutputElementQName = outputElementQName;
		outputElementQName = newOutputElementQName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldOutputElementQName, outputElementQName));
	}

	public byte[] getPojoBytes() {
		return pojoBytes;
	}

	/**
	 * Unlike the other setters, this sends no notification, so adapters observing this object get
	 * no event when feature 7 changes. The array is stored by reference, so later writes to the
	 * caller's array show through getPojoBytes.
	 */
	public void setPojoBytes(byte[] newPojoBytes) {
		pojoBytes = newPojoBytes;
	}

	/**
	 * Resolves a proxy on first access and replaces the field with the result. A RESOLVE
	 * notification is sent only when resolution yields a different object. If the proxy cannot be
	 * resolved, it stays in the field and is returned.
	 */
	public XSDElementDeclaration getInputEditorElement() {
		if (inputEditorElement != null && inputEditorElement.eIsProxy()) {
			InternalEObject oldInputEditorElement = (InternalEObject)inputEditorElement;
			inputEditorElement = (XSDElementDeclaration)eResolveProxy(oldInputEditorElement);
			if (inputEditorElement != oldInputEditorElement) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 8, oldInputEditorElement, inputEditorElement));
			}
		}
		return inputEditorElement;
	}

	/**
	 * Returns the stored reference without resolving it, so the result may still be an unresolved
	 * proxy.
	 */
	public XSDElementDeclaration basicGetInputEditorElement() {
		return inputEditorElement;
	}

	public void setInputEditorElement(XSDElementDeclaration newInputEditorElement) {
		XSDElementDeclaration oldInputEditorElement = inputEditorElement;
		inputEditorElement = newInputEditorElement;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldInputEditorElement, inputEditorElement));
	}

	public String getJsonOutputStyle() {
		return jsonOutputStyle;
	}

	public void setJsonOutputStyle(String newJsonOutputStyle) {
		String oldJsonOutputStyle = jsonOutputStyle;
		jsonOutputStyle = newJsonOutputStyle;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldJsonOutputStyle, jsonOutputStyle));
	}

	public boolean isEmptyForNull() {
		return emptyForNull;
	}

	public void setEmptyForNull(boolean newEmptyForNull) {
		boolean oldEmptyForNull = emptyForNull;
		emptyForNull = newEmptyForNull;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldEmptyForNull, emptyForNull));
	}

	/**
	 * Feature IDs not handled here go to the superclass. Boolean features come back autoboxed.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return isRemoveRoot();
			case 1:
				return getSchemaType();
			case 2:
				return getJarLocation();
			case 3:
				return getRootClass();
			case 4:
				return isBagerfish();
			case 5:
				return isValidateInput();
			case 6:
				return getOutputElementQName();
			case 7:
				return getPojoBytes();
			case 8:
				// The resolve flag chooses between the resolving getter and the raw field, so
				// callers can inspect the reference without loading its target.
				if (resolve) return getInputEditorElement();
				return basicGetInputEditorElement();
			case 9:
				return getJsonOutputStyle();
			case 10:
				return isEmptyForNull();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * A value of the wrong type throws ClassCastException. Null passed for a boolean feature
	 * throws NullPointerException on unboxing.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setRemoveRoot((Boolean)newValue);
				return;
			case 1:
				setSchemaType((String)newValue);
				return;
			case 2:
				setJarLocation((String)newValue);
				return;
			case 3:
				setRootClass((String)newValue);
				return;
			case 4:
				setBagerfish((Boolean)newValue);
				return;
			case 5:
				setValidateInput((Boolean)newValue);
				return;
			case 6:
				setOutputElementQName((QName)newValue);
				return;
			case 7:
				setPojoBytes((byte[])newValue);
				return;
			case 8:
				setInputEditorElement((XSDElementDeclaration)newValue);
				return;
			case 9:
				setJsonOutputStyle((String)newValue);
				return;
			case 10:
				setEmptyForNull((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Each feature returns to its default through its normal setter, so notifications fire as for
	 * any set. The exception is feature 7, whose setter sends none.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setRemoveRoot(REMOVE_ROOT_EDEFAULT);
				return;
			case 1:
				setSchemaType(SCHEMA_TYPE_EDEFAULT);
				return;
			case 2:
				setJarLocation(JAR_LOCATION_EDEFAULT);
				return;
			case 3:
				setRootClass(ROOT_CLASS_EDEFAULT);
				return;
			case 4:
				setBagerfish(BAGERFISH_EDEFAULT);
				return;
			case 5:
				setValidateInput(VALIDATE_INPUT_EDEFAULT);
				return;
			case 6:
				setOutputElementQName(OUTPUT_ELEMENT_QNAME_EDEFAULT);
				return;
			case 7:
				setPojoBytes(POJO_BYTES_EDEFAULT);
				return;
			case 8:
				// Null is this reference's default, and it is what eIsSet tests for feature 8.
				setInputEditorElement((XSDElementDeclaration)null);
				return;
			case 9:
				setJsonOutputStyle(JSON_OUTPUT_STYLE_EDEFAULT);
				return;
			case 10:
				setEmptyForNull(EMPTY_FOR_NULL_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A feature counts as set when its value differs from its default. Schema type and root class
	 * default to the empty string, so null and any non-empty text both count as set for them.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return removeRoot != REMOVE_ROOT_EDEFAULT;
			case 1:
				return SCHEMA_TYPE_EDEFAULT == null ? schemaType != null : !SCHEMA_TYPE_EDEFAULT.equals(schemaType);
			case 2:
				return JAR_LOCATION_EDEFAULT == null ? jarLocation != null : !JAR_LOCATION_EDEFAULT.equals(jarLocation);
			case 3:
				return ROOT_CLASS_EDEFAULT == null ? rootClass != null : !ROOT_CLASS_EDEFAULT.equals(rootClass);
			case 4:
				return bagerfish != BAGERFISH_EDEFAULT;
			case 5:
				return validateInput != VALIDATE_INPUT_EDEFAULT;
			case 6:
				return OUTPUT_ELEMENT_QNAME_EDEFAULT == null ? outputElementQName != null : !OUTPUT_ELEMENT_QNAME_EDEFAULT.equals(outputElementQName);
			case 7:
				// The default is null, so this reduces to a non-null test. An empty array still
				// counts as set.
				return POJO_BYTES_EDEFAULT == null ? pojoBytes != null : !POJO_BYTES_EDEFAULT.equals(pojoBytes);
			case 8:
				// Tests the raw field without resolving it, so an unresolved proxy counts as set.
				return inputEditorElement != null;
			case 9:
				return JSON_OUTPUT_STYLE_EDEFAULT == null ? jsonOutputStyle != null : !JSON_OUTPUT_STYLE_EDEFAULT.equals(jsonOutputStyle);
			case 10:
				return emptyForNull != EMPTY_FOR_NULL_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass text; field values are printed only for a non-proxy
		// object.
		if (eIsProxy()) return super.toString();

		// The input editor element reference is not included in this text.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (removeRoot: ");
		result.append(removeRoot);
		result.append(", schemaType: ");
		result.append(schemaType);
		result.append(", jarLocation: ");
		result.append(jarLocation);
		result.append(", rootClass: ");
		result.append(rootClass);
		result.append(", bagerfish: ");
		result.append(bagerfish);
		result.append(", validateInput: ");
		result.append(validateInput);
		result.append(", outputElementQName: ");
		result.append(outputElementQName);
		result.append(", pojoBytes: ");
		// Appending the array prints its type and identity hash, not its contents.
		result.append(pojoBytes);
		result.append(", jsonOutputStyle: ");
		result.append(jsonOutputStyle);
		result.append(", emptyForNull: ");
		result.append(emptyForNull);
		result.append(')');
		return result.toString();
	}

} //JsonRenderImpl
