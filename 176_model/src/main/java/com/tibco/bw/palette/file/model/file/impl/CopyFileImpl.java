package com.tibco.bw.palette.file.model.file.impl;

import com.tibco.bw.palette.file.model.file.CopyFile;
import com.tibco.bw.palette.file.model.file.FilePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Copy File</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.file.model.file.impl.CopyFileImpl#isOverwrite <em>Overwrite</em>}</li>
 *   <li>{@link com.tibco.bw.palette.file.model.file.impl.CopyFileImpl#isCreateMissingDirectories <em>Create Missing Directories</em>}</li>
 *   <li>{@link com.tibco.bw.palette.file.model.file.impl.CopyFileImpl#isIncludeSubDirectories <em>Include Sub Directories</em>}</li>
 *   <li>{@link com.tibco.bw.palette.file.model.file.impl.CopyFileImpl#getFromFilename <em>From Filename</em>}</li>
 *   <li>{@link com.tibco.bw.palette.file.model.file.impl.CopyFileImpl#getToFilename <em>To Filename</em>}</li>
 * </ul>
 */
public class CopyFileImpl extends EObjectImpl implements CopyFile {
	/**
	 * The default value of the '{@link #isOverwrite() <em>Overwrite</em>}' attribute.
	 * @see #isOverwrite()
	 */
	protected static final boolean OVERWRITE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isOverwrite() <em>Overwrite</em>}' attribute.
	 * @see #isOverwrite()
	 */
	protected boolean overwrite = OVERWRITE_EDEFAULT;

	/**
	 * The default value of the '{@link #isCreateMissingDirectories() <em>Create Missing Directories</em>}' attribute.
	 * @see #isCreateMissingDirectories()
	 */
	protected static final boolean CREATE_MISSING_DIRECTORIES_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isCreateMissingDirectories() <em>Create Missing Directories</em>}' attribute.
	 * @see #isCreateMissingDirectories()
	 */
	protected boolean createMissingDirectories = CREATE_MISSING_DIRECTORIES_EDEFAULT;

	/**
	 * The default value of the '{@link #isIncludeSubDirectories() <em>Include Sub Directories</em>}' attribute.
	 * @see #isIncludeSubDirectories()
	 */
	protected static final boolean INCLUDE_SUB_DIRECTORIES_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIncludeSubDirectories() <em>Include Sub Directories</em>}' attribute.
	 * @see #isIncludeSubDirectories()
	 */
	protected boolean includeSubDirectories = INCLUDE_SUB_DIRECTORIES_EDEFAULT;

	/**
	 * The default value of the '{@link #getFromFilename() <em>From Filename</em>}' attribute.
	 * @see #getFromFilename()
	 */
	protected static final String FROM_FILENAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFromFilename() <em>From Filename</em>}' attribute.
	 * @see #getFromFilename()
	 */
	protected String fromFilename = FROM_FILENAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getToFilename() <em>To Filename</em>}' attribute.
	 * @see #getToFilename()
	 */
	protected static final String TO_FILENAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getToFilename() <em>To Filename</em>}' attribute.
	 * @see #getToFilename()
	 */
	protected String toFilename = TO_FILENAME_EDEFAULT;

	protected CopyFileImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return FilePackage.Literals.COPY_FILE;
	}

	@Override
	public boolean isOverwrite() {
		return overwrite;
	}

	@Override
	public void setOverwrite(boolean newOverwrite) {
		boolean oldOverwrite = overwrite;
		overwrite = newOverwrite;
		// The notification is built only when listeners exist, and it fires even when the value is
		// unchanged. Its ID 0 must match the eGet case for overwrite.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldOverwrite, overwrite));
	}

	@Override
	public boolean isCreateMissingDirectories() {
		return createMissingDirectories;
	}

	@Override
	public void setCreateMissingDirectories(boolean newCreateMissingDirectories) {
		boolean oldCreateMissingDirectories = createMissingDirectories;
		createMissingDirectories = newCreateMissingDirectories;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldCreateMissingDirectories, createMissingDirectories));
	}

	@Override
	public boolean isIncludeSubDirectories() {
		return includeSubDirectories;
	}

	@Override
	public void setIncludeSubDirectories(boolean newIncludeSubDirectories) {
		boolean oldIncludeSubDirectories = includeSubDirectories;
		includeSubDirectories = newIncludeSubDirectories;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldIncludeSubDirectories, includeSubDirectories));
	}

	@Override
	public String getFromFilename() {
		return fromFilename;
	}

	@Override
	public void setFromFilename(String newFromFilename) {
		String oldFromFilename = fromFilename;
		fromFilename = newFromFilename;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldFromFilename, fromFilename));
	}

	@Override
	public String getToFilename() {
		return toFilename;
	}

	@Override
	public void setToFilename(String newToFilename) {
		String oldToFilename = toFilename;
		toFilename = newToFilename;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldToFilename, toFilename));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			// IDs 0 to 4 follow attribute order. This class extends EObjectImpl directly, so 0 is
			// overwrite here, unlike CreateFileImpl where 0 is the inherited timezone. The same ID
			// must appear in the setter's notification and in eSet, eUnset and eIsSet.
			case 0:
				return isOverwrite();
			case 1:
				return isCreateMissingDirectories();
			case 2:
				return isIncludeSubDirectories();
			case 3:
				return getFromFilename();
			case 4:
				return getToFilename();
		}
		// IDs outside 0 to 4 fall through to EObjectImpl.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				// Cases 0 to 2 unbox a Boolean, so a null newValue throws NullPointerException;
				// the String cases 3 and 4 accept null.
				setOverwrite((Boolean)newValue);
				return;
			case 1:
				setCreateMissingDirectories((Boolean)newValue);
				return;
			case 2:
				setIncludeSubDirectories((Boolean)newValue);
				return;
			case 3:
				setFromFilename((String)newValue);
				return;
			case 4:
				setToFilename((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				// Resetting goes through the setter so listeners still receive a SET notification.
				setOverwrite(OVERWRITE_EDEFAULT);
				return;
			case 1:
				setCreateMissingDirectories(CREATE_MISSING_DIRECTORIES_EDEFAULT);
				return;
			case 2:
				setIncludeSubDirectories(INCLUDE_SUB_DIRECTORIES_EDEFAULT);
				return;
			case 3:
				setFromFilename(FROM_FILENAME_EDEFAULT);
				return;
			case 4:
				setToFilename(TO_FILENAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// The boolean defaults are false, so an explicit false reports as unset, the same
				// as never set.
				return overwrite != OVERWRITE_EDEFAULT;
			case 1:
				return createMissingDirectories != CREATE_MISSING_DIRECTORIES_EDEFAULT;
			case 2:
				return includeSubDirectories != INCLUDE_SUB_DIRECTORIES_EDEFAULT;
			case 3:
				// The default is null, so this is just a non-null check; an empty string still
				// counts as set.
				return FROM_FILENAME_EDEFAULT == null ? fromFilename != null : !FROM_FILENAME_EDEFAULT.equals(fromFilename);
			case 4:
				return TO_FILENAME_EDEFAULT == null ? toFilename != null : !TO_FILENAME_EDEFAULT.equals(toFilename);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the base form, without attribute values.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (overwrite: ");
		result.append(overwrite);
		result.append(", createMissingDirectories: ");
		result.append(createMissingDirectories);
		result.append(", includeSubDirectories: ");
		result.append(includeSubDirectories);
		result.append(", fromFilename: ");
		result.append(fromFilename);
		result.append(", toFilename: ");
		result.append(toFilename);
		result.append(')');
		return result.toString();
	}

} //CopyFileImpl
