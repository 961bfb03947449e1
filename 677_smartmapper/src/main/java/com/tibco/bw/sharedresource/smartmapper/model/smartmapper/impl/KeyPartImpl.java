package com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl;

import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.KeyPart;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.SmartmapperPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>KeyPart</b></em>'.
 * @generated
 */
public class KeyPartImpl extends SubstitutableObjectImpl implements KeyPart {
	protected static final String NAME_EDEFAULT = null;
	protected String Name = NAME_EDEFAULT;
	protected static final String TYPE_EDEFAULT = null;
	protected String Type = TYPE_EDEFAULT;
	protected static final int LENGTH_EDEFAULT = 0;
	protected int Length = LENGTH_EDEFAULT;
	protected static final boolean KEY_EDEFAULT = false;
	protected boolean Key = KEY_EDEFAULT;
	protected static final boolean IS_REQUIRED_EDEFAULT = false;
	protected boolean Is_Required = IS_REQUIRED_EDEFAULT;

	protected KeyPartImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SmartmapperPackage.Literals.KEY_PART;
	}

	public String getName() {
		return Name;
	}

	public void setName(String newName) {
		String oldName = Name;
		Name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.KEY_PART__NAME, oldName, Name));
	}

	public String getType() {
		return Type;
	}

	public void setType(String newType) {
		String oldType = Type;
		Type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.KEY_PART__TYPE, oldType, Type));
	}

	public int getLength() {
		return Length;
	}

	public void setLength(int newLength) {
		int oldLength = Length;
		Length = newLength;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.KEY_PART__LENGTH, oldLength, Length));
	}

	public boolean isKey() {
		return Key;
	}

	public void setKey(boolean newKey) {
		boolean oldKey = Key;
		Key = newKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.KEY_PART__KEY, oldKey, Key));
	}

	public boolean isIs_Required() {
		return Is_Required;
	}

	public void setIs_Required(boolean newIs_Required) {
		boolean oldIs_Required = Is_Required;
		Is_Required = newIs_Required;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.KEY_PART__IS_REQUIRED, oldIs_Required, Is_Required));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SmartmapperPackage.KEY_PART__NAME:
				return getName();
			case SmartmapperPackage.KEY_PART__TYPE:
				return getType();
			case SmartmapperPackage.KEY_PART__LENGTH:
				return getLength();
			case SmartmapperPackage.KEY_PART__KEY:
				return isKey();
			case SmartmapperPackage.KEY_PART__IS_REQUIRED:
				return isIs_Required();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SmartmapperPackage.KEY_PART__NAME:
				setName((String)newValue);
				return;
			case SmartmapperPackage.KEY_PART__TYPE:
				setType((String)newValue);
				return;
			case SmartmapperPackage.KEY_PART__LENGTH:
				setLength((Integer)newValue);
				return;
			case SmartmapperPackage.KEY_PART__KEY:
				setKey((Boolean)newValue);
				return;
			case SmartmapperPackage.KEY_PART__IS_REQUIRED:
				setIs_Required((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SmartmapperPackage.KEY_PART__NAME:
				setName(NAME_EDEFAULT);
				return;
			case SmartmapperPackage.KEY_PART__TYPE:
				setType(TYPE_EDEFAULT);
				return;
			case SmartmapperPackage.KEY_PART__LENGTH:
				setLength(LENGTH_EDEFAULT);
				return;
			case SmartmapperPackage.KEY_PART__KEY:
				setKey(KEY_EDEFAULT);
				return;
			case SmartmapperPackage.KEY_PART__IS_REQUIRED:
				setIs_Required(IS_REQUIRED_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SmartmapperPackage.KEY_PART__NAME:
				return NAME_EDEFAULT == null ? Name != null : !NAME_EDEFAULT.equals(Name);
			case SmartmapperPackage.KEY_PART__TYPE:
				return TYPE_EDEFAULT == null ? Type != null : !TYPE_EDEFAULT.equals(Type);
			case SmartmapperPackage.KEY_PART__LENGTH:
				return Length != LENGTH_EDEFAULT;
			case SmartmapperPackage.KEY_PART__KEY:
				return Key != KEY_EDEFAULT;
			case SmartmapperPackage.KEY_PART__IS_REQUIRED:
				return Is_Required != IS_REQUIRED_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (Name: ");
		result.append(Name);
		result.append(", Type: ");
		result.append(Type);
		result.append(", Length: ");
		result.append(Length);
		result.append(", Key: ");
		result.append(Key);
		result.append(", Is_Required: ");
		result.append(Is_Required);
		result.append(')');
		return result.toString();
	}


	/**
	 * The key part of an entity whose ids the mapper generates: the required string key "id", of the
	 * default length.
	 */
	public static KeyPart generateAutomaticKeyPart() {
		KeyPart part = com.tibco.bw.sharedresource.smartmapper.model.smartmapper.SmartmapperFactory.eINSTANCE.createKeyPart();
		part.setName(PREFIX_DEFAULT);
		part.setType(TYPE_STRING);
		part.setLength(TYPE_LENGTH);
		part.setKey(true);
		part.setIs_Required(true);
		return part;
	}

	/**
	 * The key part that a new entity, or a key part added in the editor, starts with: the string key
	 * "id", of the default length.
	 */
	public static KeyPart generateDefaultKeyPart() {
		KeyPart part = com.tibco.bw.sharedresource.smartmapper.model.smartmapper.SmartmapperFactory.eINSTANCE.createKeyPart();
		part.setName(PREFIX_DEFAULT);
		part.setType(TYPE_STRING);
		part.setLength(TYPE_LENGTH);
		part.setKey(true);
		return part;
	}

	/**
	 * True when the type is the integer code that migrated models hold, or the "Integer" choice
	 * that the key part section offers.
	 */
	public boolean isIntegerType() {
		return TYPE_INTEGER.equals(Type) || "Integer".equals(Type);
	}

} //KeyPartImpl
