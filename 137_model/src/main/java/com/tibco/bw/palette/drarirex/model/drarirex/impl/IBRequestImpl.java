package com.tibco.bw.palette.drarirex.model.drarirex.impl;

import com.tibco.bw.palette.drarirex.model.drarirex.IBRequest;
import com.tibco.bw.palette.drarirex.model.drarirex.DrarirexPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>IB Request</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.drarirex.model.drarirex.impl.IBRequestImpl#getHttpURL <em>Http URL</em>}</li>
 *   <li>{@link com.tibco.bw.palette.drarirex.model.drarirex.impl.IBRequestImpl#getSubcriberOptions <em>Subcriber Options</em>}</li>
 *   <li>{@link com.tibco.bw.palette.drarirex.model.drarirex.impl.IBRequestImpl#getRequestingNode <em>Requesting Node</em>}</li>
 *   <li>{@link com.tibco.bw.palette.drarirex.model.drarirex.impl.IBRequestImpl#getNodePassword <em>Node Password</em>}</li>
 * </ul>
 */
public class IBRequestImpl extends DrarirexImpl implements IBRequest {
	/**
	 * The default value of the '{@link #getHttpURL() <em>Http URL</em>}' attribute.
	 * @see #getHttpURL()
	 */
	protected static final String HTTP_URL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHttpURL() <em>Http URL</em>}' attribute.
	 * @see #getHttpURL()
	 */
	protected String httpURL = HTTP_URL_EDEFAULT;

	/**
	 * The default value of the '{@link #getSubcriberOptions() <em>Subcriber Options</em>}' attribute.
	 * @see #getSubcriberOptions()
	 */
	protected static final String SUBCRIBER_OPTIONS_EDEFAULT = "HTTP";

	/**
	 * The cached value of the '{@link #getSubcriberOptions() <em>Subcriber Options</em>}' attribute.
	 * @see #getSubcriberOptions()
	 */
	protected String subcriberOptions = SUBCRIBER_OPTIONS_EDEFAULT;

	/**
	 * The default value of the '{@link #getRequestingNode() <em>Requesting Node</em>}' attribute.
	 * @see #getRequestingNode()
	 */
	protected static final String REQUESTING_NODE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRequestingNode() <em>Requesting Node</em>}' attribute.
	 * @see #getRequestingNode()
	 */
	protected String requestingNode = REQUESTING_NODE_EDEFAULT;

	/**
	 * The default value of the '{@link #getNodePassword() <em>Node Password</em>}' attribute.
	 * @see #getNodePassword()
	 */
	protected static final String NODE_PASSWORD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getNodePassword() <em>Node Password</em>}' attribute.
	 * @see #getNodePassword()
	 */
	protected String nodePassword = NODE_PASSWORD_EDEFAULT;

	/**
	 * Protected so instances come from DrarirexFactoryImpl.createIBRequest, which create()
	 * reaches through classifier ID 4.
	 */
	protected IBRequestImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DrarirexPackage.Literals.IB_REQUEST;
	}

	@Override
	public String getHttpURL() {
		return httpURL;
	}

	@Override
	public void setHttpURL(String newHttpURL) {
		String oldHttpURL = httpURL;
		httpURL = newHttpURL;
		// Feature IDs 2 to 5 continue after the two inherited from DrarirexImpl. Each setter's
		// ID must match its case in eGet, eSet, eUnset and eIsSet, or listeners are told about the
		// wrong attribute.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldHttpURL, httpURL));
	}

	@Override
	public String getSubcriberOptions() {
		return subcriberOptions;
	}

	@Override
	public void setSubcriberOptions(String newSubcriberOptions) {
		String oldSubcriberOptions = subcriberOptions;
		subcriberOptions = newSubcriberOptions;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldSubcriberOptions, subcriberOptions));
	}

	@Override
	public String getRequestingNode() {
		return requestingNode;
	}

	@Override
	public void setRequestingNode(String newRequestingNode) {
		String oldRequestingNode = requestingNode;
		requestingNode = newRequestingNode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldRequestingNode, requestingNode));
	}

	@Override
	public String getNodePassword() {
		return nodePassword;
	}

	@Override
	public void setNodePassword(String newNodePassword) {
		String oldNodePassword = nodePassword;
		nodePassword = newNodePassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldNodePassword, nodePassword));
	}

	// Feature IDs 0 and 1 belong to DrarirexImpl; this class adds 2 to 5.
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 2:
				return getHttpURL();
			case 3:
				return getSubcriberOptions();
			case 4:
				return getRequestingNode();
			case 5:
				return getNodePassword();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 2:
				// A value of a type other than String fails the cast. Null is accepted and clears
				// the attribute.
				setHttpURL((String)newValue);
				return;
			case 3:
				setSubcriberOptions((String)newValue);
				return;
			case 4:
				setRequestingNode((String)newValue);
				return;
			case 5:
				setNodePassword((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 2:
				setHttpURL(HTTP_URL_EDEFAULT);
				return;
			case 3:
				// This resets to "HTTP", not to null. It goes through the setter, so listeners see
				// a SET notification.
				setSubcriberOptions(SUBCRIBER_OPTIONS_EDEFAULT);
				return;
			case 4:
				setRequestingNode(REQUESTING_NODE_EDEFAULT);
				return;
			case 5:
				setNodePassword(NODE_PASSWORD_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 2:
				// With a null default, any non-null value counts as set, including an empty
				// string.
				return HTTP_URL_EDEFAULT == null ? httpURL != null : !HTTP_URL_EDEFAULT.equals(httpURL);
			case 3:
				// This is the only attribute here with a non-null default. Setting it to "HTTP"
				// reports it as unset, and setting it to null reports it as set.
				return SUBCRIBER_OPTIONS_EDEFAULT == null ? subcriberOptions != null : !SUBCRIBER_OPTIONS_EDEFAULT.equals(subcriberOptions);
			case 4:
				return REQUESTING_NODE_EDEFAULT == null ? requestingNode != null : !REQUESTING_NODE_EDEFAULT.equals(requestingNode);
			case 5:
				return NODE_PASSWORD_EDEFAULT == null ? nodePassword != null : !NODE_PASSWORD_EDEFAULT.equals(nodePassword);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// Attribute values are appended in declaration order after the superclass text, which
		// already carries connection and schema. A proxy skips them.
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (HttpURL: ");
		result.append(httpURL);
		result.append(", SubcriberOptions: ");
		result.append(subcriberOptions);
		result.append(", RequestingNode: ");
		result.append(requestingNode);
		result.append(", NodePassword: ");
		result.append(nodePassword);
		result.append(')');
		return result.toString();
	}

} //IBRequestImpl
