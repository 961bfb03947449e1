package com.tibco.bw.palette.edi.model.edi.impl;

import com.tibco.bw.palette.edi.model.edi.EdiPackage;
import com.tibco.bw.palette.edi.model.edi.Instream;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Instream</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.palette.edi.model.edi.impl.InstreamImpl#getOperationType
 * <em>Operation Type</em>}</li>
 * <li>{@link com.tibco.bw.palette.edi.model.edi.impl.InstreamImpl#getInputMode
 * <em>Input Mode</em>}</li>
 * <li>{@link com.tibco.bw.palette.edi.model.edi.impl.InstreamImpl#getOutputMode
 * <em>Output Mode</em>}</li>
 * <li>{@link com.tibco.bw.palette.edi.model.edi.impl.InstreamImpl#isDocLevelValid
 * <em>Doc Level Valid</em>}</li>
 * <li>{@link com.tibco.bw.palette.edi.model.edi.impl.InstreamImpl#isCallBack
 * <em>Call Back</em>}</li>
 * <li>{@link com.tibco.bw.palette.edi.model.edi.impl.InstreamImpl#getClassName
 * <em>Class Name</em>}</li>
 * <li>{@link com.tibco.bw.palette.edi.model.edi.impl.InstreamImpl#getNewClass
 * <em>New Class</em>}</li>
 * <li>{@link com.tibco.bw.palette.edi.model.edi.impl.InstreamImpl#getBrowseClass
 * <em>Browse Class</em>}</li>
 * <li>{@link com.tibco.bw.palette.edi.model.edi.impl.InstreamImpl#getDSReportType
 * <em>DS Report Type</em>}</li>
 * <li>{@link com.tibco.bw.palette.edi.model.edi.impl.InstreamImpl#getDSReportFormat
 * <em>DS Report Format</em>}</li>
 * <li>{@link com.tibco.bw.palette.edi.model.edi.impl.InstreamImpl#isGenerate277
 * <em>Generate277</em>}</li>
 * <li>{@link com.tibco.bw.palette.edi.model.edi.impl.InstreamImpl#isGenerate824
 * <em>Generate824</em>}</li>
 * <li>{@link com.tibco.bw.palette.edi.model.edi.impl.InstreamImpl#isGenerate997
 * <em>Generate997</em>}</li>
 * <li>{@link com.tibco.bw.palette.edi.model.edi.impl.InstreamImpl#isGenerate999
 * <em>Generate999</em>}</li>
 * <li>{@link com.tibco.bw.palette.edi.model.edi.impl.InstreamImpl#isGenerateTA1
 * <em>Generate TA1</em>}</li>
 * <li>{@link com.tibco.bw.palette.edi.model.edi.impl.InstreamImpl#isGenerateControl
 * <em>Generate Control</em>}</li>
 * <li>{@link com.tibco.bw.palette.edi.model.edi.impl.InstreamImpl#isGenerateCustomerReport
 * <em>Generate Customer Report</em>}</li>
 * <li>{@link com.tibco.bw.palette.edi.model.edi.impl.InstreamImpl#getCustomerReportTemplate
 * <em>Customer Report Template</em>}</li>
 * <li>{@link com.tibco.bw.palette.edi.model.edi.impl.InstreamImpl#getResponseParameters
 * <em>Response Parameters</em>}</li>
 * <li>{@link com.tibco.bw.palette.edi.model.edi.impl.InstreamImpl#getSetupFile
 * <em>Setup File</em>}</li>
 * <li>{@link com.tibco.bw.palette.edi.model.edi.impl.InstreamImpl#isInsertAfterSegment
 * <em>Insert After Segment</em>}</li>
 * <li>{@link com.tibco.bw.palette.edi.model.edi.impl.InstreamImpl#isIgnoreNameList
 * <em>Ignore Name List</em>}</li>
 * <li>{@link com.tibco.bw.palette.edi.model.edi.impl.InstreamImpl#isTA1ForICError
 * <em>TA1 For IC Error</em>}</li>
 * </ul>
 * </p>
 */
