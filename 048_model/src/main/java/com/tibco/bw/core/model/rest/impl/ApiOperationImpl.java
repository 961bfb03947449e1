package com.tibco.bw.core.model.rest.impl;

import com.tibco.bw.core.model.rest.ApiOperation;
import com.tibco.bw.core.model.rest.ApiParameter;
import com.tibco.bw.core.model.rest.ApiResponseMessage;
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
 * An implementation of the model object '<em><b>Api Operation</b></em>'.
 * @generated
 */
public class ApiOperationImpl extends EObjectImpl implements ApiOperation {
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected static final String HTTP_METHOD_EDEFAULT = null;

	protected String httpMethod = HTTP_METHOD_EDEFAULT;

	protected static final String NICKNAME_EDEFAULT = "";

	protected String nickname = NICKNAME_EDEFAULT;

	protected static final String SUMMARY_EDEFAULT = "";

	protected String summary = SUMMARY_EDEFAULT;

	protected static final String NOTES_EDEFAULT = "";

	protected String notes = NOTES_EDEFAULT;

	protected EList<String> consumes;

	protected EList<String> produces;

	protected EList<ApiParameter> parameters;

	protected static final String RESPONSE_CLASS_EDEFAULT = null;

	protected String responseClass = RESPONSE_CLASS_EDEFAULT;

	protected EList<ApiResponseMessage> responseMessages;

	protected static final String RESPONSE_STYLE_EDEFAULT = "element";

	protected String responseStyle = RESPONSE_STYLE_EDEFAULT;

	protected EList<ApiParameter> responseHeaders;

