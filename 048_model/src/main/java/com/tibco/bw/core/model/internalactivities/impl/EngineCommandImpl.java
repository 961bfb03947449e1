/*
 * Stores three string features: cmdToExecute, processDefName and moduleRef. Each has a typed
 * getter and a notifying setter. EMF's reflective eGet, eSet, eUnset and eIsSet map the
 * ENGINE_COMMAND__ feature IDs 0 to 2 onto those methods and pass any other ID to EObjectImpl.
 */
package com.tibco.bw.core.model.internalactivities.impl;

import com.tibco.bw.core.model.internalactivities.EngineCommand;
import com.tibco.bw.core.model.internalactivities.InternalactivitiesPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class EngineCommandImpl extends EObjectImpl implements EngineCommand {
	/**
	 * All three defaults are null, so a fresh object reports every feature as unset.
	 */
	protected static final String CMD_TO_EXECUTE_EDEFAULT = null;

	protected String cmdToExecute = CMD_TO_EXECUTE_EDEFAULT;

	protected static final String PROCESS_DEF_NAME_EDEFAULT = null;

	protected String processDefName = PROCESS_DEF_NAME_EDEFAULT;

	protected static final String MODULE_REF_EDEFAULT = null;

	protected String moduleRef = MODULE_REF_EDEFAULT;

	/**
	 * Protected, so code outside this package and outside subclasses cannot construct it with new.
	 */
	protected EngineCommandImpl() {
	}

	protected EClass eStaticClass() {
		return InternalactivitiesPackage.Literals.ENGINE_COMMAND;
	}

	public String getCmdToExecute() {
		return cmdToExecute;
	}

	/**
	 * Assigns first, then notifies with the old and new values. The notification is built only
	 * when eNotificationRequired is true, so objects without adapters skip that work.
	 */
	public void setCmdToExecute(String newCmdToExecute) {
		String oldCmdToExecute = cmdToExecute;
		cmdToExecute = newCmdToExecute;

		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, InternalactivitiesPackage.ENGINE_COMMAND__CMD_TO_EXECUTE, oldCmdToExecute, cmdToExecute));
		}

	}

	public String getProcessDefName() {
		return processDefName;
	}

	/**
	 * Same pattern as setCmdToExecute: the value is not checked, and null is accepted and later
	 * read as unset.
	 */
	public void setProcessDefName(String newProcessDefName) {
		String oldProcessDefName = processDefName;
		processDefName = newProcessDefName;

		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, InternalactivitiesPackage.ENGINE_COMMAND__PROCESS_DEF_NAME, oldProcessDefName, processDefName));
		}

	}

	public String getModuleRef() {
		return moduleRef;
	}

	/**
	 * Same pattern again; the value is stored even when it equals the current one, and a
	 * notification still follows.
	 */
	public void setModuleRef(String newModuleRef) {
		String oldModuleRef = moduleRef;
		moduleRef = newModuleRef;

		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, InternalactivitiesPackage.ENGINE_COMMAND__MODULE_REF, oldModuleRef, moduleRef));
		}

	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Feature IDs come from InternalactivitiesPackage; an ID outside 0 to 2 goes to the
		// superclass.
		switch (featureID) {
		case InternalactivitiesPackage.ENGINE_COMMAND__CMD_TO_EXECUTE:
			return getCmdToExecute();
		case InternalactivitiesPackage.ENGINE_COMMAND__PROCESS_DEF_NAME:
			return getProcessDefName();
		case InternalactivitiesPackage.ENGINE_COMMAND__MODULE_REF:
			return getModuleRef();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// Each value is cast to String, so a non-String value throws ClassCastException and leaves
		// the field unchanged; null is accepted.
		switch (featureID) {
		case InternalactivitiesPackage.ENGINE_COMMAND__CMD_TO_EXECUTE:
			setCmdToExecute((String) newValue);
			return;
		case InternalactivitiesPackage.ENGINE_COMMAND__PROCESS_DEF_NAME:
			setProcessDefName((String) newValue);
			return;
		case InternalactivitiesPackage.ENGINE_COMMAND__MODULE_REF:
			setModuleRef((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Resets to the null defaults through the setters, so listeners see the change.
		switch (featureID) {
		case InternalactivitiesPackage.ENGINE_COMMAND__CMD_TO_EXECUTE:
			setCmdToExecute(CMD_TO_EXECUTE_EDEFAULT);
			return;
		case InternalactivitiesPackage.ENGINE_COMMAND__PROCESS_DEF_NAME:
			setProcessDefName(PROCESS_DEF_NAME_EDEFAULT);
			return;
		case InternalactivitiesPackage.ENGINE_COMMAND__MODULE_REF:
			setModuleRef(MODULE_REF_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case InternalactivitiesPackage.ENGINE_COMMAND__CMD_TO_EXECUTE:
			// Since every default is null, set means non-null. After setCmdToExecute("x") this
			// returns true; after eUnset or setCmdToExecute(null) it returns false.
			return CMD_TO_EXECUTE_EDEFAULT == null ? cmdToExecute != null : !CMD_TO_EXECUTE_EDEFAULT.equals(cmdToExecute);
		case InternalactivitiesPackage.ENGINE_COMMAND__PROCESS_DEF_NAME:
			return PROCESS_DEF_NAME_EDEFAULT == null ? processDefName != null : !PROCESS_DEF_NAME_EDEFAULT.equals(processDefName);
		case InternalactivitiesPackage.ENGINE_COMMAND__MODULE_REF:
			return MODULE_REF_EDEFAULT == null ? moduleRef != null : !MODULE_REF_EDEFAULT.equals(moduleRef);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		// Proxies print only the superclass text. Otherwise null fields print as null, e.g.
		// (cmdToExecute: x, processDefName: null, moduleRef: null).
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (cmdToExecute: ");
		result.append(cmdToExecute);
		result.append(", processDefName: ");
		result.append(processDefName);
		result.append(", moduleRef: ");
		result.append(moduleRef);
		result.append(')');
		return result.toString();
	}

}
