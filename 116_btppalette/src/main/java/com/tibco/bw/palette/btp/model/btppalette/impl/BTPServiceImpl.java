/*
 * Stores the fourteen attributes of a BTPService in plain fields and exposes them both through
 * typed getters and setters and through EMF's reflective eGet, eSet, eUnset and eIsSet, which
 * dispatch on BtpPalettePackage's feature ids and pass any other id to SubstitutableObjectImpl.
 * Each setter writes the field and then, only when some adapter listens, sends a SET notification
 * with the old and new value. eUnset runs through the same setters with each attribute's default,
 * so an unset notifies like any other change. The constructor is protected, so instances come from
 * BtpPaletteFactoryImpl.
 */
package com.tibco.bw.palette.btp.model.btppalette.impl;

import com.tibco.bw.palette.btp.model.btppalette.BTPService;
import com.tibco.bw.palette.btp.model.btppalette.BtpPalettePackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/** An implementation of the model object '<em><b>BTPService</b></em>'. */
public class BTPServiceImpl extends SubstitutableObjectImpl implements BTPService {
	/**
	 * Every string attribute except apiKey defaults to null; eIsSet compares the field against
	 * this default, so a null field counts as unset.
	 */
	protected static final String CONNECTION_REFERENCE_EDEFAULT = null;

	protected String connectionReference = CONNECTION_REFERENCE_EDEFAULT;

	protected static final String SERVICE_EDEFAULT = null;

	protected String service = SERVICE_EDEFAULT;

	protected static final String API_EDEFAULT = null;

	protected String api = API_EDEFAULT;

	protected static final String OPERATION_EDEFAULT = null;

	protected String operation = OPERATION_EDEFAULT;

	protected static final String BASE_PATH_EDEFAULT = null;

	protected String basePath = BASE_PATH_EDEFAULT;

	protected static final String PRIVIATE_KEY_FILE_NAME_EDEFAULT = null;

	protected String priviateKeyFileName = PRIVIATE_KEY_FILE_NAME_EDEFAULT;

	protected static final String PRODUCES_EDEFAULT = null;

	protected String produces = PRODUCES_EDEFAULT;

	protected static final String CONSUMES_EDEFAULT = null;

	protected String consumes = CONSUMES_EDEFAULT;

	protected static final String PUBLIC_KEY_FILE_NAME_EDEFAULT = null;

	protected String publicKeyFileName = PUBLIC_KEY_FILE_NAME_EDEFAULT;

	/**
	 * The flag starts false, and eIsSet reports it as set only while it holds true.
	 */
	protected static final boolean BODY_PARAMETER_EDEFAULT = false;

	protected boolean bodyParameter = BODY_PARAMETER_EDEFAULT;

	protected static final String ACTIVITY_NAME_WITH_UUID_EDEFAULT = null;

	protected String activityNameWithUUID = ACTIVITY_NAME_WITH_UUID_EDEFAULT;

	protected static final String AUTH_TYPE_EDEFAULT = null;

	protected String authType = AUTH_TYPE_EDEFAULT;

	protected static final String SERVER_PATH_EDEFAULT = null;

	protected String serverPath = SERVER_PATH_EDEFAULT;

	/**
	 * apiKey alone defaults to the empty string, so for it the rule of the other strings flips: an
	 * empty key counts as unset and a null key counts as set.
	 */
	protected static final String API_KEY_EDEFAULT = "";

	protected String apiKey = API_KEY_EDEFAULT;

