package com.tibco.bw.binding.odata.impl;

import com.tibco.amf.sca.model.extensionpoints.impl.BindingImpl;
import com.tibco.bw.binding.odata.Import;
import com.tibco.bw.binding.odata.ODataBinding;
import com.tibco.bw.binding.odata.ODataBindingPackage;
import com.tibco.bw.binding.odata.Parameters;
import com.tibco.bw.binding.odata.RestOperation;
import com.tibco.bw.binding.odata.StatusLine;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Binding</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.binding.odata.impl.ODataBindingImpl#getPath <em>Path</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.ODataBindingImpl#getDocBasePath <em>Doc Base Path</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.ODataBindingImpl#getDocResourcePath <em>Doc Resource Path</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.ODataBindingImpl#getBasePath <em>Base Path</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.ODataBindingImpl#getOperation <em>Operation</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.ODataBindingImpl#getConnector <em>Connector</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.ODataBindingImpl#getParameters <em>Parameters</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.ODataBindingImpl#isOpaqueData <em>Opaque Data</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.ODataBindingImpl#isStructuredData <em>Structured Data</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.ODataBindingImpl#getClientFormat <em>Client Format</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.ODataBindingImpl#getClientRequestType <em>Client Request Type</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.ODataBindingImpl#getClientRequestFormat <em>Client Request Format</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.ODataBindingImpl#getStatusLines <em>Status Lines</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.ODataBindingImpl#isAuthenticate <em>Authenticate</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.ODataBindingImpl#getTechnology <em>Technology</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.ODataBindingImpl#getTechnologyVersion <em>Technology Version</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.ODataBindingImpl#getImplementation <em>Implementation</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.ODataBindingImpl#getImport <em>Import</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.ODataBindingImpl#isUseEmptyForNull <em>Use Empty For Null</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.ODataBindingImpl#getEdmFileLocation <em>Edm File Location</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.ODataBindingImpl#getPrefixPath <em>Prefix Path</em>}</li>
 * </ul>
 * </p>
 */