public class InstreamImpl extends EObjectImpl implements Instream {
    /**
     * The default value of the '{@link #getOperationType() <em>Operation Type</em>}' attribute.
     * @see #getOperationType()
     */
    protected static final String OPERATION_TYPE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getOperationType() <em>Operation Type</em>}' attribute.
     * @see #getOperationType()
     */
    protected String operationType = OPERATION_TYPE_EDEFAULT;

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
     * The default value of the '{@link #isDocLevelValid() <em>Doc Level Valid</em>}' attribute.
     * @see #isDocLevelValid()
     */
    protected static final boolean DOC_LEVEL_VALID_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isDocLevelValid() <em>Doc Level Valid</em>}' attribute.
     * @see #isDocLevelValid()
     */
    protected boolean docLevelValid = DOC_LEVEL_VALID_EDEFAULT;

    /**
     * The default value of the '{@link #isCallBack() <em>Call Back</em>}' attribute.
     * @see #isCallBack()
     */
    protected static final boolean CALL_BACK_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isCallBack() <em>Call Back</em>}' attribute.
     * @see #isCallBack()
     */
    protected boolean callBack = CALL_BACK_EDEFAULT;

    /**
     * The default value of the '{@link #getClassName() <em>Class Name</em>}' attribute.
     * @see #getClassName()
     */
    protected static final String CLASS_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getClassName() <em>Class Name</em>}' attribute.
     * @see #getClassName()
     */
    protected String className = CLASS_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getNewClass() <em>New Class</em>}' attribute.
     * @see #getNewClass()
     */
    protected static final String NEW_CLASS_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getNewClass() <em>New Class</em>}' attribute.
     * @see #getNewClass()
     */
    protected String newClass = NEW_CLASS_EDEFAULT;

    /**
     * The default value of the '{@link #getBrowseClass() <em>Browse Class</em>}' attribute.
     * @see #getBrowseClass()
     */
    protected static final String BROWSE_CLASS_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getBrowseClass() <em>Browse Class</em>}' attribute.
     * @see #getBrowseClass()
     */
    protected String browseClass = BROWSE_CLASS_EDEFAULT;

    /**
     * The default value of the '{@link #getDSReportType() <em>DS Report Type</em>}' attribute.
     * @see #getDSReportType()
     */
    protected static final String DS_REPORT_TYPE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getDSReportType() <em>DS Report Type</em>}' attribute.
     * @see #getDSReportType()
     */
    protected String dsReportType = DS_REPORT_TYPE_EDEFAULT;

    /**
     * The default value of the '{@link #getDSReportFormat() <em>DS Report Format</em>}' attribute.
     * @see #getDSReportFormat()
     */
    protected static final String DS_REPORT_FORMAT_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getDSReportFormat() <em>DS Report Format</em>}' attribute.
     * @see #getDSReportFormat()
     */
    protected String dsReportFormat = DS_REPORT_FORMAT_EDEFAULT;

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
     * The default value of the '{@link #isGenerateCustomerReport() <em>Generate Customer
     * Report</em>}' attribute.
     * @see #isGenerateCustomerReport()
     */
    protected static final boolean GENERATE_CUSTOMER_REPORT_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isGenerateCustomerReport() <em>Generate Customer
     * Report</em>}' attribute.
     * @see #isGenerateCustomerReport()
     */
    protected boolean generateCustomerReport = GENERATE_CUSTOMER_REPORT_EDEFAULT;

    /**
     * The default value of the '{@link #getCustomerReportTemplate() <em>Customer Report
     * Template</em>}' attribute.
     * @see #getCustomerReportTemplate()
     */
    protected static final String CUSTOMER_REPORT_TEMPLATE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getCustomerReportTemplate() <em>Customer Report
     * Template</em>}' attribute.
     * @see #getCustomerReportTemplate()
     */
    protected String customerReportTemplate = CUSTOMER_REPORT_TEMPLATE_EDEFAULT;

    /**
     * The default value of the '{@link #getResponseParameters() <em>Response Parameters</em>}'
     * attribute.
     * @see #getResponseParameters()
     */
    protected static final String RESPONSE_PARAMETERS_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getResponseParameters() <em>Response Parameters</em>}'
     * attribute.
     * @see #getResponseParameters()
     */
    protected String responseParameters = RESPONSE_PARAMETERS_EDEFAULT;

    /**
     * The default value of the '{@link #getSetupFile() <em>Setup File</em>}' attribute.
     * @see #getSetupFile()
     */
    protected static final String SETUP_FILE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getSetupFile() <em>Setup File</em>}' attribute.
     * @see #getSetupFile()
     */
    protected String setupFile = SETUP_FILE_EDEFAULT;

    /**
     * The default value of the '{@link #isInsertAfterSegment() <em>Insert After Segment</em>}'
     * attribute.
     * @see #isInsertAfterSegment()
     */
    protected static final boolean INSERT_AFTER_SEGMENT_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isInsertAfterSegment() <em>Insert After Segment</em>}'
     * attribute.
     * @see #isInsertAfterSegment()
     */
    protected boolean insertAfterSegment = INSERT_AFTER_SEGMENT_EDEFAULT;

    /**
     * The default value of the '{@link #isIgnoreNameList() <em>Ignore Name List</em>}' attribute.
     * @see #isIgnoreNameList()
     */
    protected static final boolean IGNORE_NAME_LIST_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isIgnoreNameList() <em>Ignore Name List</em>}' attribute.
     * @see #isIgnoreNameList()
     */
    protected boolean ignoreNameList = IGNORE_NAME_LIST_EDEFAULT;

    /**
     * The default value of the '{@link #isTA1ForICError() <em>TA1 For IC Error</em>}' attribute.
     * @see #isTA1ForICError()
     */
    protected static final boolean TA1_FOR_IC_ERROR_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isTA1ForICError() <em>TA1 For IC Error</em>}' attribute.
     * @see #isTA1ForICError()
     */
    protected boolean ta1ForICError = TA1_FOR_IC_ERROR_EDEFAULT;

    /**
     * The constructor is protected, so only this package and subclasses can create instances
     * directly. All attributes start at their EDEFAULT values: null for Strings and false for
     * booleans.
     */
    protected InstreamImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        // This metaclass defines the feature IDs 0 to 22 used throughout this class. Returning a
        // different EClass would break the link between those IDs and the attributes.
        return EdiPackage.Literals.INSTREAM;
    }

    public String getOperationType() {
        return operationType;
    }

    /**
     * Setters capture the old value before assigning it, so listeners get both old and new values
     * in one SET notification. The notification fires even when the new value equals the old one,
     * because nothing here compares them.
     */
    public void setOperationType(String newOperationType) {
        String oldOperationType = operationType;
        operationType = newOperationType;
        // eNotificationRequired lets the setter skip building a notification object when no
        // adapter is listening and delivery is on. The field is assigned either way.
        if (eNotificationRequired()) {
            // The second number is the feature ID, 0 for this attribute. It must match the case
            // number in eGet, eSet, eUnset and eIsSet, and the position of the attribute in the
            // INSTREAM metaclass. If they drift apart, listeners and reflective callers will read
            // or write a different attribute.
            eNotify(new ENotificationImpl(this, Notification.SET,
                0, oldOperationType, operationType));
        }
    }

    public String getInputMode() {
        return inputMode;
    }

    public void setInputMode(String newInputMode) {
        String oldInputMode = inputMode;
        inputMode = newInputMode;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                1, oldInputMode, inputMode));
        }
    }

    public String getOutputMode() {
        return outputMode;
    }

    public void setOutputMode(String newOutputMode) {
        String oldOutputMode = outputMode;
        outputMode = newOutputMode;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                2, oldOutputMode, outputMode));
        }
    }

    public boolean isDocLevelValid() {
        return docLevelValid;
    }

    /**
     * Boolean setters pass primitive old and new values to ENotificationImpl. Listeners read them
     * as booleans, and they are never null.
     */
    public void setDocLevelValid(boolean newDocLevelValid) {
        boolean oldDocLevelValid = docLevelValid;
        docLevelValid = newDocLevelValid;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                3, oldDocLevelValid, docLevelValid));
        }
    }

    public boolean isCallBack() {
        return callBack;
    }

    public void setCallBack(boolean newCallBack) {
        boolean oldCallBack = callBack;
        callBack = newCallBack;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                4, oldCallBack, callBack));
        }
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String newClassName) {
        String oldClassName = className;
        className = newClassName;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                5, oldClassName, className));
        }
    }

    public String getNewClass() {
        return newClass;
    }

    public void setNewClass(String newNewClass) {
        String oldNewClass = newClass;
        newClass = newNewClass;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                6, oldNewClass, newClass));
        }
    }

    public String getBrowseClass() {
        return browseClass;
    }

    public void setBrowseClass(String newBrowseClass) {
        String oldBrowseClass = browseClass;
        browseClass = newBrowseClass;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                7, oldBrowseClass, browseClass));
        }
    }

    public String getDSReportType() {
        return dsReportType;
    }

    public void setDSReportType(String newDSReportType) {
        String oldDsReportType = dsReportType;
        dsReportType = newDSReportType;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                8, oldDsReportType, dsReportType));
        }
    }

    public String getDSReportFormat() {
        return dsReportFormat;
    }

    public void setDSReportFormat(String newDSReportFormat) {
        String oldDsReportFormat = dsReportFormat;
        dsReportFormat = newDSReportFormat;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                9, oldDsReportFormat, dsReportFormat));
        }
    }

    public boolean isGenerate277() {
        return generate277;
    }

    public void setGenerate277(boolean newGenerate277) {
        boolean oldGenerate277 = generate277;
        generate277 = newGenerate277;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                10, oldGenerate277, generate277));
        }
    }

    public boolean isGenerate824() {
        return generate824;
    }

    public void setGenerate824(boolean newGenerate824) {
        boolean oldGenerate824 = generate824;
        generate824 = newGenerate824;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                11, oldGenerate824, generate824));
        }
    }

    public boolean isGenerate997() {
        return generate997;
    }

    public void setGenerate997(boolean newGenerate997) {
        boolean oldGenerate997 = generate997;
        generate997 = newGenerate997;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                12, oldGenerate997, generate997));
        }
    }

    public boolean isGenerate999() {
        return generate999;
    }

    public void setGenerate999(boolean newGenerate999) {
        boolean oldGenerate999 = generate999;
        generate999 = newGenerate999;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                13, oldGenerate999, generate999));
        }
    }

    public boolean isGenerateTA1() {
        return generateTA1;
    }

    public void setGenerateTA1(boolean newGenerateTA1) {
        boolean oldGenerateTA1 = generateTA1;
        generateTA1 = newGenerateTA1;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                14, oldGenerateTA1, generateTA1));
        }
    }

    public boolean isGenerateControl() {
        return generateControl;
    }

    public void setGenerateControl(boolean newGenerateControl) {
        boolean oldGenerateControl = generateControl;
        generateControl = newGenerateControl;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                15, oldGenerateControl, generateControl));
        }
    }

    public boolean isGenerateCustomerReport() {
        return generateCustomerReport;
    }

    public void setGenerateCustomerReport(boolean newGenerateCustomerReport) {
        boolean oldGenerateCustomerReport = generateCustomerReport;
        generateCustomerReport = newGenerateCustomerReport;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                16, oldGenerateCustomerReport,
                generateCustomerReport));
        }
    }

    public String getCustomerReportTemplate() {
        return customerReportTemplate;
    }

    public void setCustomerReportTemplate(String newCustomerReportTemplate) {
        String oldCustomerReportTemplate = customerReportTemplate;
        customerReportTemplate = newCustomerReportTemplate;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                17, oldCustomerReportTemplate,
                customerReportTemplate));
        }
    }

    public String getResponseParameters() {
        return responseParameters;
    }

    public void setResponseParameters(String newResponseParameters) {
        String oldResponseParameters = responseParameters;
        responseParameters = newResponseParameters;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                18, oldResponseParameters,
                responseParameters));
        }
    }

    public String getSetupFile() {
        return setupFile;
    }

    public void setSetupFile(String newSetupFile) {
        String oldSetupFile = setupFile;
        setupFile = newSetupFile;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                19, oldSetupFile, setupFile));
        }
    }

    public boolean isInsertAfterSegment() {
        return insertAfterSegment;
    }

    public void setInsertAfterSegment(boolean newInsertAfterSegment) {
        boolean oldInsertAfterSegment = insertAfterSegment;
        insertAfterSegment = newInsertAfterSegment;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                20, oldInsertAfterSegment, insertAfterSegment));
        }
    }

    public boolean isIgnoreNameList() {
        return ignoreNameList;
    }

    public void setIgnoreNameList(boolean newIgnoreNameList) {
        boolean oldIgnoreNameList = ignoreNameList;
        ignoreNameList = newIgnoreNameList;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                21, oldIgnoreNameList, ignoreNameList));
        }
    }

    public boolean isTA1ForICError() {
        return ta1ForICError;
    }

    public void setTA1ForICError(boolean newTA1ForICError) {
        boolean oldTa1ForICError = ta1ForICError;
        ta1ForICError = newTA1ForICError;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                22, oldTa1ForICError, ta1ForICError));
        }
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        // Feature IDs follow the attribute order of this class.
        switch (featureID) {
        case 0:
            return getOperationType();
        case 1:
            return getInputMode();
        case 2:
            return getOutputMode();
        case 3:
            return isDocLevelValid();
        case 4:
            return isCallBack();
        case 5:
            return getClassName();
        case 6:
            return getNewClass();
        case 7:
            return getBrowseClass();
        case 8:
            return getDSReportType();
        case 9:
            return getDSReportFormat();
        case 10:
            return isGenerate277();
        case 11:
            return isGenerate824();
        case 12:
            return isGenerate997();
        case 13:
            return isGenerate999();
        case 14:
            return isGenerateTA1();
        case 15:
            return isGenerateControl();
        case 16:
            return isGenerateCustomerReport();
        case 17:
            return getCustomerReportTemplate();
        case 18:
            return getResponseParameters();
        case 19:
            return getSetupFile();
        case 20:
            return isInsertAfterSegment();
        case 21:
            return isIgnoreNameList();
        case 22:
            return isTA1ForICError();
        }
        // IDs outside 0 to 22 go to EObjectImpl. Adding an attribute means adding a case here and
        // in eSet, eUnset and eIsSet with the same ID.
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        // The cases must stay in step with eGet. Each ID writes the same field that eGet reads for
        // that ID.
        switch (featureID) {
        case 0:
            // A null String is accepted here and stored as is. A value of another type throws
            // ClassCastException.
            setOperationType((String) newValue);
            return;
        case 1:
            setInputMode((String) newValue);
            return;
        case 2:
            setOutputMode((String) newValue);
            return;
        case 3:
            // The cast unboxes into a primitive parameter, so a null value throws
            // NullPointerException for every boolean feature (IDs 3, 4, 10 to 16, 20, 21, 22). Any
            // non-Boolean value throws ClassCastException. To clear a boolean feature, use eUnset,
            // not eSet with null.
            setDocLevelValid((Boolean) newValue);
            return;
        case 4:
            setCallBack((Boolean) newValue);
            return;
        case 5:
            setClassName((String) newValue);
            return;
        case 6:
            setNewClass((String) newValue);
            return;
        case 7:
            setBrowseClass((String) newValue);
            return;
        case 8:
            setDSReportType((String) newValue);
            return;
        case 9:
            setDSReportFormat((String) newValue);
            return;
        case 10:
            setGenerate277((Boolean) newValue);
            return;
        case 11:
            setGenerate824((Boolean) newValue);
            return;
        case 12:
            setGenerate997((Boolean) newValue);
            return;
        case 13:
            setGenerate999((Boolean) newValue);
            return;
        case 14:
            setGenerateTA1((Boolean) newValue);
            return;
        case 15:
            setGenerateControl((Boolean) newValue);
            return;
        case 16:
            setGenerateCustomerReport((Boolean) newValue);
            return;
        case 17:
            setCustomerReportTemplate((String) newValue);
            return;
        case 18:
            setResponseParameters((String) newValue);
            return;
        case 19:
            setSetupFile((String) newValue);
            return;
        case 20:
            setInsertAfterSegment((Boolean) newValue);
            return;
        case 21:
            setIgnoreNameList((Boolean) newValue);
            return;
        case 22:
            setTA1ForICError((Boolean) newValue);
            return;
        }
        // IDs that do not match a case fall through to EObjectImpl rather than being ignored.
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        // Each case restores the EDEFAULT constant declared for that attribute. If a default
        // changes, eIsSet for that feature changes with it.
        switch (featureID) {
        case 0:
            // Unset is done through the setter with the default value, so listeners get a SET
            // notification, not an UNSET one. After any case here, eIsSet returns false for that
            // feature.
            setOperationType(OPERATION_TYPE_EDEFAULT);
            return;
        case 1:
            setInputMode(INPUT_MODE_EDEFAULT);
            return;
        case 2:
            setOutputMode(OUTPUT_MODE_EDEFAULT);
            return;
        case 3:
            setDocLevelValid(DOC_LEVEL_VALID_EDEFAULT);
            return;
        case 4:
            setCallBack(CALL_BACK_EDEFAULT);
            return;
        case 5:
            setClassName(CLASS_NAME_EDEFAULT);
            return;
        case 6:
            setNewClass(NEW_CLASS_EDEFAULT);
            return;
        case 7:
            setBrowseClass(BROWSE_CLASS_EDEFAULT);
            return;
        case 8:
            setDSReportType(DS_REPORT_TYPE_EDEFAULT);
            return;
        case 9:
            setDSReportFormat(DS_REPORT_FORMAT_EDEFAULT);
            return;
        case 10:
            setGenerate277(GENERATE277_EDEFAULT);
            return;
        case 11:
            setGenerate824(GENERATE824_EDEFAULT);
            return;
        case 12:
            setGenerate997(GENERATE997_EDEFAULT);
            return;
        case 13:
            setGenerate999(GENERATE999_EDEFAULT);
            return;
        case 14:
            setGenerateTA1(GENERATE_TA1_EDEFAULT);
            return;
        case 15:
            setGenerateControl(GENERATE_CONTROL_EDEFAULT);
            return;
        case 16:
            setGenerateCustomerReport(GENERATE_CUSTOMER_REPORT_EDEFAULT);
            return;
        case 17:
            setCustomerReportTemplate(CUSTOMER_REPORT_TEMPLATE_EDEFAULT);
            return;
        case 18:
            setResponseParameters(RESPONSE_PARAMETERS_EDEFAULT);
            return;
        case 19:
            setSetupFile(SETUP_FILE_EDEFAULT);
            return;
        case 20:
            setInsertAfterSegment(INSERT_AFTER_SEGMENT_EDEFAULT);
            return;
        case 21:
            setIgnoreNameList(IGNORE_NAME_LIST_EDEFAULT);
            return;
        case 22:
            setTA1ForICError(TA1_FOR_IC_ERROR_EDEFAULT);
            return;
        }
        // As in eSet, an unmatched ID is passed to EObjectImpl.
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        // String cases compare with equals against a non-null default, or test for non-null when
        // the default is null. Boolean cases compare directly.
        switch (featureID) {
        case 0:
            // All String defaults are null, so the first branch is always taken. A String
            // attribute counts as set whenever it is non-null, and an empty string "" counts as
            // set too.
            return OPERATION_TYPE_EDEFAULT == null ? operationType != null
                    : !OPERATION_TYPE_EDEFAULT.equals(operationType);
        case 1:
            return INPUT_MODE_EDEFAULT == null ? inputMode != null
                    : !INPUT_MODE_EDEFAULT.equals(inputMode);
        case 2:
            return OUTPUT_MODE_EDEFAULT == null ? outputMode != null
                    : !OUTPUT_MODE_EDEFAULT.equals(outputMode);
        case 3:
            // All boolean defaults are false, so a boolean attribute counts as set only while it
            // is true. Setting it to false by hand gives the same result as eUnset, and callers
            // that rely on eIsSet will treat it as absent.
            return docLevelValid != DOC_LEVEL_VALID_EDEFAULT;
        case 4:
            return callBack != CALL_BACK_EDEFAULT;
        case 5:
            return CLASS_NAME_EDEFAULT == null ? className != null
                    : !CLASS_NAME_EDEFAULT.equals(className);
        case 6:
            return NEW_CLASS_EDEFAULT == null ? newClass != null
                    : !NEW_CLASS_EDEFAULT.equals(newClass);
        case 7:
            return BROWSE_CLASS_EDEFAULT == null ? browseClass != null
                    : !BROWSE_CLASS_EDEFAULT.equals(browseClass);
        case 8:
            return DS_REPORT_TYPE_EDEFAULT == null ? dsReportType != null
                    : !DS_REPORT_TYPE_EDEFAULT.equals(dsReportType);
        case 9:
            return DS_REPORT_FORMAT_EDEFAULT == null ? dsReportFormat != null
                    : !DS_REPORT_FORMAT_EDEFAULT.equals(dsReportFormat);
        case 10:
            return generate277 != GENERATE277_EDEFAULT;
        case 11:
            return generate824 != GENERATE824_EDEFAULT;
        case 12:
            return generate997 != GENERATE997_EDEFAULT;
        case 13:
            return generate999 != GENERATE999_EDEFAULT;
        case 14:
            return generateTA1 != GENERATE_TA1_EDEFAULT;
        case 15:
            return generateControl != GENERATE_CONTROL_EDEFAULT;
        case 16:
            return generateCustomerReport != GENERATE_CUSTOMER_REPORT_EDEFAULT;
        case 17:
            return CUSTOMER_REPORT_TEMPLATE_EDEFAULT == null ? customerReportTemplate != null
                    : !CUSTOMER_REPORT_TEMPLATE_EDEFAULT.equals(customerReportTemplate);
        case 18:
            return RESPONSE_PARAMETERS_EDEFAULT == null ? responseParameters != null
                    : !RESPONSE_PARAMETERS_EDEFAULT.equals(responseParameters);
        case 19:
            return SETUP_FILE_EDEFAULT == null ? setupFile != null
                    : !SETUP_FILE_EDEFAULT.equals(setupFile);
        case 20:
            return insertAfterSegment != INSERT_AFTER_SEGMENT_EDEFAULT;
        case 21:
            return ignoreNameList != IGNORE_NAME_LIST_EDEFAULT;
        case 22:
            return ta1ForICError != TA1_FOR_IC_ERROR_EDEFAULT;
        }
        // Unmatched IDs are answered by EObjectImpl.
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // An unresolved proxy has only its default field values, so printing them would be
        // misleading. Only the base description is returned.
        if (eIsProxy()) {
            return super.toString();
        }

        // The base text comes first, and the attributes follow in feature ID order inside
        // parentheses.
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (OperationType: ");
        // StringBuffer.append prints a null String as the four letters "null", so an unset String
        // attribute shows as "OperationType: null".
        result.append(operationType);
        result.append(", InputMode: ");
        result.append(inputMode);
        result.append(", OutputMode: ");
        result.append(outputMode);
        result.append(", DocLevelValid: ");
        result.append(docLevelValid);
        result.append(", CallBack: ");
        result.append(callBack);
        result.append(", ClassName: ");
        result.append(className);
        result.append(", NewClass: ");
        result.append(newClass);
        result.append(", BrowseClass: ");
        result.append(browseClass);
        result.append(", DSReportType: ");
        result.append(dsReportType);
        result.append(", DSReportFormat: ");
        result.append(dsReportFormat);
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
        result.append(", ResponseParameters: ");
        result.append(responseParameters);
        result.append(", SetupFile: ");
        result.append(setupFile);
        result.append(", InsertAfterSegment: ");
        result.append(insertAfterSegment);
        result.append(", IgnoreNameList: ");
        result.append(ignoreNameList);
        result.append(", TA1ForICError: ");
        result.append(ta1ForICError);
        result.append(')');
        return result.toString();
    }

} // InstreamImpl
