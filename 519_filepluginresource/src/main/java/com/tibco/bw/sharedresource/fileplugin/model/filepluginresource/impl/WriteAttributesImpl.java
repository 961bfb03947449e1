package com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.impl;

import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteAttributes;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Write Attributes</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.impl.WriteAttributesImpl#getAlignment <em>Alignment</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.impl.WriteAttributesImpl#getPadding <em>Padding</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.impl.WriteAttributesImpl#getWidth <em>Width</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.impl.WriteAttributesImpl#isShowSign <em>Show Sign</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.impl.WriteAttributesImpl#getPrecision <em>Precision</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.impl.WriteAttributesImpl#isScientificNotation <em>Scientific Notation</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.impl.WriteAttributesImpl#isUpperCase <em>Upper Case</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.impl.WriteAttributesImpl#getDefaultValue <em>Default Value</em>}</li>
 * </ul>
 */
public class WriteAttributesImpl extends AttributesImpl implements WriteAttributes {
	/**
	 * The default value of the '{@link #getAlignment() <em>Alignment</em>}' attribute.
	 * @see #getAlignment()
	 */
	protected static final String ALIGNMENT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAlignment() <em>Alignment</em>}' attribute.
	 * @see #getAlignment()
	 */
	protected String alignment = ALIGNMENT_EDEFAULT;

	/**
	 * The default value of the '{@link #getPadding() <em>Padding</em>}' attribute.
	 * @see #getPadding()
	 */
	protected static final String PADDING_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPadding() <em>Padding</em>}' attribute.
	 * @see #getPadding()
	 */
	protected String padding = PADDING_EDEFAULT;

	/**
	 * The default value of the '{@link #getWidth() <em>Width</em>}' attribute.
	 * @see #getWidth()
	 */
	protected static final int WIDTH_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getWidth() <em>Width</em>}' attribute.
	 * @see #getWidth()
	 */
	protected int width = WIDTH_EDEFAULT;

	/**
	 * The default value of the '{@link #isShowSign() <em>Show Sign</em>}' attribute.
	 * @see #isShowSign()
	 */
	protected static final boolean SHOW_SIGN_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isShowSign() <em>Show Sign</em>}' attribute.
	 * @see #isShowSign()
	 */
	protected boolean showSign = SHOW_SIGN_EDEFAULT;

	/**
	 * The default value of the '{@link #getPrecision() <em>Precision</em>}' attribute.
	 * @see #getPrecision()
	 */
	protected static final int PRECISION_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getPrecision() <em>Precision</em>}' attribute.
	 * @see #getPrecision()
	 */
	protected int precision = PRECISION_EDEFAULT;

	/**
	 * The default value of the '{@link #isScientificNotation() <em>Scientific Notation</em>}'
	 * attribute.
	 * @see #isScientificNotation()
	 */
	protected static final boolean SCIENTIFIC_NOTATION_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isScientificNotation() <em>Scientific Notation</em>}'
	 * attribute.
	 * @see #isScientificNotation()
	 */
	protected boolean scientificNotation = SCIENTIFIC_NOTATION_EDEFAULT;

	/**
	 * The default value of the '{@link #isUpperCase() <em>Upper Case</em>}' attribute.
	 * @see #isUpperCase()
	 */
	protected static final boolean UPPER_CASE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUpperCase() <em>Upper Case</em>}' attribute.
	 * @see #isUpperCase()
	 */
	protected boolean upperCase = UPPER_CASE_EDEFAULT;

	/**
	 * The default value of the '{@link #getDefaultValue() <em>Default Value</em>}' attribute.
	 * @see #getDefaultValue()
	 */
	protected static final String DEFAULT_VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDefaultValue() <em>Default Value</em>}' attribute.
	 * @see #getDefaultValue()
	 */
	protected String defaultValue = DEFAULT_VALUE_EDEFAULT;

	/**
	 * Protected, so only this package and subclasses can construct instances directly.
	 */
	protected WriteAttributesImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return FilePluginPackage.Literals.WRITE_ATTRIBUTES;
	}

	@Override
	public String getAlignment() {
		return alignment;
	}

	@Override
	public void setAlignment(String newAlignment) {
		String oldAlignment = alignment;
		alignment = newAlignment;
		// Listeners get the old value captured before assignment. There is no equality check, so
		// storing an equal value still sends a SET notification when adapters are listening.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FilePluginPackage.WRITE_ATTRIBUTES__ALIGNMENT, oldAlignment, alignment));
	}

	@Override
	public String getPadding() {
		return padding;
	}

	@Override
	public void setPadding(String newPadding) {
		String oldPadding = padding;
		padding = newPadding;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FilePluginPackage.WRITE_ATTRIBUTES__PADDING, oldPadding, padding));
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public void setWidth(int newWidth) {
		int oldWidth = width;
		width = newWidth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FilePluginPackage.WRITE_ATTRIBUTES__WIDTH, oldWidth, width));
	}

	@Override
	public boolean isShowSign() {
		return showSign;
	}

	@Override
	public void setShowSign(boolean newShowSign) {
		boolean oldShowSign = showSign;
		showSign = newShowSign;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FilePluginPackage.WRITE_ATTRIBUTES__SHOW_SIGN, oldShowSign, showSign));
	}

	@Override
	public int getPrecision() {
		return precision;
	}

	@Override
	public void setPrecision(int newPrecision) {
		int oldPrecision = precision;
		precision = newPrecision;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FilePluginPackage.WRITE_ATTRIBUTES__PRECISION, oldPrecision, precision));
	}

	@Override
	public boolean isScientificNotation() {
		return scientificNotation;
	}

	@Override
	public void setScientificNotation(boolean newScientificNotation) {
		boolean oldScientificNotation = scientificNotation;
		scientificNotation = newScientificNotation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FilePluginPackage.WRITE_ATTRIBUTES__SCIENTIFIC_NOTATION, oldScientificNotation, scientificNotation));
	}

	@Override
	public boolean isUpperCase() {
		return upperCase;
	}

	@Override
	public void setUpperCase(boolean newUpperCase) {
		boolean oldUpperCase = upperCase;
		upperCase = newUpperCase;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FilePluginPackage.WRITE_ATTRIBUTES__UPPER_CASE, oldUpperCase, upperCase));
	}

	@Override
	public String getDefaultValue() {
		return defaultValue;
	}

	@Override
	public void setDefaultValue(String newDefaultValue) {
		String oldDefaultValue = defaultValue;
		defaultValue = newDefaultValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FilePluginPackage.WRITE_ATTRIBUTES__DEFAULT_VALUE, oldDefaultValue, defaultValue));
	}

	/**
	 * Handles only this class's features 7 to 14. Every other ID goes to AttributesImpl. Primitive
	 * fields come back autoboxed, for example width 12 as Integer 12.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case FilePluginPackage.WRITE_ATTRIBUTES__ALIGNMENT:
				return getAlignment();
			case FilePluginPackage.WRITE_ATTRIBUTES__PADDING:
				return getPadding();
			case FilePluginPackage.WRITE_ATTRIBUTES__WIDTH:
				return getWidth();
			case FilePluginPackage.WRITE_ATTRIBUTES__SHOW_SIGN:
				return isShowSign();
			case FilePluginPackage.WRITE_ATTRIBUTES__PRECISION:
				return getPrecision();
			case FilePluginPackage.WRITE_ATTRIBUTES__SCIENTIFIC_NOTATION:
				return isScientificNotation();
			case FilePluginPackage.WRITE_ATTRIBUTES__UPPER_CASE:
				return isUpperCase();
			case FilePluginPackage.WRITE_ATTRIBUTES__DEFAULT_VALUE:
				return getDefaultValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * The casts fix the accepted types. A wrong type throws ClassCastException. For width,
	 * showSign, precision, scientificNotation and upperCase, a null value throws
	 * NullPointerException when it is unboxed, and the field stays unchanged.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case FilePluginPackage.WRITE_ATTRIBUTES__ALIGNMENT:
				setAlignment((String)newValue);
				return;
			case FilePluginPackage.WRITE_ATTRIBUTES__PADDING:
				setPadding((String)newValue);
				return;
			case FilePluginPackage.WRITE_ATTRIBUTES__WIDTH:
				setWidth((Integer)newValue);
				return;
			case FilePluginPackage.WRITE_ATTRIBUTES__SHOW_SIGN:
				setShowSign((Boolean)newValue);
				return;
			case FilePluginPackage.WRITE_ATTRIBUTES__PRECISION:
				setPrecision((Integer)newValue);
				return;
			case FilePluginPackage.WRITE_ATTRIBUTES__SCIENTIFIC_NOTATION:
				setScientificNotation((Boolean)newValue);
				return;
			case FilePluginPackage.WRITE_ATTRIBUTES__UPPER_CASE:
				setUpperCase((Boolean)newValue);
				return;
			case FilePluginPackage.WRITE_ATTRIBUTES__DEFAULT_VALUE:
				setDefaultValue((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Resetting goes through the setters, so adapters receive a SET notification back to the
	 * default instead of an UNSET.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case FilePluginPackage.WRITE_ATTRIBUTES__ALIGNMENT:
				setAlignment(ALIGNMENT_EDEFAULT);
				return;
			case FilePluginPackage.WRITE_ATTRIBUTES__PADDING:
				setPadding(PADDING_EDEFAULT);
				return;
			case FilePluginPackage.WRITE_ATTRIBUTES__WIDTH:
				setWidth(WIDTH_EDEFAULT);
				return;
			case FilePluginPackage.WRITE_ATTRIBUTES__SHOW_SIGN:
				setShowSign(SHOW_SIGN_EDEFAULT);
				return;
			case FilePluginPackage.WRITE_ATTRIBUTES__PRECISION:
				setPrecision(PRECISION_EDEFAULT);
				return;
			case FilePluginPackage.WRITE_ATTRIBUTES__SCIENTIFIC_NOTATION:
				setScientificNotation(SCIENTIFIC_NOTATION_EDEFAULT);
				return;
			case FilePluginPackage.WRITE_ATTRIBUTES__UPPER_CASE:
				setUpperCase(UPPER_CASE_EDEFAULT);
				return;
			case FilePluginPackage.WRITE_ATTRIBUTES__DEFAULT_VALUE:
				setDefaultValue(DEFAULT_VALUE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * "Set" means "differs from the default", not "was ever assigned". Calling setWidth(0) or
	 * setShowSign(false) leaves the feature reported as unset, so it reads the same as never
	 * assigned.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case FilePluginPackage.WRITE_ATTRIBUTES__ALIGNMENT:
				// With a null default this reduces to alignment != null. The equals branch keeps
				// the test correct if the default becomes a non-null string.
				return ALIGNMENT_EDEFAULT == null ? alignment != null : !ALIGNMENT_EDEFAULT.equals(alignment);
			case FilePluginPackage.WRITE_ATTRIBUTES__PADDING:
				return PADDING_EDEFAULT == null ? padding != null : !PADDING_EDEFAULT.equals(padding);
			case FilePluginPackage.WRITE_ATTRIBUTES__WIDTH:
				return width != WIDTH_EDEFAULT;
			case FilePluginPackage.WRITE_ATTRIBUTES__SHOW_SIGN:
				return showSign != SHOW_SIGN_EDEFAULT;
			case FilePluginPackage.WRITE_ATTRIBUTES__PRECISION:
				return precision != PRECISION_EDEFAULT;
			case FilePluginPackage.WRITE_ATTRIBUTES__SCIENTIFIC_NOTATION:
				return scientificNotation != SCIENTIFIC_NOTATION_EDEFAULT;
			case FilePluginPackage.WRITE_ATTRIBUTES__UPPER_CASE:
				return upperCase != UPPER_CASE_EDEFAULT;
			case FilePluginPackage.WRITE_ATTRIBUTES__DEFAULT_VALUE:
				return DEFAULT_VALUE_EDEFAULT == null ? defaultValue != null : !DEFAULT_VALUE_EDEFAULT.equals(defaultValue);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy only returns the inherited text, without this class's field values.
		if (eIsProxy()) return super.toString();

		// The inherited description comes first, and this class's fields are appended in
		// parentheses after it.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (alignment: ");
		result.append(alignment);
		result.append(", padding: ");
		result.append(padding);
		result.append(", width: ");
		result.append(width);
		result.append(", showSign: ");
		result.append(showSign);
		result.append(", precision: ");
		result.append(precision);
		result.append(", scientificNotation: ");
		result.append(scientificNotation);
		result.append(", upperCase: ");
		result.append(upperCase);
		result.append(", defaultValue: ");
		result.append(defaultValue);
		result.append(')');
		return result.toString();
	}

} // WriteAttributesImpl
