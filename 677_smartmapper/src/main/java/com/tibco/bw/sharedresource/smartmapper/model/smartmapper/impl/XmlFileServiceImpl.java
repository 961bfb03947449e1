package com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl;

import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.SmartmapperPackage;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.XmlFileService;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>XmlFileService</b></em>'.
 * @generated
 */
public class XmlFileServiceImpl extends SubstitutableObjectImpl implements XmlFileService {
	protected static final boolean ACTIVE_EDEFAULT = false;
	protected boolean Active = ACTIVE_EDEFAULT;
	protected static final String DATA_FILE_EDEFAULT = null;
	protected String DataFile = DATA_FILE_EDEFAULT;
	protected static final String NAME_EDEFAULT = null;
	protected String Name = NAME_EDEFAULT;

	protected XmlFileServiceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SmartmapperPackage.Literals.XML_FILE_SERVICE;
	}

	public boolean isActive() {
		return Active;
	}

	public void setActive(boolean newActive) {
		boolean oldActive = Active;
		Active = newActive;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.XML_FILE_SERVICE__ACTIVE, oldActive, Active));
	}

	public String getDataFile() {
		return DataFile;
	}

	public void setDataFile(String newDataFile) {
		String oldDataFile = DataFile;
		DataFile = newDataFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.XML_FILE_SERVICE__DATA_FILE, oldDataFile, DataFile));
	}

	public String getName() {
		return Name;
	}

	public void setName(String newName) {
		String oldName = Name;
		Name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.XML_FILE_SERVICE__NAME, oldName, Name));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SmartmapperPackage.XML_FILE_SERVICE__ACTIVE:
				return isActive();
			case SmartmapperPackage.XML_FILE_SERVICE__DATA_FILE:
				return getDataFile();
			case SmartmapperPackage.XML_FILE_SERVICE__NAME:
				return getName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SmartmapperPackage.XML_FILE_SERVICE__ACTIVE:
				setActive((Boolean)newValue);
				return;
			case SmartmapperPackage.XML_FILE_SERVICE__DATA_FILE:
				setDataFile((String)newValue);
				return;
			case SmartmapperPackage.XML_FILE_SERVICE__NAME:
				setName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SmartmapperPackage.XML_FILE_SERVICE__ACTIVE:
				setActive(ACTIVE_EDEFAULT);
				return;
			case SmartmapperPackage.XML_FILE_SERVICE__DATA_FILE:
				setDataFile(DATA_FILE_EDEFAULT);
				return;
			case SmartmapperPackage.XML_FILE_SERVICE__NAME:
				setName(NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SmartmapperPackage.XML_FILE_SERVICE__ACTIVE:
				return Active != ACTIVE_EDEFAULT;
			case SmartmapperPackage.XML_FILE_SERVICE__DATA_FILE:
				return DATA_FILE_EDEFAULT == null ? DataFile != null : !DATA_FILE_EDEFAULT.equals(DataFile);
			case SmartmapperPackage.XML_FILE_SERVICE__NAME:
				return NAME_EDEFAULT == null ? Name != null : !NAME_EDEFAULT.equals(Name);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (Active: ");
		result.append(Active);
		result.append(", DataFile: ");
		result.append(DataFile);
		result.append(", Name: ");
		result.append(Name);
		result.append(')');
		return result.toString();
	}

} //XmlFileServiceImpl
