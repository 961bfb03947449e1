package com.tibco.bw.binding.odata.impl;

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
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Rest Operation</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.binding.odata.impl.RestOperationImpl#getOperationName <em>Operation Name</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.RestOperationImpl#getNickname <em>Nickname</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.RestOperationImpl#getHttpMethod <em>Http Method</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.RestOperationImpl#getNotes <em>Notes</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.RestOperationImpl#getParameters <em>Parameters</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.RestOperationImpl#isOpaqueData <em>Opaque Data</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.RestOperationImpl#getStatusLines <em>Status Lines</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.RestOperationImpl#getResponseStatus <em>Response Status</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.RestOperationImpl#getClientFormat <em>Client Format</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.RestOperationImpl#getClientRequestType <em>Client Request Type</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.RestOperationImpl#getClientRequestFormat <em>Client Request Format</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.RestOperationImpl#getResponseStyle <em>Response Style</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.RestOperationImpl#getRequestStyle <em>Request Style</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.RestOperationImpl#getRequestEntityProcessing <em>Request Entity Processing</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.RestOperationImpl#isUseNullForEmptyValuesRequest <em>Use Null For Empty Values Request</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.RestOperationImpl#isUseEmptyValuesForNullResponse <em>Use Empty Values For Null Response</em>}</li>
 * </ul>
 */
