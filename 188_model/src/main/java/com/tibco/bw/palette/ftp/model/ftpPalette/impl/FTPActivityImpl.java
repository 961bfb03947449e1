package com.tibco.bw.palette.ftp.model.ftpPalette.impl;

import com.tibco.bw.palette.ftp.model.ftpPalette.FTPActivity;
import com.tibco.bw.palette.ftp.model.ftpPalette.FtpPalettePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Activity</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPActivityImpl#isQuitPostCommand <em>Quit Post Command</em>}</li>
 * <li>{@link com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPActivityImpl#getFtpConnection <em>Ftp Connection</em>}</li>
 * </ul>
 * </p>
 */
public class FTPActivityImpl extends EObjectImpl implements FTPActivity {
	/**
	 * The default value of the '{@link #isQuitPostCommand() <em>Quit Post Command</em>}' attribute.
	 * @see #isQuitPostCommand()
	 */
	protected static final boolean QUIT_POST_COMMAND_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isQuitPostCommand() <em>Quit Post Command</em>}' attribute.
	 * @see #isQuitPostCommand()
	 */
	protected boolean quitPostCommand = QUIT_POST_COMMAND_EDEFAULT;

	/**
	 * The default value of the '{@link #getFtpConnection() <em>Ftp Connection</em>}' attribute.
	 * @see #getFtpConnection()
	 */
	protected static final String FTP_CONNECTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFtpConnection() <em>Ftp Connection</em>}' attribute.
	 * @see #getFtpConnection()
	 */
	protected String ftpConnection = FTP_CONNECTION_EDEFAULT;

	/**
	 * Protected, so only this package and subclasses can create instances. Both fields start at
	 * their defaults: false and null.
	 */
	protected FTPActivityImpl() {
		super();
	}

	/**
	 * Every subclass overrides this, so reflective callers see the subtype's EClass rather than
	 * FTP_ACTIVITY.
	 */
	@Override
	protected EClass eStaticClass() {
		return FtpPalettePackage.Literals.FTP_ACTIVITY;
	}

	@Override
	public boolean isQuitPostCommand() {
		return quitPostCommand;
	}

	@Override
	public void setQuitPostCommand(boolean newQuitPostCommand) {
		// The notification carries the old and new value. It is sent even when the two are equal,
		// and only while some adapter is listening.
		boolean oldQuitPostCommand = quitPostCommand;
		quitPostCommand = newQuitPostCommand;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldQuitPostCommand, quitPostCommand));
	}

	@Override
	public String getFtpConnection() {
		return ftpConnection;
	}

	@Override
	public void setFtpConnection(String newFtpConnection) {
		String oldFtpConnection = ftpConnection;
		ftpConnection = newFtpConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldFtpConnection, ftpConnection));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// IDs 0 and 1 belong to this class. Subclasses number their own features from 2 up, and
		// any ID not matched here goes on to EObjectImpl.
		switch (featureID) {
		case 0:
			return isQuitPostCommand();
		case 1:
			return getFtpConnection();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			// newValue must be a non-null Boolean. A null fails on unboxing, and any other type
			// fails the cast.
			setQuitPostCommand((Boolean)newValue);
			return;
		case 1:
			setFtpConnection((String)newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 0:
			// Unsetting writes the default through the setter, so listeners still receive a SET
			// notification.
			setQuitPostCommand(QUIT_POST_COMMAND_EDEFAULT);
			return;
		case 1:
			setFtpConnection(FTP_CONNECTION_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			// A feature counts as set only when it differs from its default, so
			// setQuitPostCommand(false) reads as unset.
			return quitPostCommand != QUIT_POST_COMMAND_EDEFAULT;
		case 1:
			// With a null default this reduces to a null check. An empty string therefore counts
			// as set.
			return FTP_CONNECTION_EDEFAULT == null ? ftpConnection != null : !FTP_CONNECTION_EDEFAULT.equals(ftpConnection);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the base description, without field values.
		if (eIsProxy()) return super.toString();

		// Produces, for example, "... (quitPostCommand: false, ftpConnection: null)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (quitPostCommand: ");
		result.append(quitPostCommand);
		result.append(", ftpConnection: ");
		result.append(ftpConnection);
		result.append(')');
		return result.toString();
	}

} //FTPActivityImpl
