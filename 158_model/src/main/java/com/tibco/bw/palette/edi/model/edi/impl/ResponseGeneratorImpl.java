package com.tibco.bw.palette.edi.model.edi.impl;

import com.tibco.bw.palette.edi.model.edi.EdiPackage;
import com.tibco.bw.palette.edi.model.edi.ResponseGenerator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Response Generator</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.edi.model.edi.impl.ResponseGeneratorImpl#getInputMode <em>Input Mode</em>}</li>
 *   <li>{@link com.tibco.bw.palette.edi.model.edi.impl.ResponseGeneratorImpl#getOutputMode <em>Output Mode</em>}</li>
 *   <li>{@link com.tibco.bw.palette.edi.model.edi.impl.ResponseGeneratorImpl#isGenerate277 <em>Generate277</em>}</li>
 *   <li>{@link com.tibco.bw.palette.edi.model.edi.impl.ResponseGeneratorImpl#isGenerate824 <em>Generate824</em>}</li>
 *   <li>{@link com.tibco.bw.palette.edi.model.edi.impl.ResponseGeneratorImpl#isGenerate997 <em>Generate997</em>}</li>
 *   <li>{@link com.tibco.bw.palette.edi.model.edi.impl.ResponseGeneratorImpl#isGenerate999 <em>Generate999</em>}</li>
 *   <li>{@link com.tibco.bw.palette.edi.model.edi.impl.ResponseGeneratorImpl#isGenerateTA1 <em>GenerateTA1</em>}</li>
 *   <li>{@link com.tibco.bw.palette.edi.model.edi.impl.ResponseGeneratorImpl#isGenerateControl <em>Generate Control</em>}</li>
 *   <li>{@link com.tibco.bw.palette.edi.model.edi.impl.ResponseGeneratorImpl#isGenerateCustomerReport <em>Generate Customer Report</em>}</li>
 *   <li>{@link com.tibco.bw.palette.edi.model.edi.impl.ResponseGeneratorImpl#getCustomerReportTemplate <em>Customer Report Template</em>}</li>
 *   <li>{@link com.tibco.bw.palette.edi.model.edi.impl.ResponseGeneratorImpl#getRGParameters <em>RG Parameters</em>}</li>
 * </ul>
 * </p>
 */
public class ResponseGeneratorImpl extends EObjectImpl implements ResponseGenerator {
	/**
	 * The default value of the '{@link #getInputMode() <em>Input Mode</em>}' attribute.
	 * @see #getInputMode()
	 */
	protected static final String INPUT_MODE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInputMode() <em>Input Mode</em>}' attribute.
	 * @see #getInputMode()
	 */
	protected String inputMode = INPUT_MODE_EDEFAULT;

	/**
	 * The default value of the '{@link #getOutputMode() <em>Output Mode</em>}' attribute.
	 * @see #getOutputMode()
	 */
	protected static final String OUTPUT_MODE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOutputMode() <em>Output Mode</em>}' attribute.
	 * @see #getOutputMode()
	 */
	protected String outputMode = OUTPUT_MODE_EDEFAULT;

	/**
	 * The default value of the '{@link #isGenerate277() <em>Generate277</em>}' attribute.
	 * @see #isGenerate277()
	 */
	protected static final boolean GENERATE277_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isGenerate277() <em>Generate277</em>}' attribute.
	 * @see #isGenerate277()
	 */
	protected boolean generate277 = GENERATE277_EDEFAULT;

	/**
	 * The default value of the '{@link #isGenerate824() <em>Generate824</em>}' attribute.
	 * @see #isGenerate824()
	 */
	protected static final boolean GENERATE824_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isGenerate824() <em>Generate824</em>}' attribute.
	 * @see #isGenerate824()
	 */
	protected boolean generate824 = GENERATE824_EDEFAULT;

	/**
	 * The default value of the '{@link #isGenerate997() <em>Generate997</em>}' attribute.
	 * @see #isGenerate997()
	 */
	protected static final boolean GENERATE997_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isGenerate997() <em>Generate997</em>}' attribute.
	 * @see #isGenerate997()
	 */
	protected boolean generate997 = GENERATE997_EDEFAULT;

	/**
	 * The default value of the '{@link #isGenerate999() <em>Generate999</em>}' attribute.
	 * @see #isGenerate999()
	 */
	protected static final boolean GENERATE999_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isGenerate999() <em>Generate999</em>}' attribute.
	 * @see #isGenerate999()
	 */
	protected boolean generate999 = GENERATE999_EDEFAULT;

	/**
	 * The default value of the '{@link #isGenerateTA1() <em>Generate TA1</em>}' attribute.
	 * @see #isGenerateTA1()
	 */
	protected static final boolean GENERATE_TA1_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isGenerateTA1() <em>Generate TA1</em>}' attribute.
	 * @see #isGenerateTA1()
	 */
	protected boolean generateTA1 = GENERATE_TA1_EDEFAULT;

	/**
	 * The default value of the '{@link #isGenerateControl() <em>Generate Control</em>}' attribute.
	 * @see #isGenerateControl()
	 */
	protected static final boolean GENERATE_CONTROL_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isGenerateControl() <em>Generate Control</em>}' attribute.
	 * @see #isGenerateControl()
	 */
	protected boolean generateControl = GENERATE_CONTROL_EDEFAULT;

	/**
	 * The default value of the '{@link #isGenerateCustomerReport() <em>Generate Customer Report</em>}' attribute.
	 * @see #isGenerateCustomerReport()
	 */
	protected static final boolean GENERATE_CUSTOMER_REPORT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isGenerateCustomerReport() <em>Generate Customer Report</em>}' attribute.
	 * @see #isGenerateCustomerReport()
	 */
	protected boolean generateCustomerReport = GENERATE_CUSTOMER_REPORT_EDEFAULT;

	/**
	 * The default value of the '{@link #getCustomerReportTemplate() <em>Customer Report Template</em>}' attribute.
	 * @see #getCustomerReportTemplate()
	 */
	protected static final String CUSTOMER_REPORT_TEMPLATE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCustomerReportTemplate() <em>Customer Report Template</em>}' attribute.
	 * @see #getCustomerReportTemplate()
	 */
	protected String customerReportTemplate = CUSTOMER_REPORT_TEMPLATE_EDEFAULT;

	/**
	 * The default value of the '{@link #getRGParameters() <em>RG Parameters</em>}' attribute.
	 * @see #getRGParameters()
	 */
	protected static final String RG_PARAMETERS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRGParameters() <em>RG Parameters</em>}' attribute.
	 * @see #getRGParameters()
	 */
	protected String rgParameters = RG_PARAMETERS_EDEFAULT;

	/**
	 * Protected, so only subclasses and classes in this package can construct it. Every field
	 * starts at its declared default: null for strings, false for flags.
	 */
	protected ResponseGeneratorImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return EdiPackage.Literals.RESPONSE_GENERATOR;
	}

	@Override
	public String getInputMode() {
		return inputMode;
	}

	@Override
	public void setInputMode(String newInputMode) {
		// The old value is kept so the notification carries both values. A notification goes out
		// even when the new value equals the old one.
		String oldInputMode = inputMode;
		inputMode = newInputMode;
		// No notification object is built when no listener is attached.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldInputMode, inputMode));
	}

	@Override
	public String getOutputMode() {
		return outputMode;
	}

	@Override
	public void setOutputMode(String newOutputMode) {
		String oldOutputMode = outputMode;
		outputMode = newOutputMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldOutputMode, outputMode));
	}

	@Override
	public boolean isGenerate277() {
		return generate277;
	}

	@Override
	public void setGenerate277(boolean newGenerate277) {
		boolean oldGenerate277 = generate277;
		generate277 = newGenerate277;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldGenerate277, generate277));
	}

	@Override
	public boolean isGenerate824() {
		return generate824;
	}

	@Override
	public void setGenerate824(boolean newGenerate824) {
		boolean oldGenerate824 = generate824;
		generate824 = newGenerate824;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldGenerate824, generate824));
	}

	@Override
	public boolean isGenerate997() {
		return generate997;
	}

	@Override
	public void setGenerate997(boolean newGenerate997) {
		boolean oldGenerate997 = generate997;
		generate997 = newGenerate997;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldGenerate997, generate997));
	}

	@Override
	public boolean isGenerate999() {
		return generate999;
	}

	@Override
	public void setGenerate999(boolean newGenerate999) {
		boolean oldGenerate999 = generate999;
		generate999 = newGenerate999;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldGenerate999, generate999));
	}

	@Override
	public boolean isGenerateTA1() {
		return generateTA1;
	}

	@Override
	public void setGenerateTA1(boolean newGenerateTA1) {
		boolean oldGenerateTA1 = generateTA1;
		generateTA1 = newGenerateTA1;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldGenerateTA1, generateTA1));
	}

	@Override
	public boolean isGenerateControl() {
		return generateControl;
	}

	@Override
	public void setGenerateControl(boolean newGenerateControl) {
		boolean oldGenerateControl = generateControl;
		generateControl = newGenerateControl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldGenerateControl, generateControl));
	}

	@Override
	public boolean isGenerateCustomerReport() {
		return generateCustomerReport;
	}

	@Override
	public void setGenerateCustomerReport(boolean newGenerateCustomerReport) {
		boolean oldGenerateCustomerReport = generateCustomerReport;
		generateCustomerReport = newGenerateCustomerReport;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldGenerateCustomerReport, generateCustomerReport));
	}

	@Override
	public String getCustomerReportTemplate() {
		return customerReportTemplate;
	}

	@Override
	public void setCustomerReportTemplate(String newCustomerReportTemplate) {
		String oldCustomerReportTemplate = customerReportTemplate;
		customerReportTemplate = newCustomerReportTemplate;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldCustomerReportTemplate, customerReportTemplate));
	}

	@Override
	public String getRGParameters() {
		return rgParameters;
	}

	@Override
	public void setRGParameters(String newRGParameters) {
		String oldRGParameters = rgParameters;
		rgParameters = newRGParameters;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldRGParameters, rgParameters));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// The IDs follow the order of the feature list above (0 InputMode … 10 RGParameters). The
		// setters, eSet, eUnset and eIsSet repeat the same numbers, so renumbering one place
		// without the others mixes up fields. Flags come back boxed as Boolean. resolve and
		// coreType play no part for these plain attributes.
		switch (featureID) {
			case 0:
				return getInputMode();
			case 1:
				return getOutputMode();
			case 2:
				return isGenerate277();
			case 3:
				return isGenerate824();
			case 4:
				return isGenerate997();
			case 5:
				return isGenerate999();
			case 6:
				return isGenerateTA1();
			case 7:
				return isGenerateControl();
			case 8:
				return isGenerateCustomerReport();
			case 9:
				return getCustomerReportTemplate();
			case 10:
				return getRGParameters();
		}
		// IDs outside 0 to 10 belong to features not declared here and are left to the superclass.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// The value is cast without checks. A wrong type throws ClassCastException. Null for a
		// flag (IDs 2 to 8) throws NullPointerException on unboxing. Null is accepted for the
		// string features.
		switch (featureID) {
			case 0:
				setInputMode((String)newValue);
				return;
			case 1:
				setOutputMode((String)newValue);
				return;
			case 2:
				setGenerate277((Boolean)newValue);
				return;
			case 3:
				setGenerate824((Boolean)newValue);
				return;
			case 4:
				setGenerate997((Boolean)newValue);
				return;
			case 5:
				setGenerate999((Boolean)newValue);
				return;
			case 6:
				setGenerateTA1((Boolean)newValue);
				return;
			case 7:
				setGenerateControl((Boolean)newValue);
				return;
			case 8:
				setGenerateCustomerReport((Boolean)newValue);
				return;
			case 9:
				setCustomerReportTemplate((String)newValue);
				return;
			case 10:
				setRGParameters((String)newValue);
				return;
		}
		// IDs outside 0 to 10 are passed to the superclass unchanged.
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Resetting goes through the setters, so listeners receive an ordinary SET notification
		// back to the default. Afterwards eIsSet reports false for that feature.
		switch (featureID) {
			case 0:
				setInputMode(INPUT_MODE_EDEFAULT);
				return;
			case 1:
				setOutputMode(OUTPUT_MODE_EDEFAULT);
				return;
			case 2:
				setGenerate277(GENERATE277_EDEFAULT);
				return;
			case 3:
				setGenerate824(GENERATE824_EDEFAULT);
				return;
			case 4:
				setGenerate997(GENERATE997_EDEFAULT);
				return;
			case 5:
				setGenerate999(GENERATE999_EDEFAULT);
				return;
			case 6:
				setGenerateTA1(GENERATE_TA1_EDEFAULT);
				return;
			case 7:
				setGenerateControl(GENERATE_CONTROL_EDEFAULT);
				return;
			case 8:
				setGenerateCustomerReport(GENERATE_CUSTOMER_REPORT_EDEFAULT);
				return;
			case 9:
				setCustomerReportTemplate(CUSTOMER_REPORT_TEMPLATE_EDEFAULT);
				return;
			case 10:
				setRGParameters(RG_PARAMETERS_EDEFAULT);
				return;
		}
		// IDs outside 0 to 10 are passed to the superclass unchanged.
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// Here "set" means "differs from the default". Any non-null string counts as set,
		// including an empty one. A flag counts only when true, so an explicit false looks the
		// same as never set. The ternary form keeps working if a string default becomes non-null.
		switch (featureID) {
			case 0:
				return INPUT_MODE_EDEFAULT == null ? inputMode != null : !INPUT_MODE_EDEFAULT.equals(inputMode);
			case 1:
				return OUTPUT_MODE_EDEFAULT == null ? outputMode != null : !OUTPUT_MODE_EDEFAULT.equals(outputMode);
			case 2:
				return generate277 != GENERATE277_EDEFAULT;
			case 3:
				return generate824 != GENERATE824_EDEFAULT;
			case 4:
				return generate997 != GENERATE997_EDEFAULT;
			case 5:
				return generate999 != GENERATE999_EDEFAULT;
			case 6:
				return generateTA1 != GENERATE_TA1_EDEFAULT;
			case 7:
				return generateControl != GENERATE_CONTROL_EDEFAULT;
			case 8:
				return generateCustomerReport != GENERATE_CUSTOMER_REPORT_EDEFAULT;
			case 9:
				return CUSTOMER_REPORT_TEMPLATE_EDEFAULT == null ? customerReportTemplate != null : !CUSTOMER_REPORT_TEMPLATE_EDEFAULT.equals(customerReportTemplate);
			case 10:
				return RG_PARAMETERS_EDEFAULT == null ? rgParameters != null : !RG_PARAMETERS_EDEFAULT.equals(rgParameters);
		}
		// IDs outside 0 to 10 are answered by the superclass.
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// An unresolved proxy prints only the base form, without attribute values.
		if (eIsProxy()) return super.toString();

		// A fresh instance prints the base text followed by " (InputMode: null, OutputMode: null,
		// Generate277: false, …, RGParameters: null)". Nulls appear as the word null.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (InputMode: ");
		result.append(inputMode);
		result.append(", OutputMode: ");
		result.append(outputMode);
		result.append(", Generate277: ");
		result.append(generate277);
		result.append(", Generate824: ");
		result.append(generate824);
		result.append(", Generate997: ");
		result.append(generate997);
		result.append(", Generate999: ");
		result.append(generate999);
		result.append(", GenerateTA1: ");
		result.append(generateTA1);
		result.append(", GenerateControl: ");
		result.append(generateControl);
		result.append(", GenerateCustomerReport: ");
		result.append(generateCustomerReport);
		result.append(", CustomerReportTemplate: ");
		result.append(customerReportTemplate);
		result.append(", RGParameters: ");
		result.append(rgParameters);
		result.append(')');
		return result.toString();
	}

} //ResponseGeneratorImpl
