package com.tibco.bw.core.model.rest.impl;

import com.tibco.bw.core.model.rest.ApiPath;
import com.tibco.bw.core.model.rest.ApplicationProgrammingInterface;
import com.tibco.bw.core.model.rest.RestPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Application Programming Interface</b></em>'.
 * @generated
 */
public class ApplicationProgrammingInterfaceImpl extends EObjectImpl implements ApplicationProgrammingInterface {
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected static final String TECHNOLOGY_EDEFAULT = null;

	protected String technology = TECHNOLOGY_EDEFAULT;

	protected static final String TECHNOLOGY_VERSION_EDEFAULT = null;

	protected String technologyVersion = TECHNOLOGY_VERSION_EDEFAULT;

	protected static final String MODEL_VERSION_EDEFAULT = null;

	protected String modelVersion = MODEL_VERSION_EDEFAULT;

	protected static final String API_VERSION_EDEFAULT = null;

	protected String apiVersion = API_VERSION_EDEFAULT;

	protected static final String HOST_EDEFAULT = null;

	protected String host = HOST_EDEFAULT;

	protected static final String BASE_PATH_EDEFAULT = null;

	protected String basePath = BASE_PATH_EDEFAULT;

	protected EList<String> schemes;

	protected EList<String> consumes;

	protected EList<String> produces;

	protected EList<ApiPath> paths;

	protected ApplicationProgrammingInterfaceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RestPackage.Literals.APPLICATION_PROGRAMMING_INTERFACE;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RestPackage.APPLICATION_PROGRAMMING_INTERFACE__NAME, oldName, name));
	}

	public String getTechnology() {
		return technology;
	}

	public void setTechnology(String newTechnology) {
		String oldTechnology = technology;
		technology = newTechnology;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RestPackage.APPLICATION_PROGRAMMING_INTERFACE__TECHNOLOGY, oldTechnology, technology));
	}

	public String getTechnologyVersion() {
		return technologyVersion;
	}

	public void setTechnologyVersion(String newTechnologyVersion) {
		String oldTechnologyVersion = technologyVersion;
		technologyVersion = newTechnologyVersion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RestPackage.APPLICATION_PROGRAMMING_INTERFACE__TECHNOLOGY_VERSION, oldTechnologyVersion, technologyVersion));
	}

	public String getModelVersion() {
		return modelVersion;
	}

	public void setModelVersion(String newModelVersion) {
		String oldModelVersion = modelVersion;
		modelVersion = newModelVersion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RestPackage.APPLICATION_PROGRAMMING_INTERFACE__MODEL_VERSION, oldModelVersion, modelVersion));
	}

	public String getApiVersion() {
		return apiVersion;
	}

	public void setApiVersion(String newApiVersion) {
		String oldApiVersion = apiVersion;
		apiVersion = newApiVersion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RestPackage.APPLICATION_PROGRAMMING_INTERFACE__API_VERSION, oldApiVersion, apiVersion));
	}

	public String getHost() {
		return host;
	}

	public void setHost(String newHost) {
		String oldHost = host;
		host = newHost;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RestPackage.APPLICATION_PROGRAMMING_INTERFACE__HOST, oldHost, host));
	}

	public String getBasePath() {
		return basePath;
	}

	public void setBasePath(String newBasePath) {
		String oldBasePath = basePath;
		basePath = newBasePath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RestPackage.APPLICATION_PROGRAMMING_INTERFACE__BASE_PATH, oldBasePath, basePath));
	}

	public EList<String> getSchemes() {
		if (schemes == null) {
			schemes = new EDataTypeUniqueEList<String>(String.class, this, RestPackage.APPLICATION_PROGRAMMING_INTERFACE__SCHEMES);
		}
		return schemes;
	}

	public EList<String> getConsumes() {
		if (consumes == null) {
			consumes = new EDataTypeUniqueEList<String>(String.class, this, RestPackage.APPLICATION_PROGRAMMING_INTERFACE__CONSUMES);
		}
		return consumes;
	}

	public EList<String> getProduces() {
		if (produces == null) {
			produces = new EDataTypeUniqueEList<String>(String.class, this, RestPackage.APPLICATION_PROGRAMMING_INTERFACE__PRODUCES);
		}
		return produces;
	}

	public EList<ApiPath> getPaths() {
		if (paths == null) {
			paths = new EObjectContainmentEList<ApiPath>(ApiPath.class, this, RestPackage.APPLICATION_PROGRAMMING_INTERFACE__PATHS);
		}
		return paths;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case RestPackage.APPLICATION_PROGRAMMING_INTERFACE__PATHS:
				return ((InternalEList<?>)getPaths()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RestPackage.APPLICATION_PROGRAMMING_INTERFACE__NAME:
				return getName();
			case RestPackage.APPLICATION_PROGRAMMING_INTERFACE__TECHNOLOGY:
				return getTechnology();
			case RestPackage.APPLICATION_PROGRAMMING_INTERFACE__TECHNOLOGY_VERSION:
				return getTechnologyVersion();
			case RestPackage.APPLICATION_PROGRAMMING_INTERFACE__MODEL_VERSION:
				return getModelVersion();
			case RestPackage.APPLICATION_PROGRAMMING_INTERFACE__API_VERSION:
				return getApiVersion();
			case RestPackage.APPLICATION_PROGRAMMING_INTERFACE__HOST:
				return getHost();
			case RestPackage.APPLICATION_PROGRAMMING_INTERFACE__BASE_PATH:
				return getBasePath();
			case RestPackage.APPLICATION_PROGRAMMING_INTERFACE__SCHEMES:
				return getSchemes();
			case RestPackage.APPLICATION_PROGRAMMING_INTERFACE__CONSUMES:
				return getConsumes();
			case RestPackage.APPLICATION_PROGRAMMING_INTERFACE__PRODUCES:
				return getProduces();
			case RestPackage.APPLICATION_PROGRAMMING_INTERFACE__PATHS:
				return getPaths();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RestPackage.APPLICATION_PROGRAMMING_INTERFACE__NAME:
				setName((String)newValue);
				return;
			case RestPackage.APPLICATION_PROGRAMMING_INTERFACE__TECHNOLOGY:
				setTechnology((String)newValue);
				return;
			case RestPackage.APPLICATION_PROGRAMMING_INTERFACE__TECHNOLOGY_VERSION:
				setTechnologyVersion((String)newValue);
				return;
			case RestPackage.APPLICATION_PROGRAMMING_INTERFACE__MODEL_VERSION:
				setModelVersion((String)newValue);
				return;
			case RestPackage.APPLICATION_PROGRAMMING_INTERFACE__API_VERSION:
				setApiVersion((String)newValue);
				return;
			case RestPackage.APPLICATION_PROGRAMMING_INTERFACE__HOST:
				setHost((String)newValue);
				return;
			case RestPackage.APPLICATION_PROGRAMMING_INTERFACE__BASE_PATH:
				setBasePath((String)newValue);
				return;
			case RestPackage.APPLICATION_PROGRAMMING_INTERFACE__SCHEMES:
				getSchemes().clear();
				getSchemes().addAll((Collection<? extends String>)newValue);
				return;
			case RestPackage.APPLICATION_PROGRAMMING_INTERFACE__CONSUMES:
				getConsumes().clear();
				getConsumes().addAll((Collection<? extends String>)newValue);
				return;
			case RestPackage.APPLICATION_PROGRAMMING_INTERFACE__PRODUCES:
				getProduces().clear();
				getProduces().addAll((Collection<? extends String>)newValue);
				return;
			case RestPackage.APPLICATION_PROGRAMMING_INTERFACE__PATHS:
				getPaths().clear();
				getPaths().addAll((Collection<? extends ApiPath>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RestPackage.APPLICATION_PROGRAMMING_INTERFACE__NAME:
				setName(NAME_EDEFAULT);
				return;
			case RestPackage.APPLICATION_PROGRAMMING_INTERFACE__TECHNOLOGY:
				setTechnology(TECHNOLOGY_EDEFAULT);
				return;
			case RestPackage.APPLICATION_PROGRAMMING_INTERFACE__TECHNOLOGY_VERSION:
				setTechnologyVersion(TECHNOLOGY_VERSION_EDEFAULT);
				return;
			case RestPackage.APPLICATION_PROGRAMMING_INTERFACE__MODEL_VERSION:
				setModelVersion(MODEL_VERSION_EDEFAULT);
				return;
			case RestPackage.APPLICATION_PROGRAMMING_INTERFACE__API_VERSION:
				setApiVersion(API_VERSION_EDEFAULT);
				return;
			case RestPackage.APPLICATION_PROGRAMMING_INTERFACE__HOST:
				setHost(HOST_EDEFAULT);
				return;
			case RestPackage.APPLICATION_PROGRAMMING_INTERFACE__BASE_PATH:
				setBasePath(BASE_PATH_EDEFAULT);
				return;
			case RestPackage.APPLICATION_PROGRAMMING_INTERFACE__SCHEMES:
				getSchemes().clear();
				return;
			case RestPackage.APPLICATION_PROGRAMMING_INTERFACE__CONSUMES:
				getConsumes().clear();
				return;
			case RestPackage.APPLICATION_PROGRAMMING_INTERFACE__PRODUCES:
				getProduces().clear();
				return;
			case RestPackage.APPLICATION_PROGRAMMING_INTERFACE__PATHS:
				getPaths().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RestPackage.APPLICATION_PROGRAMMING_INTERFACE__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case RestPackage.APPLICATION_PROGRAMMING_INTERFACE__TECHNOLOGY:
				return TECHNOLOGY_EDEFAULT == null ? technology != null : !TECHNOLOGY_EDEFAULT.equals(technology);
			case RestPackage.APPLICATION_PROGRAMMING_INTERFACE__TECHNOLOGY_VERSION:
				return TECHNOLOGY_VERSION_EDEFAULT == null ? technologyVersion != null : !TECHNOLOGY_VERSION_EDEFAULT.equals(technologyVersion);
			case RestPackage.APPLICATION_PROGRAMMING_INTERFACE__MODEL_VERSION:
				return MODEL_VERSION_EDEFAULT == null ? modelVersion != null : !MODEL_VERSION_EDEFAULT.equals(modelVersion);
			case RestPackage.APPLICATION_PROGRAMMING_INTERFACE__API_VERSION:
				return API_VERSION_EDEFAULT == null ? apiVersion != null : !API_VERSION_EDEFAULT.equals(apiVersion);
			case RestPackage.APPLICATION_PROGRAMMING_INTERFACE__HOST:
				return HOST_EDEFAULT == null ? host != null : !HOST_EDEFAULT.equals(host);
			case RestPackage.APPLICATION_PROGRAMMING_INTERFACE__BASE_PATH:
				return BASE_PATH_EDEFAULT == null ? basePath != null : !BASE_PATH_EDEFAULT.equals(basePath);
			case RestPackage.APPLICATION_PROGRAMMING_INTERFACE__SCHEMES:
				return schemes != null && !schemes.isEmpty();
			case RestPackage.APPLICATION_PROGRAMMING_INTERFACE__CONSUMES:
				return consumes != null && !consumes.isEmpty();
			case RestPackage.APPLICATION_PROGRAMMING_INTERFACE__PRODUCES:
				return produces != null && !produces.isEmpty();
			case RestPackage.APPLICATION_PROGRAMMING_INTERFACE__PATHS:
				return paths != null && !paths.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", technology: ");
		result.append(technology);
		result.append(", technologyVersion: ");
		result.append(technologyVersion);
		result.append(", modelVersion: ");
		result.append(modelVersion);
		result.append(", apiVersion: ");
		result.append(apiVersion);
		result.append(", host: ");
		result.append(host);
		result.append(", basePath: ");
		result.append(basePath);
		result.append(", schemes: ");
		result.append(schemes);
		result.append(", consumes: ");
		result.append(consumes);
		result.append(", produces: ");
		result.append(produces);
		result.append(')');
		return result.toString();
	}

} //ApplicationProgrammingInterfaceImpl