public class ODataBindingImpl extends BindingImpl implements ODataBinding {
	/**
	 * The default value of the '{@link #getPath() <em>Path</em>}' attribute.
	 * @see #getPath()
	 */
	protected static final String PATH_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getPath() <em>Path</em>}' attribute.
	 * @see #getPath()
	 */
	protected String path = PATH_EDEFAULT;
	/**
	 * The default value of the '{@link #getDocBasePath() <em>Doc Base Path</em>}' attribute.
	 * @see #getDocBasePath()
	 */
	protected static final String DOC_BASE_PATH_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getDocBasePath() <em>Doc Base Path</em>}' attribute.
	 * @see #getDocBasePath()
	 */
	protected String docBasePath = DOC_BASE_PATH_EDEFAULT;
	/**
	 * The default value of the '{@link #getDocResourcePath() <em>Doc Resource Path</em>}' attribute.
	 * @see #getDocResourcePath()
	 */
	protected static final String DOC_RESOURCE_PATH_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getDocResourcePath() <em>Doc Resource Path</em>}' attribute.
	 * @see #getDocResourcePath()
	 */
	protected String docResourcePath = DOC_RESOURCE_PATH_EDEFAULT;
	/**
	 * The default value of the '{@link #getBasePath() <em>Base Path</em>}' attribute.
	 * @see #getBasePath()
	 */
	protected static final String BASE_PATH_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getBasePath() <em>Base Path</em>}' attribute.
	 * @see #getBasePath()
	 */
	protected String basePath = BASE_PATH_EDEFAULT;
	/**
	 * The cached value of the '{@link #getOperation() <em>Operation</em>}' containment reference list.
	 * @see #getOperation()
	 */
	protected EList<RestOperation> operation;
	/**
	 * The default value of the '{@link #getConnector() <em>Connector</em>}' attribute.
	 * @see #getConnector()
	 */
	protected static final String CONNECTOR_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getConnector() <em>Connector</em>}' attribute.
	 * @see #getConnector()
	 */
	protected String connector = CONNECTOR_EDEFAULT;
	/**
	 * The cached value of the '{@link #getParameters() <em>Parameters</em>}' containment reference.
	 * @see #getParameters()
	 */
	protected Parameters parameters;

	/**
	 * The default value of the '{@link #isOpaqueData() <em>Opaque Data</em>}' attribute.
	 * @see #isOpaqueData()
	 */
	protected static final boolean OPAQUE_DATA_EDEFAULT = false;
	/**
	 * The cached value of the '{@link #isOpaqueData() <em>Opaque Data</em>}' attribute.
	 * @see #isOpaqueData()
	 */
	protected boolean opaqueData = OPAQUE_DATA_EDEFAULT;
	/**
	 * The default value of the '{@link #isStructuredData() <em>Structured Data</em>}' attribute.
	 * @see #isStructuredData()
	 */
	protected static final boolean STRUCTURED_DATA_EDEFAULT = false;
	/**
	 * The cached value of the '{@link #isStructuredData() <em>Structured Data</em>}' attribute.
	 * @see #isStructuredData()
	 */
	protected boolean structuredData = STRUCTURED_DATA_EDEFAULT;
	/**
	 * The cached value of the '{@link #getClientFormat() <em>Client Format</em>}' attribute list.
	 * @see #getClientFormat()
	 */
	protected EList<String> clientFormat;

	/**
	 * The default value of the '{@link #getClientRequestType() <em>Client Request Type</em>}' attribute.
	 * @see #getClientRequestType()
	 */
	protected static final String CLIENT_REQUEST_TYPE_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getClientRequestType() <em>Client Request Type</em>}' attribute.
	 * @see #getClientRequestType()
	 */
	protected String clientRequestType = CLIENT_REQUEST_TYPE_EDEFAULT;
	/**
	 * The cached value of the '{@link #getClientRequestFormat() <em>Client Request Format</em>}' attribute list.
	 * @see #getClientRequestFormat()
	 */
	protected EList<String> clientRequestFormat;

	/**
	 * The cached value of the '{@link #getStatusLines() <em>Status Lines</em>}' containment reference list.
	 * @see #getStatusLines()
	 */
	protected EList<StatusLine> statusLines;

	/**
	 * The default value of the '{@link #isAuthenticate() <em>Authenticate</em>}' attribute.
	 * @see #isAuthenticate()
	 */
	protected static final boolean AUTHENTICATE_EDEFAULT = false;
	/**
	 * The cached value of the '{@link #isAuthenticate() <em>Authenticate</em>}' attribute.
	 * @see #isAuthenticate()
	 */
	protected boolean authenticate = AUTHENTICATE_EDEFAULT;
	/**
	 * The default value of the '{@link #getTechnology() <em>Technology</em>}' attribute.
	 * @see #getTechnology()
	 */
	protected static final String TECHNOLOGY_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getTechnology() <em>Technology</em>}' attribute.
	 * @see #getTechnology()
	 */
	protected String technology = TECHNOLOGY_EDEFAULT;
	/**
	 * The default value of the '{@link #getTechnologyVersion() <em>Technology Version</em>}' attribute.
	 * @see #getTechnologyVersion()
	 */
	protected static final String TECHNOLOGY_VERSION_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getTechnologyVersion() <em>Technology Version</em>}' attribute.
	 * @see #getTechnologyVersion()
	 */
	protected String technologyVersion = TECHNOLOGY_VERSION_EDEFAULT;
	/**
	 * The default value of the '{@link #getImplementation() <em>Implementation</em>}' attribute.
	 * @see #getImplementation()
	 */
	protected static final String IMPLEMENTATION_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getImplementation() <em>Implementation</em>}' attribute.
	 * @see #getImplementation()
	 */
	protected String implementation = IMPLEMENTATION_EDEFAULT;
	/**
	 * The cached value of the '{@link #getImport() <em>Import</em>}' containment reference list.
	 * @see #getImport()
	 */
	protected EList<Import> import_;
	/**
	 * The default value of the '{@link #isUseEmptyForNull() <em>Use Empty For Null</em>}' attribute.
	 * @see #isUseEmptyForNull()
	 */
	protected static final boolean USE_EMPTY_FOR_NULL_EDEFAULT = false;
	/**
	 * The cached value of the '{@link #isUseEmptyForNull() <em>Use Empty For Null</em>}' attribute.
	 * @see #isUseEmptyForNull()
	 */
	protected boolean useEmptyForNull = USE_EMPTY_FOR_NULL_EDEFAULT;
	/**
	 * The default value of the '{@link #getEdmFileLocation() <em>Edm File Location</em>}' attribute.
	 * @see #getEdmFileLocation()
	 */
	protected static final String EDM_FILE_LOCATION_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getEdmFileLocation() <em>Edm File Location</em>}' attribute.
	 * @see #getEdmFileLocation()
	 */
	protected String edmFileLocation = EDM_FILE_LOCATION_EDEFAULT;
	/**
	 * The default value of the '{@link #getPrefixPath() <em>Prefix Path</em>}' attribute.
	 * @see #getPrefixPath()
	 */
	protected static final String PREFIX_PATH_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getPrefixPath() <em>Prefix Path</em>}' attribute.
	 * @see #getPrefixPath()
	 */
	protected String prefixPath = PREFIX_PATH_EDEFAULT;

	/**
	 * Protected, so only this package and subclasses can create instances.
	 */
	protected ODataBindingImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Returns the metaclass that drives reflective access. Subclasses override it so their
		// instances report their own EClass while keeping these feature IDs.
		return ODataBindingPackage.Literals.ODATA_BINDING;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String newPath) {
		// Setters do not compare old and new values, so setting the same path again still produces
		// a SET notification when listeners are attached.
		String oldPath = path;
		path = newPath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldPath, path));
	}

	public String getDocBasePath() {
		return docBasePath;
	}

	public void setDocBasePath(String newDocBasePath) {
		String oldDocBasePath = docBasePath;
		docBasePath = newDocBasePath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldDocBasePath, docBasePath));
	}

	public String getDocResourcePath() {
		return docResourcePath;
	}

	public void setDocResourcePath(String newDocResourcePath) {
		String oldDocResourcePath = docResourcePath;
		docResourcePath = newDocResourcePath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldDocResourcePath, docResourcePath));
	}

	public String getBasePath() {
		return basePath;
	}

	public void setBasePath(String newBasePath) {
		String oldBasePath = basePath;
		basePath = newBasePath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldBasePath, basePath));
	}

	public EList<RestOperation> getOperation() {
		if (operation == null) {
			// Lists are created on first access only. eIsSet reads the field directly, so an
			// untouched list counts as unset without being allocated. Adding a RestOperation held
			// by another container moves it here.
			operation = new EObjectContainmentEList<RestOperation>(RestOperation.class, this, 10);
		}
		return operation;
	}

	public String getConnector() {
		return connector;
	}

	public void setConnector(String newConnector) {
		String oldConnector = connector;
		connector = newConnector;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldConnector, connector));
	}

	public Parameters getParameters() {
		return parameters;
	}

	/**
	 * Changes only the field and never the child's container link. Callers must handle that link
	 * themselves and must dispatch the returned chain. With no listeners the incoming msgs is
	 * returned as it came, possibly null.
	 */
	public NotificationChain basicSetParameters(Parameters newParameters, NotificationChain msgs) {
		Parameters oldParameters = parameters;
		parameters = newParameters;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 12, oldParameters, newParameters);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Passing the instance already held skips the container bookkeeping but still emits a SET
	 * whose old and new values are the same object, so listeners hear about every call.
	 */
	public void setParameters(Parameters newParameters) {
		if (newParameters != parameters) {
			NotificationChain msgs = null;
			if (parameters != null)
				msgs = ((InternalEObject)parameters).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 12, null, msgs);
			if (newParameters != null)
				msgs = ((InternalEObject)newParameters).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 12, null, msgs);
			// Notifications from the old child, the new child and this object go out together in
			// one dispatch, after the field is updated.
			msgs = basicSetParameters(newParameters, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, newParameters, newParameters));
	}

	public boolean isOpaqueData() {
		return opaqueData;
	}

	public void setOpaqueData(boolean newOpaqueData) {
		boolean oldOpaqueData = opaqueData;
		opaqueData = newOpaqueData;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldOpaqueData, opaqueData));
	}

	public boolean isStructuredData() {
		return structuredData;
	}

	public void setStructuredData(boolean newStructuredData) {
		boolean oldStructuredData = structuredData;
		structuredData = newStructuredData;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldStructuredData, structuredData));
	}

	public EList<String> getClientFormat() {
		if (clientFormat == null) {
			// A unique list: a format string already present is not added again, so repeats passed
			// through eSet are dropped.
			clientFormat = new EDataTypeUniqueEList<String>(String.class, this, 15);
		}
		return clientFormat;
	}

	public String getClientRequestType() {
		return clientRequestType;
	}

	public void setClientRequestType(String newClientRequestType) {
		String oldClientRequestType = clientRequestType;
		clientRequestType = newClientRequestType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldClientRequestType, clientRequestType));
	}

	public EList<String> getClientRequestFormat() {
		if (clientRequestFormat == null) {
			clientRequestFormat = new EDataTypeUniqueEList<String>(String.class, this, 17);
		}
		return clientRequestFormat;
	}

	public EList<StatusLine> getStatusLines() {
		if (statusLines == null) {
			statusLines = new EObjectContainmentEList<StatusLine>(StatusLine.class, this, 18);
		}
		return statusLines;
	}

	public boolean isAuthenticate() {
		return authenticate;
	}

	public void setAuthenticate(boolean newAuthenticate) {
		boolean oldAuthenticate = authenticate;
		authenticate = newAuthenticate;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, oldAuthenticate, authenticate));
	}

	public String getTechnology() {
		return technology;
	}

	public void setTechnology(String newTechnology) {
		String oldTechnology = technology;
		technology = newTechnology;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 20, oldTechnology, technology));
	}

	public String getTechnologyVersion() {
		return technologyVersion;
	}

	public void setTechnologyVersion(String newTechnologyVersion) {
		String oldTechnologyVersion = technologyVersion;
		technologyVersion = newTechnologyVersion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 21, oldTechnologyVersion, technologyVersion));
	}

	public String getImplementation() {
		return implementation;
	}

	public void setImplementation(String newImplementation) {
		String oldImplementation = implementation;
		implementation = newImplementation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 22, oldImplementation, implementation));
	}

	public EList<Import> getImport() {
		// The trailing underscore avoids the Java keyword import.
		if (import_ == null) {
			import_ = new EObjectContainmentEList<Import>(Import.class, this, 23);
		}
		return import_;
	}

	public boolean isUseEmptyForNull() {
		return useEmptyForNull;
	}

	public void setUseEmptyForNull(boolean newUseEmptyForNull) {
		boolean oldUseEmptyForNull = useEmptyForNull;
		useEmptyForNull = newUseEmptyForNull;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 24, oldUseEmptyForNull, useEmptyForNull));
	}

	public String getEdmFileLocation() {
		return edmFileLocation;
	}

	public void setEdmFileLocation(String newEdmFileLocation) {
		String oldEdmFileLocation = edmFileLocation;
		edmFileLocation = newEdmFileLocation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 25, oldEdmFileLocation, edmFileLocation));
	}

	public String getPrefixPath() {
		return prefixPath;
	}

	public void setPrefixPath(String newPrefixPath) {
		String oldPrefixPath = prefixPath;
		prefixPath = newPrefixPath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 26, oldPrefixPath, prefixPath));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 10:
				// basicRemove drops the element without touching its container link, which the
				// other side is already changing.
				return ((InternalEList<?>)getOperation()).basicRemove(otherEnd, msgs);
			case 12:
				// Reached when the contained Parameters is moved elsewhere or removed. The field
				// is cleared through basicSetParameters so the child is not called back a second
				// time.
				return basicSetParameters(null, msgs);
			case 18:
				return ((InternalEList<?>)getStatusLines()).basicRemove(otherEnd, msgs);
			case 23:
				return ((InternalEList<?>)getImport()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 6:
				return getPath();
			case 7:
				return getDocBasePath();
			case 8:
				return getDocResourcePath();
			case 9:
				return getBasePath();
			case 10:
				return getOperation();
			case 11:
				return getConnector();
			case 12:
				return getParameters();
			case 13:
				return isOpaqueData();
			case 14:
				return isStructuredData();
			case 15:
				return getClientFormat();
			case 16:
				return getClientRequestType();
			case 17:
				return getClientRequestFormat();
			case 18:
				return getStatusLines();
			case 19:
				return isAuthenticate();
			case 20:
				return getTechnology();
			case 21:
				return getTechnologyVersion();
			case 22:
				return getImplementation();
			case 23:
				return getImport();
			case 24:
				return isUseEmptyForNull();
			case 25:
				return getEdmFileLocation();
			case 26:
				return getPrefixPath();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 6:
				setPath((String)newValue);
				return;
			case 7:
				setDocBasePath((String)newValue);
				return;
			case 8:
				setDocResourcePath((String)newValue);
				return;
			case 9:
				setBasePath((String)newValue);
				return;
			case 10:
				// The value must be a Collection of RestOperation. Current elements are removed,
				// and lose this object as container, before the new ones are added. Passing this
				// same list back therefore leaves it empty.
				getOperation().clear();
				getOperation().addAll((Collection<? extends RestOperation>)newValue);
				return;
			case 11:
				setConnector((String)newValue);
				return;
			case 12:
				setParameters((Parameters)newValue);
				return;
			case 13:
				// Boolean features expect a non-null Boolean, which is unboxed for the setter.
				setOpaqueData((Boolean)newValue);
				return;
			case 14:
				setStructuredData((Boolean)newValue);
				return;
			case 15:
				getClientFormat().clear();
				getClientFormat().addAll((Collection<? extends String>)newValue);
				return;
			case 16:
				setClientRequestType((String)newValue);
				return;
			case 17:
				getClientRequestFormat().clear();
				getClientRequestFormat().addAll((Collection<? extends String>)newValue);
				return;
			case 18:
				getStatusLines().clear();
				getStatusLines().addAll((Collection<? extends StatusLine>)newValue);
				return;
			case 19:
				setAuthenticate((Boolean)newValue);
				return;
			case 20:
				setTechnology((String)newValue);
				return;
			case 21:
				setTechnologyVersion((String)newValue);
				return;
			case 22:
				setImplementation((String)newValue);
				return;
			case 23:
				getImport().clear();
				getImport().addAll((Collection<? extends Import>)newValue);
				return;
			case 24:
				setUseEmptyForNull((Boolean)newValue);
				return;
			case 25:
				setEdmFileLocation((String)newValue);
				return;
			case 26:
				setPrefixPath((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Unsetting restores the EDEFAULT value, null for strings and false for booleans, and
		// empties list features. The lists themselves stay allocated.
		switch (featureID) {
			case 6:
				setPath(PATH_EDEFAULT);
				return;
			case 7:
				setDocBasePath(DOC_BASE_PATH_EDEFAULT);
				return;
			case 8:
				setDocResourcePath(DOC_RESOURCE_PATH_EDEFAULT);
				return;
			case 9:
				setBasePath(BASE_PATH_EDEFAULT);
				return;
			case 10:
				getOperation().clear();
				return;
			case 11:
				setConnector(CONNECTOR_EDEFAULT);
				return;
			case 12:
				// Goes through setParameters, so the current child is detached from this object
				// rather than simply dropped.
				setParameters((Parameters)null);
				return;
			case 13:
				setOpaqueData(OPAQUE_DATA_EDEFAULT);
				return;
			case 14:
				setStructuredData(STRUCTURED_DATA_EDEFAULT);
				return;
			case 15:
				getClientFormat().clear();
				return;
			case 16:
				setClientRequestType(CLIENT_REQUEST_TYPE_EDEFAULT);
				return;
			case 17:
				getClientRequestFormat().clear();
				return;
			case 18:
				getStatusLines().clear();
				return;
			case 19:
				setAuthenticate(AUTHENTICATE_EDEFAULT);
				return;
			case 20:
				setTechnology(TECHNOLOGY_EDEFAULT);
				return;
			case 21:
				setTechnologyVersion(TECHNOLOGY_VERSION_EDEFAULT);
				return;
			case 22:
				setImplementation(IMPLEMENTATION_EDEFAULT);
				return;
			case 23:
				getImport().clear();
				return;
			case 24:
				setUseEmptyForNull(USE_EMPTY_FOR_NULL_EDEFAULT);
				return;
			case 25:
				setEdmFileLocation(EDM_FILE_LOCATION_EDEFAULT);
				return;
			case 26:
				setPrefixPath(PREFIX_PATH_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// Every string default is null and every boolean default is false. So a string counts as
		// set when non-null and a boolean only when true, and an explicit false cannot be told
		// apart from never setting it. Lists count as set only when they hold at least one
		// element.
		switch (featureID) {
			case 6:
				return PATH_EDEFAULT == null ? path != null : !PATH_EDEFAULT.equals(path);
			case 7:
				return DOC_BASE_PATH_EDEFAULT == null ? docBasePath != null : !DOC_BASE_PATH_EDEFAULT.equals(docBasePath);
			case 8:
				return DOC_RESOURCE_PATH_EDEFAULT == null ? docResourcePath != null : !DOC_RESOURCE_PATH_EDEFAULT.equals(docResourcePath);
			case 9:
				return BASE_PATH_EDEFAULT == null ? basePath != null : !BASE_PATH_EDEFAULT.equals(basePath);
			case 10:
				return operation != null && !operation.isEmpty();
			case 11:
				return CONNECTOR_EDEFAULT == null ? connector != null : !CONNECTOR_EDEFAULT.equals(connector);
			case 12:
				return parameters != null;
			case 13:
				return opaqueData != OPAQUE_DATA_EDEFAULT;
			case 14:
				return structuredData != STRUCTURED_DATA_EDEFAULT;
			case 15:
				return clientFormat != null && !clientFormat.isEmpty();
			case 16:
				return CLIENT_REQUEST_TYPE_EDEFAULT == null ? clientRequestType != null : !CLIENT_REQUEST_TYPE_EDEFAULT.equals(clientRequestType);
			case 17:
				return clientRequestFormat != null && !clientRequestFormat.isEmpty();
			case 18:
				return statusLines != null && !statusLines.isEmpty();
			case 19:
				return authenticate != AUTHENTICATE_EDEFAULT;
			case 20:
				return TECHNOLOGY_EDEFAULT == null ? technology != null : !TECHNOLOGY_EDEFAULT.equals(technology);
			case 21:
				return TECHNOLOGY_VERSION_EDEFAULT == null ? technologyVersion != null : !TECHNOLOGY_VERSION_EDEFAULT.equals(technologyVersion);
			case 22:
				return IMPLEMENTATION_EDEFAULT == null ? implementation != null : !IMPLEMENTATION_EDEFAULT.equals(implementation);
			case 23:
				return import_ != null && !import_.isEmpty();
			case 24:
				return useEmptyForNull != USE_EMPTY_FOR_NULL_EDEFAULT;
			case 25:
				return EDM_FILE_LOCATION_EDEFAULT == null ? edmFileLocation != null : !EDM_FILE_LOCATION_EDEFAULT.equals(edmFileLocation);
			case 26:
				return PREFIX_PATH_EDEFAULT == null ? prefixPath != null : !PREFIX_PATH_EDEFAULT.equals(prefixPath);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// An unresolved proxy carries no attribute values of its own, so only the superclass form
		// is shown.
		if (eIsProxy()) return super.toString();

		// Lists attributes only; the contained operation, parameters, statusLines and import
		// features are left out. clientFormat and clientRequestFormat print as null until their
		// getters have run once.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (path: ");
		result.append(path);
		result.append(", docBasePath: ");
		result.append(docBasePath);
		result.append(", docResourcePath: ");
		result.append(docResourcePath);
		result.append(", basePath: ");
		result.append(basePath);
		result.append(", connector: ");
		result.append(connector);
		result.append(", opaqueData: ");
		result.append(opaqueData);
		result.append(", structuredData: ");
		result.append(structuredData);
		result.append(", clientFormat: ");
		result.append(clientFormat);
		result.append(", clientRequestType: ");
		result.append(clientRequestType);
		result.append(", clientRequestFormat: ");
		result.append(clientRequestFormat);
		result.append(", authenticate: ");
		result.append(authenticate);
		result.append(", technology: ");
		result.append(technology);
		result.append(", technologyVersion: ");
		result.append(technologyVersion);
		result.append(", implementation: ");
		result.append(implementation);
		result.append(", useEmptyForNull: ");
		result.append(useEmptyForNull);
		result.append(", edmFileLocation: ");
		result.append(edmFileLocation);
		result.append(", prefixPath: ");
		result.append(prefixPath);
		result.append(')');
		return result.toString();
	}

}
