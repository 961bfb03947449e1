/*
 * Implements a DB Requester model object on the Eclipse Modeling Framework: six plain attributes,
 * a containment list of Procedure children and a non-containment Table reference. Each setter
 * stores the new value and, when eNotificationRequired() is true, sends a SET notification
 * carrying the old and new values. getTable resolves a proxy on first access, while basicGetTable
 * returns the raw field. The reflective eGet, eSet, eUnset and eIsSet switch on AdbpluginPackage
 * feature IDs and call those accessors, handing any ID they do not match to
 * SubstitutableObjectImpl.
 */
package com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl;

import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginPackage;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBRequester;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.Procedure;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.Table;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>DB Requester</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl.DBRequesterImpl#isDummyNode <em>Dummy Node</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl.DBRequesterImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl.DBRequesterImpl#getUuid <em>Uuid</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl.DBRequesterImpl#getProcedures <em>Procedures</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl.DBRequesterImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl.DBRequesterImpl#isUseCustomOperation <em>Use Custom Operation</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl.DBRequesterImpl#getMode <em>Mode</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl.DBRequesterImpl#getTable <em>Table</em>}</li>
 * </ul>
 */
public class DBRequesterImpl extends SubstitutableObjectImpl implements DBRequester {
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
	 * The cached value of the '{@link #getProcedures() <em>Procedures</em>}' containment reference list.
	 * @see #getProcedures()
	 */
	protected EList<Procedure> procedures;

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
	 * The default value of the '{@link #isUseCustomOperation() <em>Use Custom Operation</em>}' attribute.
	 * @see #isUseCustomOperation()
	 */
	protected static final boolean USE_CUSTOM_OPERATION_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUseCustomOperation() <em>Use Custom Operation</em>}' attribute.
	 * @see #isUseCustomOperation()
	 */
	protected boolean useCustomOperation = USE_CUSTOM_OPERATION_EDEFAULT;

	/**
	 * The default value of the '{@link #getMode() <em>Mode</em>}' attribute.
	 * @see #getMode()
	 */
	protected static final String MODE_EDEFAULT = "Request Reply";

	/**
	 * The cached value of the '{@link #getMode() <em>Mode</em>}' attribute.
	 * @see #getMode()
	 */
	protected String mode = MODE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getTable() <em>Table</em>}' reference.
	 * @see #getTable()
	 */
	protected Table table;

	/**
	 * Protected, so only this package or subclasses can construct it directly; every attribute
	 * starts at its EDEFAULT value, procedures starts null and table starts null.
	 */
	protected DBRequesterImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Reflective access and the feature IDs used below are interpreted against this metaclass,
		// so its feature numbering must stay in step with the AdbpluginPackage constants.
		return AdbpluginPackage.Literals.DB_REQUESTER;
	}

	public boolean isDummyNode() {
		return dummyNode;
	}

	public void setDummyNode(boolean newDummyNode) {
		// The old value is read before the assignment so the notification can report both; there
		// is no equality check, so setting the same value still notifies listeners.
		boolean oldDummyNode = dummyNode;
		dummyNode = newDummyNode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.DB_REQUESTER__DUMMY_NODE, oldDummyNode, dummyNode));
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		// Same pattern as setDummyNode: capture, assign, then notify only if listeners need it.
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.DB_REQUESTER__NAME, oldName, name));
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String newUuid) {
		// Same capture-assign-notify pattern; no format or uniqueness check is applied to the
		// string.
		String oldUuid = uuid;
		uuid = newUuid;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.DB_REQUESTER__UUID, oldUuid, uuid));
	}

	public EList<Procedure> getProcedures() {
		// The list is created on first call, so getProcedures never returns null, but eIsSet and
		// eInverseRemove rely on this lazy creation being the only place the field is filled.
		if (procedures == null) {
			// A containment list: adding a Procedure makes this requester its container and
			// detaches it from any previous one, with the feature ID used as the notification
			// source.
			procedures = new EObjectContainmentEList<Procedure>(Procedure.class, this, AdbpluginPackage.DB_REQUESTER__PROCEDURES);
		}
		return procedures;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.DB_REQUESTER__DESCRIPTION, oldDescription, description));
	}

	public boolean isUseCustomOperation() {
		return useCustomOperation;
	}

	public void setUseCustomOperation(boolean newUseCustomOperation) {
		// Same capture-assign-notify pattern as the other boolean attribute.
		boolean oldUseCustomOperation = useCustomOperation;
		useCustomOperation = newUseCustomOperation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.DB_REQUESTER__USE_CUSTOM_OPERATION, oldUseCustomOperation, useCustomOperation));
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String newMode) {
		// No check restricts the value to known modes; null is accepted and later makes eIsSet
		// report true because the default is non-null.
		String oldMode = mode;
		mode = newMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.DB_REQUESTER__MODE, oldMode, mode));
	}

	public Table getTable() {
		// Resolution happens only when the stored object is a proxy; the resolved object replaces
		// the field so later calls skip this branch.
		if (table != null && table.eIsProxy()) {
			InternalEObject oldTable = (InternalEObject)table;
			table = (Table)eResolveProxy(oldTable);
			// eResolveProxy can hand back the same proxy when it cannot be resolved; in that case
			// no RESOLVE notification is sent and the proxy is returned.
			if (table != oldTable) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, AdbpluginPackage.DB_REQUESTER__TABLE, oldTable, table));
			}
		}
		return table;
	}

	public Table basicGetTable() {
		// Returns the field as stored, possibly an unresolved proxy, without triggering any
		// loading.
		return table;
	}

	public void setTable(Table newTable) {
		Table oldTable = table;
		// Because table is a plain reference, no inverse add or remove is done on the old or new
		// Table, unlike a containment setter.
		table = newTable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.DB_REQUESTER__TABLE, oldTable, table));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Only the procedures feature needs inverse handling, as it is the sole containment here;
		// basicRemove drops the child without sending further inverse calls back to it.
		switch (featureID) {
			case AdbpluginPackage.DB_REQUESTER__PROCEDURES:
				return ((InternalEList<?>)getProcedures()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case AdbpluginPackage.DB_REQUESTER__DUMMY_NODE:
				return isDummyNode();
			case AdbpluginPackage.DB_REQUESTER__NAME:
				return getName();
			case AdbpluginPackage.DB_REQUESTER__UUID:
				return getUuid();
			case AdbpluginPackage.DB_REQUESTER__PROCEDURES:
				return getProcedures();
			case AdbpluginPackage.DB_REQUESTER__DESCRIPTION:
				return getDescription();
			case AdbpluginPackage.DB_REQUESTER__USE_CUSTOM_OPERATION:
				return isUseCustomOperation();
			case AdbpluginPackage.DB_REQUESTER__MODE:
				return getMode();
			case AdbpluginPackage.DB_REQUESTER__TABLE:
				// The resolve flag picks between proxy-resolving getTable and the raw
				// basicGetTable.
				if (resolve) return getTable();
				return basicGetTable();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * The unchecked cast of newValue to a Procedure collection cannot be verified at run time;
	 * wrong element types fail when the list checks them on add.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case AdbpluginPackage.DB_REQUESTER__DUMMY_NODE:
				// The Boolean cast is unboxed, so a null newValue here throws
				// NullPointerException.
				setDummyNode((Boolean)newValue);
				return;
			case AdbpluginPackage.DB_REQUESTER__NAME:
				setName((String)newValue);
				return;
			case AdbpluginPackage.DB_REQUESTER__UUID:
				setUuid((String)newValue);
				return;
			case AdbpluginPackage.DB_REQUESTER__PROCEDURES:
				// Replaces the whole list: clearing first means the result holds exactly the given
				// elements, and the cleared children lose this requester as container.
				getProcedures().clear();
				getProcedures().addAll((Collection<? extends Procedure>)newValue);
				return;
			case AdbpluginPackage.DB_REQUESTER__DESCRIPTION:
				setDescription((String)newValue);
				return;
			case AdbpluginPackage.DB_REQUESTER__USE_CUSTOM_OPERATION:
				setUseCustomOperation((Boolean)newValue);
				return;
			case AdbpluginPackage.DB_REQUESTER__MODE:
				setMode((String)newValue);
				return;
			case AdbpluginPackage.DB_REQUESTER__TABLE:
				setTable((Table)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case AdbpluginPackage.DB_REQUESTER__DUMMY_NODE:
				// Unset writes the default through the normal setter, so listeners still receive a
				// SET notification.
				setDummyNode(DUMMY_NODE_EDEFAULT);
				return;
			case AdbpluginPackage.DB_REQUESTER__NAME:
				setName(NAME_EDEFAULT);
				return;
			case AdbpluginPackage.DB_REQUESTER__UUID:
				setUuid(UUID_EDEFAULT);
				return;
			case AdbpluginPackage.DB_REQUESTER__PROCEDURES:
				getProcedures().clear();
				return;
			case AdbpluginPackage.DB_REQUESTER__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case AdbpluginPackage.DB_REQUESTER__USE_CUSTOM_OPERATION:
				setUseCustomOperation(USE_CUSTOM_OPERATION_EDEFAULT);
				return;
			case AdbpluginPackage.DB_REQUESTER__MODE:
				// Mode returns to "Request Reply", not to null.
				setMode(MODE_EDEFAULT);
				return;
			case AdbpluginPackage.DB_REQUESTER__TABLE:
				setTable((Table)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case AdbpluginPackage.DB_REQUESTER__DUMMY_NODE:
				// Each attribute counts as set only when it differs from its default, regardless
				// of how it got its value.
				return dummyNode != DUMMY_NODE_EDEFAULT;
			case AdbpluginPackage.DB_REQUESTER__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case AdbpluginPackage.DB_REQUESTER__UUID:
				return UUID_EDEFAULT == null ? uuid != null : !UUID_EDEFAULT.equals(uuid);
			case AdbpluginPackage.DB_REQUESTER__PROCEDURES:
				// Reads the field rather than getProcedures so the check does not create the list;
				// a never-created list and an empty list both count as unset.
				return procedures != null && !procedures.isEmpty();
			case AdbpluginPackage.DB_REQUESTER__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case AdbpluginPackage.DB_REQUESTER__USE_CUSTOM_OPERATION:
				return useCustomOperation != USE_CUSTOM_OPERATION_EDEFAULT;
			case AdbpluginPackage.DB_REQUESTER__MODE:
				// Example: after setMode("Request Reply") this returns false since the value
				// equals the default, while after setMode(null) it returns true because "Request
				// Reply".equals(null) is false.
				return MODE_EDEFAULT == null ? mode != null : !MODE_EDEFAULT.equals(mode);
			case AdbpluginPackage.DB_REQUESTER__TABLE:
				// Uses the raw field, so an unresolved proxy counts as set and no resolution is
				// attempted.
				return table != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy shows only the inherited string, without its attribute values.
		if (eIsProxy()) return super.toString();

		// Only the six attributes are appended; procedures and table are left out of the text.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (dummyNode: ");
		result.append(dummyNode);
		result.append(", name: ");
		result.append(name);
		result.append(", uuid: ");
		result.append(uuid);
		result.append(", description: ");
		result.append(description);
		result.append(", useCustomOperation: ");
		result.append(useCustomOperation);
		result.append(", mode: ");
		result.append(mode);
		result.append(')');
		return result.toString();
	}

} //DBRequesterImpl
