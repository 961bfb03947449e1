// Stand-in for the SCA platform's JNDI shared-resource model: only the inline credentials, named resources, their references, imports and identity sets, and the document that holds one.
package com.tibco.amf.model.sharedresource.jndi.impl;

import com.tibco.amf.model.sharedresource.jndi.InlineCredentials;
import com.tibco.amf.model.sharedresource.jndi.JndiPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>InlineCredentials</b></em>'.
 * @generated
 */
public class InlineCredentialsImpl extends EObjectImpl implements InlineCredentials {
	protected static final String USERNAME_EDEFAULT = null;
	protected String username = USERNAME_EDEFAULT;
	protected static final String PASSWORD_EDEFAULT = null;
	protected String password = PASSWORD_EDEFAULT;

	protected org.eclipse.emf.common.util.EList<com.tibco.neo.svar.svarmodel.SubstitutionBinding> substitutionBindings =
			new org.eclipse.emf.common.util.BasicEList<com.tibco.neo.svar.svarmodel.SubstitutionBinding>();

	public org.eclipse.emf.common.util.EList<com.tibco.neo.svar.svarmodel.SubstitutionBinding> getSubstitutionBindings() {
		return substitutionBindings;
	}

	protected InlineCredentialsImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JndiPackage.Literals.INLINE_CREDENTIALS;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String newUsername) {
		String oldUsername = username;
		username = newUsername;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JndiPackage.INLINE_CREDENTIALS__USERNAME, oldUsername, username));
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String newPassword) {
		String oldPassword = password;
		password = newPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JndiPackage.INLINE_CREDENTIALS__PASSWORD, oldPassword, password));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JndiPackage.INLINE_CREDENTIALS__USERNAME:
				return getUsername();
			case JndiPackage.INLINE_CREDENTIALS__PASSWORD:
				return getPassword();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JndiPackage.INLINE_CREDENTIALS__USERNAME:
				setUsername((String)newValue);
				return;
			case JndiPackage.INLINE_CREDENTIALS__PASSWORD:
				setPassword((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case JndiPackage.INLINE_CREDENTIALS__USERNAME:
				setUsername(USERNAME_EDEFAULT);
				return;
			case JndiPackage.INLINE_CREDENTIALS__PASSWORD:
				setPassword(PASSWORD_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JndiPackage.INLINE_CREDENTIALS__USERNAME:
				return USERNAME_EDEFAULT == null ? username != null : !USERNAME_EDEFAULT.equals(username);
			case JndiPackage.INLINE_CREDENTIALS__PASSWORD:
				return PASSWORD_EDEFAULT == null ? password != null : !PASSWORD_EDEFAULT.equals(password);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (username: ");
		result.append(username);
		result.append(", password: ");
		result.append(password);
		result.append(')');
		return result.toString();
	}

} //InlineCredentialsImpl
