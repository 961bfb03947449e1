/*
 * Holds the configuration of a REST binding as an EMF model object: string and boolean attributes,
 * lazily created lists, and two single contained children, the parameters and the advanced config.
 * Each setter stores its value and, when a listener needs it, emits a SET notification tagged with
 * a feature ID. The reflective eGet, eSet, eUnset and eIsSet switch on the same IDs (6 to 27) and
 * route to the typed accessors, passing any other ID to BindingImpl. Containment is kept two-way:
 * the single-child setters tell the old and new child through eInverseRemove/eInverseAdd, and
 * eInverseRemove here detaches a child when the other side asks. The constructor installs a fresh
 * AdvancedConfig, so one is present until it is replaced or unset.
 */
package com.tibco.bw.binding.rest.impl;

import com.tibco.amf.sca.model.extensionpoints.impl.BindingImpl;
import com.tibco.bw.binding.rest.AdvancedConfig;
import com.tibco.bw.binding.rest.Import;
import com.tibco.bw.binding.rest.Parameters;
import com.tibco.bw.binding.rest.RestBinding;
import com.tibco.bw.binding.rest.RestFactory;
import com.tibco.bw.binding.rest.RestOperation;
import com.tibco.bw.binding.rest.RestPackage;
import com.tibco.bw.binding.rest.StatusLine;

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
 * Abstract, so only concrete subclasses are instantiated; feature IDs below 6 belong to
 * BindingImpl and reach it through the super calls at the end of each reflective switch.
 */
public abstract class RestBindingImpl extends BindingImpl implements RestBinding {
	
    /**
     * A null default means an unset string attribute is just null; eUnset writes these constants
     * back and eIsSet compares against them, so changing one changes what counts as set.
     */
    protected static final String PATH_EDEFAULT = null;
 
    protected String path = PATH_EDEFAULT;
 
    protected static final String DOC_BASE_PATH_EDEFAULT = null;
 
    protected String docBasePath = DOC_BASE_PATH_EDEFAULT;
 
    protected static final String DOC_RESOURCE_PATH_EDEFAULT = null;
 
    protected String docResourcePath = DOC_RESOURCE_PATH_EDEFAULT;
 
    protected static final String BASE_PATH_EDEFAULT = null;
 
    protected String basePath = BASE_PATH_EDEFAULT;
 
    /**
     * Stays null until getOperation is first called, which is why eIsSet checks for null before
     * checking emptiness.
     */
    protected EList<RestOperation> operation;
 
    protected static final String CONNECTOR_EDEFAULT = null;
 
    protected String connector = CONNECTOR_EDEFAULT;
 
    /**
     * Single contained child; change it through setParameters rather than the field so the child's
     * container link and the notifications stay consistent.
     */
    protected Parameters parameters;
 
    /**
     * Boolean defaults are false, so eIsSet reports these attributes as set only while they hold
     * true.
     */
    protected static final boolean OPAQUE_DATA_EDEFAULT = false;
 
    protected boolean opaqueData = OPAQUE_DATA_EDEFAULT;
 
    protected static final boolean STRUCTURED_DATA_EDEFAULT = false;
 
    protected boolean structuredData = STRUCTURED_DATA_EDEFAULT;
 
    /**
     * Created lazily by getClientFormat; a null field and an empty list both read as unset in
     * eIsSet.
     */
    protected EList<String> clientFormat;
 
    protected static final String CLIENT_REQUEST_TYPE_EDEFAULT = null;
 
    protected String clientRequestType = CLIENT_REQUEST_TYPE_EDEFAULT;
 
    protected EList<String> clientRequestFormat;
 
    protected EList<StatusLine> statusLines;
 
    protected static final boolean AUTHENTICATE_EDEFAULT = false;
 
    protected boolean authenticate = AUTHENTICATE_EDEFAULT;
 
    protected static final String TECHNOLOGY_EDEFAULT = null;
 
    protected String technology = TECHNOLOGY_EDEFAULT;
 
    protected static final String TECHNOLOGY_VERSION_EDEFAULT = null;
 
