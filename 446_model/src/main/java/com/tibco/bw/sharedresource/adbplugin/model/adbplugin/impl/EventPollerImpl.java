/*
 * Holds one event poller's settings as an EMF model object: a contained Table, a second Table
 * link, and string and boolean attributes, some with non-null defaults such as storage mode
 * "Publish by Value", update mode "Update" and trigger option "SQL". Each typed setter overwrites
 * its field and, only when eNotificationRequired() reports listeners, sends a SET notification
 * carrying the old and new value. The two Table setters also call the inverse side of the old and
 * new table and dispatch all resulting notifications as one chain. The reflective eGet, eSet,
 * eUnset and eIsSet route AdbpluginPackage feature IDs to these accessors and pass unknown IDs to
 * SubstitutableObjectImpl.
 */
package com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl;

import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginPackage;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.Table;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Event Poller</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl.EventPollerImpl#getTable <em>Table</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl.EventPollerImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl.EventPollerImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl.EventPollerImpl#isAllowKeys <em>Allow Keys</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl.EventPollerImpl#isEnableLoopDetection <em>Enable Loop Detection</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl.EventPollerImpl#getPublishingTable <em>Publishing Table</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl.EventPollerImpl#getStorageMode <em>Storage Mode</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl.EventPollerImpl#getReferredObject <em>Referred Object</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl.EventPollerImpl#getUpdateMode <em>Update Mode</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl.EventPollerImpl#isPublishChildData <em>Publish Child Data</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl.EventPollerImpl#isDummyNode <em>Dummy Node</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl.EventPollerImpl#getUuid <em>Uuid</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl.EventPollerImpl#getReferredObjectTable <em>Referred Object Table</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl.EventPollerImpl#getDatabaseName <em>Database Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl.EventPollerImpl#getTableSpaceName <em>Table Space Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl.EventPollerImpl#getStorageGroup <em>Storage Group</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl.EventPollerImpl#getBufferPool <em>Buffer Pool</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl.EventPollerImpl#getIndexSuffix <em>Index Suffix</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl.EventPollerImpl#getTriggerSuffix <em>Trigger Suffix</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl.EventPollerImpl#getTriggerOption <em>Trigger Option</em>}</li>
 * </ul>
 */
public class EventPollerImpl extends SubstitutableObjectImpl implements EventPoller {
    /**
     * The cached value of the '{@link #getTable() <em>Table</em>}' containment reference.
     * @see #getTable()
     */
    protected Table table;

    /**
     * The default value of the '{@link #getName() <em>Name</em>}' attribute.
     * @see #getName()
     */
    protected static final String NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
     * @see #getName()
     */
    protected String name = NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
     * @see #getDescription()
     */
    protected static final String DESCRIPTION_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
     * @see #getDescription()
     */
    protected String description = DESCRIPTION_EDEFAULT;

    /**
     * The default value of the '{@link #isAllowKeys() <em>Allow Keys</em>}' attribute.
     * @see #isAllowKeys()
     */
    protected static final boolean ALLOW_KEYS_EDEFAULT = true;

    /**
     * The cached value of the '{@link #isAllowKeys() <em>Allow Keys</em>}' attribute.
     * @see #isAllowKeys()
     */
    protected boolean allowKeys = ALLOW_KEYS_EDEFAULT;

