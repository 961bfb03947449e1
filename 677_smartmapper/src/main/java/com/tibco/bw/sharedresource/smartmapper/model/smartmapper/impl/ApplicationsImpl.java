package com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl;

import org.eclipse.emf.ecore.EObject;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ERModel;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Application;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ApplicationFolder;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Applications;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.SmartmapperPackage;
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
 * An implementation of the model object '<em><b>Applications</b></em>'.
 * @generated
 */
public class ApplicationsImpl extends SubstitutableObjectImpl implements Applications {
	protected EList<ApplicationFolder> ApplicationFolder;
	protected static final String APPLICATIONS_NAME_EDEFAULT = null;
	protected String applicationsName = APPLICATIONS_NAME_EDEFAULT;
	protected EList<Application> Application;

	protected ApplicationsImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SmartmapperPackage.Literals.APPLICATIONS;
	}

	public EList<ApplicationFolder> getApplicationFolder() {
		if (ApplicationFolder == null) {
			ApplicationFolder = new EObjectContainmentEList<ApplicationFolder>(ApplicationFolder.class, this, SmartmapperPackage.APPLICATIONS__APPLICATION_FOLDER);
		}
		return ApplicationFolder;
	}

	public String getApplicationsName() {
		return applicationsName;
	}

	public void setApplicationsName(String newApplicationsName) {
		String oldApplicationsName = applicationsName;
		applicationsName = newApplicationsName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.APPLICATIONS__APPLICATIONS_NAME, oldApplicationsName, applicationsName));
	}

	public EList<Application> getApplication() {
		if (Application == null) {
			Application = new EObjectContainmentEList<Application>(Application.class, this, SmartmapperPackage.APPLICATIONS__APPLICATION);
		}
		return Application;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case SmartmapperPackage.APPLICATIONS__APPLICATION_FOLDER:
				return ((InternalEList<?>)getApplicationFolder()).basicRemove(otherEnd, msgs);
			case SmartmapperPackage.APPLICATIONS__APPLICATION:
				return ((InternalEList<?>)getApplication()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SmartmapperPackage.APPLICATIONS__APPLICATION_FOLDER:
				return getApplicationFolder();
			case SmartmapperPackage.APPLICATIONS__APPLICATIONS_NAME:
				return getApplicationsName();
			case SmartmapperPackage.APPLICATIONS__APPLICATION:
				return getApplication();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SmartmapperPackage.APPLICATIONS__APPLICATION_FOLDER:
				getApplicationFolder().clear();
				getApplicationFolder().addAll((Collection<? extends ApplicationFolder>)newValue);
				return;
			case SmartmapperPackage.APPLICATIONS__APPLICATIONS_NAME:
				setApplicationsName((String)newValue);
				return;
			case SmartmapperPackage.APPLICATIONS__APPLICATION:
				getApplication().clear();
				getApplication().addAll((Collection<? extends Application>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SmartmapperPackage.APPLICATIONS__APPLICATION_FOLDER:
				getApplicationFolder().clear();
				return;
			case SmartmapperPackage.APPLICATIONS__APPLICATIONS_NAME:
				setApplicationsName(APPLICATIONS_NAME_EDEFAULT);
				return;
			case SmartmapperPackage.APPLICATIONS__APPLICATION:
				getApplication().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SmartmapperPackage.APPLICATIONS__APPLICATION_FOLDER:
				return ApplicationFolder != null && !ApplicationFolder.isEmpty();
			case SmartmapperPackage.APPLICATIONS__APPLICATIONS_NAME:
				return APPLICATIONS_NAME_EDEFAULT == null ? applicationsName != null : !APPLICATIONS_NAME_EDEFAULT.equals(applicationsName);
			case SmartmapperPackage.APPLICATIONS__APPLICATION:
				return Application != null && !Application.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (applicationsName: ");
		result.append(applicationsName);
		result.append(')');
		return result.toString();
	}


	/**
	 * The model that holds this object: the nearest ERModel among its containers, or null when it
	 * is in none.
	 */
	public ERModel getERModel() {
		EObject container = eContainer();
		while (container != null && !(container instanceof ERModel)) {
			container = container.eContainer();
		}
		return (ERModel) container;
	}

} //ApplicationsImpl
