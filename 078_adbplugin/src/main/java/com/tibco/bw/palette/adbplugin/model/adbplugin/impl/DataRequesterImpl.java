package com.tibco.bw.palette.adbplugin.model.adbplugin.impl;

import com.tibco.bw.palette.adbplugin.model.adbplugin.ADBPluginPackage;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataRequester;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Data Requester</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.adbplugin.model.adbplugin.impl.DataRequesterImpl#getUuid <em>Uuid</em>}</li>
 *   <li>{@link com.tibco.bw.palette.adbplugin.model.adbplugin.impl.DataRequesterImpl#getOperation <em>Operation</em>}</li>
 *   <li>{@link com.tibco.bw.palette.adbplugin.model.adbplugin.impl.DataRequesterImpl#getMaximumRows <em>Maximum Rows</em>}</li>
 *   <li>{@link com.tibco.bw.palette.adbplugin.model.adbplugin.impl.DataRequesterImpl#getObjectPicker <em>Object Picker</em>}</li>
 *   <li>{@link com.tibco.bw.palette.adbplugin.model.adbplugin.impl.DataRequesterImpl#getDatePattern <em>Date Pattern</em>}</li>
 *   <li>{@link com.tibco.bw.palette.adbplugin.model.adbplugin.impl.DataRequesterImpl#getTimePattern <em>Time Pattern</em>}</li>
 *   <li>{@link com.tibco.bw.palette.adbplugin.model.adbplugin.impl.DataRequesterImpl#getTimestampPattern <em>Timestamp Pattern</em>}</li>
 *   <li>{@link com.tibco.bw.palette.adbplugin.model.adbplugin.impl.DataRequesterImpl#isStmtCache <em>Stmt Cache</em>}</li>
 *   <li>{@link com.tibco.bw.palette.adbplugin.model.adbplugin.impl.DataRequesterImpl#getTimeout <em>Timeout</em>}</li>
 * </ul>
 * </p>
 */
public class DataRequesterImpl extends ADBPluginImpl implements DataRequester {
    /**
     * The default value of the '{@link #getUuid() <em>Uuid</em>}' attribute.
     * @see #getUuid()
     */
    protected static final String UUID_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getUuid() <em>Uuid</em>}' attribute.
     * @see #getUuid()
     */
    protected String uuid = UUID_EDEFAULT;

    /**
     * The default value of the '{@link #getOperation() <em>Operation</em>}' attribute.
     * @see #getOperation()
     */
    protected static final String OPERATION_EDEFAULT = "SQL_BATCHEXECUTE";

    /**
     * The cached value of the '{@link #getOperation() <em>Operation</em>}' attribute.
     * @see #getOperation()
     */
    protected String operation = OPERATION_EDEFAULT;

    /**
     * The default value of the '{@link #getMaximumRows() <em>Maximum Rows</em>}' attribute.
     * @see #getMaximumRows()
     */
    protected static final int MAXIMUM_ROWS_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getMaximumRows() <em>Maximum Rows</em>}' attribute.
     * @see #getMaximumRows()
     */
    protected int maximumRows = MAXIMUM_ROWS_EDEFAULT;

    /**
     * The default value of the '{@link #getObjectPicker() <em>Object Picker</em>}' attribute.
     * @see #getObjectPicker()
     */
    protected static final String OBJECT_PICKER_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getObjectPicker() <em>Object Picker</em>}' attribute.
     * @see #getObjectPicker()
     */
    protected String objectPicker = OBJECT_PICKER_EDEFAULT;

    /**
     * The default value of the '{@link #getDatePattern() <em>Date Pattern</em>}' attribute.
     * @see #getDatePattern()
     */
    protected static final String DATE_PATTERN_EDEFAULT = "yyyy-MM-dd";

    /**
     * The cached value of the '{@link #getDatePattern() <em>Date Pattern</em>}' attribute.
     * @see #getDatePattern()
     */
    protected String datePattern = DATE_PATTERN_EDEFAULT;

    /**
     * The default value of the '{@link #getTimePattern() <em>Time Pattern</em>}' attribute.
     * @see #getTimePattern()
     */
    protected static final String TIME_PATTERN_EDEFAULT = "HH:mm:ss";

    /**
     * The cached value of the '{@link #getTimePattern() <em>Time Pattern</em>}' attribute.
     * @see #getTimePattern()
     */
    protected String timePattern = TIME_PATTERN_EDEFAULT;

    /**
     * The default value of the '{@link #getTimestampPattern() <em>Timestamp Pattern</em>}' attribute.
     * @see #getTimestampPattern()
     */
    protected static final String TIMESTAMP_PATTERN_EDEFAULT = "yyyy-MM-dd HH:mm:ss.S";

    /**
     * The cached value of the '{@link #getTimestampPattern() <em>Timestamp Pattern</em>}' attribute.
     * @see #getTimestampPattern()
     */
    protected String timestampPattern = TIMESTAMP_PATTERN_EDEFAULT;

    /**
     * The default value of the '{@link #isStmtCache() <em>Stmt Cache</em>}' attribute.
     * @see #isStmtCache()
     */
    protected static final boolean STMT_CACHE_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isStmtCache() <em>Stmt Cache</em>}' attribute.
     * @see #isStmtCache()
     */
    protected boolean stmtCache = STMT_CACHE_EDEFAULT;

    /**
     * The default value of the '{@link #getTimeout() <em>Timeout</em>}' attribute.
     * @see #getTimeout()
     */
    protected static final int TIMEOUT_EDEFAULT = 180;

    /**
     * The cached value of the '{@link #getTimeout() <em>Timeout</em>}' attribute.
     * @see #getTimeout()
     */
    protected int timeout = TIMEOUT_EDEFAULT;

    /**
     * Protected, so only this package and subclasses can call new; the field initialisers give
     * every new instance the default values.
     */
    protected DataRequesterImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return ADBPluginPackage.Literals.DATA_REQUESTER;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public void setUuid(String newUuid) {
        // The old value is read before assignment so the notification carries both old and new.
        // The event is built only when listeners need it, and it is sent even when the new value
        // equals the old one.
        String oldUuid = uuid;
        uuid = newUuid;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldUuid, uuid));
    }

    @Override
    public String getOperation() {
        return operation;
    }

    @Override
    public void setOperation(String newOperation) {
        // Same pattern as setUuid. The feature ID passed to the notification must stay equal to
        // this attribute's case number in eGet, eSet, eUnset and eIsSet.
        String oldOperation = operation;
        operation = newOperation;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldOperation, operation));
    }

    @Override
    public int getMaximumRows() {
        return maximumRows;
    }

    @Override
    public void setMaximumRows(int newMaximumRows) {
        // No range check is made, so zero, negative and very large counts are stored as given.
        int oldMaximumRows = maximumRows;
        maximumRows = newMaximumRows;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldMaximumRows, maximumRows));
    }

    @Override
    public String getObjectPicker() {
        return objectPicker;
    }

    @Override
    public void setObjectPicker(String newObjectPicker) {
        String oldObjectPicker = objectPicker;
        objectPicker = newObjectPicker;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldObjectPicker, objectPicker));
    }

    @Override
    public String getDatePattern() {
        return datePattern;
    }

    @Override
    public void setDatePattern(String newDatePattern) {
        String oldDatePattern = datePattern;
        datePattern = newDatePattern;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 5, oldDatePattern, datePattern));
    }

    @Override
    public String getTimePattern() {
        return timePattern;
    }

    @Override
    public void setTimePattern(String newTimePattern) {
        String oldTimePattern = timePattern;
        timePattern = newTimePattern;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 6, oldTimePattern, timePattern));
    }

    @Override
    public String getTimestampPattern() {
        return timestampPattern;
    }

    @Override
    public void setTimestampPattern(String newTimestampPattern) {
        String oldTimestampPattern = timestampPattern;
        timestampPattern = newTimestampPattern;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 7, oldTimestampPattern, timestampPattern));
    }

    @Override
    public boolean isStmtCache() {
        return stmtCache;
    }

    @Override
    public void setStmtCache(boolean newStmtCache) {
        boolean oldStmtCache = stmtCache;
        stmtCache = newStmtCache;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 8, oldStmtCache, stmtCache));
    }

    @Override
    public int getTimeout() {
        return timeout;
    }

    @Override
    public void setTimeout(int newTimeout) {
        // Any int is accepted here, including zero or negative values. The ID 9 must match the
        // case 9 entries below.
        int oldTimeout = timeout;
        timeout = newTimeout;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 9, oldTimeout, timeout));
    }

    // Feature IDs 1 to 9 are this class's attributes, in declaration order.
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 1:
                return getUuid();
            case 2:
                return getOperation();
            case 3:
                return getMaximumRows();
            case 4:
                return getObjectPicker();
            case 5:
                return getDatePattern();
            case 6:
                return getTimePattern();
            case 7:
                return getTimestampPattern();
            case 8:
                return isStmtCache();
            case 9:
                return getTimeout();
        }
        // IDs not listed above belong to inherited features and are resolved by the superclass.
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        // Each cast follows the attribute's type. A value of another type throws
        // ClassCastException, and a null for feature 3, 8 or 9 throws NullPointerException when it
        // is unboxed.
        switch (featureID) {
            case 1:
                setUuid((String)newValue);
                return;
            case 2:
                setOperation((String)newValue);
                return;
            case 3:
                setMaximumRows((Integer)newValue);
                return;
            case 4:
                setObjectPicker((String)newValue);
                return;
            case 5:
                setDatePattern((String)newValue);
                return;
            case 6:
                setTimePattern((String)newValue);
                return;
            case 7:
                setTimestampPattern((String)newValue);
                return;
            case 8:
                setStmtCache((Boolean)newValue);
                return;
            case 9:
                setTimeout((Integer)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        // Unsetting goes through the setters, so listeners get an ordinary SET notification whose
        // new value is the default. Afterwards eIsSet reports false for that feature.
        switch (featureID) {
            case 1:
                setUuid(UUID_EDEFAULT);
                return;
            case 2:
                setOperation(OPERATION_EDEFAULT);
                return;
            case 3:
                setMaximumRows(MAXIMUM_ROWS_EDEFAULT);
                return;
            case 4:
                setObjectPicker(OBJECT_PICKER_EDEFAULT);
                return;
            case 5:
                setDatePattern(DATE_PATTERN_EDEFAULT);
                return;
            case 6:
                setTimePattern(TIME_PATTERN_EDEFAULT);
                return;
            case 7:
                setTimestampPattern(TIMESTAMP_PATTERN_EDEFAULT);
                return;
            case 8:
                setStmtCache(STMT_CACHE_EDEFAULT);
                return;
            case 9:
                setTimeout(TIMEOUT_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        // An attribute counts as set only when it differs from its default, so setting a value
        // equal to the default cannot be told apart from never setting it. Example:
        // setTimeout(180) leaves eIsSet(9) false, while setTimeout(181) makes it true.
        switch (featureID) {
            case 1:
                // UUID_EDEFAULT is null, so this reduces to uuid != null.
                return UUID_EDEFAULT == null ? uuid != null : !UUID_EDEFAULT.equals(uuid);
            case 2:
                // With a non-null default, a null operation counts as set, because equals returns
                // false for null.
                return OPERATION_EDEFAULT == null ? operation != null : !OPERATION_EDEFAULT.equals(operation);
            case 3:
                return maximumRows != MAXIMUM_ROWS_EDEFAULT;
            case 4:
                return OBJECT_PICKER_EDEFAULT == null ? objectPicker != null : !OBJECT_PICKER_EDEFAULT.equals(objectPicker);
            case 5:
                return DATE_PATTERN_EDEFAULT == null ? datePattern != null : !DATE_PATTERN_EDEFAULT.equals(datePattern);
            case 6:
                return TIME_PATTERN_EDEFAULT == null ? timePattern != null : !TIME_PATTERN_EDEFAULT.equals(timePattern);
            case 7:
                return TIMESTAMP_PATTERN_EDEFAULT == null ? timestampPattern != null : !TIMESTAMP_PATTERN_EDEFAULT.equals(timestampPattern);
            case 8:
                return stmtCache != STMT_CACHE_EDEFAULT;
            case 9:
                return timeout != TIMEOUT_EDEFAULT;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // An unresolved proxy prints only the superclass form, since its fields still hold
        // defaults rather than the referenced object's values.
        if (eIsProxy()) return super.toString();

        // Attributes follow the superclass text in feature-ID order. A null string field is
        // appended as the text null.
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (uuid: ");
        result.append(uuid);
        result.append(", operation: ");
        result.append(operation);
        result.append(", maximumRows: ");
        result.append(maximumRows);
        result.append(", objectPicker: ");
        result.append(objectPicker);
        result.append(", datePattern: ");
        result.append(datePattern);
        result.append(", timePattern: ");
        result.append(timePattern);
        result.append(", timestampPattern: ");
        result.append(timestampPattern);
        result.append(", stmtCache: ");
        result.append(stmtCache);
        result.append(", timeout: ");
        result.append(timeout);
        result.append(')');
        return result.toString();
    }

} //DataRequesterImpl