    /**
     * The default value of the '{@link #isEnableLoopDetection() <em>Enable Loop Detection</em>}' attribute.
     * @see #isEnableLoopDetection()
     */
    protected static final boolean ENABLE_LOOP_DETECTION_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isEnableLoopDetection() <em>Enable Loop Detection</em>}' attribute.
     * @see #isEnableLoopDetection()
     */
    protected boolean enableLoopDetection = ENABLE_LOOP_DETECTION_EDEFAULT;

    /**
     * The default value of the '{@link #getPublishingTable() <em>Publishing Table</em>}' attribute.
     * @see #getPublishingTable()
     */
    protected static final String PUBLISHING_TABLE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getPublishingTable() <em>Publishing Table</em>}' attribute.
     * @see #getPublishingTable()
     */
    protected String publishingTable = PUBLISHING_TABLE_EDEFAULT;

    /**
     * The default value of the '{@link #getStorageMode() <em>Storage Mode</em>}' attribute.
     * @see #getStorageMode()
     */
    protected static final String STORAGE_MODE_EDEFAULT = "Publish by Value";

    /**
     * The cached value of the '{@link #getStorageMode() <em>Storage Mode</em>}' attribute.
     * @see #getStorageMode()
     */
    protected String storageMode = STORAGE_MODE_EDEFAULT;

    /**
     * The default value of the '{@link #getReferredObject() <em>Referred Object</em>}' attribute.
     * @see #getReferredObject()
     */
    protected static final String REFERRED_OBJECT_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getReferredObject() <em>Referred Object</em>}' attribute.
     * @see #getReferredObject()
     */
    protected String referredObject = REFERRED_OBJECT_EDEFAULT;

    /**
     * The default value of the '{@link #getUpdateMode() <em>Update Mode</em>}' attribute.
     * @see #getUpdateMode()
     */
    protected static final String UPDATE_MODE_EDEFAULT = "Update";

    /**
     * The cached value of the '{@link #getUpdateMode() <em>Update Mode</em>}' attribute.
     * @see #getUpdateMode()
     */
    protected String updateMode = UPDATE_MODE_EDEFAULT;

    /**
     * The default value of the '{@link #isPublishChildData() <em>Publish Child Data</em>}' attribute.
     * @see #isPublishChildData()
     */
    protected static final boolean PUBLISH_CHILD_DATA_EDEFAULT = true;

    /**
     * The cached value of the '{@link #isPublishChildData() <em>Publish Child Data</em>}' attribute.
     * @see #isPublishChildData()
     */
    protected boolean publishChildData = PUBLISH_CHILD_DATA_EDEFAULT;

    /**
     * The default value of the '{@link #isDummyNode() <em>Dummy Node</em>}' attribute.
     * @see #isDummyNode()
     */
    protected static final boolean DUMMY_NODE_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isDummyNode() <em>Dummy Node</em>}' attribute.
     * @see #isDummyNode()
     */
    protected boolean dummyNode = DUMMY_NODE_EDEFAULT;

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
     * The cached value of the '{@link #getReferredObjectTable() <em>Referred Object Table</em>}' reference.
     * @see #getReferredObjectTable()
     */
    protected Table referredObjectTable;

    /**
     * The default value of the '{@link #getDatabaseName() <em>Database Name</em>}' attribute.
     * @see #getDatabaseName()
     */
    protected static final String DATABASE_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getDatabaseName() <em>Database Name</em>}' attribute.
     * @see #getDatabaseName()
     */
    protected String databaseName = DATABASE_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getTableSpaceName() <em>Table Space Name</em>}' attribute.
     * @see #getTableSpaceName()
     */
    protected static final String TABLE_SPACE_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getTableSpaceName() <em>Table Space Name</em>}' attribute.
     * @see #getTableSpaceName()
     */
    protected String tableSpaceName = TABLE_SPACE_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getStorageGroup() <em>Storage Group</em>}' attribute.
     * @see #getStorageGroup()
     */
    protected static final String STORAGE_GROUP_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getStorageGroup() <em>Storage Group</em>}' attribute.
     * @see #getStorageGroup()
     */
    protected String storageGroup = STORAGE_GROUP_EDEFAULT;

    /**
     * The default value of the '{@link #getBufferPool() <em>Buffer Pool</em>}' attribute.
     * @see #getBufferPool()
     */
    protected static final String BUFFER_POOL_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getBufferPool() <em>Buffer Pool</em>}' attribute.
     * @see #getBufferPool()
     */
    protected String bufferPool = BUFFER_POOL_EDEFAULT;

    /**
     * The default value of the '{@link #getIndexSuffix() <em>Index Suffix</em>}' attribute.
     * @see #getIndexSuffix()
     */
    protected static final String INDEX_SUFFIX_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getIndexSuffix() <em>Index Suffix</em>}' attribute.
     * @see #getIndexSuffix()
     */
    protected String indexSuffix = INDEX_SUFFIX_EDEFAULT;

    /**
     * The default value of the '{@link #getTriggerSuffix() <em>Trigger Suffix</em>}' attribute.
     * @see #getTriggerSuffix()
     */
    protected static final String TRIGGER_SUFFIX_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getTriggerSuffix() <em>Trigger Suffix</em>}' attribute.
     * @see #getTriggerSuffix()
     */
    protected String triggerSuffix = TRIGGER_SUFFIX_EDEFAULT;

    /**
     * The default value of the '{@link #getTriggerOption() <em>Trigger Option</em>}' attribute.
     * @see #getTriggerOption()
     */
    protected static final String TRIGGER_OPTION_EDEFAULT = "SQL";

    /**
     * The cached value of the '{@link #getTriggerOption() <em>Trigger Option</em>}' attribute.
     * @see #getTriggerOption()
     */
    protected String triggerOption = TRIGGER_OPTION_EDEFAULT;

    /**
     * Protected, so only this package and subclasses can construct a poller directly. Every field
     * starts at its *_EDEFAULT value, so a new poller has no tables, has allowKeys and
     * publishChildData true, has enableLoopDetection and dummyNode false, and has storageMode,
     * updateMode and triggerOption set to their default strings.
     */
    protected EventPollerImpl() {
        // Field initialisers run only after this call returns, so code in the superclass
        // constructor would still see this class's fields at their Java zero values (null or
        // false), not at the model defaults.
        super();
    }

    /**
     * EMF calls this to learn the model class of this object. The feature IDs used in every switch
     * below are numbered within the EVENT_POLLER class this literal describes, so the literal and
     * those constants must come from the same package.
     */
    @Override
    protected EClass eStaticClass() {
        return AdbpluginPackage.Literals.EVENT_POLLER;
    }

    /**
     * Returns the cached field as it stands, with no proxy resolution and no lazy creation, so the
     * result is null until setTable or eSet stores a table.
     */
    @Override
    public Table getTable() {
        return table;
    }

    /**
     * Stores the new table without touching either table's own side, for callers that have already
     * handled that side: setTable after its inverse calls, and eInverseRemove when a table leaves
     * this poller. The SET notification is added to the given chain, or becomes the chain when
     * msgs is null, and the caller must dispatch whatever is returned. With no listeners, msgs
     * comes back unchanged and may still be null.
     */
    public NotificationChain basicSetTable(Table newTable, NotificationChain msgs) {
        // The previous value is captured before the overwrite so the notification can report it;
        // for example, eInverseRemove produces old T1 and new null.
        Table oldTable = table;
        table = newTable;
        // Without attached adapters no notification object is built, and only the field changes.
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
                    AdbpluginPackage.EVENT_POLLER__TABLE, oldTable, newTable);
            // The first notification starts the chain and later ones are appended, so one dispatch
            // delivers all of them in the order they were produced.
            if (msgs == null) {
                msgs = notification;
            } else {
                msgs.add(notification);
            }
        }
        return msgs;
    }

    /**
     * Changes the contained table in three steps: detach the old table, attach the new one, then
     * store it. All notifications from these steps go into one chain that is dispatched once at
     * the end. When the same instance is passed again, no inverse call is made, and if listeners
     * are attached they receive a single SET whose old and new value are both that instance.
     */
    @Override
    public void setTable(Table newTable) {
        // This compares identity, not equals: a different Table that is equal by value still goes
        // through the full detach and attach sequence.
        if (newTable != table) {
            NotificationChain msgs = null;
            // A negative ID built from EOPPOSITE_FEATURE_BASE is EMF's form for a link with no
            // named opposite feature, the form it uses to clear and set an object's container.
            // Here it tells the old table that this poller no longer holds it.
            if (table != null)
                msgs = ((InternalEObject) table).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
                        - AdbpluginPackage.EVENT_POLLER__TABLE, null, msgs);
            // The new table is told, with the same negative ID, that this poller now holds it, and
            // any notifications this produces join the chain started above.
            if (newTable != null)
                msgs = ((InternalEObject) newTable).eInverseAdd(this, EOPPOSITE_FEATURE_BASE
                        - AdbpluginPackage.EVENT_POLLER__TABLE, null, msgs);
            // The field is written only after both inverse calls, so code they trigger still sees
            // the old value here. This object's own SET notification is appended last.
            msgs = basicSetTable(newTable, msgs);
            // The chain is null when no step produced a notification, for example when nothing
            // listens on either side, and then nothing is dispatched.
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.EVENT_POLLER__TABLE, newTable,
                    newTable));
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Every simple setter in this class follows one pattern: remember the old value, overwrite the
     * field, then notify only if listeners are attached. No equality check is made, so setting the
     * same name again still sends a SET with identical old and new values, and null is stored as
     * given.
     */
    @Override
    public void setName(String newName) {
        String oldName = name;
        name = newName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.EVENT_POLLER__NAME, oldName, name));
    }

    @Override
    public String getDescription() {
        return description;
    }

    /**
     * Null is accepted and equals DESCRIPTION_EDEFAULT, so after setDescription(null) eIsSet
     * reports the description as not set, while an empty string counts as set.
     */
    @Override
    public void setDescription(String newDescription) {
        String oldDescription = description;
        description = newDescription;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.EVENT_POLLER__DESCRIPTION,
                    oldDescription, description));
    }

    /**
     * Defaults to true, so a new poller returns true until setAllowKeys(false) or eSet stores
     * false.
     */
    @Override
    public boolean isAllowKeys() {
        return allowKeys;
    }

    /**
     * The old and new values are primitive booleans, so the boolean overload of ENotificationImpl
     * is used instead of boxed objects.
     */
    @Override
    public void setAllowKeys(boolean newAllowKeys) {
        boolean oldAllowKeys = allowKeys;
        allowKeys = newAllowKeys;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.EVENT_POLLER__ALLOW_KEYS,
                    oldAllowKeys, allowKeys));
    }

    /**
     * Defaults to false, and eIsSet reports this feature as set only while it is true.
     */
    @Override
    public boolean isEnableLoopDetection() {
        return enableLoopDetection;
    }

    /**
     * Follows the same pattern as setAllowKeys: calling setEnableLoopDetection(false) on a fresh
     * poller still notifies listeners, although eIsSet stays false.
     */
    @Override
    public void setEnableLoopDetection(boolean newEnableLoopDetection) {
        boolean oldEnableLoopDetection = enableLoopDetection;
        enableLoopDetection = newEnableLoopDetection;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    AdbpluginPackage.EVENT_POLLER__ENABLE_LOOP_DETECTION, oldEnableLoopDetection, enableLoopDetection));
    }

    /**
     * This is a plain string kept apart from the Table objects held in table and
     * referredObjectTable, and nothing here keeps it in step with them.
     */
    @Override
    public String getPublishingTable() {
        return publishingTable;
    }

    @Override
    public void setPublishingTable(String newPublishingTable) {
        String oldPublishingTable = publishingTable;
        publishingTable = newPublishingTable;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.EVENT_POLLER__PUBLISHING_TABLE,
                    oldPublishingTable, publishingTable));
    }

    /**
     * Starts as "Publish by Value". Any string, including null, can be stored, and no list of
     * allowed modes is checked.
     */
    @Override
    public String getStorageMode() {
        return storageMode;
    }

    /**
     * Because the default is non-null, setStorageMode(null) makes eIsSet return true, while
     * storing "Publish by Value" again makes it return false.
     */
    @Override
    public void setStorageMode(String newStorageMode) {
        String oldStorageMode = storageMode;
        storageMode = newStorageMode;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.EVENT_POLLER__STORAGE_MODE,
                    oldStorageMode, storageMode));
    }

    /**
     * This string is stored independently of referredObjectTable, which holds a Table object, and
     * neither setter updates the other.
     */
    @Override
    public String getReferredObject() {
        return referredObject;
    }

    @Override
    public void setReferredObject(String newReferredObject) {
        String oldReferredObject = referredObject;
        referredObject = newReferredObject;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.EVENT_POLLER__REFERRED_OBJECT,
                    oldReferredObject, referredObject));
    }

    /**
     * Starts as "Update" and is returned as stored, with no validation.
     */
    @Override
    public String getUpdateMode() {
        return updateMode;
    }

    /**
     * The value is stored without checking it against any list of modes, so a misspelt mode is
     * kept as it is.
     */
    @Override
    public void setUpdateMode(String newUpdateMode) {
        String oldUpdateMode = updateMode;
        updateMode = newUpdateMode;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.EVENT_POLLER__UPDATE_MODE,
                    oldUpdateMode, updateMode));
    }

    /**
     * Defaults to true, like allowKeys, so eIsSet counts it as set only after it becomes false.
     */
    @Override
    public boolean isPublishChildData() {
        return publishChildData;
    }

    @Override
    public void setPublishChildData(boolean newPublishChildData) {
        boolean oldPublishChildData = publishChildData;
        publishChildData = newPublishChildData;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.EVENT_POLLER__PUBLISH_CHILD_DATA,
                    oldPublishChildData, publishChildData));
    }

    /**
     * Defaults to false, so eIsSet counts it as set only while it is true.
     */
    @Override
    public boolean isDummyNode() {
        return dummyNode;
    }

    @Override
    public void setDummyNode(boolean newDummyNode) {
        boolean oldDummyNode = dummyNode;
        dummyNode = newDummyNode;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.EVENT_POLLER__DUMMY_NODE,
                    oldDummyNode, dummyNode));
    }

    /**
     * Null until a value is stored. Nothing in this class generates an identifier, so callers must
     * supply one.
     */
    @Override
    public String getUuid() {
        return uuid;
    }

    /**
     * Stored as given, with no uniqueness or format check.
     */
    @Override
    public void setUuid(String newUuid) {
        String oldUuid = uuid;
        uuid = newUuid;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.EVENT_POLLER__UUID, oldUuid, uuid));
    }

    /**
     * Returns the field as is, and no proxy is resolved here.
     */
    @Override
    public Table getReferredObjectTable() {
        return referredObjectTable;
    }

    /**
     * Counterpart of basicSetTable for the second Table link: it overwrites only this field and
     * appends a SET notification to the chain, or starts the chain. The table's own side and the
     * dispatch are left to the caller, which is setReferredObjectTable or eInverseRemove.
     */
    public NotificationChain basicSetReferredObjectTable(Table newReferredObjectTable, NotificationChain msgs) {
        Table oldReferredObjectTable = referredObjectTable;
        referredObjectTable = newReferredObjectTable;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
                    AdbpluginPackage.EVENT_POLLER__REFERRED_OBJECT_TABLE, oldReferredObjectTable,
                    newReferredObjectTable);
            if (msgs == null) {
                msgs = notification;
            } else {
                msgs.add(notification);
            }
        }
        return msgs;
    }

    /**
     * Uses the same detach, attach, store and dispatch sequence as setTable, including the
     * negative IDs built from EOPPOSITE_FEATURE_BASE. The referenced table is therefore informed
     * through the same container-style inverse calls and not through a named opposite feature.
     * Passing the current instance again sends only a SET whose old and new values are equal.
     */
    @Override
    public void setReferredObjectTable(Table newReferredObjectTable) {
        // Identity check: passing the table that is already held skips both inverse calls.
        if (newReferredObjectTable != referredObjectTable) {
            NotificationChain msgs = null;
            // The old table is informed first, so it drops this poller before the new table is
            // attached.
            if (referredObjectTable != null)
                msgs = ((InternalEObject) referredObjectTable).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
                        - AdbpluginPackage.EVENT_POLLER__REFERRED_OBJECT_TABLE, null, msgs);
            if (newReferredObjectTable != null)
                msgs = ((InternalEObject) newReferredObjectTable).eInverseAdd(this, EOPPOSITE_FEATURE_BASE
                        - AdbpluginPackage.EVENT_POLLER__REFERRED_OBJECT_TABLE, null, msgs);
            // Written after the inverse calls, as in setTable, so its notification comes last in
            // the chain.
            msgs = basicSetReferredObjectTable(newReferredObjectTable, msgs);
            // Dispatches once for all steps, and does nothing when no notification was produced.
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.EVENT_POLLER__REFERRED_OBJECT_TABLE,
                    newReferredObjectTable, newReferredObjectTable));
    }

    /**
     * Null by default, like tableSpaceName, storageGroup, bufferPool, indexSuffix and
     * triggerSuffix, so for each of these any non-null value, even "", makes eIsSet true.
     */
    @Override
    public String getDatabaseName() {
        return databaseName;
    }

    /**
     * Stored as given, with no trimming or validation of the name.
     */
    @Override
    public void setDatabaseName(String newDatabaseName) {
        String oldDatabaseName = databaseName;
        databaseName = newDatabaseName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.EVENT_POLLER__DATABASE_NAME,
                    oldDatabaseName, databaseName));
    }

    @Override
    public String getTableSpaceName() {
        return tableSpaceName;
    }

    /**
     * Stored as given; a null value restores the default state as eIsSet sees it.
     */
    @Override
    public void setTableSpaceName(String newTableSpaceName) {
        String oldTableSpaceName = tableSpaceName;
        tableSpaceName = newTableSpaceName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.EVENT_POLLER__TABLE_SPACE_NAME,
                    oldTableSpaceName, tableSpaceName));
    }

    @Override
    public String getStorageGroup() {
        return storageGroup;
    }

    /**
     * Same notify-after-write pattern as the other string setters.
     */
    @Override
    public void setStorageGroup(String newStorageGroup) {
        String oldStorageGroup = storageGroup;
        storageGroup = newStorageGroup;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.EVENT_POLLER__STORAGE_GROUP,
                    oldStorageGroup, storageGroup));
    }

    @Override
    public String getBufferPool() {
        return bufferPool;
    }

    /**
     * Same pattern, and storing null makes eIsSet report the buffer pool as not set.
     */
    @Override
    public void setBufferPool(String newBufferPool) {
        String oldBufferPool = bufferPool;
        bufferPool = newBufferPool;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.EVENT_POLLER__BUFFER_POOL,
                    oldBufferPool, bufferPool));
    }

    @Override
    public String getIndexSuffix() {
        return indexSuffix;
    }

    /**
     * Stored as given; nothing in this class combines it with any other name.
     */
    @Override
    public void setIndexSuffix(String newIndexSuffix) {
        String oldIndexSuffix = indexSuffix;
        indexSuffix = newIndexSuffix;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.EVENT_POLLER__INDEX_SUFFIX,
                    oldIndexSuffix, indexSuffix));
    }

    @Override
    public String getTriggerSuffix() {
        return triggerSuffix;
    }

    /**
     * Stored as given, independently of indexSuffix.
     */
    @Override
    public void setTriggerSuffix(String newTriggerSuffix) {
        String oldTriggerSuffix = triggerSuffix;
        triggerSuffix = newTriggerSuffix;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.EVENT_POLLER__TRIGGER_SUFFIX,
                    oldTriggerSuffix, triggerSuffix));
    }

    /**
     * Starts as "SQL"; no other values are defined or checked here.
     */
    @Override
    public String getTriggerOption() {
        return triggerOption;
    }

    /**
     * The default is non-null, so setting null makes eIsSet report the option as set, while
     * storing "SQL" makes it report not set.
     */
    @Override
    public void setTriggerOption(String newTriggerOption) {
        String oldTriggerOption = triggerOption;
        triggerOption = newTriggerOption;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.EVENT_POLLER__TRIGGER_OPTION,
                    oldTriggerOption, triggerOption));
    }

    /**
     * EMF calls this when a Table leaving one of the two links must be detached on this side, and
     * featureID arrives as this class's own feature ID. Only this poller's field is cleared,
     * through the matching basicSet method, so no call goes back to the table, and the
     * notification joins the caller's chain. Other IDs are passed to SubstitutableObjectImpl.
     */
    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case AdbpluginPackage.EVENT_POLLER__TABLE:
            // otherEnd is not compared with the current value, so the field is cleared whatever
            // table it held.
            return basicSetTable(null, msgs);
        case AdbpluginPackage.EVENT_POLLER__REFERRED_OBJECT_TABLE:
            return basicSetReferredObjectTable(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    /**
     * Reflective getter that maps each EVENT_POLLER feature ID to its typed getter, so reflective
     * and typed reads see the same fields. resolve and coreType matter only to the superclass,
     * because neither Table getter resolves proxies.
     */
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case AdbpluginPackage.EVENT_POLLER__TABLE:
            return getTable();
        case AdbpluginPackage.EVENT_POLLER__NAME:
            return getName();
        case AdbpluginPackage.EVENT_POLLER__DESCRIPTION:
            return getDescription();
        case AdbpluginPackage.EVENT_POLLER__ALLOW_KEYS:
            // The primitive boolean is autoboxed to Boolean for the Object return type, and the
            // same happens for the other three boolean features.
            return isAllowKeys();
        case AdbpluginPackage.EVENT_POLLER__ENABLE_LOOP_DETECTION:
            return isEnableLoopDetection();
        case AdbpluginPackage.EVENT_POLLER__PUBLISHING_TABLE:
            return getPublishingTable();
        case AdbpluginPackage.EVENT_POLLER__STORAGE_MODE:
            return getStorageMode();
        case AdbpluginPackage.EVENT_POLLER__REFERRED_OBJECT:
            return getReferredObject();
        case AdbpluginPackage.EVENT_POLLER__UPDATE_MODE:
            return getUpdateMode();
        case AdbpluginPackage.EVENT_POLLER__PUBLISH_CHILD_DATA:
            return isPublishChildData();
        case AdbpluginPackage.EVENT_POLLER__DUMMY_NODE:
            return isDummyNode();
        case AdbpluginPackage.EVENT_POLLER__UUID:
            return getUuid();
        case AdbpluginPackage.EVENT_POLLER__REFERRED_OBJECT_TABLE:
            // Returns the stored Table instance directly, the same object that
            // getReferredObjectTable returns.
            return getReferredObjectTable();
        case AdbpluginPackage.EVENT_POLLER__DATABASE_NAME:
            return getDatabaseName();
        case AdbpluginPackage.EVENT_POLLER__TABLE_SPACE_NAME:
            return getTableSpaceName();
        case AdbpluginPackage.EVENT_POLLER__STORAGE_GROUP:
            return getStorageGroup();
        case AdbpluginPackage.EVENT_POLLER__BUFFER_POOL:
            return getBufferPool();
        case AdbpluginPackage.EVENT_POLLER__INDEX_SUFFIX:
            return getIndexSuffix();
        case AdbpluginPackage.EVENT_POLLER__TRIGGER_SUFFIX:
            return getTriggerSuffix();
        case AdbpluginPackage.EVENT_POLLER__TRIGGER_OPTION:
            return getTriggerOption();
        }
        // IDs outside this class's own features, such as those defined by SubstitutableObjectImpl,
        // are answered by the superclass.
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * Reflective setter that casts the Object to the feature's type and calls the typed setter, so
     * notifications and the Table inverse calls happen exactly as for a direct call. A value of
     * the wrong type throws ClassCastException.
     */
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case AdbpluginPackage.EVENT_POLLER__TABLE:
            // Routes through setTable, so the old table is detached and the new one attached, just
            // as with a direct call.
            setTable((Table) newValue);
            return;
        case AdbpluginPackage.EVENT_POLLER__NAME:
            setName((String) newValue);
            return;
        case AdbpluginPackage.EVENT_POLLER__DESCRIPTION:
            setDescription((String) newValue);
            return;
        case AdbpluginPackage.EVENT_POLLER__ALLOW_KEYS:
            // The Boolean is unboxed, so a null value throws NullPointerException here instead of
            // storing a default; the same holds for the other boolean features.
            setAllowKeys((Boolean) newValue);
            return;
        case AdbpluginPackage.EVENT_POLLER__ENABLE_LOOP_DETECTION:
            setEnableLoopDetection((Boolean) newValue);
            return;
        case AdbpluginPackage.EVENT_POLLER__PUBLISHING_TABLE:
            setPublishingTable((String) newValue);
            return;
        case AdbpluginPackage.EVENT_POLLER__STORAGE_MODE:
            setStorageMode((String) newValue);
            return;
        case AdbpluginPackage.EVENT_POLLER__REFERRED_OBJECT:
            setReferredObject((String) newValue);
            return;
        case AdbpluginPackage.EVENT_POLLER__UPDATE_MODE:
            setUpdateMode((String) newValue);
            return;
        case AdbpluginPackage.EVENT_POLLER__PUBLISH_CHILD_DATA:
            setPublishChildData((Boolean) newValue);
            return;
        case AdbpluginPackage.EVENT_POLLER__DUMMY_NODE:
            setDummyNode((Boolean) newValue);
            return;
        case AdbpluginPackage.EVENT_POLLER__UUID:
            setUuid((String) newValue);
            return;
        case AdbpluginPackage.EVENT_POLLER__REFERRED_OBJECT_TABLE:
            // Routes through setReferredObjectTable, so the inverse calls on the old and new table
            // still happen.
            setReferredObjectTable((Table) newValue);
            return;
        case AdbpluginPackage.EVENT_POLLER__DATABASE_NAME:
            setDatabaseName((String) newValue);
            return;
        case AdbpluginPackage.EVENT_POLLER__TABLE_SPACE_NAME:
            setTableSpaceName((String) newValue);
            return;
        case AdbpluginPackage.EVENT_POLLER__STORAGE_GROUP:
            setStorageGroup((String) newValue);
            return;
        case AdbpluginPackage.EVENT_POLLER__BUFFER_POOL:
            setBufferPool((String) newValue);
            return;
        case AdbpluginPackage.EVENT_POLLER__INDEX_SUFFIX:
            setIndexSuffix((String) newValue);
            return;
        case AdbpluginPackage.EVENT_POLLER__TRIGGER_SUFFIX:
            setTriggerSuffix((String) newValue);
            return;
        case AdbpluginPackage.EVENT_POLLER__TRIGGER_OPTION:
            setTriggerOption((String) newValue);
            return;
        }
        // Unknown IDs reach the superclass unchanged, and no cast is attempted for them.
        super.eSet(featureID, newValue);
    }

    /**
     * Resets a feature to its default through its typed setter, so listeners are notified and the
     * Table inverse calls run. Afterwards eIsSet returns false for that feature.
     */
    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case AdbpluginPackage.EVENT_POLLER__TABLE:
            // The cast selects the setTable(Table) overload for the null literal, and the setter
            // then detaches the current table if there is one.
            setTable((Table) null);
            return;
        case AdbpluginPackage.EVENT_POLLER__NAME:
            setName(NAME_EDEFAULT);
            return;
        case AdbpluginPackage.EVENT_POLLER__DESCRIPTION:
            setDescription(DESCRIPTION_EDEFAULT);
            return;
        case AdbpluginPackage.EVENT_POLLER__ALLOW_KEYS:
            // Restores true, not false, because that is this feature's default.
            setAllowKeys(ALLOW_KEYS_EDEFAULT);
            return;
        case AdbpluginPackage.EVENT_POLLER__ENABLE_LOOP_DETECTION:
            setEnableLoopDetection(ENABLE_LOOP_DETECTION_EDEFAULT);
            return;
        case AdbpluginPackage.EVENT_POLLER__PUBLISHING_TABLE:
            setPublishingTable(PUBLISHING_TABLE_EDEFAULT);
            return;
        case AdbpluginPackage.EVENT_POLLER__STORAGE_MODE:
            // Restores "Publish by Value" instead of null.
            setStorageMode(STORAGE_MODE_EDEFAULT);
            return;
        case AdbpluginPackage.EVENT_POLLER__REFERRED_OBJECT:
            setReferredObject(REFERRED_OBJECT_EDEFAULT);
            return;
        case AdbpluginPackage.EVENT_POLLER__UPDATE_MODE:
            setUpdateMode(UPDATE_MODE_EDEFAULT);
            return;
        case AdbpluginPackage.EVENT_POLLER__PUBLISH_CHILD_DATA:
            setPublishChildData(PUBLISH_CHILD_DATA_EDEFAULT);
            return;
        case AdbpluginPackage.EVENT_POLLER__DUMMY_NODE:
            setDummyNode(DUMMY_NODE_EDEFAULT);
            return;
        case AdbpluginPackage.EVENT_POLLER__UUID:
            setUuid(UUID_EDEFAULT);
            return;
        case AdbpluginPackage.EVENT_POLLER__REFERRED_OBJECT_TABLE:
            // Detaches the referenced table through the setter, leaving the field null, which
            // eIsSet treats as unset.
            setReferredObjectTable((Table) null);
            return;
        case AdbpluginPackage.EVENT_POLLER__DATABASE_NAME:
            setDatabaseName(DATABASE_NAME_EDEFAULT);
            return;
        case AdbpluginPackage.EVENT_POLLER__TABLE_SPACE_NAME:
            setTableSpaceName(TABLE_SPACE_NAME_EDEFAULT);
            return;
        case AdbpluginPackage.EVENT_POLLER__STORAGE_GROUP:
            setStorageGroup(STORAGE_GROUP_EDEFAULT);
            return;
        case AdbpluginPackage.EVENT_POLLER__BUFFER_POOL:
            setBufferPool(BUFFER_POOL_EDEFAULT);
            return;
        case AdbpluginPackage.EVENT_POLLER__INDEX_SUFFIX:
            setIndexSuffix(INDEX_SUFFIX_EDEFAULT);
            return;
        case AdbpluginPackage.EVENT_POLLER__TRIGGER_SUFFIX:
            setTriggerSuffix(TRIGGER_SUFFIX_EDEFAULT);
            return;
        case AdbpluginPackage.EVENT_POLLER__TRIGGER_OPTION:
            // Restores "SQL".
            setTriggerOption(TRIGGER_OPTION_EDEFAULT);
            return;
        }
        super.eUnset(featureID);
    }

    /**
     * Reports whether a feature differs from its default. Strings are compared with equals against
     * the default, booleans by value, and the two Table links by null. This matches eUnset, which
     * always leaves a feature in a state where this method returns false.
     */
    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case AdbpluginPackage.EVENT_POLLER__TABLE:
            return table != null;
        case AdbpluginPackage.EVENT_POLLER__NAME:
            // When the default is null, any non-null value counts as set; for example, name ""
            // returns true.
            return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
        case AdbpluginPackage.EVENT_POLLER__DESCRIPTION:
            return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
        case AdbpluginPackage.EVENT_POLLER__ALLOW_KEYS:
            // A boolean counts as set only when it differs from its default: allowKeys false
            // returns true, while allowKeys true returns false even after an explicit
            // setAllowKeys(true).
            return allowKeys != ALLOW_KEYS_EDEFAULT;
        case AdbpluginPackage.EVENT_POLLER__ENABLE_LOOP_DETECTION:
            return enableLoopDetection != ENABLE_LOOP_DETECTION_EDEFAULT;
        case AdbpluginPackage.EVENT_POLLER__PUBLISHING_TABLE:
            return PUBLISHING_TABLE_EDEFAULT == null ? publishingTable != null : !PUBLISHING_TABLE_EDEFAULT
                    .equals(publishingTable);
        case AdbpluginPackage.EVENT_POLLER__STORAGE_MODE:
            // With a non-null default the equals branch runs: storageMode "Publish by Value" gives
            // false, while null gives !"Publish by Value".equals(null), which is true.
            return STORAGE_MODE_EDEFAULT == null ? storageMode != null : !STORAGE_MODE_EDEFAULT.equals(storageMode);
        case AdbpluginPackage.EVENT_POLLER__REFERRED_OBJECT:
            return REFERRED_OBJECT_EDEFAULT == null ? referredObject != null : !REFERRED_OBJECT_EDEFAULT
                    .equals(referredObject);
        case AdbpluginPackage.EVENT_POLLER__UPDATE_MODE:
            // Same rule with default "Update": the exact string "Update" gives false, and "update"
            // in a different case gives true.
            return UPDATE_MODE_EDEFAULT == null ? updateMode != null : !UPDATE_MODE_EDEFAULT.equals(updateMode);
        case AdbpluginPackage.EVENT_POLLER__PUBLISH_CHILD_DATA:
            return publishChildData != PUBLISH_CHILD_DATA_EDEFAULT;
        case AdbpluginPackage.EVENT_POLLER__DUMMY_NODE:
            return dummyNode != DUMMY_NODE_EDEFAULT;
        case AdbpluginPackage.EVENT_POLLER__UUID:
            return UUID_EDEFAULT == null ? uuid != null : !UUID_EDEFAULT.equals(uuid);
        case AdbpluginPackage.EVENT_POLLER__REFERRED_OBJECT_TABLE:
            // A Table link counts as set whenever it is non-null.
            return referredObjectTable != null;
        case AdbpluginPackage.EVENT_POLLER__DATABASE_NAME:
            return DATABASE_NAME_EDEFAULT == null ? databaseName != null : !DATABASE_NAME_EDEFAULT
                    .equals(databaseName);
        case AdbpluginPackage.EVENT_POLLER__TABLE_SPACE_NAME:
            return TABLE_SPACE_NAME_EDEFAULT == null ? tableSpaceName != null : !TABLE_SPACE_NAME_EDEFAULT
                    .equals(tableSpaceName);
        case AdbpluginPackage.EVENT_POLLER__STORAGE_GROUP:
            return STORAGE_GROUP_EDEFAULT == null ? storageGroup != null : !STORAGE_GROUP_EDEFAULT
                    .equals(storageGroup);
        case AdbpluginPackage.EVENT_POLLER__BUFFER_POOL:
            return BUFFER_POOL_EDEFAULT == null ? bufferPool != null : !BUFFER_POOL_EDEFAULT.equals(bufferPool);
        case AdbpluginPackage.EVENT_POLLER__INDEX_SUFFIX:
            return INDEX_SUFFIX_EDEFAULT == null ? indexSuffix != null : !INDEX_SUFFIX_EDEFAULT.equals(indexSuffix);
        case AdbpluginPackage.EVENT_POLLER__TRIGGER_SUFFIX:
            return TRIGGER_SUFFIX_EDEFAULT == null ? triggerSuffix != null : !TRIGGER_SUFFIX_EDEFAULT
                    .equals(triggerSuffix);
        case AdbpluginPackage.EVENT_POLLER__TRIGGER_OPTION:
            // triggerOption "SQL" gives false; any other value, null included, gives true.
            return TRIGGER_OPTION_EDEFAULT == null ? triggerOption != null : !TRIGGER_OPTION_EDEFAULT
                    .equals(triggerOption);
        }
        // Features defined above this class are decided by the superclass.
        return super.eIsSet(featureID);
    }

    /**
     * Lists the attribute values after the superclass text. The two Table links are not included,
     * so the output does not show which tables are attached.
     */
    @Override
    public String toString() {
        // For an unresolved proxy only the superclass text is returned, without the attribute
        // values.
        if (eIsProxy())
            return super.toString();

        // StringBuffer.append writes a null field as the text "null", so a fresh poller prints "
        // (name: null, description: null, allowKeys: true, enableLoopDetection: false, ...".
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (name: ");
        result.append(name);
        result.append(", description: ");
        result.append(description);
        result.append(", allowKeys: ");
        result.append(allowKeys);
        result.append(", enableLoopDetection: ");
        result.append(enableLoopDetection);
        result.append(", publishingTable: ");
        result.append(publishingTable);
        result.append(", storageMode: ");
        result.append(storageMode);
        result.append(", referredObject: ");
        result.append(referredObject);
        result.append(", updateMode: ");
        result.append(updateMode);
        result.append(", publishChildData: ");
        result.append(publishChildData);
        result.append(", dummyNode: ");
        result.append(dummyNode);
        result.append(", uuid: ");
        result.append(uuid);
        result.append(", databaseName: ");
        result.append(databaseName);
        result.append(", tableSpaceName: ");
        result.append(tableSpaceName);
        result.append(", storageGroup: ");
        result.append(storageGroup);
        result.append(", bufferPool: ");
        result.append(bufferPool);
        result.append(", indexSuffix: ");
        result.append(indexSuffix);
        result.append(", triggerSuffix: ");
        result.append(triggerSuffix);
        result.append(", triggerOption: ");
        result.append(triggerOption);
        // For a fresh poller the text ends with ", triggerSuffix: null, triggerOption: SQL)".
        result.append(')');
        return result.toString();
    }

} //EventPollerImpl
