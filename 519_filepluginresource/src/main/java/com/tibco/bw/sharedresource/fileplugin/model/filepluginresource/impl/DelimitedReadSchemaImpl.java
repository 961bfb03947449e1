package com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.impl;

import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.DelimitedReadAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.DelimitedReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Delimited Read Schema</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.impl.DelimitedReadSchemaImpl#isRepeatingDelimiter <em>Repeating Delimiter</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.impl.DelimitedReadSchemaImpl#getDelimiter <em>Delimiter</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.impl.DelimitedReadSchemaImpl#getDelimiterOther <em>Delimiter Other</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.impl.DelimitedReadSchemaImpl#getAttributesList <em>Attributes List</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class DelimitedReadSchemaImpl extends ReadSchemaImpl implements DelimitedReadSchema {
	/**
	 * The default value of the '{@link #isRepeatingDelimiter() <em>Repeating Delimiter</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isRepeatingDelimiter()
	 * @generated
	 * @ordered
	 */
	protected static final boolean REPEATING_DELIMITER_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isRepeatingDelimiter() <em>Repeating Delimiter</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isRepeatingDelimiter()
	 * @generated
	 * @ordered
	 */
	protected boolean repeatingDelimiter = REPEATING_DELIMITER_EDEFAULT;

	/**
	 * The default value of the '{@link #getDelimiter() <em>Delimiter</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDelimiter()
	 * @generated
	 * @ordered
	 */
	protected static final String DELIMITER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDelimiter() <em>Delimiter</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDelimiter()
	 * @generated
	 * @ordered
	 */
	protected String delimiter = DELIMITER_EDEFAULT;

	/**
	 * The default value of the '{@link #getDelimiterOther() <em>Delimiter Other</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDelimiterOther()
	 * @generated
	 * @ordered
	 */
	protected static final String DELIMITER_OTHER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDelimiterOther() <em>Delimiter Other</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDelimiterOther()
	 * @generated
	 * @ordered
	 */
	protected String delimiterOther = DELIMITER_OTHER_EDEFAULT;

	/**
	 * The cached value of the '{@link #getAttributesList() <em>Attributes List</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAttributesList()
	 * @generated
	 * @ordered
	 */
	protected EList<DelimitedReadAttributes> attributesList;

	protected DelimitedReadSchemaImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return FilePluginPackage.Literals.DELIMITED_READ_SCHEMA;
	}

	public boolean isRepeatingDelimiter() {
		return repeatingDelimiter;
	}

	public void setRepeatingDelimiter(boolean newRepeatingDelimiter) {
		boolean oldRepeatingDelimiter = repeatingDelimiter;
		repeatingDelimiter = newRepeatingDelimiter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FilePluginPackage.DELIMITED_READ_SCHEMA__REPEATING_DELIMITER, oldRepeatingDelimiter, repeatingDelimiter));
	}

	public String getDelimiter() {
		return delimiter;
	}

	public void setDelimiter(String newDelimiter) {
		String oldDelimiter = delimiter;
		delimiter = newDelimiter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FilePluginPackage.DELIMITED_READ_SCHEMA__DELIMITER, oldDelimiter, delimiter));
	}

	public String getDelimiterOther() {
		return delimiterOther;
	}

	public void setDelimiterOther(String newDelimiterOther) {
		String oldDelimiterOther = delimiterOther;
		delimiterOther = newDelimiterOther;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FilePluginPackage.DELIMITED_READ_SCHEMA__DELIMITER_OTHER, oldDelimiterOther, delimiterOther));
	}

	public EList<DelimitedReadAttributes> getAttributesList() {
		if (attributesList == null) {
			attributesList = new EObjectContainmentEList<DelimitedReadAttributes>(DelimitedReadAttributes.class, this, FilePluginPackage.DELIMITED_READ_SCHEMA__ATTRIBUTES_LIST);
		}
		return attributesList;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case FilePluginPackage.DELIMITED_READ_SCHEMA__ATTRIBUTES_LIST:
			return ((InternalEList<?>)getAttributesList()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case FilePluginPackage.DELIMITED_READ_SCHEMA__REPEATING_DELIMITER:
			return isRepeatingDelimiter();
		case FilePluginPackage.DELIMITED_READ_SCHEMA__DELIMITER:
			return getDelimiter();
		case FilePluginPackage.DELIMITED_READ_SCHEMA__DELIMITER_OTHER:
			return getDelimiterOther();
		case FilePluginPackage.DELIMITED_READ_SCHEMA__ATTRIBUTES_LIST:
			return getAttributesList();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case FilePluginPackage.DELIMITED_READ_SCHEMA__REPEATING_DELIMITER:
			setRepeatingDelimiter((Boolean)newValue);
			return;
		case FilePluginPackage.DELIMITED_READ_SCHEMA__DELIMITER:
			setDelimiter((String)newValue);
			return;
		case FilePluginPackage.DELIMITED_READ_SCHEMA__DELIMITER_OTHER:
			setDelimiterOther((String)newValue);
			return;
		case FilePluginPackage.DELIMITED_READ_SCHEMA__ATTRIBUTES_LIST:
			getAttributesList().clear();
			getAttributesList().addAll((Collection<? extends DelimitedReadAttributes>)newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case FilePluginPackage.DELIMITED_READ_SCHEMA__REPEATING_DELIMITER:
			setRepeatingDelimiter(REPEATING_DELIMITER_EDEFAULT);
			return;
		case FilePluginPackage.DELIMITED_READ_SCHEMA__DELIMITER:
			setDelimiter(DELIMITER_EDEFAULT);
			return;
		case FilePluginPackage.DELIMITED_READ_SCHEMA__DELIMITER_OTHER:
			setDelimiterOther(DELIMITER_OTHER_EDEFAULT);
			return;
		case FilePluginPackage.DELIMITED_READ_SCHEMA__ATTRIBUTES_LIST:
			getAttributesList().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case FilePluginPackage.DELIMITED_READ_SCHEMA__REPEATING_DELIMITER:
			return repeatingDelimiter != REPEATING_DELIMITER_EDEFAULT;
		case FilePluginPackage.DELIMITED_READ_SCHEMA__DELIMITER:
			return DELIMITER_EDEFAULT == null ? delimiter != null : !DELIMITER_EDEFAULT.equals(delimiter);
		case FilePluginPackage.DELIMITED_READ_SCHEMA__DELIMITER_OTHER:
			return DELIMITER_OTHER_EDEFAULT == null ? delimiterOther != null : !DELIMITER_OTHER_EDEFAULT.equals(delimiterOther);
		case FilePluginPackage.DELIMITED_READ_SCHEMA__ATTRIBUTES_LIST:
			return attributesList != null && !attributesList.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (repeatingDelimiter: ");
		result.append(repeatingDelimiter);
		result.append(", delimiter: ");
		result.append(delimiter);
		result.append(", delimiterOther: ");
		result.append(delimiterOther);
		result.append(')');
		return result.toString();
	}

} //DelimitedReadSchemaImpl