    protected String technologyVersion = TECHNOLOGY_VERSION_EDEFAULT;
 
    protected static final String IMPLEMENTATION_EDEFAULT = null;
 
    protected String implementation = IMPLEMENTATION_EDEFAULT;
 
    protected static final String IMPLEMENTATION_TYPE_EDEFAULT = null;
 
    protected String implementationType = IMPLEMENTATION_TYPE_EDEFAULT;
 
    /**
     * Trailing underscore because import is a Java keyword; the list is reached through getImport.
     */
    protected EList<Import> import_;
 
    protected static final boolean USE_EMPTY_FOR_NULL_EDEFAULT = false;
 
    protected boolean useEmptyForNull = USE_EMPTY_FOR_NULL_EDEFAULT;
 
    /**
     * Filled by the constructor, but it can become null again after setAdvancedConfig(null) or
     * eUnset(26).
     */
    protected AdvancedConfig advancedConfig;
 
	protected static final boolean START_JOB_ON_INPUT_EXCEPTION_EDEFAULT = false;
 
    protected boolean startJobOnInputException = START_JOB_ON_INPUT_EXCEPTION_EDEFAULT;
    
    protected RestBindingImpl(){
    	super();
    	// Going through the setter, not the field, links the new AdvancedConfig to this binding as
    	// its container. No adapters can be attached yet inside the constructor, so no
    	// notification is sent for this first value.
    	setAdvancedConfig(RestFactory.eINSTANCE.createAdvancedConfig());
    }
 
    @Override
	protected EClass eStaticClass() {
        // Tells EMF which metaclass describes this object; reflective lookups of features resolve
        // against it.
        return RestPackage.Literals.REST_BINDING;
    }
 
   public String getPath() {
        return path;
    }
 
    /**
     * Every simple setter follows this shape: keep the old value, store the new one, then notify
     * only if a listener needs it. The notification carries the feature ID, here 6, which must
     * match the ID used for the same feature in eGet, eSet, eUnset and eIsSet.
     */
    public void setPath(String newPath) {
        String oldPath = path;
        path = newPath;
        if (eNotificationRequired()) {
            // Sent even when the new value equals the old one; EMF treats a SET with equal old and
            // new values as a touch, so listeners still see it.
            eNotify(new ENotificationImpl(this, Notification.SET, 6, oldPath, path));
        }
    }
 
   public String getDocBasePath() {
        return docBasePath;
    }
 
