package com.tibco.bw.sharedresource.dataformat.model.dataformat.impl;

import com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormatFieldOffset;
import com.tibco.bw.sharedresource.dataformat.model.dataformat.DataformatPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Field Offset</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:</p>
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.dataformat.model.dataformat.impl.DataFormatFieldOffsetImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dataformat.model.dataformat.impl.DataFormatFieldOffsetImpl#getStart <em>Start</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dataformat.model.dataformat.impl.DataFormatFieldOffsetImpl#getEnd <em>End</em>}</li>
 * </ul>
 *
 * @generated
 */
public class DataFormatFieldOffsetImpl extends EObjectImpl implements DataFormatFieldOffset {
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getStart() <em>Start</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStart()
	 * @generated
	 * @ordered
	 */
	protected static final int START_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getStart() <em>Start</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStart()
	 * @generated
	 * @ordered
	 */
	protected int start = START_EDEFAULT;

	/**
	 * The default value of the '{@link #getEnd() <em>End</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEnd()
	 * @generated
	 * @ordered
	 */
	protected static final int END_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getEnd() <em>End</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEnd()
	 * @generated
	 * @ordered
	 */
	protected int end = END_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected DataFormatFieldOffsetImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return DataformatPackage.Literals.DATA_FORMAT_FIELD_OFFSET;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getName() {
		return name;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DataformatPackage.DATA_FORMAT_FIELD_OFFSET__NAME, oldName, name));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public int getStart() {
		return start;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setStart(int newStart) {
		int oldStart = start;
		start = newStart;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DataformatPackage.DATA_FORMAT_FIELD_OFFSET__START, oldStart, start));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public int getEnd() {
		return end;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setEnd(int newEnd) {
		int oldEnd = end;
		end = newEnd;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DataformatPackage.DATA_FORMAT_FIELD_OFFSET__END, oldEnd, end));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DataformatPackage.DATA_FORMAT_FIELD_OFFSET__NAME:
				return getName();
			case DataformatPackage.DATA_FORMAT_FIELD_OFFSET__START:
				return getStart();
			case DataformatPackage.DATA_FORMAT_FIELD_OFFSET__END:
				return getEnd();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DataformatPackage.DATA_FORMAT_FIELD_OFFSET__NAME:
				setName((String)newValue);
				return;
			case DataformatPackage.DATA_FORMAT_FIELD_OFFSET__START:
				setStart((Integer)newValue);
				return;
			case DataformatPackage.DATA_FORMAT_FIELD_OFFSET__END:
				setEnd((Integer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DataformatPackage.DATA_FORMAT_FIELD_OFFSET__NAME:
				setName(NAME_EDEFAULT);
				return;
			case DataformatPackage.DATA_FORMAT_FIELD_OFFSET__START:
				setStart(START_EDEFAULT);
				return;
			case DataformatPackage.DATA_FORMAT_FIELD_OFFSET__END:
				setEnd(END_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DataformatPackage.DATA_FORMAT_FIELD_OFFSET__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case DataformatPackage.DATA_FORMAT_FIELD_OFFSET__START:
				return start != START_EDEFAULT;
			case DataformatPackage.DATA_FORMAT_FIELD_OFFSET__END:
				return end != END_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", start: ");
		result.append(start);
		result.append(", end: ");
		result.append(end);
		result.append(')');
		return result.toString();
	}

} //DataFormatFieldOffsetImpl
