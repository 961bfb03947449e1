package com.tibco.bw.sharedresource.as400.model.as400.impl;

import com.tibco.bw.sharedresource.as400.model.as400.AS400Connect;
import com.tibco.bw.sharedresource.as400.model.as400.As400Package;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class AS400ConnectImpl extends SubstitutableObjectImpl implements AS400Connect {
	
	protected static final String SERVER_NAME_EDEFAULT = null;

	protected String serverName = SERVER_NAME_EDEFAULT;
	
	protected static final String USER_EDEFAULT = null;

	protected String user = USER_EDEFAULT;
	
	protected static final String PASSWORD_EDEFAULT = "";

	protected String password = PASSWORD_EDEFAULT;
	
	protected static final boolean USE_SSL_EDEFAULT = false;

	protected boolean useSSL = USE_SSL_EDEFAULT;
	
	protected static final String CA_FILENAME_EDEFAULT = null;

	protected String caFilename = CA_FILENAME_EDEFAULT;
	
	protected static final String PASSWORD_FOR_CA_EDEFAULT = "";

	protected String passwordForCA = PASSWORD_FOR_CA_EDEFAULT;
	
	protected static final String WORK_LIBRARY_EDEFAULT = null;

	protected String workLibrary = WORK_LIBRARY_EDEFAULT;
	
	protected static final String LIBRARY_LIST_EDEFAULT = null;

	protected String libraryList = LIBRARY_LIST_EDEFAULT;
	
	protected static final boolean GEN_UTIL_PRAG_EDEFAULT = false;
	
	protected boolean genUtilPrag = GEN_UTIL_PRAG_EDEFAULT;
	
	protected static final String TEST_BUTTON_EDEFAULT = "";
	
	protected String testButton = TEST_BUTTON_EDEFAULT;
	
	/**
     * The default value of the '{@link #getCcsid() <em>Ccsid</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getCcsid()
     * @generated
     * @ordered
     */
	protected static final String CCSID_EDEFAULT = "037";

	/**
     * The cached value of the '{@link #getCcsid() <em>Ccsid</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getCcsid()
     * @generated
     * @ordered
     */
	protected String ccsid = CCSID_EDEFAULT;

	/**
     * The default value of the '{@link #getMaxCons() <em>Max Cons</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getMaxCons()
     * @generated
     * @ordered
     */
	protected static final int MAX_CONS_EDEFAULT = 30;

	/**
     * The cached value of the '{@link #getMaxCons() <em>Max Cons</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getMaxCons()
     * @generated
     * @ordered
     */
	protected int maxCons = MAX_CONS_EDEFAULT;
	
	/**
     * The default value of the '{@link #getMaxConAge() <em>Max Con Age</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getMaxConAge()
     * @generated
     * @ordered
     */
	protected static final int MAX_CON_AGE_EDEFAULT = 600;

	/**
     * The cached value of the '{@link #getMaxConAge() <em>Max Con Age</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getMaxConAge()
     * @generated
     * @ordered
     */
	protected int maxConAge = MAX_CON_AGE_EDEFAULT;

	/**
     * The default value of the '{@link #getMaxConUnused() <em>Max Con Unused</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getMaxConUnused()
     * @generated
     * @ordered
     */
	protected static final int MAX_CON_UNUSED_EDEFAULT = 20;

	/**
     * The cached value of the '{@link #getMaxConUnused() <em>Max Con Unused</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getMaxConUnused()
     * @generated
     * @ordered
     */
	protected int maxConUnused = MAX_CON_UNUSED_EDEFAULT;

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	protected AS400ConnectImpl() {
		super();
	}
	
	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	protected EClass eStaticClass() {
		return As400Package.Literals.AS400_CONNECT;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String newServerName) {
		String oldServerName = serverName;
		serverName = newServerName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, As400Package.AS400_CONNECT__SERVER_NAME, oldServerName, serverName));
	}

	public String getUser() {
		return user;
	}

	public void setUser(String newUser) {
		String oldUser = user;
		user = newUser;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, As400Package.AS400_CONNECT__USER, oldUser, user));
	}
	
	public String getPassword() {
		return password;
	}

	public void setPassword(String newPassword) {
		String oldPassword = password;
		password = newPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, As400Package.AS400_CONNECT__PASSWORD, oldPassword, password));
	}
	
	public boolean isUseSSL() {
		return useSSL;
	}

	public void setUseSSL(boolean newUseSSL) {
		boolean oldUseSSL = useSSL;
		useSSL = newUseSSL;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, As400Package.AS400_CONNECT__USE_SSL, oldUseSSL, useSSL));
	}
	
	public String getCaFilename() {
		return caFilename;
	}

	public void setCaFilename(String newCa) {
		String oldCa = caFilename;
		caFilename = newCa;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, As400Package.AS400_CONNECT__CA_FILENAME, oldCa, caFilename));
	}
	
	public String getPasswordForCA() {
		return passwordForCA;
	}

	public void setPasswordForCA(String newPasswordForCA) {
		String oldPasswordForCa = passwordForCA;
		passwordForCA = newPasswordForCA;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, As400Package.AS400_CONNECT__PASSWORD_FOR_CA, oldPasswordForCa, passwordForCA));
	}
	
	public String getWorkLibrary() {
		return workLibrary;
	}

	public void setWorkLibrary(String newWorkLibrary) {
		String oldWorkLibrary = workLibrary;
		workLibrary = newWorkLibrary;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, As400Package.AS400_CONNECT__WORK_LIBRARY, oldWorkLibrary, workLibrary));
	}
	
	public String getLibraryList() {
		return libraryList;
	}

	public void setLibraryList(String newLibraryList) {
		String oldLibraryList = libraryList;
		libraryList = newLibraryList;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, As400Package.AS400_CONNECT__LIBRARY_LIST, oldLibraryList, libraryList));
	}
	
	public boolean isGenUtilPrag() {
		return genUtilPrag;
	}

	public void setGenUtilPrag(boolean newGenUtilPrag) {
		boolean oldGenUtilPrag = genUtilPrag;
		genUtilPrag = newGenUtilPrag;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, As400Package.AS400_CONNECT__GEN_UTIL_PRAG, oldGenUtilPrag, genUtilPrag));
	}
	
	public String getTestButton() {
		return testButton;
	}

	public void setTestButton(String newTestButton) {
		String oldTestButton = testButton;
		testButton = newTestButton;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, As400Package.AS400_CONNECT__TEST_BUTTON, oldTestButton, testButton));
	}
	
	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public String getCcsid() {
		return ccsid;
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public void setCcsid(String newCcsid) {
		String oldCcsid = ccsid;
		ccsid = newCcsid;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, As400Package.AS400_CONNECT__CCSID, oldCcsid, ccsid));
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public int getMaxCons() {
		return maxCons;
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public void setMaxCons(int newMaxCons) {
		int oldMaxCons = maxCons;
		maxCons = newMaxCons;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, As400Package.AS400_CONNECT__MAX_CONS, oldMaxCons, maxCons));
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public int getMaxConAge() {
		return maxConAge;
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public void setMaxConAge(int newMaxConAge) {
		int oldMaxConAge = maxConAge;
		maxConAge = newMaxConAge;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, As400Package.AS400_CONNECT__MAX_CON_AGE, oldMaxConAge, maxConAge));
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public int getMaxConUnused() {
		return maxConUnused;
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public void setMaxConUnused(int newMaxConUnused) {
		int oldMaxConUnused = maxConUnused;
		maxConUnused = newMaxConUnused;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, As400Package.AS400_CONNECT__MAX_CON_UNUSED, oldMaxConUnused, maxConUnused));
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case As400Package.AS400_CONNECT__SERVER_NAME:
				return getServerName();
			case As400Package.AS400_CONNECT__USER:
				return getUser();
			case As400Package.AS400_CONNECT__PASSWORD:
				return getPassword();
			case As400Package.AS400_CONNECT__USE_SSL:
				return isUseSSL();
			case As400Package.AS400_CONNECT__CA_FILENAME:
				return getCaFilename();
			case As400Package.AS400_CONNECT__PASSWORD_FOR_CA:
				return getPasswordForCA();
			case As400Package.AS400_CONNECT__WORK_LIBRARY:
				return getWorkLibrary();
			case As400Package.AS400_CONNECT__LIBRARY_LIST:
				return getLibraryList();
			case As400Package.AS400_CONNECT__GEN_UTIL_PRAG:
				return isGenUtilPrag();
			case As400Package.AS400_CONNECT__TEST_BUTTON:
				return getTestButton();
			case As400Package.AS400_CONNECT__CCSID:
				return getCcsid();
			case As400Package.AS400_CONNECT__MAX_CONS:
				return getMaxCons();
			case As400Package.AS400_CONNECT__MAX_CON_AGE:
				return getMaxConAge();
			case As400Package.AS400_CONNECT__MAX_CON_UNUSED:
				return getMaxConUnused();
			default:
				return super.eGet(featureID, resolve, coreType);
		}
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case As400Package.AS400_CONNECT__SERVER_NAME:
				setServerName((String) newValue);
				return;
			case As400Package.AS400_CONNECT__USER:
				setUser((String) newValue);
				return;
			case As400Package.AS400_CONNECT__PASSWORD:
				setPassword((String) newValue);
				return;
			case As400Package.AS400_CONNECT__USE_SSL:
				setUseSSL((Boolean) newValue);
				return;
			case As400Package.AS400_CONNECT__CA_FILENAME:
				setCaFilename((String) newValue);
				return;
			case As400Package.AS400_CONNECT__PASSWORD_FOR_CA:
				setPasswordForCA((String) newValue);
				return;
			case As400Package.AS400_CONNECT__WORK_LIBRARY:
				setWorkLibrary((String) newValue);
				return;
			case As400Package.AS400_CONNECT__LIBRARY_LIST:
				setLibraryList((String) newValue);
				return;
			case As400Package.AS400_CONNECT__GEN_UTIL_PRAG:
				setGenUtilPrag((Boolean) newValue);
				return;
			case As400Package.AS400_CONNECT__TEST_BUTTON:
				setTestButton((String) newValue);
				return;
			case As400Package.AS400_CONNECT__CCSID:
				setCcsid((String) newValue);
				return;
			case As400Package.AS400_CONNECT__MAX_CONS:
				setMaxCons((Integer) newValue);
				return;
			case As400Package.AS400_CONNECT__MAX_CON_AGE:
				setMaxConAge((Integer) newValue);
				return;
			case As400Package.AS400_CONNECT__MAX_CON_UNUSED:
				setMaxConUnused((Integer) newValue);
				return;
			default:
				super.eSet(featureID, newValue);
				return;
		}
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case As400Package.AS400_CONNECT__SERVER_NAME:
				setServerName(SERVER_NAME_EDEFAULT);
				return;
			case As400Package.AS400_CONNECT__USER:
				setUser(USER_EDEFAULT);
				return;
			case As400Package.AS400_CONNECT__PASSWORD:
				setPassword(PASSWORD_EDEFAULT);
				return;
			case As400Package.AS400_CONNECT__USE_SSL:
				setUseSSL(USE_SSL_EDEFAULT);
				return;
			case As400Package.AS400_CONNECT__CA_FILENAME:
				setCaFilename(CA_FILENAME_EDEFAULT);
				return;
			case As400Package.AS400_CONNECT__PASSWORD_FOR_CA:
				setPasswordForCA(PASSWORD_FOR_CA_EDEFAULT);
				return;
			case As400Package.AS400_CONNECT__WORK_LIBRARY:
				setWorkLibrary(WORK_LIBRARY_EDEFAULT);
				return;
			case As400Package.AS400_CONNECT__LIBRARY_LIST:
				setLibraryList(LIBRARY_LIST_EDEFAULT);
				return;
			case As400Package.AS400_CONNECT__GEN_UTIL_PRAG:
				setGenUtilPrag(GEN_UTIL_PRAG_EDEFAULT);
				return;
			case As400Package.AS400_CONNECT__TEST_BUTTON:
				setTestButton(TEST_BUTTON_EDEFAULT);
				return;
			case As400Package.AS400_CONNECT__CCSID:
				setCcsid(CCSID_EDEFAULT);
				return;
			case As400Package.AS400_CONNECT__MAX_CONS:
				setMaxCons(MAX_CONS_EDEFAULT);
				return;
			case As400Package.AS400_CONNECT__MAX_CON_AGE:
				setMaxConAge(MAX_CON_AGE_EDEFAULT);
				return;
			case As400Package.AS400_CONNECT__MAX_CON_UNUSED:
				setMaxConUnused(MAX_CON_UNUSED_EDEFAULT);
				return;
			default:
				super.eUnset(featureID);
				return;
		}
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case As400Package.AS400_CONNECT__SERVER_NAME:
				return SERVER_NAME_EDEFAULT == null ? serverName != null
							: !SERVER_NAME_EDEFAULT.equals(serverName);
			case As400Package.AS400_CONNECT__USER:
				return USER_EDEFAULT == null ? user != null : !USER_EDEFAULT
							.equals(user);
			case As400Package.AS400_CONNECT__PASSWORD:
				return PASSWORD_EDEFAULT == null ? password != null : !PASSWORD_EDEFAULT
							.equals(password);
			case As400Package.AS400_CONNECT__USE_SSL:
				return useSSL;
			case As400Package.AS400_CONNECT__CA_FILENAME:
				return CA_FILENAME_EDEFAULT == null ? caFilename != null
							: !CA_FILENAME_EDEFAULT.equals(caFilename);
			case As400Package.AS400_CONNECT__PASSWORD_FOR_CA:
				return PASSWORD_FOR_CA_EDEFAULT == null ? passwordForCA != null
							: !PASSWORD_FOR_CA_EDEFAULT.equals(passwordForCA);
			case As400Package.AS400_CONNECT__WORK_LIBRARY:
				return WORK_LIBRARY_EDEFAULT == null ? workLibrary != null
							: !WORK_LIBRARY_EDEFAULT.equals(workLibrary);
			case As400Package.AS400_CONNECT__LIBRARY_LIST:
				return LIBRARY_LIST_EDEFAULT == null ? libraryList != null
							: !LIBRARY_LIST_EDEFAULT.equals(libraryList);
			case As400Package.AS400_CONNECT__GEN_UTIL_PRAG:
				return genUtilPrag;
			case As400Package.AS400_CONNECT__TEST_BUTTON:
				return TEST_BUTTON_EDEFAULT == null ? testButton != null
							: !TEST_BUTTON_EDEFAULT.equals(testButton);
			case As400Package.AS400_CONNECT__CCSID:
				return CCSID_EDEFAULT == null ? ccsid != null : !CCSID_EDEFAULT
						.equals(ccsid);
			case As400Package.AS400_CONNECT__MAX_CONS:
				return maxCons != MAX_CONS_EDEFAULT;
			case As400Package.AS400_CONNECT__MAX_CON_AGE:
				return maxConAge != MAX_CON_AGE_EDEFAULT;
			case As400Package.AS400_CONNECT__MAX_CON_UNUSED:
				return maxConUnused != MAX_CON_UNUSED_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (serverName: ");
		result.append(serverName);
		result.append(", user: ");
		result.append(user);
		result.append(", password: ");
		result.append(password);
		result.append(", useSSL: ");
		result.append(useSSL);
		result.append(", caFilename: ");
		result.append(caFilename);
		result.append(", passwordForCA: ");
		result.append(passwordForCA);
		result.append(", workLibrary: ");
		result.append(workLibrary);
		result.append(", libraryList: ");
		result.append(libraryList);
		result.append(", genUtilPrag: ");
		result.append(genUtilPrag);
		result.append(", testButton: ");
		result.append(testButton);
		result.append(", ccsid: ");
		result.append(ccsid);
		result.append(", maxCons: ");
		result.append(maxCons);
		result.append(", maxConAge: ");
		result.append(maxConAge);
		result.append(", maxConUnused: ");
		result.append(maxConUnused);
		result.append(')');
		return result.toString();
	}
	
}
