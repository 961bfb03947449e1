package com.tibco.bw.palette.siebel.sblcom.impl;

import com.tibco.bw.palette.siebel.sblcom.SblAbstractRepo;
import com.tibco.bw.palette.siebel.sblcom.SblBizRepo;
import com.tibco.bw.palette.siebel.sblcom.SblcomPackage;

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
 * An implementation of the model object '<em><b>SblBizRepo</b></em>'.
 * @generated
 */
public class SblBizRepoImpl extends SblEntityImpl implements SblBizRepo {
	/**
	 * The default value of the '{@link #getSblSRName() <em>sblSRName</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String SBL_SR_NAME_EDEFAULT = null;

	/**
	 * @generated
	 * @ordered
	 */
	protected String sblSRName = SBL_SR_NAME_EDEFAULT;

	/**
	 * @generated
	 * @ordered
	 */
	protected EList<SblAbstractRepo> repos;

	/**
	 * The default value of the '{@link #getUuid() <em>uuid</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String UUID_EDEFAULT = "";

	/**
	 * @generated
	 * @ordered
	 */
	protected String uuid = UUID_EDEFAULT;

	/**
	 * The default value of the '{@link #getFileName() <em>fileName</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String FILE_NAME_EDEFAULT = null;

	/**
	 * @generated
	 * @ordered
	 */
	protected String fileName = FILE_NAME_EDEFAULT;

	/**
	 * @generated
	 */
	protected SblBizRepoImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return SblcomPackage.Literals.SBL_BIZ_REPO;
	}

	/**
	 * @generated
	 */
	public String getSblSRName() {
		return sblSRName;
	}

	/**
	 * @generated
	 */
	public void setSblSRName(String newSblSRName) {
		String oldSblSRName = sblSRName;
		sblSRName = newSblSRName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SblcomPackage.SBL_BIZ_REPO__SBL_SR_NAME, oldSblSRName, sblSRName));
	}

	/**
	 * @generated
	 */
	public EList<SblAbstractRepo> getRepos() {
		if (repos == null) {
			repos = new EObjectContainmentEList<SblAbstractRepo>(SblAbstractRepo.class, this, SblcomPackage.SBL_BIZ_REPO__REPOS);
		}
		return repos;
	}

	/**
	 * @generated
	 */
	public String getUuid() {
		return uuid;
	}

	/**
	 * @generated
	 */
	public void setUuid(String newUuid) {
		String oldUuid = uuid;
		uuid = newUuid;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SblcomPackage.SBL_BIZ_REPO__UUID, oldUuid, uuid));
	}

	/**
	 * @generated
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * @generated
	 */
	public void setFileName(String newFileName) {
		String oldFileName = fileName;
		fileName = newFileName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SblcomPackage.SBL_BIZ_REPO__FILE_NAME, oldFileName, fileName));
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case SblcomPackage.SBL_BIZ_REPO__REPOS:
				return ((InternalEList<?>)getRepos()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SblcomPackage.SBL_BIZ_REPO__SBL_SR_NAME:
				return getSblSRName();
			case SblcomPackage.SBL_BIZ_REPO__REPOS:
				return getRepos();
			case SblcomPackage.SBL_BIZ_REPO__UUID:
				return getUuid();
			case SblcomPackage.SBL_BIZ_REPO__FILE_NAME:
				return getFileName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SblcomPackage.SBL_BIZ_REPO__SBL_SR_NAME:
				setSblSRName((String)newValue);
				return;
			case SblcomPackage.SBL_BIZ_REPO__REPOS:
				getRepos().clear();
				getRepos().addAll((Collection<? extends SblAbstractRepo>)newValue);
				return;
			case SblcomPackage.SBL_BIZ_REPO__UUID:
				setUuid((String)newValue);
				return;
			case SblcomPackage.SBL_BIZ_REPO__FILE_NAME:
				setFileName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SblcomPackage.SBL_BIZ_REPO__SBL_SR_NAME:
				setSblSRName(SBL_SR_NAME_EDEFAULT);
				return;
			case SblcomPackage.SBL_BIZ_REPO__REPOS:
				getRepos().clear();
				return;
			case SblcomPackage.SBL_BIZ_REPO__UUID:
				setUuid(UUID_EDEFAULT);
				return;
			case SblcomPackage.SBL_BIZ_REPO__FILE_NAME:
				setFileName(FILE_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SblcomPackage.SBL_BIZ_REPO__SBL_SR_NAME:
				return SBL_SR_NAME_EDEFAULT == null ? sblSRName != null : !SBL_SR_NAME_EDEFAULT.equals(sblSRName);
			case SblcomPackage.SBL_BIZ_REPO__REPOS:
				return repos != null && !repos.isEmpty();
			case SblcomPackage.SBL_BIZ_REPO__UUID:
				return UUID_EDEFAULT == null ? uuid != null : !UUID_EDEFAULT.equals(uuid);
			case SblcomPackage.SBL_BIZ_REPO__FILE_NAME:
				return FILE_NAME_EDEFAULT == null ? fileName != null : !FILE_NAME_EDEFAULT.equals(fileName);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (sblSRName: ");
		result.append(sblSRName);
		result.append(", uuid: ");
		result.append(uuid);
		result.append(", fileName: ");
		result.append(fileName);
		result.append(')');
		return result.toString();
	}

} //SblBizRepoImpl
