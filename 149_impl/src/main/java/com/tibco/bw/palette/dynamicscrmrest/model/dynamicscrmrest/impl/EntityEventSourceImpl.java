package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DynamicscrmrestPackage;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.EntityEventSource;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Entity Event Source</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.EntityEventSourceImpl#isCreation <em>Creation</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.EntityEventSourceImpl#isUpdating <em>Updating</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.EntityEventSourceImpl#isDeletion <em>Deletion</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.EntityEventSourceImpl#getHttpSharedResource <em>Http Shared Resource</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.EntityEventSourceImpl#getHttpRelativePath <em>Http Relative Path</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.EntityEventSourceImpl#getHttpBasicUserName <em>Http Basic User Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.EntityEventSourceImpl#getHttpBasicPassword <em>Http Basic Password</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.EntityEventSourceImpl#isContextFlag <em>Context Flag</em>}</li>
 * </ul>
 */
public class EntityEventSourceImpl extends AbstractDynamicsCRMRestObjectImpl implements EntityEventSource {
	/**
	 * The default value of the '{@link #isCreation() <em>Creation</em>}' attribute.
	 * @see #isCreation()
	 */
	protected static final boolean CREATION_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isCreation() <em>Creation</em>}' attribute.
	 * @see #isCreation()
	 */
	protected boolean creation = CREATION_EDEFAULT;

	/**
	 * The default value of the '{@link #isUpdating() <em>Updating</em>}' attribute.
	 * @see #isUpdating()
	 */
	protected static final boolean UPDATING_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUpdating() <em>Updating</em>}' attribute.
	 * @see #isUpdating()
	 */
	protected boolean updating = UPDATING_EDEFAULT;

	/**
	 * The default value of the '{@link #isDeletion() <em>Deletion</em>}' attribute.
	 * @see #isDeletion()
	 */
	protected static final boolean DELETION_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isDeletion() <em>Deletion</em>}' attribute.
	 * @see #isDeletion()
	 */
	protected boolean deletion = DELETION_EDEFAULT;

	/**
	 * The default value of the '{@link #getHttpSharedResource() <em>Http Shared Resource</em>}' attribute.
	 * @see #getHttpSharedResource()
	 */
	protected static final String HTTP_SHARED_RESOURCE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHttpSharedResource() <em>Http Shared Resource</em>}' attribute.
	 * @see #getHttpSharedResource()
	 */
	protected String httpSharedResource = HTTP_SHARED_RESOURCE_EDEFAULT;

	/**
	 * The default value of the '{@link #getHttpRelativePath() <em>Http Relative Path</em>}' attribute.
	 * @see #getHttpRelativePath()
	 */
	protected static final String HTTP_RELATIVE_PATH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHttpRelativePath() <em>Http Relative Path</em>}' attribute.
	 * @see #getHttpRelativePath()
	 */
	protected String httpRelativePath = HTTP_RELATIVE_PATH_EDEFAULT;

	/**
	 * The default value of the '{@link #getHttpBasicUserName() <em>Http Basic User Name</em>}' attribute.
	 * @see #getHttpBasicUserName()
	 */
	protected static final String HTTP_BASIC_USER_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHttpBasicUserName() <em>Http Basic User Name</em>}' attribute.
	 * @see #getHttpBasicUserName()
	 */
	protected String httpBasicUserName = HTTP_BASIC_USER_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getHttpBasicPassword() <em>Http Basic Password</em>}' attribute.
	 * @see #getHttpBasicPassword()
	 */
	protected static final String HTTP_BASIC_PASSWORD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHttpBasicPassword() <em>Http Basic Password</em>}' attribute.
	 * @see #getHttpBasicPassword()
	 */
	protected String httpBasicPassword = HTTP_BASIC_PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #isContextFlag() <em>Context Flag</em>}' attribute.
	 * @see #isContextFlag()
	 */
	protected static final boolean CONTEXT_FLAG_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isContextFlag() <em>Context Flag</em>}' attribute.
	 * @see #isContextFlag()
	 */
	protected boolean contextFlag = CONTEXT_FLAG_EDEFAULT;

	/**
	 * Protected, so instances are expected to come from the factory's createEntityEventSource
	 * (classifier 14).
	 */
	protected EntityEventSourceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Feature IDs 5 to 12 used below are positions in this EClass. Any ID not handled in the
		// switches goes to the superclass, so a change to the model's feature order must be
		// mirrored in every switch and setter.
		return DynamicscrmrestPackage.Literals.ENTITY_EVENT_SOURCE;
	}

	public boolean isCreation() {
		return creation;
	}

	public void setCreation(boolean newCreation) {
		boolean oldCreation = creation;
		creation = newCreation;
		// The field is assigned before notifying, and a notification is sent even when the new
		// value equals the old one. The ID passed (5 here) must match the eGet/eSet case for the
		// same feature.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldCreation, creation));
	}

	public boolean isUpdating() {
		return updating;
	}

	public void setUpdating(boolean newUpdating) {
		boolean oldUpdating = updating;
		updating = newUpdating;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldUpdating, updating));
	}

	public boolean isDeletion() {
		return deletion;
	}

	public void setDeletion(boolean newDeletion) {
		boolean oldDeletion = deletion;
		deletion = newDeletion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldDeletion, deletion));
	}

	public String getHttpSharedResource() {
		return httpSharedResource;
	}

	public void setHttpSharedResource(String newHttpSharedResource) {
		String oldHttpSharedResource = httpSharedResource;
		httpSharedResource = newHttpSharedResource;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldHttpSharedResource, httpSharedResource));
	}

	public String getHttpRelativePath() {
		return httpRelativePath;
	}

	public void setHttpRelativePath(String newHttpRelativePath) {
		String oldHttpRelativePath = httpRelativePath;
		httpRelativePath = newHttpRelativePath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldHttpRelativePath, httpRelativePath));
	}

	public String getHttpBasicUserName() {
		return httpBasicUserName;
	}

	public void setHttpBasicUserName(String newHttpBasicUserName) {
		String oldHttpBasicUserName = httpBasicUserName;
		httpBasicUserName = newHttpBasicUserName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldHttpBasicUserName, httpBasicUserName));
	}

	public String getHttpBasicPassword() {
		return httpBasicPassword;
	}

	public void setHttpBasicPassword(String newHttpBasicPassword) {
		String oldHttpBasicPassword = httpBasicPassword;
		httpBasicPassword = newHttpBasicPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldHttpBasicPassword, httpBasicPassword));
	}

	public boolean isContextFlag() {
		return contextFlag;
	}

	public void setContextFlag(boolean newContextFlag) {
		boolean oldContextFlag = contextFlag;
		contextFlag = newContextFlag;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldContextFlag, contextFlag));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Boolean features come back boxed. Callers of eGet receive Boolean, not boolean.
		switch (featureID) {
			case 5:
				return isCreation();
			case 6:
				return isUpdating();
			case 7:
				return isDeletion();
			case 8:
				return getHttpSharedResource();
			case 9:
				return getHttpRelativePath();
			case 10:
				return getHttpBasicUserName();
			case 11:
				return getHttpBasicPassword();
			case 12:
				return isContextFlag();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 5:
				// The cast unboxes into a primitive setter. A null value throws
				// NullPointerException, and a non-Boolean value throws ClassCastException.
				setCreation((Boolean)newValue);
				return;
			case 6:
				setUpdating((Boolean)newValue);
				return;
			case 7:
				setDeletion((Boolean)newValue);
				return;
			case 8:
				// String features accept null, which matches their default.
				setHttpSharedResource((String)newValue);
				return;
			case 9:
				setHttpRelativePath((String)newValue);
				return;
			case 10:
				setHttpBasicUserName((String)newValue);
				return;
			case 11:
				setHttpBasicPassword((String)newValue);
				return;
			case 12:
				setContextFlag((Boolean)newValue);
				return;
		}
		// IDs other than 5 to 12 go to the superclass, which throws for IDs it does not know
		// either.
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 5:
				// Resets go through the setters, so listeners see the change back to the default.
				setCreation(CREATION_EDEFAULT);
				return;
			case 6:
				setUpdating(UPDATING_EDEFAULT);
				return;
			case 7:
				setDeletion(DELETION_EDEFAULT);
				return;
			case 8:
				setHttpSharedResource(HTTP_SHARED_RESOURCE_EDEFAULT);
				return;
			case 9:
				setHttpRelativePath(HTTP_RELATIVE_PATH_EDEFAULT);
				return;
			case 10:
				setHttpBasicUserName(HTTP_BASIC_USER_NAME_EDEFAULT);
				return;
			case 11:
				setHttpBasicPassword(HTTP_BASIC_PASSWORD_EDEFAULT);
				return;
			case 12:
				setContextFlag(CONTEXT_FLAG_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 5:
				// A flag counts as set only when it differs from its default of false. Setting it
				// back to false makes it read as unset, and such features are normally left out
				// when the model is saved.
				return creation != CREATION_EDEFAULT;
			case 6:
				return updating != UPDATING_EDEFAULT;
			case 7:
				return deletion != DELETION_EDEFAULT;
			case 8:
				// The default is null, so only the null branch runs. Any non-null value counts as
				// set, and setting null makes the feature read as unset.
				return HTTP_SHARED_RESOURCE_EDEFAULT == null ? httpSharedResource != null : !HTTP_SHARED_RESOURCE_EDEFAULT.equals(httpSharedResource);
			case 9:
				return HTTP_RELATIVE_PATH_EDEFAULT == null ? httpRelativePath != null : !HTTP_RELATIVE_PATH_EDEFAULT.equals(httpRelativePath);
			case 10:
				return HTTP_BASIC_USER_NAME_EDEFAULT == null ? httpBasicUserName != null : !HTTP_BASIC_USER_NAME_EDEFAULT.equals(httpBasicUserName);
			case 11:
				return HTTP_BASIC_PASSWORD_EDEFAULT == null ? httpBasicPassword != null : !HTTP_BASIC_PASSWORD_EDEFAULT.equals(httpBasicPassword);
			case 12:
				return contextFlag != CONTEXT_FLAG_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the inherited form, without these attribute values.
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (creation: ");
		result.append(creation);
		result.append(", updating: ");
		result.append(updating);
		result.append(", deletion: ");
		result.append(deletion);
		result.append(", HttpSharedResource: ");
		result.append(httpSharedResource);
		result.append(", httpRelativePath: ");
		result.append(httpRelativePath);
		result.append(", httpBasicUserName: ");
		result.append(httpBasicUserName);
		result.append(", httpBasicPassword: ");
		result.append(httpBasicPassword);
		result.append(", contextFlag: ");
		result.append(contextFlag);
		result.append(')');
		return result.toString();
	}

} //EntityEventSourceImpl
