/*
 * Holds the settings of one BigQuery connection as an EMF model object: fifteen attributes,
 * fourteen strings and one boolean, plus two containment lists of Selector and Updator children.
 * Each typed setter stores its value and, when listeners are attached, sends a SET notification
 * with the old and new values. The reflective eGet, eSet, eUnset and eIsSet switch on the
 * package's feature IDs, route to the typed accessors, and hand any other ID to the superclass.
 * The _EDEFAULT constants tie these together: eUnset writes them back and eIsSet compares against
 * them.
 */
package com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.impl;

import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigQueryConnection;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigqueryconnectionPackage;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Selector;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Updator;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * The constructor is protected, so callers outside this package or its subclasses get instances
 * from the factory's createBigQueryConnection.
 */
public class BigQueryConnectionImpl extends SubstitutableObjectImpl implements BigQueryConnection {

	/**
	 * Each attribute pairs a static _EDEFAULT with its field, and the field starts at that
	 * default; eUnset restores the default and eIsSet reports true only when the field differs
	 * from it, so changing a default changes both the initial value and what counts as unset.
	 */
	protected static final String UID_EDEFAULT = null;
	protected String uid = UID_EDEFAULT;
	protected static final String URL_EDEFAULT = null;
	protected String url = URL_EDEFAULT;
	protected static final String USER_NAME_EDEFAULT = null;
	protected String userName = USER_NAME_EDEFAULT;
	protected static final String PASSWORD_EDEFAULT = null;
	protected String password = PASSWORD_EDEFAULT;
	/**
	 * The only non-null string default. A new connection starts with this auth type and eUnset
	 * puts it back; eIsSet compares with equals, so a null authType counts as set. Example: after
	 * setAuthType(null), eIsSet gives !"Service Account Key".equals(null), which is true.
	 */
	protected static final String AUTH_TYPE_EDEFAULT = "Service Account Key";
	protected String authType = AUTH_TYPE_EDEFAULT;
	/**
	 * A primitive default, so eIsSet compares it with != instead of a null check.
	 */
	protected static final boolean BASIC_AUTH_EDEFAULT = false;
	protected boolean basicAuth = BASIC_AUTH_EDEFAULT;
	protected static final String JSONFILEPATH_EDEFAULT = null;
	protected String jsonfilepath = JSONFILEPATH_EDEFAULT;
	protected static final String API_KEY_EDEFAULT = null;
	protected String apiKey = API_KEY_EDEFAULT;
	protected static final String USER_ID_EDEFAULT = null;
	protected String userId = USER_ID_EDEFAULT;
	protected static final String API_URL_EDEFAULT = null;
	protected String apiUrl = API_URL_EDEFAULT;
	protected static final String PROJECT_ID_EDEFAULT = null;
	protected String projectID = PROJECT_ID_EDEFAULT;
	protected static final String DATASET_NAME_EDEFAULT = null;
	protected String datasetName = DATASET_NAME_EDEFAULT;
	/**
	 * The reconnect attempt count and interval are kept as strings; nothing in this class parses
	 * or range-checks them.
	 */
	protected static final String MAX_RECONNECT_ATTEMPTS_EDEFAULT = null;
	protected String maxReconnectAttempts = MAX_RECONNECT_ATTEMPTS_EDEFAULT;
	protected static final String RECONNECT_INTERVAL_EDEFAULT = null;
	protected String reconnectInterval = RECONNECT_INTERVAL_EDEFAULT;
	protected static final String REFRESH_TOKEN_EDEFAULT = null;
	protected String refreshToken = REFRESH_TOKEN_EDEFAULT;
	/**
	 * Both containment lists stay null until their getter first runs; eIsSet reads the fields
	 * directly, so asking whether they are set never allocates a list.
	 */
	protected EList<Selector> selector;
	protected EList<Updator> updator;

	/**
	 * Every attribute is already at its _EDEFAULT through the field initializers; the lists are
	 * left null.
	 */
	protected BigQueryConnectionImpl() {
		super();
	}

	/**
	 * The returned EClass is the static type EMF reports for this object, and its feature IDs are
	 * the ones the reflective switches below match on.
	 */
	protected EClass eStaticClass() {
		return BigqueryconnectionPackage.Literals.BIG_QUERY_CONNECTION;
	}