    public void setDocBasePath(String newDocBasePath) {
        String oldDocBasePath = docBasePath;
        docBasePath = newDocBasePath;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 7, oldDocBasePath, docBasePath));
        }
    }
 
  
   public String getDocResourcePath() {
        return docResourcePath;
    }
 
    
    public void setDocResourcePath(String newDocResourcePath) {
        String oldDocResourcePath = docResourcePath;
        docResourcePath = newDocResourcePath;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 8, oldDocResourcePath, docResourcePath));
        }
    }
 
   
    public String getBasePath() {
        return basePath;
    }

    public void setBasePath(String newBasePath) {
        String oldBasePath = basePath;
        basePath = newBasePath;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 9, oldBasePath, basePath));
        }
    }
 
    
    public EList<RestOperation> getOperation() {
        if (operation == null) {
            // A containment list: adding a RestOperation makes this binding its container, and
            // removing it clears that link. The 10 is the feature ID that list notifications
            // carry.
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
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 11, oldConnector, connector));
        }
    }
 
  
   public Parameters getParameters() {
        return parameters;
    }
 
    
    /**
     * Swaps the field without touching the child's own container link, and appends its
     * notification to msgs instead of sending it. When msgs is null the new notification becomes
     * the chain, otherwise it is added to it. The caller must dispatch the returned chain.
     */
    public NotificationChain basicSetParameters(Parameters newParameters, NotificationChain msgs) {
        NotificationChain result = msgs;
        Parameters oldParameters = parameters;
        parameters = newParameters;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 12, oldParameters, newParameters);
            if (result == null) {
                result = notification;
            } else {
                result.add(notification);
            }
        }
        return result;
    }
 
   
    /**
     * Replacing the child takes three steps: the old child is told it lost this container, the new
     * child is told it gained it, then the field is swapped. Each step adds to one notification
     * chain, which is sent once at the end.
     */
    public void setParameters(Parameters newParameters) {
        if (newParameters != parameters) {
            NotificationChain msgs = null;
            // -13 addresses the parameters containment from the opposite end
            if (parameters != null)
                msgs = ((InternalEObject)parameters).eInverseRemove(this, -13, null, msgs);
            // Adding the new child to this container also takes it out of any previous container,
            // and that removal's notification joins the chain.
            if (newParameters != null)
                msgs = ((InternalEObject)newParameters).eInverseAdd(this, -13, null, msgs);
            // The field changes only after both ends are informed, so listeners receive the whole
            // change in one dispatch.
            msgs = basicSetParameters(newParameters, msgs);
            // The chain stays null when nothing needed notifying; in that case there is nothing to
            // send.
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
        if (eNotificationRequired()) {
            // Boolean old and new values go into the primitive-boolean form of ENotificationImpl,
            // so listeners read them with getOldBooleanValue and getNewBooleanValue.
            eNotify(new ENotificationImpl(this, Notification.SET, 13, oldOpaqueData, opaqueData));
        }
    }
 
    
    public boolean isStructuredData() {
        return structuredData;
    }

    public void setStructuredData(boolean newStructuredData) {
        boolean oldStructuredData = structuredData;
        structuredData = newStructuredData;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 14, oldStructuredData, structuredData));
        }
    }

    public EList<String> getClientFormat() {
        if (clientFormat == null) {
            // A unique list of plain values: adding a string it already holds is rejected, so
            // duplicate formats cannot be stored.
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
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 16, oldClientRequestType, clientRequestType));
        }
    }

    
    public EList<String> getClientRequestFormat() {
        if (clientRequestFormat == null) {
            // Same lazy, duplicate-free string list as clientFormat, under feature ID 17.
            clientRequestFormat = new EDataTypeUniqueEList<String>(String.class, this, 17);
        }
        return clientRequestFormat;
    }
 
   
 
    public EList<StatusLine> getStatusLines() {
        if (statusLines == null) {
            // Containment list for StatusLine children, created on first access; feature ID 18 is
            // the one eInverseRemove uses to detach a child.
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
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 19, oldAuthenticate, authenticate));
        }
    }

   
    public String getTechnology() {
        return technology;
    }
 
    
    public void setTechnology(String newTechnology) {
        String oldTechnology = technology;
        technology = newTechnology;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 20, oldTechnology, technology));
        }
    }
 
    public String getTechnologyVersion() {
        return technologyVersion;
    }
 
   
    public void setTechnologyVersion(String newTechnologyVersion) {
        String oldTechnologyVersion = technologyVersion;
        technologyVersion = newTechnologyVersion;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 21, oldTechnologyVersion, technologyVersion));
        }
    }
 
   
    public String getImplementation() {
        return implementation;
    }
 
    
    public void setImplementation(String newImplementation) {
        String oldImplementation = implementation;
        implementation = newImplementation;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 22, oldImplementation, implementation));
        }
    }

    
    public String getImplementationType() {
        return implementationType;
    }

    
    public void setImplementationType(String newImplementationType) {
        String oldImplementationType = implementationType;
        implementationType = newImplementationType;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 23, oldImplementationType, implementationType));
        }
    }

    public EList<Import> getImport() {
        if (import_ == null) {
            // Containment list under feature ID 24; eSet and eUnset clear it through this getter,
            // which first creates it if needed.
            import_ = new EObjectContainmentEList<Import>(Import.class, this, 24);
        }
        return import_;
    }

   
    public boolean isUseEmptyForNull() {
        return useEmptyForNull;
    }

 
    public void setUseEmptyForNull(boolean newUseEmptyForNull) {
        boolean oldUseEmptyForNull = useEmptyForNull;
        useEmptyForNull = newUseEmptyForNull;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 25, oldUseEmptyForNull, useEmptyForNull));
        }
    }
    
	@Override
	public AdvancedConfig getAdvancedConfig() {
		return advancedConfig;
	}
 
	/**
	 * Mirrors basicSetParameters for feature ID 26: swaps the field, queues a notification in the
	 * chain and leaves the container link and dispatch to the caller.
	 */
	public NotificationChain basicSetAdvancedConfig(AdvancedConfig newAdvancedConfig, NotificationChain msgs) {
        NotificationChain result = msgs;
        AdvancedConfig oldAdvancedConfig = advancedConfig;
        advancedConfig = newAdvancedConfig;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 26, oldAdvancedConfig, newAdvancedConfig);
            if (result == null) {
                result = notification;
            } else {
                result.add(notification);
            }
        }
        return result;
    }
 
	/**
	 * Same three-step replacement as setParameters; passing null detaches the current config and
	 * leaves the field null, so later getAdvancedConfig calls return null.
	 */
	public void setAdvancedConfig(AdvancedConfig newAdvancedConfig) {
        if (newAdvancedConfig != advancedConfig) {
            NotificationChain msgs = null;
            // -27 addresses the advancedConfig containment from the opposite end
            if (advancedConfig != null)
                msgs = ((InternalEObject)advancedConfig).eInverseRemove(this, -27, null, msgs);
            if (newAdvancedConfig != null)
                msgs = ((InternalEObject)newAdvancedConfig).eInverseAdd(this, -27, null, msgs);
            msgs = basicSetAdvancedConfig(newAdvancedConfig, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 26, newAdvancedConfig, newAdvancedConfig));
    }

	@Override
    public boolean isStartJobOnInputException() {
        return startJobOnInputException;
    }

	/**
	 * Notifies with feature ID 27, the same ID that eGet, eSet, eUnset and eIsSet use for this
	 * flag.
	 */
	@Override
    public void setStartJobOnInputException(boolean newStartJobOnInputException) {
        boolean oldStartJobOnInputException = startJobOnInputException;
        startJobOnInputException = newStartJobOnInputException;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 27, oldStartJobOnInputException, startJobOnInputException));
        }
    }

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,int featureID, NotificationChain msgs) {
        switch (featureID) {
            case 10:
                // basicRemove removes the element from the list without calling back into the
                // child, which avoids an endless loop of inverse calls.
                return ((InternalEList<?>)getOperation()).basicRemove(otherEnd, msgs);
            case 12:
                // A single child is detached by setting the field to null, and the notification
                // joins the caller's chain.
                return basicSetParameters(null, msgs);
            case 18:
                return ((InternalEList<?>)getStatusLines()).basicRemove(otherEnd, msgs);
            case 24:
                return ((InternalEList<?>)getImport()).basicRemove(otherEnd, msgs);
            case 26:
                return basicSetAdvancedConfig(null, msgs);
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
                return getImplementationType();
            case 24:
                return getImport();
            case 25:
                return isUseEmptyForNull();
            case 26:
                return getAdvancedConfig();
            case 27:
            	return isStartJobOnInputException();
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
                // Clearing first means the list ends up equal to newValue instead of growing. For
                // a containment list, clearing also detaches the old children.
                getOperation().clear();
                getOperation().addAll((Collection<? extends RestOperation>) newValue);
                return;
            case 11:
                setConnector((String)newValue);
                return;
            case 12:
                setParameters((Parameters)newValue);
                return;
            case 13:
                // The cast unboxes the value, so a null newValue for a boolean feature fails with
                // a NullPointerException instead of resetting the flag; use eUnset to reset it.
                setOpaqueData((Boolean)newValue);
                return;
            case 14:
                setStructuredData((Boolean)newValue);
                return;
            case 15:
                getClientFormat().clear();
                // Because the list is unique, a repeated string in newValue is kept only once. For
                // example, [json, xml, json] is stored as [json, xml].
                getClientFormat().addAll((Collection<? extends String>) newValue);
                return;
            case 16:
                setClientRequestType((String)newValue);
                return;
            case 17:
                getClientRequestFormat().clear();
                getClientRequestFormat().addAll((Collection<? extends String>) newValue);
                return;
            case 18:
                getStatusLines().clear();
                getStatusLines().addAll((Collection<? extends StatusLine>) newValue);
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
                setImplementationType((String)newValue);
                return;
            case 24:
                getImport().clear();
                getImport().addAll((Collection<? extends Import>) newValue);
                return;
            case 25:
                setUseEmptyForNull((Boolean)newValue);
                return;
            case 26:
                setAdvancedConfig((AdvancedConfig)newValue);
                return;
            case 27:
            	setStartJobOnInputException((Boolean)newValue);
            	return;
        }
        super.eSet(featureID, newValue);
    }

	@Override
    public void eUnset(int featureID) {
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
                // The list object stays in place, empty; eIsSet still reports false because it
                // also checks emptiness.
                getOperation().clear();
                return;
            case 11:
                setConnector(CONNECTOR_EDEFAULT);
                return;
            case 12:
                // The cast to Parameters picks the setter's overload unambiguously and documents
                // the null child being assigned.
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
                setImplementationType(IMPLEMENTATION_TYPE_EDEFAULT);
                return;
            case 24:
                getImport().clear();
                return;
            case 25:
                setUseEmptyForNull(USE_EMPTY_FOR_NULL_EDEFAULT);
                return;
            case 26:
                setAdvancedConfig((AdvancedConfig)null);
                return;
            case 27:
                setStartJobOnInputException(START_JOB_ON_INPUT_EXCEPTION_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

	@Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 6:
                // With a null default this reduces to path != null. An empty string counts as set,
                // while a path that was never assigned or was unset to null does not.
                return PATH_EDEFAULT == null ? path != null : !PATH_EDEFAULT.equals(path);
            case 7:
                return DOC_BASE_PATH_EDEFAULT == null ? docBasePath != null : !DOC_BASE_PATH_EDEFAULT.equals(docBasePath);
            case 8:
                return DOC_RESOURCE_PATH_EDEFAULT == null ? docResourcePath != null : !DOC_RESOURCE_PATH_EDEFAULT.equals(docResourcePath);
            case 9:
                return BASE_PATH_EDEFAULT == null ? basePath != null : !BASE_PATH_EDEFAULT.equals(basePath);
            case 10:
                // A list counts as set only when it exists and holds at least one element. A list
                // that getOperation created and left empty reads as unset.
                return operation != null && !operation.isEmpty();
            case 11:
                return CONNECTOR_EDEFAULT == null ? connector != null : !CONNECTOR_EDEFAULT.equals(connector);
            case 12:
                // Single children count as set when present; there is no default instance to
                // compare against.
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
                return IMPLEMENTATION_TYPE_EDEFAULT == null ? implementationType != null : !IMPLEMENTATION_TYPE_EDEFAULT.equals(implementationType);
            case 24:
                return import_ != null && !import_.isEmpty();
            case 25:
                return useEmptyForNull != USE_EMPTY_FOR_NULL_EDEFAULT;
            case 26:
                // Right after construction this returns true, because the constructor has already
                // installed an AdvancedConfig.
                return advancedConfig != null;
            case 27:
                return startJobOnInputException != START_JOB_ON_INPUT_EXCEPTION_EDEFAULT;
        }
        return super.eIsSet(featureID);
    }
 
    @Override
    public String toString() {
        // A proxy prints only the base text, because its own fields have not been loaded.
        if (eIsProxy()) return super.toString();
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
        // A list that was never accessed is still null and prints as "null", unlike an empty list,
        // which prints as "[]".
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
        result.append(", implementationType: ");
        result.append(implementationType);
        result.append(", useEmptyForNull: ");
        result.append(useEmptyForNull);
        result.append(", startJobOnInputException: ");
        result.append(startJobOnInputException);
        // The closing parenthesis balances the one opened after the base text, giving output like
        // "... (path: /a, ..., startJobOnInputException: false)".
        result.append(')');
        return result.toString();
    }
 
}
