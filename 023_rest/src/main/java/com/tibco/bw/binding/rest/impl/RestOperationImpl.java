package com.tibco.bw.binding.rest.impl;

import com.tibco.bw.binding.rest.Parameters;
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
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Operation</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.binding.rest.impl.RestOperationImpl#getOperationName <em>Operation Name</em>}</li>
 *   <li>{@link com.tibco.bw.binding.rest.impl.RestOperationImpl#getNickname <em>Nickname</em>}</li>
 *   <li>{@link com.tibco.bw.binding.rest.impl.RestOperationImpl#getHttpMethod <em>Http Method</em>}</li>
 *   <li>{@link com.tibco.bw.binding.rest.impl.RestOperationImpl#getNotes <em>Notes</em>}</li>
 *   <li>{@link com.tibco.bw.binding.rest.impl.RestOperationImpl#getParameters <em>Parameters</em>}</li>
 *   <li>{@link com.tibco.bw.binding.rest.impl.RestOperationImpl#isOpaqueData <em>Opaque Data</em>}</li>
 *   <li>{@link com.tibco.bw.binding.rest.impl.RestOperationImpl#getStatusLines <em>Status Lines</em>}</li>
 *   <li>{@link com.tibco.bw.binding.rest.impl.RestOperationImpl#getResponseStatus <em>Response Status</em>}</li>
 *   <li>{@link com.tibco.bw.binding.rest.impl.RestOperationImpl#getClientFormat <em>Client Format</em>}</li>
 *   <li>{@link com.tibco.bw.binding.rest.impl.RestOperationImpl#getClientRequestType <em>Client Request Type</em>}</li>
 *   <li>{@link com.tibco.bw.binding.rest.impl.RestOperationImpl#getClientRequestFormat <em>Client Request Format</em>}</li>
 *   <li>{@link com.tibco.bw.binding.rest.impl.RestOperationImpl#getResponseStyle <em>Response Style</em>}</li>
 *   <li>{@link com.tibco.bw.binding.rest.impl.RestOperationImpl#getRequestStyle <em>Request Style</em>}</li>
 *   <li>{@link com.tibco.bw.binding.rest.impl.RestOperationImpl#getRequestEntityProcessing <em>Request Entity Processing</em>}</li>
 *   <li>{@link com.tibco.bw.binding.rest.impl.RestOperationImpl#isUseNullForEmptyValuesRequest <em>Use Null For Empty Values Request</em>}</li>
 *   <li>{@link com.tibco.bw.binding.rest.impl.RestOperationImpl#isUseEmptyValuesForNullResponse <em>Use Empty Values For Null Response</em>}</li>
 *   <li>{@link com.tibco.bw.binding.rest.impl.RestOperationImpl#isIgnoreAdditionalJsonFields <em>Ignore Additional Json Fields</em>}</li>
 *   <li>{@link com.tibco.bw.binding.rest.impl.RestOperationImpl#getOutputPartName <em>Output Part Name</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class RestOperationImpl extends EObjectImpl implements RestOperation
{
    /**
     * The default value of the '{@link #getOperationName() <em>Operation Name</em>}' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getOperationName()
     * @generated
     * @ordered
     */
    protected static final String OPERATION_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getOperationName() <em>Operation Name</em>}' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getOperationName()
     * @generated
     * @ordered
     */
    protected String operationName = OPERATION_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getNickname() <em>Nickname</em>}' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @see #getNickname()
     * @generated
     * @ordered
     */
    protected static final String NICKNAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getNickname() <em>Nickname</em>}' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @see #getNickname()
     * @generated
     * @ordered
     */
    protected String nickname = NICKNAME_EDEFAULT;

    /**
     * The default value of the '{@link #getHttpMethod() <em>Http Method</em>}' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @see #getHttpMethod()
     * @generated
     * @ordered
     */
    protected static final String HTTP_METHOD_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getHttpMethod() <em>Http Method</em>}' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @see #getHttpMethod()
     * @generated
     * @ordered
     */
    protected String httpMethod = HTTP_METHOD_EDEFAULT;

    /**
     * The default value of the '{@link #getNotes() <em>Notes</em>}' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @see #getNotes()
     * @generated
     * @ordered
     */
    protected static final String NOTES_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getNotes() <em>Notes</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc
     * -->
     * @see #getNotes()
     * @generated
     * @ordered
     */
    protected String notes = NOTES_EDEFAULT;

    /**
     * The cached value of the '{@link #getParameters() <em>Parameters</em>}' containment reference. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * @see #getParameters()
     * @generated
     * @ordered
     */
    protected Parameters parameters;

    /**
     * The default value of the '{@link #isOpaqueData() <em>Opaque Data</em>}' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isOpaqueData()
     * @generated
     * @ordered
     */
    protected static final boolean OPAQUE_DATA_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isOpaqueData() <em>Opaque Data</em>}' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isOpaqueData()
     * @generated
     * @ordered
     */
    protected boolean opaqueData = OPAQUE_DATA_EDEFAULT;

    /**
     * The cached value of the '{@link #getStatusLines() <em>Status Lines</em>}' reference list. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getStatusLines()
     * @generated
     * @ordered
     */
    protected EList< StatusLine> statusLines;

    /**
     * The cached value of the '{@link #getResponseStatus() <em>Response Status</em>}' containment reference list.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #getResponseStatus()
     * @generated
     * @ordered
     */
    protected EList< StatusLine> responseStatus;

    /**
     * The cached value of the '{@link #getClientFormat() <em>Client Format</em>}' attribute list. <!-- begin-user-doc
     * --> <!-- end-user-doc -->
     * @see #getClientFormat()
     * @generated
     * @ordered
     */
    protected EList< String> clientFormat;

    /**
     * The default value of the '{@link #getClientRequestType() <em>Client Request Type</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * @see #getClientRequestType()
     * @generated
     * @ordered
     */
    protected static final String CLIENT_REQUEST_TYPE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getClientRequestType() <em>Client Request Type</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * @see #getClientRequestType()
     * @generated
     * @ordered
     */
    protected String clientRequestType = CLIENT_REQUEST_TYPE_EDEFAULT;

    /**
     * The cached value of the '{@link #getClientRequestFormat() <em>Client Request Format</em>}' attribute list. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * @see #getClientRequestFormat()
     * @generated
     * @ordered
     */
    protected EList< String> clientRequestFormat;

    /**
     * The default value of the '{@link #getResponseStyle() <em>Response Style</em>}' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getResponseStyle()
     * @generated
     * @ordered
     */
    protected static final String RESPONSE_STYLE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getResponseStyle() <em>Response Style</em>}' attribute. <!-- begin-user-doc
     * --> <!-- end-user-doc -->
     * @see #getResponseStyle()
     * @generated
     * @ordered
     */
    protected String responseStyle = RESPONSE_STYLE_EDEFAULT;

    /**
     * The default value of the '{@link #getRequestStyle() <em>Request Style</em>}' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getRequestStyle()
     * @generated
     * @ordered
     */
    protected static final String REQUEST_STYLE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getRequestStyle() <em>Request Style</em>}' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getRequestStyle()
     * @generated
     * @ordered
     */
    protected String requestStyle = REQUEST_STYLE_EDEFAULT;

    /**
     * The default value of the '{@link #getRequestEntityProcessing() <em>Request Entity Processing</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #getRequestEntityProcessing()
     * @generated
     * @ordered
     */
    protected static final String REQUEST_ENTITY_PROCESSING_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getRequestEntityProcessing() <em>Request Entity Processing</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #getRequestEntityProcessing()
     * @generated
     * @ordered
     */
    protected String requestEntityProcessing = REQUEST_ENTITY_PROCESSING_EDEFAULT;

    /**
     * The default value of the '{@link #isUseNullForEmptyValuesRequest() <em>Use Null For Empty Values Request</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #isUseNullForEmptyValuesRequest()
     * @generated
     * @ordered
     */
    protected static final boolean USE_NULL_FOR_EMPTY_VALUES_REQUEST_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isUseNullForEmptyValuesRequest() <em>Use Null For Empty Values Request</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #isUseNullForEmptyValuesRequest()
     * @generated
     * @ordered
     */
    protected boolean useNullForEmptyValuesRequest = USE_NULL_FOR_EMPTY_VALUES_REQUEST_EDEFAULT;

    /**
     * The default value of the '{@link #isUseEmptyValuesForNullResponse() <em>Use Empty Values For Null Response</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #isUseEmptyValuesForNullResponse()
     * @generated
     * @ordered
     */
    protected static final boolean USE_EMPTY_VALUES_FOR_NULL_RESPONSE_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isUseEmptyValuesForNullResponse() <em>Use Empty Values For Null Response</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #isUseEmptyValuesForNullResponse()
     * @generated
     * @ordered
     */
    protected boolean useEmptyValuesForNullResponse = USE_EMPTY_VALUES_FOR_NULL_RESPONSE_EDEFAULT;

    /**
     * The default value of the '{@link #isIgnoreAdditionalJsonFields() <em>Ignore Additional Json Fields</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #isIgnoreAdditionalJsonFields()
     * @generated
     * @ordered
     */
    protected static final boolean IGNORE_ADDITIONAL_JSON_FIELDS_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isIgnoreAdditionalJsonFields() <em>Ignore Additional Json Fields</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #isIgnoreAdditionalJsonFields()
     * @generated
     * @ordered
     */
    protected boolean ignoreAdditionalJsonFields = IGNORE_ADDITIONAL_JSON_FIELDS_EDEFAULT;

    /**
     * The default value of the '{@link #getOutputPartName() <em>Output Part Name</em>}' attribute. <!-- begin-user-doc
     * --> <!-- end-user-doc -->
     * @see #getOutputPartName()
     * @generated
     * @ordered
     */
    protected static final String OUTPUT_PART_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getOutputPartName() <em>Output Part Name</em>}' attribute. <!-- begin-user-doc
     * --> <!-- end-user-doc -->
     * @see #getOutputPartName()
     * @generated
     * @ordered
     */
    protected String outputPartName = OUTPUT_PART_NAME_EDEFAULT;

    protected RestOperationImpl()
    {
        super();
    }

    @Override
    protected EClass eStaticClass()
    {
        return RestPackage.Literals.REST_OPERATION;
    }

    @Override
    public String getOperationName()
    {
        return operationName;
    }

    @Override
    public void setOperationName( String newOperationName)
    {
        String oldOperationName = operationName;
        operationName = newOperationName;
        if( eNotificationRequired()) eNotify( new ENotificationImpl( this, Notification.SET,
                                                                     0, oldOperationName, operationName));
    }

    @Override
    public String getNickname()
    {
        return nickname;
    }

    @Override
    public void setNickname( String newNickname)
    {
        String oldNickname = nickname;
        nickname = newNickname;
        if( eNotificationRequired()) eNotify( new ENotificationImpl( this, Notification.SET,
                                                                     1, oldNickname, nickname));
    }

    @Override
    public String getHttpMethod()
    {
        return httpMethod;
    }

    @Override
    public void setHttpMethod( String newHttpMethod)
    {
        String oldHttpMethod = httpMethod;
        httpMethod = newHttpMethod;
        if( eNotificationRequired()) eNotify( new ENotificationImpl( this, Notification.SET,
                                                                     2, oldHttpMethod, httpMethod));
    }

    @Override
    public String getNotes()
    {
        return notes;
    }

    @Override
    public void setNotes( String newNotes)
    {
        String oldNotes = notes;
        notes = newNotes;
        if( eNotificationRequired()) eNotify( new ENotificationImpl( this, Notification.SET,
                                                                     3, oldNotes, notes));
    }

    @Override
    public Parameters getParameters()
    {
        return parameters;
    }

    public NotificationChain basicSetParameters( Parameters newParameters, NotificationChain msgs)
    {
        Parameters oldParameters = parameters;
        parameters = newParameters;
        if( eNotificationRequired())
        {
            ENotificationImpl notification = new ENotificationImpl( this, Notification.SET,
                                                                    4, oldParameters, newParameters);
            if( msgs == null) msgs = notification;
            else msgs.add( notification);
        }
        return msgs;
    }

    @Override
    public void setParameters( Parameters newParameters)
    {
        if( newParameters != parameters)
        {
            NotificationChain msgs = null;
            if( parameters != null) msgs = ((InternalEObject)parameters).eInverseRemove( this,
                                                                                         EOPPOSITE_FEATURE_BASE - 4, null, msgs);
            if( newParameters != null) msgs = ((InternalEObject)newParameters).eInverseAdd( this,
                                                                                            EOPPOSITE_FEATURE_BASE - 4, null, msgs);
            msgs = basicSetParameters( newParameters, msgs);
            if( msgs != null) msgs.dispatch();
        }
        else if( eNotificationRequired()) eNotify( new ENotificationImpl( this, Notification.SET,
                                                                          4, newParameters, newParameters));
    }

    @Override
    public boolean isOpaqueData()
    {
        return opaqueData;
    }

    @Override
    public void setOpaqueData( boolean newOpaqueData)
    {
        boolean oldOpaqueData = opaqueData;
        opaqueData = newOpaqueData;
        if( eNotificationRequired()) eNotify( new ENotificationImpl( this, Notification.SET,
                                                                     5, oldOpaqueData, opaqueData));
    }

    @Override
    public EList< StatusLine> getStatusLines()
    {
        if( statusLines == null)
        {
            statusLines = new EObjectResolvingEList< StatusLine>( StatusLine.class, this,
                                                                  6);
        }
        return statusLines;
    }

    @Override
    public EList< StatusLine> getResponseStatus()
    {
        if( responseStatus == null)
        {
            responseStatus = new EObjectContainmentEList< StatusLine>( StatusLine.class, this,
                                                                       7);
        }
        return responseStatus;
    }

    @Override
    public EList< String> getClientFormat()
    {
        if( clientFormat == null)
        {
            clientFormat = new EDataTypeUniqueEList< String>( String.class, this,
                                                              8);
        }
        return clientFormat;
    }

    @Override
    public String getClientRequestType()
    {
        return clientRequestType;
    }

    @Override
    public void setClientRequestType( String newClientRequestType)
    {
        String oldClientRequestType = clientRequestType;
        clientRequestType = newClientRequestType;
        if( eNotificationRequired()) eNotify( new ENotificationImpl( this, Notification.SET,
                                                                     9, oldClientRequestType,
                                                                     clientRequestType));
    }

    @Override
    public EList< String> getClientRequestFormat()
    {
        if( clientRequestFormat == null)
        {
            clientRequestFormat = new EDataTypeUniqueEList< String>( String.class, this,
                                                                     10);
        }
        return clientRequestFormat;
    }

    @Override
    public String getResponseStyle()
    {
        return responseStyle;
    }

    @Override
    public void setResponseStyle( String newResponseStyle)
    {
        String oldResponseStyle = responseStyle;
        responseStyle = newResponseStyle;
        if( eNotificationRequired()) eNotify( new ENotificationImpl( this, Notification.SET,
                                                                     11, oldResponseStyle, responseStyle));
    }

    @Override
    public String getRequestStyle()
    {
        return requestStyle;
    }

    @Override
    public void setRequestStyle( String newRequestStyle)
    {
        String oldRequestStyle = requestStyle;
        requestStyle = newRequestStyle;
        if( eNotificationRequired()) eNotify( new ENotificationImpl( this, Notification.SET,
                                                                     12, oldRequestStyle, requestStyle));
    }

    @Override
    public String getRequestEntityProcessing()
    {
        return requestEntityProcessing;
    }

    @Override
    public void setRequestEntityProcessing( String newRequestEntityProcessing)
    {
        String oldRequestEntityProcessing = requestEntityProcessing;
        requestEntityProcessing = newRequestEntityProcessing;
        if( eNotificationRequired()) eNotify( new ENotificationImpl( this, Notification.SET,
                                                                     13, oldRequestEntityProcessing,
                                                                     requestEntityProcessing));
    }

    @Override
    public boolean isUseNullForEmptyValuesRequest()
    {
        return useNullForEmptyValuesRequest;
    }

    @Override
    public void setUseNullForEmptyValuesRequest( boolean newUseNullForEmptyValuesRequest)
    {
        boolean oldUseNullForEmptyValuesRequest = useNullForEmptyValuesRequest;
        useNullForEmptyValuesRequest = newUseNullForEmptyValuesRequest;
        if( eNotificationRequired()) eNotify( new ENotificationImpl( this, Notification.SET,
                                                                     14, oldUseNullForEmptyValuesRequest,
                                                                     useNullForEmptyValuesRequest));
    }

    @Override
    public boolean isUseEmptyValuesForNullResponse()
    {
        return useEmptyValuesForNullResponse;
    }

    @Override
    public void setUseEmptyValuesForNullResponse( boolean newUseEmptyValuesForNullResponse)
    {
        boolean oldUseEmptyValuesForNullResponse = useEmptyValuesForNullResponse;
        useEmptyValuesForNullResponse = newUseEmptyValuesForNullResponse;
        if( eNotificationRequired()) eNotify( new ENotificationImpl( this, Notification.SET,
                                                                     15,
                                                                     oldUseEmptyValuesForNullResponse, useEmptyValuesForNullResponse));
    }

    @Override
    public boolean isIgnoreAdditionalJsonFields()
    {
        return ignoreAdditionalJsonFields;
    }

    @Override
    public void setIgnoreAdditionalJsonFields( boolean newIgnoreAdditionalJsonFields)
    {
        boolean oldIgnoreAdditionalJsonFields = ignoreAdditionalJsonFields;
        ignoreAdditionalJsonFields = newIgnoreAdditionalJsonFields;
        if( eNotificationRequired()) eNotify( new ENotificationImpl( this, Notification.SET,
                                                                     16, oldIgnoreAdditionalJsonFields,
                                                                     ignoreAdditionalJsonFields));
    }

    @Override
    public String getOutputPartName()
    {
        return outputPartName;
    }

    @Override
    public void setOutputPartName( String newOutputPartName)
    {
        String oldOutputPartName = outputPartName;
        outputPartName = newOutputPartName;
        if( eNotificationRequired()) eNotify( new ENotificationImpl( this, Notification.SET,
                                                                     17, oldOutputPartName, outputPartName));
    }

    @Override
    public NotificationChain eInverseRemove( InternalEObject otherEnd, int featureID, NotificationChain msgs)
    {
        switch( featureID)
        {
        case 4:
            return basicSetParameters( null, msgs);
        case 7:
            return ((InternalEList< ?>)getResponseStatus()).basicRemove( otherEnd, msgs);
        }
        return super.eInverseRemove( otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet( int featureID, boolean resolve, boolean coreType)
    {
        switch( featureID)
        {
        case 0:
            return getOperationName();
        case 1:
            return getNickname();
        case 2:
            return getHttpMethod();
        case 3:
            return getNotes();
        case 4:
            return getParameters();
        case 5:
            return isOpaqueData();
        case 6:
            return getStatusLines();
        case 7:
            return getResponseStatus();
        case 8:
            return getClientFormat();
        case 9:
            return getClientRequestType();
        case 10:
            return getClientRequestFormat();
        case 11:
            return getResponseStyle();
        case 12:
            return getRequestStyle();
        case 13:
            return getRequestEntityProcessing();
        case 14:
            return isUseNullForEmptyValuesRequest();
        case 15:
            return isUseEmptyValuesForNullResponse();
        case 16:
            return isIgnoreAdditionalJsonFields();
        case 17:
            return getOutputPartName();
        }
        return super.eGet( featureID, resolve, coreType);
    }

    @SuppressWarnings( "unchecked")
    @Override
    public void eSet( int featureID, Object newValue)
    {
        switch( featureID)
        {
        case 0:
            setOperationName( (String)newValue);
            return;
        case 1:
            setNickname( (String)newValue);
            return;
        case 2:
            setHttpMethod( (String)newValue);
            return;
        case 3:
            setNotes( (String)newValue);
            return;
        case 4:
            setParameters( (Parameters)newValue);
            return;
        case 5:
            setOpaqueData( (Boolean)newValue);
            return;
        case 6:
            getStatusLines().clear();
            getStatusLines().addAll( (Collection< ? extends StatusLine>)newValue);
            return;
        case 7:
            getResponseStatus().clear();
            getResponseStatus().addAll( (Collection< ? extends StatusLine>)newValue);
            return;
        case 8:
            getClientFormat().clear();
            getClientFormat().addAll( (Collection< ? extends String>)newValue);
            return;
        case 9:
            setClientRequestType( (String)newValue);
            return;
        case 10:
            getClientRequestFormat().clear();
            getClientRequestFormat().addAll( (Collection< ? extends String>)newValue);
            return;
        case 11:
            setResponseStyle( (String)newValue);
            return;
        case 12:
            setRequestStyle( (String)newValue);
            return;
        case 13:
            setRequestEntityProcessing( (String)newValue);
            return;
        case 14:
            setUseNullForEmptyValuesRequest( (Boolean)newValue);
            return;
        case 15:
            setUseEmptyValuesForNullResponse( (Boolean)newValue);
            return;
        case 16:
            setIgnoreAdditionalJsonFields( (Boolean)newValue);
            return;
        case 17:
            setOutputPartName( (String)newValue);
            return;
        }
        super.eSet( featureID, newValue);
    }

    @Override
    public void eUnset( int featureID)
    {
        switch( featureID)
        {
        case 0:
            setOperationName( OPERATION_NAME_EDEFAULT);
            return;
        case 1:
            setNickname( NICKNAME_EDEFAULT);
            return;
        case 2:
            setHttpMethod( HTTP_METHOD_EDEFAULT);
            return;
        case 3:
            setNotes( NOTES_EDEFAULT);
            return;
        case 4:
            setParameters( (Parameters)null);
            return;
        case 5:
            setOpaqueData( OPAQUE_DATA_EDEFAULT);
            return;
        case 6:
            getStatusLines().clear();
            return;
        case 7:
            getResponseStatus().clear();
            return;
        case 8:
            getClientFormat().clear();
            return;
        case 9:
            setClientRequestType( CLIENT_REQUEST_TYPE_EDEFAULT);
            return;
        case 10:
            getClientRequestFormat().clear();
            return;
        case 11:
            setResponseStyle( RESPONSE_STYLE_EDEFAULT);
            return;
        case 12:
            setRequestStyle( REQUEST_STYLE_EDEFAULT);
            return;
        case 13:
            setRequestEntityProcessing( REQUEST_ENTITY_PROCESSING_EDEFAULT);
            return;
        case 14:
            setUseNullForEmptyValuesRequest( USE_NULL_FOR_EMPTY_VALUES_REQUEST_EDEFAULT);
            return;
        case 15:
            setUseEmptyValuesForNullResponse( USE_EMPTY_VALUES_FOR_NULL_RESPONSE_EDEFAULT);
            return;
        case 16:
            setIgnoreAdditionalJsonFields( IGNORE_ADDITIONAL_JSON_FIELDS_EDEFAULT);
            return;
        case 17:
            setOutputPartName( OUTPUT_PART_NAME_EDEFAULT);
            return;
        }
        super.eUnset( featureID);
    }

    @Override
    public boolean eIsSet( int featureID)
    {
        switch( featureID)
        {
        case 0:
            return OPERATION_NAME_EDEFAULT == null ? operationName != null : !OPERATION_NAME_EDEFAULT.equals( operationName);
        case 1:
            return NICKNAME_EDEFAULT == null ? nickname != null : !NICKNAME_EDEFAULT.equals( nickname);
        case 2:
            return HTTP_METHOD_EDEFAULT == null ? httpMethod != null : !HTTP_METHOD_EDEFAULT.equals( httpMethod);
        case 3:
            return NOTES_EDEFAULT == null ? notes != null : !NOTES_EDEFAULT.equals( notes);
        case 4:
            return parameters != null;
        case 5:
            return opaqueData != OPAQUE_DATA_EDEFAULT;
        case 6:
            return statusLines != null && !statusLines.isEmpty();
        case 7:
            return responseStatus != null && !responseStatus.isEmpty();
        case 8:
            return clientFormat != null && !clientFormat.isEmpty();
        case 9:
            return CLIENT_REQUEST_TYPE_EDEFAULT == null ? clientRequestType != null : !CLIENT_REQUEST_TYPE_EDEFAULT.equals( clientRequestType);
        case 10:
            return clientRequestFormat != null && !clientRequestFormat.isEmpty();
        case 11:
            return RESPONSE_STYLE_EDEFAULT == null ? responseStyle != null : !RESPONSE_STYLE_EDEFAULT.equals( responseStyle);
        case 12:
            return REQUEST_STYLE_EDEFAULT == null ? requestStyle != null : !REQUEST_STYLE_EDEFAULT.equals( requestStyle);
        case 13:
            return REQUEST_ENTITY_PROCESSING_EDEFAULT == null ? requestEntityProcessing != null : !REQUEST_ENTITY_PROCESSING_EDEFAULT
                                                                                                                                     .equals( requestEntityProcessing);
        case 14:
            return useNullForEmptyValuesRequest != USE_NULL_FOR_EMPTY_VALUES_REQUEST_EDEFAULT;
        case 15:
            return useEmptyValuesForNullResponse != USE_EMPTY_VALUES_FOR_NULL_RESPONSE_EDEFAULT;
        case 16:
            return ignoreAdditionalJsonFields != IGNORE_ADDITIONAL_JSON_FIELDS_EDEFAULT;
        case 17:
            return OUTPUT_PART_NAME_EDEFAULT == null ? outputPartName != null : !OUTPUT_PART_NAME_EDEFAULT.equals( outputPartName);
        }
        return super.eIsSet( featureID);
    }

    @Override
    public String toString()
    {
        if( eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer( super.toString());
        result.append( " (operationName: ");
        result.append( operationName);
        result.append( ", nickname: ");
        result.append( nickname);
        result.append( ", httpMethod: ");
        result.append( httpMethod);
        result.append( ", notes: ");
        result.append( notes);
        result.append( ", opaqueData: ");
        result.append( opaqueData);
        result.append( ", clientFormat: ");
        result.append( clientFormat);
        result.append( ", clientRequestType: ");
        result.append( clientRequestType);
        result.append( ", clientRequestFormat: ");
        result.append( clientRequestFormat);
        result.append( ", responseStyle: ");
        result.append( responseStyle);
        result.append( ", requestStyle: ");
        result.append( requestStyle);
        result.append( ", requestEntityProcessing: ");
        result.append( requestEntityProcessing);
        result.append( ", useNullForEmptyValuesRequest: ");
        result.append( useNullForEmptyValuesRequest);
        result.append( ", useEmptyValuesForNullResponse: ");
        result.append( useEmptyValuesForNullResponse);
        result.append( ", ignoreAdditionalJsonFields: ");
        result.append( ignoreAdditionalJsonFields);
        result.append( ", outputPartName: ");
        result.append( outputPartName);
        result.append( ')');
        return result.toString();
    }

} //RestOperationImpl