	public String getUid() {
		return this.uid;
	}

	/**
	 * This pattern is shared by every setter below. The old value is captured before assignment so
	 * the notification carries both values. No equality check is made, so setting the same value
	 * again still notifies. The ENotificationImpl is built only when eNotificationRequired reports
	 * listening adapters.
	 */
	public void setUid(String newUid) {
		String oldUid = this.uid;
		this.uid = newUid;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, ENotificationImpl.SET, BigqueryconnectionPackage.BIG_QUERY_CONNECTION__UID, oldUid, this.uid));
	}

	public String getUrl() {
		return this.url;
	}

	public void setUrl(String newUrl) {
		String oldUrl = this.url;
		this.url = newUrl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, ENotificationImpl.SET, BigqueryconnectionPackage.BIG_QUERY_CONNECTION__URL, oldUrl, this.url));
	}

	public String getUserName() {
		return this.userName;
	}

	public void setUserName(String newUserName) {
		String oldUserName = this.userName;
		this.userName = newUserName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, ENotificationImpl.SET, BigqueryconnectionPackage.BIG_QUERY_CONNECTION__USER_NAME, oldUserName, this.userName));
	}

	public String getPassword() {
		return this.password;
	}

	public void setPassword(String newPassword) {
		String oldPassword = this.password;
		this.password = newPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, ENotificationImpl.SET, BigqueryconnectionPackage.BIG_QUERY_CONNECTION__PASSWORD, oldPassword, this.password));
	}

	public String getAuthType() {
		return this.authType;
	}

	/**
	 * Accepts any string, including null; no check against a set of known auth types is made here.
	 */
	public void setAuthType(String newAuthType) {
		String oldAuthType = this.authType;
		this.authType = newAuthType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, ENotificationImpl.SET, BigqueryconnectionPackage.BIG_QUERY_CONNECTION__AUTH_TYPE, oldAuthType, this.authType));
	}

	public boolean isBasicAuth() {
		return this.basicAuth;
	}

	/**
	 * The boolean constructor of ENotificationImpl is used, so listeners read the change through
	 * getOldBooleanValue and getNewBooleanValue rather than as objects.
	 */
	public void setBasicAuth(boolean newBasicAuth) {
		boolean oldBasicAuth = this.basicAuth;
		this.basicAuth = newBasicAuth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, ENotificationImpl.SET, BigqueryconnectionPackage.BIG_QUERY_CONNECTION__BASIC_AUTH, oldBasicAuth, this.basicAuth));
	}

	public String getJsonfilepath() {
		return this.jsonfilepath;
	}

	/**
	 * Only the path string is stored; no file is opened or checked here.
	 */
	public void setJsonfilepath(String newJsonfilepath) {
		String oldJsonfilepath = this.jsonfilepath;
		this.jsonfilepath = newJsonfilepath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, ENotificationImpl.SET, BigqueryconnectionPackage.BIG_QUERY_CONNECTION__JSONFILEPATH, oldJsonfilepath, this.jsonfilepath));
	}

	public String getApiKey() {
		return this.apiKey;
	}

	public void setApiKey(String newApiKey) {
		String oldApiKey = this.apiKey;
		this.apiKey = newApiKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, ENotificationImpl.SET, BigqueryconnectionPackage.BIG_QUERY_CONNECTION__API_KEY, oldApiKey, this.apiKey));
	}

	public String getUserId() {
		return this.userId;
	}

	public void setUserId(String newUserId) {
		String oldUserId = this.userId;
		this.userId = newUserId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, ENotificationImpl.SET, BigqueryconnectionPackage.BIG_QUERY_CONNECTION__USER_ID, oldUserId, this.userId));
	}

	public String getApiUrl() {
		return this.apiUrl;
	}

	public void setApiUrl(String newApiUrl) {
		String oldApiUrl = this.apiUrl;
		this.apiUrl = newApiUrl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, ENotificationImpl.SET, BigqueryconnectionPackage.BIG_QUERY_CONNECTION__API_URL, oldApiUrl, this.apiUrl));
	}

	public String getProjectID() {
		return this.projectID;
	}

	public void setProjectID(String newProjectID) {
		String oldProjectID = this.projectID;
		this.projectID = newProjectID;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, ENotificationImpl.SET, BigqueryconnectionPackage.BIG_QUERY_CONNECTION__PROJECT_ID, oldProjectID, this.projectID));
	}

	public String getDatasetName() {
		return this.datasetName;
	}

	public void setDatasetName(String newDatasetName) {
		String oldDatasetName = this.datasetName;
		this.datasetName = newDatasetName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, ENotificationImpl.SET, BigqueryconnectionPackage.BIG_QUERY_CONNECTION__DATASET_NAME, oldDatasetName, this.datasetName));
	}

	public String getMaxReconnectAttempts() {
		return this.maxReconnectAttempts;
	}

	/**
	 * The notification carries the raw strings, so any code turning them into numbers must handle
	 * null and non-numeric text itself.
	 */
	public void setMaxReconnectAttempts(String newMaxReconnectAttempts) {
		String oldMaxReconnectAttempts = this.maxReconnectAttempts;
		this.maxReconnectAttempts = newMaxReconnectAttempts;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, ENotificationImpl.SET, BigqueryconnectionPackage.BIG_QUERY_CONNECTION__MAX_RECONNECT_ATTEMPTS, oldMaxReconnectAttempts,
					this.maxReconnectAttempts));
	}

	public String getReconnectInterval() {
		return this.reconnectInterval;
	}

	public void setReconnectInterval(String newReconnectInterval) {
		String oldReconnectInterval = this.reconnectInterval;
		this.reconnectInterval = newReconnectInterval;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, ENotificationImpl.SET, BigqueryconnectionPackage.BIG_QUERY_CONNECTION__RECONNECT_INTERVAL, oldReconnectInterval,
					this.reconnectInterval));
	}

	public String getRefreshToken() {
		return this.refreshToken;
	}

	public void setRefreshToken(String newRefreshToken) {
		String oldRefreshToken = this.refreshToken;
		this.refreshToken = newRefreshToken;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, ENotificationImpl.SET, BigqueryconnectionPackage.BIG_QUERY_CONNECTION__REFRESH_TOKEN, oldRefreshToken, this.refreshToken));
	}

	/**
	 * Lazily creates an EObjectContainmentEList bound to this object and the SELECTOR feature ID.
	 * Adding a Selector makes this connection its container and takes it out of any previous
	 * container, and list changes notify under that feature ID.
	 */
	public EList<Selector> getSelector() {
		if (selector == null) {
			selector = new EObjectContainmentEList<Selector>(Selector.class, this, BigqueryconnectionPackage.BIG_QUERY_CONNECTION__SELECTOR);
		}
		return selector;
	}

	/**
	 * Uses the same lazy containment pattern as getSelector, keyed by the UPDATOR feature ID, so
	 * an Updator sits in only one container at a time.
	 */
	public EList<Updator> getUpdator() {
		if (updator == null) {
			updator = new EObjectContainmentEList<Updator>(Updator.class, this, BigqueryconnectionPackage.BIG_QUERY_CONNECTION__UPDATOR);
		}
		return updator;
	}

	/**
	 * EMF calls this when a contained child is detached from the other side, for example when it
	 * is moved into another container. basicRemove drops it from the matching list without making
	 * the inverse call back, which would otherwise repeat the detach. Other feature IDs go to the
	 * superclass.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__SELECTOR:
			return ((InternalEList<?>) getSelector()).basicRemove(otherEnd, msgs);
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__UPDATOR:
			return ((InternalEList<?>) getUpdator()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * This is the reflective read used by generic EMF code. resolve and coreType play no part for
	 * these features and are only passed on to the superclass. basicAuth is autoboxed to Boolean,
	 * and the lists are returned live, so edits through the result change this object.
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__UID:
			return getUid();
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__URL:
			return getUrl();
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__USER_NAME:
			return getUserName();
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__PASSWORD:
			return getPassword();
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__AUTH_TYPE:
			return getAuthType();
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__BASIC_AUTH:
			return isBasicAuth();
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__JSONFILEPATH:
			return getJsonfilepath();
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__API_KEY:
			return getApiKey();
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__USER_ID:
			return getUserId();
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__API_URL:
			return getApiUrl();
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__PROJECT_ID:
			return getProjectID();
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__DATASET_NAME:
			return getDatasetName();
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__MAX_RECONNECT_ATTEMPTS:
			return getMaxReconnectAttempts();
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__RECONNECT_INTERVAL:
			return getReconnectInterval();
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__REFRESH_TOKEN:
			return getRefreshToken();
		// Calling getSelector here creates the list if it is still null, so a reflective read
		// allocates it.
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__SELECTOR:
			return getSelector();
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__UPDATOR:
			return getUpdator();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * In the reflective write, each attribute case casts newValue to the feature's type, so a
	 * value of the wrong type throws ClassCastException. For BASIC_AUTH, a null value throws
	 * NullPointerException when the Boolean is unboxed.
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__UID:
			setUid((String) newValue);
			return;
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__URL:
			setUrl((String) newValue);
			return;
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__USER_NAME:
			setUserName((String) newValue);
			return;
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__PASSWORD:
			setPassword((String) newValue);
			return;
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__AUTH_TYPE:
			setAuthType((String) newValue);
			return;
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__BASIC_AUTH:
			setBasicAuth((Boolean) newValue);
			return;
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__JSONFILEPATH:
			setJsonfilepath((String) newValue);
			return;
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__API_KEY:
			setApiKey((String) newValue);
			return;
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__USER_ID:
			setUserId((String) newValue);
			return;
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__API_URL:
			setApiUrl((String) newValue);
			return;
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__PROJECT_ID:
			setProjectID((String) newValue);
			return;
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__DATASET_NAME:
			setDatasetName((String) newValue);
			return;
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__MAX_RECONNECT_ATTEMPTS:
			setMaxReconnectAttempts((String) newValue);
			return;
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__RECONNECT_INTERVAL:
			setReconnectInterval((String) newValue);
			return;
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__REFRESH_TOKEN:
			setRefreshToken((String) newValue);
			return;
		// A list feature is replaced, not merged. Clearing detaches the old children from this
		// container, then the list is filled from newValue, which must be a Collection. The cast
		// is unchecked, so element types are not verified at this point.
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__SELECTOR:
			getSelector().clear();
			getSelector().addAll((Collection<? extends Selector>) newValue);
			return;
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__UPDATOR:
			getUpdator().clear();
			getUpdator().addAll((Collection<? extends Updator>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Resets each attribute to its _EDEFAULT through the typed setter, so listeners get a SET
	 * notification, not an UNSET one. The lists are cleared rather than set back to null.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__UID:
			setUid(UID_EDEFAULT);
			return;
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__URL:
			setUrl(URL_EDEFAULT);
			return;
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__USER_NAME:
			setUserName(USER_NAME_EDEFAULT);
			return;
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__PASSWORD:
			setPassword(PASSWORD_EDEFAULT);
			return;
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__AUTH_TYPE:
			// Restores the non-null default auth type rather than null.
			setAuthType(AUTH_TYPE_EDEFAULT);
			return;
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__BASIC_AUTH:
			setBasicAuth(BASIC_AUTH_EDEFAULT);
			return;
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__JSONFILEPATH:
			setJsonfilepath(JSONFILEPATH_EDEFAULT);
			return;
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__API_KEY:
			setApiKey(API_KEY_EDEFAULT);
			return;
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__USER_ID:
			setUserId(USER_ID_EDEFAULT);
			return;
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__API_URL:
			setApiUrl(API_URL_EDEFAULT);
			return;
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__PROJECT_ID:
			setProjectID(PROJECT_ID_EDEFAULT);
			return;
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__DATASET_NAME:
			setDatasetName(DATASET_NAME_EDEFAULT);
			return;
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__MAX_RECONNECT_ATTEMPTS:
			setMaxReconnectAttempts(MAX_RECONNECT_ATTEMPTS_EDEFAULT);
			return;
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__RECONNECT_INTERVAL:
			setReconnectInterval(RECONNECT_INTERVAL_EDEFAULT);
			return;
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__REFRESH_TOKEN:
			setRefreshToken(REFRESH_TOKEN_EDEFAULT);
			return;
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__SELECTOR:
			getSelector().clear();
			return;
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__UPDATOR:
			getUpdator().clear();
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * EMF's default XML saving writes only features for which this returns true. For string
	 * attributes with a null default, any non-null value counts; for example, uid "abc" is set and
	 * uid null is not.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__UID:
			return UID_EDEFAULT == null ? uid != null : !UID_EDEFAULT.equals(uid);
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__URL:
			return URL_EDEFAULT == null ? url != null : !URL_EDEFAULT.equals(url);
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__USER_NAME:
			return USER_NAME_EDEFAULT == null ? userName != null : !USER_NAME_EDEFAULT.equals(userName);
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__PASSWORD:
			return PASSWORD_EDEFAULT == null ? password != null : !PASSWORD_EDEFAULT.equals(password);
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__AUTH_TYPE:
			return AUTH_TYPE_EDEFAULT == null ? authType != null : !AUTH_TYPE_EDEFAULT.equals(authType);
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__BASIC_AUTH:
			return basicAuth != BASIC_AUTH_EDEFAULT;
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__JSONFILEPATH:
			return JSONFILEPATH_EDEFAULT == null ? jsonfilepath != null : !JSONFILEPATH_EDEFAULT.equals(jsonfilepath);
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__API_KEY:
			return API_KEY_EDEFAULT == null ? apiKey != null : !API_KEY_EDEFAULT.equals(apiKey);
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__USER_ID:
			return USER_ID_EDEFAULT == null ? userId != null : !USER_ID_EDEFAULT.equals(userId);
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__API_URL:
			return API_URL_EDEFAULT == null ? apiUrl != null : !API_URL_EDEFAULT.equals(apiUrl);
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__PROJECT_ID:
			return PROJECT_ID_EDEFAULT == null ? projectID != null : !PROJECT_ID_EDEFAULT.equals(projectID);
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__DATASET_NAME:
			return DATASET_NAME_EDEFAULT == null ? datasetName != null : !DATASET_NAME_EDEFAULT.equals(datasetName);
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__MAX_RECONNECT_ATTEMPTS:
			return MAX_RECONNECT_ATTEMPTS_EDEFAULT == null ? maxReconnectAttempts != null
					: !MAX_RECONNECT_ATTEMPTS_EDEFAULT.equals(maxReconnectAttempts);
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__RECONNECT_INTERVAL:
			return RECONNECT_INTERVAL_EDEFAULT == null ? reconnectInterval != null
					: !RECONNECT_INTERVAL_EDEFAULT.equals(reconnectInterval);
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__REFRESH_TOKEN:
			return REFRESH_TOKEN_EDEFAULT == null ? refreshToken != null
					: !REFRESH_TOKEN_EDEFAULT.equals(refreshToken);
		// An empty list counts as unset, the same as a list never created.
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__SELECTOR:
			return selector != null && !selector.isEmpty();
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION__UPDATOR:
			return updator != null && !updator.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	/**
	 * For a proxy, only the superclass text is returned. Otherwise the fifteen attributes are
	 * appended in declaration order after the superclass text, without the selector and updator
	 * lists.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (uid: ");
		result.append(uid);
		result.append(", url: ");
		result.append(url);
		result.append(", userName: ");
		result.append(userName);
		result.append(", password: ");
		result.append(password);
		result.append(", authType: ");
		result.append(authType);
		result.append(", basicAuth: ");
		result.append(basicAuth);
		result.append(", jsonfilepath: ");
		result.append(jsonfilepath);
		result.append(", apiKey: ");
		result.append(apiKey);
		result.append(", userId: ");
		result.append(userId);
		result.append(", apiUrl: ");
		result.append(apiUrl);
		result.append(", projectID: ");
		result.append(projectID);
		result.append(", datasetName: ");
		result.append(datasetName);
		result.append(", maxReconnectAttempts: ");
		result.append(maxReconnectAttempts);
		result.append(", reconnectInterval: ");
		result.append(reconnectInterval);
		result.append(", refreshToken: ");
		result.append(refreshToken);
		result.append(')');
		return result.toString();
	}

} //BigQueryConnectionImpl