	/**
	 * Protected so that outside this package objects are made through
	 * BtpPaletteFactoryImpl.createBTPService rather than by direct construction.
	 */
	protected BTPServiceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Binds each instance to the BTPService class of the package literals; EMF's reflective
		// calls use this class to look up features and their ids.
		return BtpPalettePackage.Literals.BTP_SERVICE;
	}

	public String getConnectionReference() {
		return connectionReference;
	}

	public void setConnectionReference(String newValue) {
		// Keeps the previous value before overwriting it so the notification can report both
		// values; every setter below follows the same order.
		String old = connectionReference;
		connectionReference = newValue;
		// eNotificationRequired is false when no adapter is attached, which skips building the
		// notification object entirely; the field is already updated either way.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BtpPalettePackage.BTP_SERVICE__CONNECTION_REFERENCE, old, connectionReference));
	}

	public String getService() {
		return service;
	}

	public void setService(String newValue) {
		String old = service;
		service = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BtpPalettePackage.BTP_SERVICE__SERVICE, old, service));
	}

	public String getApi() {
		return api;
	}

	public void setApi(String newValue) {
		String old = api;
		api = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BtpPalettePackage.BTP_SERVICE__API, old, api));
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String newValue) {
		String old = operation;
		operation = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BtpPalettePackage.BTP_SERVICE__OPERATION, old, operation));
	}

	public String getBasePath() {
		return basePath;
	}

	public void setBasePath(String newValue) {
		String old = basePath;
		basePath = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BtpPalettePackage.BTP_SERVICE__BASE_PATH, old, basePath));
	}

	public String getPriviateKeyFileName() {
		return priviateKeyFileName;
	}

	public void setPriviateKeyFileName(String newValue) {
		String old = priviateKeyFileName;
		priviateKeyFileName = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BtpPalettePackage.BTP_SERVICE__PRIVIATE_KEY_FILE_NAME, old, priviateKeyFileName));
	}

	public String getProduces() {
		return produces;
	}

	public void setProduces(String newValue) {
		String old = produces;
		produces = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BtpPalettePackage.BTP_SERVICE__PRODUCES, old, produces));
	}

	public String getConsumes() {
		return consumes;
	}

	public void setConsumes(String newValue) {
		String old = consumes;
		consumes = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BtpPalettePackage.BTP_SERVICE__CONSUMES, old, consumes));
	}

	public String getPublicKeyFileName() {
		return publicKeyFileName;
	}

	public void setPublicKeyFileName(String newValue) {
		String old = publicKeyFileName;
		publicKeyFileName = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BtpPalettePackage.BTP_SERVICE__PUBLIC_KEY_FILE_NAME, old, publicKeyFileName));
	}

	public boolean isBodyParameter() {
		return bodyParameter;
	}

	/**
	 * The boolean setter passes primitive old and new values, so listeners receive
	 * ENotificationImpl's boolean form rather than boxed objects.
	 */
	public void setBodyParameter(boolean newValue) {
		boolean old = bodyParameter;
		bodyParameter = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BtpPalettePackage.BTP_SERVICE__BODY_PARAMETER, old, bodyParameter));
	}

	public String getActivityNameWithUUID() {
		return activityNameWithUUID;
	}

	public void setActivityNameWithUUID(String newValue) {
		String old = activityNameWithUUID;
		activityNameWithUUID = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BtpPalettePackage.BTP_SERVICE__ACTIVITY_NAME_WITH_UUID, old, activityNameWithUUID));
	}

	public String getAuthType() {
		return authType;
	}

	public void setAuthType(String newValue) {
		String old = authType;
		authType = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BtpPalettePackage.BTP_SERVICE__AUTH_TYPE, old, authType));
	}

	public String getServerPath() {
		return serverPath;
	}

	public void setServerPath(String newValue) {
		String old = serverPath;
		serverPath = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BtpPalettePackage.BTP_SERVICE__SERVER_PATH, old, serverPath));
	}

	public String getApiKey() {
		return apiKey;
	}

	/**
	 * None of the setters compares values first, so assigning the same key again still sends a SET
	 * notification whenever an adapter listens.
	 */
	public void setApiKey(String newValue) {
		String old = apiKey;
		apiKey = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BtpPalettePackage.BTP_SERVICE__API_KEY, old, apiKey));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Answers the fourteen own features by id through their getters; resolve and coreType are
		// not consulted here, because none of these attributes is a reference.
		switch (featureID) {
			case BtpPalettePackage.BTP_SERVICE__CONNECTION_REFERENCE:
				return getConnectionReference();
			case BtpPalettePackage.BTP_SERVICE__SERVICE:
				return getService();
			case BtpPalettePackage.BTP_SERVICE__API:
				return getApi();
			case BtpPalettePackage.BTP_SERVICE__OPERATION:
				return getOperation();
			case BtpPalettePackage.BTP_SERVICE__BASE_PATH:
				return getBasePath();
			case BtpPalettePackage.BTP_SERVICE__PRIVIATE_KEY_FILE_NAME:
				return getPriviateKeyFileName();
			case BtpPalettePackage.BTP_SERVICE__PRODUCES:
				return getProduces();
			case BtpPalettePackage.BTP_SERVICE__CONSUMES:
				return getConsumes();
			case BtpPalettePackage.BTP_SERVICE__PUBLIC_KEY_FILE_NAME:
				return getPublicKeyFileName();
			case BtpPalettePackage.BTP_SERVICE__BODY_PARAMETER:
				// The primitive flag is autoboxed to a Boolean for the Object result.
				return isBodyParameter();
			case BtpPalettePackage.BTP_SERVICE__ACTIVITY_NAME_WITH_UUID:
				return getActivityNameWithUUID();
			case BtpPalettePackage.BTP_SERVICE__AUTH_TYPE:
				return getAuthType();
			case BtpPalettePackage.BTP_SERVICE__SERVER_PATH:
				return getServerPath();
			case BtpPalettePackage.BTP_SERVICE__API_KEY:
				return getApiKey();
		}
		// Ids that match no case, such as the inherited substitution bindings, are answered by
		// SubstitutableObjectImpl.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// Casts the value to each attribute's own type before calling its setter, so a value of
		// another type fails with a ClassCastException; a null string is passed through as is.
		switch (featureID) {
			case BtpPalettePackage.BTP_SERVICE__CONNECTION_REFERENCE:
				setConnectionReference((String) newValue);
				return;
			case BtpPalettePackage.BTP_SERVICE__SERVICE:
				setService((String) newValue);
				return;
			case BtpPalettePackage.BTP_SERVICE__API:
				setApi((String) newValue);
				return;
			case BtpPalettePackage.BTP_SERVICE__OPERATION:
				setOperation((String) newValue);
				return;
			case BtpPalettePackage.BTP_SERVICE__BASE_PATH:
				setBasePath((String) newValue);
				return;
			case BtpPalettePackage.BTP_SERVICE__PRIVIATE_KEY_FILE_NAME:
				setPriviateKeyFileName((String) newValue);
				return;
			case BtpPalettePackage.BTP_SERVICE__PRODUCES:
				setProduces((String) newValue);
				return;
			case BtpPalettePackage.BTP_SERVICE__CONSUMES:
				setConsumes((String) newValue);
				return;
			case BtpPalettePackage.BTP_SERVICE__PUBLIC_KEY_FILE_NAME:
				setPublicKeyFileName((String) newValue);
				return;
			case BtpPalettePackage.BTP_SERVICE__BODY_PARAMETER:
				// The Boolean cast is unboxed for the primitive setter, so a null value here
				// throws a NullPointerException instead of resetting the flag.
				setBodyParameter((Boolean) newValue);
				return;
			case BtpPalettePackage.BTP_SERVICE__ACTIVITY_NAME_WITH_UUID:
				setActivityNameWithUUID((String) newValue);
				return;
			case BtpPalettePackage.BTP_SERVICE__AUTH_TYPE:
				setAuthType((String) newValue);
				return;
			case BtpPalettePackage.BTP_SERVICE__SERVER_PATH:
				setServerPath((String) newValue);
				return;
			case BtpPalettePackage.BTP_SERVICE__API_KEY:
				setApiKey((String) newValue);
				return;
		}
		// Ids not handled above are forwarded unchanged to the superclass's eSet.
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Restores each attribute's default through its setter, so listeners see the reset as an
		// ordinary SET notification.
		switch (featureID) {
			case BtpPalettePackage.BTP_SERVICE__CONNECTION_REFERENCE:
				setConnectionReference(CONNECTION_REFERENCE_EDEFAULT);
				return;
			case BtpPalettePackage.BTP_SERVICE__SERVICE:
				setService(SERVICE_EDEFAULT);
				return;
			case BtpPalettePackage.BTP_SERVICE__API:
				setApi(API_EDEFAULT);
				return;
			case BtpPalettePackage.BTP_SERVICE__OPERATION:
				setOperation(OPERATION_EDEFAULT);
				return;
			case BtpPalettePackage.BTP_SERVICE__BASE_PATH:
				setBasePath(BASE_PATH_EDEFAULT);
				return;
			case BtpPalettePackage.BTP_SERVICE__PRIVIATE_KEY_FILE_NAME:
				setPriviateKeyFileName(PRIVIATE_KEY_FILE_NAME_EDEFAULT);
				return;
			case BtpPalettePackage.BTP_SERVICE__PRODUCES:
				setProduces(PRODUCES_EDEFAULT);
				return;
			case BtpPalettePackage.BTP_SERVICE__CONSUMES:
				setConsumes(CONSUMES_EDEFAULT);
				return;
			case BtpPalettePackage.BTP_SERVICE__PUBLIC_KEY_FILE_NAME:
				setPublicKeyFileName(PUBLIC_KEY_FILE_NAME_EDEFAULT);
				return;
			case BtpPalettePackage.BTP_SERVICE__BODY_PARAMETER:
				setBodyParameter(BODY_PARAMETER_EDEFAULT);
				return;
			case BtpPalettePackage.BTP_SERVICE__ACTIVITY_NAME_WITH_UUID:
				setActivityNameWithUUID(ACTIVITY_NAME_WITH_UUID_EDEFAULT);
				return;
			case BtpPalettePackage.BTP_SERVICE__AUTH_TYPE:
				setAuthType(AUTH_TYPE_EDEFAULT);
				return;
			case BtpPalettePackage.BTP_SERVICE__SERVER_PATH:
				setServerPath(SERVER_PATH_EDEFAULT);
				return;
			case BtpPalettePackage.BTP_SERVICE__API_KEY:
				// Unsetting the key writes the empty string, not null, matching its default, so
				// eIsSet afterwards reports it unset.
				setApiKey(API_KEY_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// An attribute counts as set exactly when its field differs from its default; with a null
		// default a service of "" counts as set, while null does not.
		switch (featureID) {
			case BtpPalettePackage.BTP_SERVICE__CONNECTION_REFERENCE:
				return CONNECTION_REFERENCE_EDEFAULT == null ? connectionReference != null : !CONNECTION_REFERENCE_EDEFAULT.equals(connectionReference);
			case BtpPalettePackage.BTP_SERVICE__SERVICE:
				return SERVICE_EDEFAULT == null ? service != null : !SERVICE_EDEFAULT.equals(service);
			case BtpPalettePackage.BTP_SERVICE__API:
				return API_EDEFAULT == null ? api != null : !API_EDEFAULT.equals(api);
			case BtpPalettePackage.BTP_SERVICE__OPERATION:
				return OPERATION_EDEFAULT == null ? operation != null : !OPERATION_EDEFAULT.equals(operation);
			case BtpPalettePackage.BTP_SERVICE__BASE_PATH:
				return BASE_PATH_EDEFAULT == null ? basePath != null : !BASE_PATH_EDEFAULT.equals(basePath);
			case BtpPalettePackage.BTP_SERVICE__PRIVIATE_KEY_FILE_NAME:
				return PRIVIATE_KEY_FILE_NAME_EDEFAULT == null ? priviateKeyFileName != null : !PRIVIATE_KEY_FILE_NAME_EDEFAULT.equals(priviateKeyFileName);
			case BtpPalettePackage.BTP_SERVICE__PRODUCES:
				return PRODUCES_EDEFAULT == null ? produces != null : !PRODUCES_EDEFAULT.equals(produces);
			case BtpPalettePackage.BTP_SERVICE__CONSUMES:
				return CONSUMES_EDEFAULT == null ? consumes != null : !CONSUMES_EDEFAULT.equals(consumes);
			case BtpPalettePackage.BTP_SERVICE__PUBLIC_KEY_FILE_NAME:
				return PUBLIC_KEY_FILE_NAME_EDEFAULT == null ? publicKeyFileName != null : !PUBLIC_KEY_FILE_NAME_EDEFAULT.equals(publicKeyFileName);
			case BtpPalettePackage.BTP_SERVICE__BODY_PARAMETER:
				// The flag has no null case, so set simply means it differs from false.
				return bodyParameter != BODY_PARAMETER_EDEFAULT;
			case BtpPalettePackage.BTP_SERVICE__ACTIVITY_NAME_WITH_UUID:
				return ACTIVITY_NAME_WITH_UUID_EDEFAULT == null ? activityNameWithUUID != null : !ACTIVITY_NAME_WITH_UUID_EDEFAULT.equals(activityNameWithUUID);
			case BtpPalettePackage.BTP_SERVICE__AUTH_TYPE:
				return AUTH_TYPE_EDEFAULT == null ? authType != null : !AUTH_TYPE_EDEFAULT.equals(authType);
			case BtpPalettePackage.BTP_SERVICE__SERVER_PATH:
				return SERVER_PATH_EDEFAULT == null ? serverPath != null : !SERVER_PATH_EDEFAULT.equals(serverPath);
			case BtpPalettePackage.BTP_SERVICE__API_KEY:
				// Traced with the empty default: apiKey null gives !"".equals(null), which is
				// true, so it reads as set; apiKey "" gives false, so it reads as unset.
				return API_KEY_EDEFAULT == null ? apiKey != null : !API_KEY_EDEFAULT.equals(apiKey);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy object prints only the superclass text, without the attribute list.
		if (eIsProxy()) return super.toString();

		// Starts from the superclass text and appends all fourteen fields in declaration order as
		// name and value pairs, closing with a parenthesis; null fields print as "null".
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (connectionReference: ");
		result.append(connectionReference);
		result.append(", service: ");
		result.append(service);
		result.append(", api: ");
		result.append(api);
		result.append(", operation: ");
		result.append(operation);
		result.append(", basePath: ");
		result.append(basePath);
		result.append(", priviateKeyFileName: ");
		result.append(priviateKeyFileName);
		result.append(", produces: ");
		result.append(produces);
		result.append(", consumes: ");
		result.append(consumes);
		result.append(", publicKeyFileName: ");
		result.append(publicKeyFileName);
		result.append(", bodyParameter: ");
		result.append(bodyParameter);
		result.append(", activityNameWithUUID: ");
		result.append(activityNameWithUUID);
		result.append(", authType: ");
		result.append(authType);
		result.append(", serverPath: ");
		result.append(serverPath);
		result.append(", apiKey: ");
		result.append(apiKey);
		result.append(')');
		return result.toString();
	}
}