	protected ApiOperationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RestPackage.Literals.API_OPERATION;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RestPackage.API_OPERATION__NAME, oldName, name));
	}

	public String getHttpMethod() {
		return httpMethod;
	}

	public void setHttpMethod(String newHttpMethod) {
		String oldHttpMethod = httpMethod;
		httpMethod = newHttpMethod;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RestPackage.API_OPERATION__HTTP_METHOD, oldHttpMethod, httpMethod));
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String newNickname) {
		String oldNickname = nickname;
		nickname = newNickname;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RestPackage.API_OPERATION__NICKNAME, oldNickname, nickname));
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String newSummary) {
		String oldSummary = summary;
		summary = newSummary;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RestPackage.API_OPERATION__SUMMARY, oldSummary, summary));
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String newNotes) {
		String oldNotes = notes;
		notes = newNotes;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RestPackage.API_OPERATION__NOTES, oldNotes, notes));
	}

	public EList<String> getConsumes() {
		if (consumes == null) {
			consumes = new EDataTypeUniqueEList<String>(String.class, this, RestPackage.API_OPERATION__CONSUMES);
		}
		return consumes;
	}

	public EList<String> getProduces() {
		if (produces == null) {
			produces = new EDataTypeUniqueEList<String>(String.class, this, RestPackage.API_OPERATION__PRODUCES);
		}
		return produces;
	}

	public EList<ApiParameter> getParameters() {
		if (parameters == null) {
			parameters = new EObjectContainmentEList<ApiParameter>(ApiParameter.class, this, RestPackage.API_OPERATION__PARAMETERS);
		}
		return parameters;
	}

	public String getResponseClass() {
		return responseClass;
	}

	public void setResponseClass(String newResponseClass) {
		String oldResponseClass = responseClass;
		responseClass = newResponseClass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RestPackage.API_OPERATION__RESPONSE_CLASS, oldResponseClass, responseClass));
	}

	public EList<ApiResponseMessage> getResponseMessages() {
		if (responseMessages == null) {
			responseMessages = new EObjectContainmentEList<ApiResponseMessage>(ApiResponseMessage.class, this, RestPackage.API_OPERATION__RESPONSE_MESSAGES);
		}
		return responseMessages;
	}

	public String getResponseStyle() {
		return responseStyle;
	}

	public void setResponseStyle(String newResponseStyle) {
		String oldResponseStyle = responseStyle;
		responseStyle = newResponseStyle;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RestPackage.API_OPERATION__RESPONSE_STYLE, oldResponseStyle, responseStyle));
	}

	public EList<ApiParameter> getResponseHeaders() {
		if (responseHeaders == null) {
			responseHeaders = new EObjectContainmentEList<ApiParameter>(ApiParameter.class, this, RestPackage.API_OPERATION__RESPONSE_HEADERS);
		}
		return responseHeaders;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case RestPackage.API_OPERATION__PARAMETERS:
				return ((InternalEList<?>)getParameters()).basicRemove(otherEnd, msgs);
			case RestPackage.API_OPERATION__RESPONSE_MESSAGES:
				return ((InternalEList<?>)getResponseMessages()).basicRemove(otherEnd, msgs);
			case RestPackage.API_OPERATION__RESPONSE_HEADERS:
				return ((InternalEList<?>)getResponseHeaders()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RestPackage.API_OPERATION__NAME:
				return getName();
			case RestPackage.API_OPERATION__HTTP_METHOD:
				return getHttpMethod();
			case RestPackage.API_OPERATION__NICKNAME:
				return getNickname();
			case RestPackage.API_OPERATION__SUMMARY:
				return getSummary();
			case RestPackage.API_OPERATION__NOTES:
				return getNotes();
			case RestPackage.API_OPERATION__CONSUMES:
				return getConsumes();
			case RestPackage.API_OPERATION__PRODUCES:
				return getProduces();
			case RestPackage.API_OPERATION__PARAMETERS:
				return getParameters();
			case RestPackage.API_OPERATION__RESPONSE_CLASS:
				return getResponseClass();
			case RestPackage.API_OPERATION__RESPONSE_MESSAGES:
				return getResponseMessages();
			case RestPackage.API_OPERATION__RESPONSE_STYLE:
				return getResponseStyle();
			case RestPackage.API_OPERATION__RESPONSE_HEADERS:
				return getResponseHeaders();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RestPackage.API_OPERATION__NAME:
				setName((String)newValue);
				return;
			case RestPackage.API_OPERATION__HTTP_METHOD:
				setHttpMethod((String)newValue);
				return;
			case RestPackage.API_OPERATION__NICKNAME:
				setNickname((String)newValue);
				return;
			case RestPackage.API_OPERATION__SUMMARY:
				setSummary((String)newValue);
				return;
			case RestPackage.API_OPERATION__NOTES:
				setNotes((String)newValue);
				return;
			case RestPackage.API_OPERATION__CONSUMES:
				getConsumes().clear();
				getConsumes().addAll((Collection<? extends String>)newValue);
				return;
			case RestPackage.API_OPERATION__PRODUCES:
				getProduces().clear();
				getProduces().addAll((Collection<? extends String>)newValue);
				return;
			case RestPackage.API_OPERATION__PARAMETERS:
				getParameters().clear();
				getParameters().addAll((Collection<? extends ApiParameter>)newValue);
				return;
			case RestPackage.API_OPERATION__RESPONSE_CLASS:
				setResponseClass((String)newValue);
				return;
			case RestPackage.API_OPERATION__RESPONSE_MESSAGES:
				getResponseMessages().clear();
				getResponseMessages().addAll((Collection<? extends ApiResponseMessage>)newValue);
				return;
			case RestPackage.API_OPERATION__RESPONSE_STYLE:
				setResponseStyle((String)newValue);
				return;
			case RestPackage.API_OPERATION__RESPONSE_HEADERS:
				getResponseHeaders().clear();
				getResponseHeaders().addAll((Collection<? extends ApiParameter>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RestPackage.API_OPERATION__NAME:
				setName(NAME_EDEFAULT);
				return;
			case RestPackage.API_OPERATION__HTTP_METHOD:
				setHttpMethod(HTTP_METHOD_EDEFAULT);
				return;
			case RestPackage.API_OPERATION__NICKNAME:
				setNickname(NICKNAME_EDEFAULT);
				return;
			case RestPackage.API_OPERATION__SUMMARY:
				setSummary(SUMMARY_EDEFAULT);
				return;
			case RestPackage.API_OPERATION__NOTES:
				setNotes(NOTES_EDEFAULT);
				return;
			case RestPackage.API_OPERATION__CONSUMES:
				getConsumes().clear();
				return;
			case RestPackage.API_OPERATION__PRODUCES:
				getProduces().clear();
				return;
			case RestPackage.API_OPERATION__PARAMETERS:
				getParameters().clear();
				return;
			case RestPackage.API_OPERATION__RESPONSE_CLASS:
				setResponseClass(RESPONSE_CLASS_EDEFAULT);
				return;
			case RestPackage.API_OPERATION__RESPONSE_MESSAGES:
				getResponseMessages().clear();
				return;
			case RestPackage.API_OPERATION__RESPONSE_STYLE:
				setResponseStyle(RESPONSE_STYLE_EDEFAULT);
				return;
			case RestPackage.API_OPERATION__RESPONSE_HEADERS:
				getResponseHeaders().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RestPackage.API_OPERATION__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case RestPackage.API_OPERATION__HTTP_METHOD:
				return HTTP_METHOD_EDEFAULT == null ? httpMethod != null : !HTTP_METHOD_EDEFAULT.equals(httpMethod);
			case RestPackage.API_OPERATION__NICKNAME:
				return NICKNAME_EDEFAULT == null ? nickname != null : !NICKNAME_EDEFAULT.equals(nickname);
			case RestPackage.API_OPERATION__SUMMARY:
				return SUMMARY_EDEFAULT == null ? summary != null : !SUMMARY_EDEFAULT.equals(summary);
			case RestPackage.API_OPERATION__NOTES:
				return NOTES_EDEFAULT == null ? notes != null : !NOTES_EDEFAULT.equals(notes);
			case RestPackage.API_OPERATION__CONSUMES:
				return consumes != null && !consumes.isEmpty();
			case RestPackage.API_OPERATION__PRODUCES:
				return produces != null && !produces.isEmpty();
			case RestPackage.API_OPERATION__PARAMETERS:
				return parameters != null && !parameters.isEmpty();
			case RestPackage.API_OPERATION__RESPONSE_CLASS:
				return RESPONSE_CLASS_EDEFAULT == null ? responseClass != null : !RESPONSE_CLASS_EDEFAULT.equals(responseClass);
			case RestPackage.API_OPERATION__RESPONSE_MESSAGES:
				return responseMessages != null && !responseMessages.isEmpty();
			case RestPackage.API_OPERATION__RESPONSE_STYLE:
				return RESPONSE_STYLE_EDEFAULT == null ? responseStyle != null : !RESPONSE_STYLE_EDEFAULT.equals(responseStyle);
			case RestPackage.API_OPERATION__RESPONSE_HEADERS:
				return responseHeaders != null && !responseHeaders.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", httpMethod: ");
		result.append(httpMethod);
		result.append(", nickname: ");
		result.append(nickname);
		result.append(", summary: ");
		result.append(summary);
		result.append(", notes: ");
		result.append(notes);
		result.append(", consumes: ");
		result.append(consumes);
		result.append(", produces: ");
		result.append(produces);
		result.append(", responseClass: ");
		result.append(responseClass);
		result.append(", responseStyle: ");
		result.append(responseStyle);
		result.append(')');
		return result.toString();
	}

} //ApiOperationImpl