public class RestOperationImpl extends MinimalEObjectImpl.Container implements RestOperation {
	/**
	 * The default value of the '{@link #getOperationName() <em>Operation Name</em>}' attribute.
	 * @see #getOperationName()
	 */
	protected static final String OPERATION_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOperationName() <em>Operation Name</em>}' attribute.
	 * @see #getOperationName()
	 */
	protected String operationName = OPERATION_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getNickname() <em>Nickname</em>}' attribute.
	 * @see #getNickname()
	 */
	protected static final String NICKNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getNickname() <em>Nickname</em>}' attribute.
	 * @see #getNickname()
	 */
	protected String nickname = NICKNAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getHttpMethod() <em>Http Method</em>}' attribute.
	 * @see #getHttpMethod()
	 */
	protected static final String HTTP_METHOD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHttpMethod() <em>Http Method</em>}' attribute.
	 * @see #getHttpMethod()
	 */
	protected String httpMethod = HTTP_METHOD_EDEFAULT;

	/**
	 * The default value of the '{@link #getNotes() <em>Notes</em>}' attribute.
	 * @see #getNotes()
	 */
	protected static final String NOTES_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getNotes() <em>Notes</em>}' attribute.
	 * @see #getNotes()
	 */
	protected String notes = NOTES_EDEFAULT;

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
	 * The cached value of the '{@link #getStatusLines() <em>Status Lines</em>}' reference list.
	 * @see #getStatusLines()
	 */
	protected EList<StatusLine> statusLines;

	/**
	 * The cached value of the '{@link #getResponseStatus() <em>Response Status</em>}' containment reference list.
	 * @see #getResponseStatus()
	 */
	protected EList<StatusLine> responseStatus;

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
	 * The default value of the '{@link #getResponseStyle() <em>Response Style</em>}' attribute.
	 * @see #getResponseStyle()
	 */
	protected static final String RESPONSE_STYLE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getResponseStyle() <em>Response Style</em>}' attribute.
	 * @see #getResponseStyle()
	 */
	protected String responseStyle = RESPONSE_STYLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getRequestStyle() <em>Request Style</em>}' attribute.
	 * @see #getRequestStyle()
	 */
	protected static final String REQUEST_STYLE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRequestStyle() <em>Request Style</em>}' attribute.
	 * @see #getRequestStyle()
	 */
	protected String requestStyle = REQUEST_STYLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getRequestEntityProcessing() <em>Request Entity Processing</em>}' attribute.
	 * @see #getRequestEntityProcessing()
	 */
	protected static final String REQUEST_ENTITY_PROCESSING_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRequestEntityProcessing() <em>Request Entity Processing</em>}' attribute.
	 * @see #getRequestEntityProcessing()
	 */
	protected String requestEntityProcessing = REQUEST_ENTITY_PROCESSING_EDEFAULT;

	/**
	 * The default value of the '{@link #isUseNullForEmptyValuesRequest() <em>Use Null For Empty Values Request</em>}' attribute.
	 * @see #isUseNullForEmptyValuesRequest()
	 */
	protected static final boolean USE_NULL_FOR_EMPTY_VALUES_REQUEST_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUseNullForEmptyValuesRequest() <em>Use Null For Empty Values Request</em>}' attribute.
	 * @see #isUseNullForEmptyValuesRequest()
	 */
	protected boolean useNullForEmptyValuesRequest = USE_NULL_FOR_EMPTY_VALUES_REQUEST_EDEFAULT;

	/**
	 * The default value of the '{@link #isUseEmptyValuesForNullResponse() <em>Use Empty Values For Null Response</em>}' attribute.
	 * @see #isUseEmptyValuesForNullResponse()
	 */
	protected static final boolean USE_EMPTY_VALUES_FOR_NULL_RESPONSE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUseEmptyValuesForNullResponse() <em>Use Empty Values For Null Response</em>}' attribute.
	 * @see #isUseEmptyValuesForNullResponse()
	 */
	protected boolean useEmptyValuesForNullResponse = USE_EMPTY_VALUES_FOR_NULL_RESPONSE_EDEFAULT;

	/**
	 * Protected, so outside this package only subclasses can call it.
	 */
	protected RestOperationImpl() {
		super();
	}

	/**
	 * The feature IDs used throughout this class are positions within the EClass returned here.
	 * Reordering the model's features therefore requires renumbering every switch and notification
	 * below.
	 */
	@Override
	protected EClass eStaticClass() {
		return ODataBindingPackage.Literals.REST_OPERATION;
	}

	@Override
	public String getOperationName() {
		return operationName;
	}

	@Override
	public void setOperationName(String newOperationName) {
		String oldOperationName = operationName;
		operationName = newOperationName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldOperationName, operationName));
	}

	@Override
	public String getNickname() {
		return nickname;
	}

	@Override
	public void setNickname(String newNickname) {
		String oldNickname = nickname;
		nickname = newNickname;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldNickname, nickname));
	}

	@Override
	public String getHttpMethod() {
		return httpMethod;
	}

	@Override
	public void setHttpMethod(String newHttpMethod) {
		String oldHttpMethod = httpMethod;
		httpMethod = newHttpMethod;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldHttpMethod, httpMethod));
	}

	@Override
	public String getNotes() {
		return notes;
	}

	@Override
	public void setNotes(String newNotes) {
		String oldNotes = notes;
		notes = newNotes;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldNotes, notes));
	}

	@Override
	public Parameters getParameters() {
		return parameters;
	}

	/**
	 * This sets the field and queues a SET notification without touching the child's container
	 * link, so callers must handle containment themselves. It appends to msgs when msgs is given
	 * and starts a new chain when it is null. The caller must dispatch the returned chain.
	 */
	public NotificationChain basicSetParameters(Parameters newParameters, NotificationChain msgs) {
		Parameters oldParameters = parameters;
		parameters = newParameters;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldParameters, newParameters);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setParameters(Parameters newParameters) {
		// Replacing the contained Parameters takes three steps in order: detach the old child,
		// attach the new one, then store the field. All resulting notifications are collected in
		// one chain and dispatched together at the end, so listeners never see a half-moved child.
		if (newParameters != parameters) {
			NotificationChain msgs = null;
			if (parameters != null)
				msgs = ((InternalEObject)parameters).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			if (newParameters != null)
				msgs = ((InternalEObject)newParameters).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			// This is called only after the inverse links are updated, because basicSetParameters
			// itself changes nothing but the field.
			msgs = basicSetParameters(newParameters, msgs);
			// msgs stays null when nothing needed notifying, for example when there are no
			// adapters and both the old and the new value are null.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, newParameters, newParameters));
	}

	@Override
	public boolean isOpaqueData() {
		return opaqueData;
	}

	@Override
	public void setOpaqueData(boolean newOpaqueData) {
		boolean oldOpaqueData = opaqueData;
		opaqueData = newOpaqueData;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldOpaqueData, opaqueData));
	}

	/**
	 * This is a non-containment, resolving list with feature ID 6. Adding a StatusLine here only
	 * references it and leaves its container unchanged, and proxies are resolved when elements are
	 * read. The list is created on first access, so the field stays null until then.
	 */
	@Override
	public EList<StatusLine> getStatusLines() {
		if (statusLines == null) {
			statusLines = new EObjectResolvingEList<StatusLine>(StatusLine.class, this, 6);
		}
		return statusLines;
	}

	/**
	 * This is a containment list with feature ID 7. Adding a StatusLine here makes this object its
	 * container and removes it from any previous container. The same StatusLine type is also used
	 * by statusLines as a plain reference.
	 */
	@Override
	public EList<StatusLine> getResponseStatus() {
		if (responseStatus == null) {
			responseStatus = new EObjectContainmentEList<StatusLine>(StatusLine.class, this, 7);
		}
		return responseStatus;
	}

	/**
	 * This is a unique attribute list, so a string already present is not added a second time.
	 * Like the other lists, it is created lazily on first get.
	 */
	@Override
	public EList<String> getClientFormat() {
		if (clientFormat == null) {
			clientFormat = new EDataTypeUniqueEList<String>(String.class, this, 8);
		}
		return clientFormat;
	}

	@Override
	public String getClientRequestType() {
		return clientRequestType;
	}

	@Override
	public void setClientRequestType(String newClientRequestType) {
		String oldClientRequestType = clientRequestType;
		clientRequestType = newClientRequestType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldClientRequestType, clientRequestType));
	}

	/**
	 * This is a unique string list with feature ID 10. It behaves like clientFormat, with
	 * duplicates rejected and the list created on first access.
	 */
	@Override
	public EList<String> getClientRequestFormat() {
		if (clientRequestFormat == null) {
			clientRequestFormat = new EDataTypeUniqueEList<String>(String.class, this, 10);
		}
		return clientRequestFormat;
	}

	@Override
	public String getResponseStyle() {
		return responseStyle;
	}

	@Override
	public void setResponseStyle(String newResponseStyle) {
		String oldResponseStyle = responseStyle;
		responseStyle = newResponseStyle;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldResponseStyle, responseStyle));
	}

	@Override
	public String getRequestStyle() {
		return requestStyle;
	}

	@Override
	public void setRequestStyle(String newRequestStyle) {
		String oldRequestStyle = requestStyle;
		requestStyle = newRequestStyle;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldRequestStyle, requestStyle));
	}

	@Override
	public String getRequestEntityProcessing() {
		return requestEntityProcessing;
	}

	@Override
	public void setRequestEntityProcessing(String newRequestEntityProcessing) {
		String oldRequestEntityProcessing = requestEntityProcessing;
		requestEntityProcessing = newRequestEntityProcessing;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldRequestEntityProcessing, requestEntityProcessing));
	}

	@Override
	public boolean isUseNullForEmptyValuesRequest() {
		return useNullForEmptyValuesRequest;
	}

	@Override
	public void setUseNullForEmptyValuesRequest(boolean newUseNullForEmptyValuesRequest) {
		boolean oldUseNullForEmptyValuesRequest = useNullForEmptyValuesRequest;
		useNullForEmptyValuesRequest = newUseNullForEmptyValuesRequest;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldUseNullForEmptyValuesRequest, useNullForEmptyValuesRequest));
	}

	@Override
	public boolean isUseEmptyValuesForNullResponse() {
		return useEmptyValuesForNullResponse;
	}

	@Override
	public void setUseEmptyValuesForNullResponse(boolean newUseEmptyValuesForNullResponse) {
		boolean oldUseEmptyValuesForNullResponse = useEmptyValuesForNullResponse;
		useEmptyValuesForNullResponse = newUseEmptyValuesForNullResponse;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldUseEmptyValuesForNullResponse, useEmptyValuesForNullResponse));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// This is reached when a contained object is being detached from this one, for example
		// because it is added to another container. Only the local side is cleared here. Calling
		// setParameters or the list's normal remove would call back into the child again.
		switch (featureID) {
			case 4:
				// The Parameters child is dropped by nulling the field directly. Its notification
				// joins the caller's chain.
				return basicSetParameters(null, msgs);
			case 7:
				// basicRemove takes the StatusLine out of responseStatus without sending another
				// inverse remove to it.
				return ((InternalEList<?>)getResponseStatus()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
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
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Generic setter keyed by feature ID. Boolean features unbox newValue, so passing null for
	 * them throws NullPointerException. List features require a Collection.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setOperationName((String)newValue);
				return;
			case 1:
				setNickname((String)newValue);
				return;
			case 2:
				setHttpMethod((String)newValue);
				return;
			case 3:
				setNotes((String)newValue);
				return;
			case 4:
				setParameters((Parameters)newValue);
				return;
			case 5:
				setOpaqueData((Boolean)newValue);
				return;
			// A list feature is replaced by clearing it and adding every element of newValue, not
			// by swapping the list instance. Both steps send their own notifications.
			case 6:
				getStatusLines().clear();
				getStatusLines().addAll((Collection<? extends StatusLine>)newValue);
				return;
			// Adding to this containment list moves each StatusLine into this object and takes it
			// out of whatever container held it before.
			case 7:
				getResponseStatus().clear();
				getResponseStatus().addAll((Collection<? extends StatusLine>)newValue);
				return;
			// The unique list drops duplicate strings from newValue, so the result can be shorter
			// than the collection passed in.
			case 8:
				getClientFormat().clear();
				getClientFormat().addAll((Collection<? extends String>)newValue);
				return;
			case 9:
				setClientRequestType((String)newValue);
				return;
			case 10:
				getClientRequestFormat().clear();
				getClientRequestFormat().addAll((Collection<? extends String>)newValue);
				return;
			case 11:
				setResponseStyle((String)newValue);
				return;
			case 12:
				setRequestStyle((String)newValue);
				return;
			case 13:
				setRequestEntityProcessing((String)newValue);
				return;
			case 14:
				setUseNullForEmptyValuesRequest((Boolean)newValue);
				return;
			case 15:
				setUseEmptyValuesForNullResponse((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unset restores the default: null for strings, false for booleans and an empty list for list
	 * features. The list object itself is kept.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setOperationName(OPERATION_NAME_EDEFAULT);
				return;
			case 1:
				setNickname(NICKNAME_EDEFAULT);
				return;
			case 2:
				setHttpMethod(HTTP_METHOD_EDEFAULT);
				return;
			case 3:
				setNotes(NOTES_EDEFAULT);
				return;
			case 4:
				// Setting the field to null goes through setParameters, so the current child is
				// detached from this container.
				setParameters((Parameters)null);
				return;
			case 5:
				setOpaqueData(OPAQUE_DATA_EDEFAULT);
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
				setClientRequestType(CLIENT_REQUEST_TYPE_EDEFAULT);
				return;
			case 10:
				getClientRequestFormat().clear();
				return;
			case 11:
				setResponseStyle(RESPONSE_STYLE_EDEFAULT);
				return;
			case 12:
				setRequestStyle(REQUEST_STYLE_EDEFAULT);
				return;
			case 13:
				setRequestEntityProcessing(REQUEST_ENTITY_PROCESSING_EDEFAULT);
				return;
			case 14:
				setUseNullForEmptyValuesRequest(USE_NULL_FOR_EMPTY_VALUES_REQUEST_EDEFAULT);
				return;
			case 15:
				setUseEmptyValuesForNullResponse(USE_EMPTY_VALUES_FOR_NULL_RESPONSE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A feature counts as set only when it differs from its default. With null string defaults,
	 * any non-null value counts as set, an empty string included. A boolean counts only when true.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return OPERATION_NAME_EDEFAULT == null ? operationName != null : !OPERATION_NAME_EDEFAULT.equals(operationName);
			case 1:
				return NICKNAME_EDEFAULT == null ? nickname != null : !NICKNAME_EDEFAULT.equals(nickname);
			case 2:
				return HTTP_METHOD_EDEFAULT == null ? httpMethod != null : !HTTP_METHOD_EDEFAULT.equals(httpMethod);
			case 3:
				return NOTES_EDEFAULT == null ? notes != null : !NOTES_EDEFAULT.equals(notes);
			case 4:
				return parameters != null;
			case 5:
				return opaqueData != OPAQUE_DATA_EDEFAULT;
			case 6:
				// The null check comes first so that asking this question never creates the lazy
				// list. A created but empty list still counts as unset.
				return statusLines != null && !statusLines.isEmpty();
			case 7:
				return responseStatus != null && !responseStatus.isEmpty();
			case 8:
				return clientFormat != null && !clientFormat.isEmpty();
			case 9:
				return CLIENT_REQUEST_TYPE_EDEFAULT == null ? clientRequestType != null : !CLIENT_REQUEST_TYPE_EDEFAULT.equals(clientRequestType);
			case 10:
				return clientRequestFormat != null && !clientRequestFormat.isEmpty();
			case 11:
				return RESPONSE_STYLE_EDEFAULT == null ? responseStyle != null : !RESPONSE_STYLE_EDEFAULT.equals(responseStyle);
			case 12:
				return REQUEST_STYLE_EDEFAULT == null ? requestStyle != null : !REQUEST_STYLE_EDEFAULT.equals(requestStyle);
			case 13:
				return REQUEST_ENTITY_PROCESSING_EDEFAULT == null ? requestEntityProcessing != null : !REQUEST_ENTITY_PROCESSING_EDEFAULT.equals(requestEntityProcessing);
			case 14:
				return useNullForEmptyValuesRequest != USE_NULL_FOR_EMPTY_VALUES_REQUEST_EDEFAULT;
			case 15:
				return useEmptyValuesForNullResponse != USE_EMPTY_VALUES_FOR_NULL_RESPONSE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy prints only the inherited form, because its attributes have not been loaded.
	 * Parameters, statusLines and responseStatus are references and are left out of the text. A
	 * list never accessed prints as null.
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (operationName: ");
		result.append(operationName);
		result.append(", nickname: ");
		result.append(nickname);
		result.append(", httpMethod: ");
		result.append(httpMethod);
		result.append(", notes: ");
		result.append(notes);
		result.append(", opaqueData: ");
		result.append(opaqueData);
		result.append(", clientFormat: ");
		result.append(clientFormat);
		result.append(", clientRequestType: ");
		result.append(clientRequestType);
		result.append(", clientRequestFormat: ");
		result.append(clientRequestFormat);
		result.append(", responseStyle: ");
		result.append(responseStyle);
		result.append(", requestStyle: ");
		result.append(requestStyle);
		result.append(", requestEntityProcessing: ");
		result.append(requestEntityProcessing);
		result.append(", useNullForEmptyValuesRequest: ");
		result.append(useNullForEmptyValuesRequest);
		result.append(", useEmptyValuesForNullResponse: ");
		result.append(useEmptyValuesForNullResponse);
		result.append(')');
		return result.toString();
	}

} //RestOperationImpl
