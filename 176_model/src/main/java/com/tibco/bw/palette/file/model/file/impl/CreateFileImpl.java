package com.tibco.bw.palette.file.model.file.impl;

import com.tibco.bw.palette.file.model.file.CreateFile;
import com.tibco.bw.palette.file.model.file.FilePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Create File</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.file.model.file.impl.CreateFileImpl#isOverwrite <em>Overwrite</em>}</li>
 *   <li>{@link com.tibco.bw.palette.file.model.file.impl.CreateFileImpl#isCreateDirectory <em>Create Directory</em>}</li>
 *   <li>{@link com.tibco.bw.palette.file.model.file.impl.CreateFileImpl#isCreateMissingDirectories <em>Create Missing Directories</em>}</li>
 *   <li>{@link com.tibco.bw.palette.file.model.file.impl.CreateFileImpl#getFileName <em>File Name</em>}</li>
 * </ul>
 */
public class CreateFileImpl extends CommanClassImpl implements CreateFile {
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
	 * The default value of the '{@link #isCreateDirectory() <em>Create Directory</em>}' attribute.
	 * @see #isCreateDirectory()
	 */
	protected static final boolean CREATE_DIRECTORY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isCreateDirectory() <em>Create Directory</em>}' attribute.
	 * @see #isCreateDirectory()
	 */
	protected boolean createDirectory = CREATE_DIRECTORY_EDEFAULT;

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
	 * The default value of the '{@link #getFileName() <em>File Name</em>}' attribute.
	 * @see #getFileName()
	 */
	protected static final String FILE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFileName() <em>File Name</em>}' attribute.
	 * @see #getFileName()
	 */
	protected String fileName = FILE_NAME_EDEFAULT;

	protected CreateFileImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return FilePackage.Literals.CREATE_FILE;
	}

	@Override
	public boolean isOverwrite() {
		return overwrite;
	}

	@Override
	public void setOverwrite(boolean newOverwrite) {
		boolean oldOverwrite = overwrite;
		overwrite = newOverwrite;
		// The ID is 1, not 0 as in CopyFileImpl.setOverwrite, because 0 belongs to the inherited
		// timezone; it must match the eGet case.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldOverwrite, overwrite));
	}

	@Override
	public boolean isCreateDirectory() {
		return createDirectory;
	}

	@Override
	public void setCreateDirectory(boolean newCreateDirectory) {
		boolean oldCreateDirectory = createDirectory;
		createDirectory = newCreateDirectory;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldCreateDirectory, createDirectory));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldCreateMissingDirectories, createMissingDirectories));
	}

	@Override
	public String getFileName() {
		return fileName;
	}

	@Override
	public void setFileName(String newFileName) {
		String oldFileName = fileName;
		fileName = newFileName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldFileName, fileName));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			// IDs start at 1 because ID 0 is the timezone attribute from CommanClassImpl, reached
			// through super.eGet. Renumbering these cases from 0 would shadow timezone.
			case 1:
				return isOverwrite();
			case 2:
				return isCreateDirectory();
			case 3:
				return isCreateMissingDirectories();
			case 4:
				return getFileName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				// Cases 1 to 3 unbox a Boolean, so a null newValue throws NullPointerException;
				// case 4 takes a String and accepts null.
				setOverwrite((Boolean)newValue);
				return;
			case 2:
				setCreateDirectory((Boolean)newValue);
				return;
			case 3:
				setCreateMissingDirectories((Boolean)newValue);
				return;
			case 4:
				setFileName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				setOverwrite(OVERWRITE_EDEFAULT);
				return;
			case 2:
				setCreateDirectory(CREATE_DIRECTORY_EDEFAULT);
				return;
			case 3:
				setCreateMissingDirectories(CREATE_MISSING_DIRECTORIES_EDEFAULT);
				return;
			case 4:
				setFileName(FILE_NAME_EDEFAULT);
				return;
		}
		// ID 0 falls through to CommanClassImpl, which resets timezone to false.
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				return overwrite != OVERWRITE_EDEFAULT;
			case 2:
				return createDirectory != CREATE_DIRECTORY_EDEFAULT;
			case 3:
				return createMissingDirectories != CREATE_MISSING_DIRECTORIES_EDEFAULT;
			case 4:
				// The default is null, so this reduces to a non-null check; an empty file name
				// counts as set.
				return FILE_NAME_EDEFAULT == null ? fileName != null : !FILE_NAME_EDEFAULT.equals(fileName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// super.toString() already appends the timezone group, so the output carries two
		// parenthesized groups: timezone, then these four attributes.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (overwrite: ");
		result.append(overwrite);
		result.append(", createDirectory: ");
		result.append(createDirectory);
		result.append(", createMissingDirectories: ");
		result.append(createMissingDirectories);
		result.append(", fileName: ");
		result.append(fileName);
		result.append(')');
		return result.toString();
	}

} //CreateFileImpl
