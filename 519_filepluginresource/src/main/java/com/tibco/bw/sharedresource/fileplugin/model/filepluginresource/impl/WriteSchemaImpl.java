/*
 * EMF model object for one node of a write schema tree. Each node holds four scalar attributes
 * (parse type, delimiter, delimiterOther, isClassic) and two containment lists: child WriteSchema
 * nodes and WriteAttributes entries. Typed setters store a value and, when listeners are attached,
 * send a SET notification carrying the old and new values. The reflective eGet, eSet, eUnset and
 * eIsSet methods map FilePluginPackage feature IDs onto those accessors and pass any other ID up
 * to SchemaImpl. Both lists are created on first access, and toString reports only the scalar
 * attributes.
 */
package com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.impl;

import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteSchema;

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
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Write Schema</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.impl.WriteSchemaImpl#getParseType <em>Parse Type</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.impl.WriteSchemaImpl#getDelimiter <em>Delimiter</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.impl.WriteSchemaImpl#getDelimiterOther <em>Delimiter Other</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.impl.WriteSchemaImpl#isIsClassic <em>Is Classic</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.impl.WriteSchemaImpl#getChildList <em>Child List</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.impl.WriteSchemaImpl#getAttributesList <em>Attributes List</em>}</li>
 * </ul>
 */
public class WriteSchemaImpl extends SchemaImpl implements WriteSchema {
	/**
	 * The default value of the '{@link #getParseType() <em>Parse Type</em>}' attribute.
	 * @see #getParseType()
	 */
	protected static final String PARSE_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getParseType() <em>Parse Type</em>}' attribute.
	 * @see #getParseType()
	 */
	protected String parseType = PARSE_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getDelimiter() <em>Delimiter</em>}' attribute.
	 * @see #getDelimiter()
	 */
	protected static final String DELIMITER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDelimiter() <em>Delimiter</em>}' attribute.
	 * @see #getDelimiter()
	 */
	protected String delimiter = DELIMITER_EDEFAULT;

	/**
	 * The default value of the '{@link #getDelimiterOther() <em>Delimiter Other</em>}' attribute.
	 * @see #getDelimiterOther()
	 */
	protected static final String DELIMITER_OTHER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDelimiterOther() <em>Delimiter Other</em>}' attribute.
	 * @see #getDelimiterOther()
	 */
	protected String delimiterOther = DELIMITER_OTHER_EDEFAULT;

	/**
	 * The default value of the '{@link #isIsClassic() <em>Is Classic</em>}' attribute.
	 * @see #isIsClassic()
	 */
	protected static final boolean IS_CLASSIC_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIsClassic() <em>Is Classic</em>}' attribute.
	 * @see #isIsClassic()
	 */
	protected boolean isClassic = IS_CLASSIC_EDEFAULT;

	/**
	 * The cached value of the '{@link #getChildList() <em>Child List</em>}' containment reference list.
	 * @see #getChildList()
	 */
	protected EList<WriteSchema> childList;

	/**
	 * The cached value of the '{@link #getAttributesList() <em>Attributes List</em>}' containment reference list.
	 * @see #getAttributesList()
	 */
	protected EList<WriteAttributes> attributesList;

	/**
	 * Every scalar field starts at its EDEFAULT value, and both lists stay null until their getter
	 * is first called.
	 */
	protected WriteSchemaImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Reflective access and the superclass resolve feature IDs against this EClass, so it must
		// match the WRITE_SCHEMA_* constants used in the switches below.
		return FilePluginPackage.Literals.WRITE_SCHEMA;
	}

	@Override
	public String getParseType() {
		return parseType;
	}

	@Override
	public void setParseType(String newParseType) {
		// The old value is captured before assignment so the notification can carry both values.
		// The setter does not compare the values, so setting an equal value still notifies.
		String oldParseType = parseType;
		parseType = newParseType;
		// A notification is built only when adapters are listening, so a setter call with no
		// listeners allocates nothing.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FilePluginPackage.WRITE_SCHEMA__PARSE_TYPE, oldParseType, parseType));
	}

	@Override
	public String getDelimiter() {
		return delimiter;
	}

	@Override
	public void setDelimiter(String newDelimiter) {
		String oldDelimiter = delimiter;
		delimiter = newDelimiter;
		// Same pattern as setParseType, keyed by the DELIMITER feature ID.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FilePluginPackage.WRITE_SCHEMA__DELIMITER, oldDelimiter, delimiter));
	}

	@Override
	public String getDelimiterOther() {
		return delimiterOther;
	}

	@Override
	public void setDelimiterOther(String newDelimiterOther) {
		String oldDelimiterOther = delimiterOther;
		delimiterOther = newDelimiterOther;
		// Same pattern, keyed by DELIMITER_OTHER. The value is kept independently of delimiter.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FilePluginPackage.WRITE_SCHEMA__DELIMITER_OTHER, oldDelimiterOther, delimiterOther));
	}

	@Override
	public boolean isIsClassic() {
		return isClassic;
	}

	@Override
	public void setIsClassic(boolean newIsClassic) {
		boolean oldIsClassic = isClassic;
		isClassic = newIsClassic;
		// The boolean is boxed into the notification through the ENotificationImpl overload for
		// booleans.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FilePluginPackage.WRITE_SCHEMA__IS_CLASSIC, oldIsClassic, isClassic));
	}

	@Override
	public EList<WriteSchema> getChildList() {
		// Lazy creation keeps the field null until the first access, which eIsSet depends on.
		// After creation, every call returns the same live list instance. Adding a node makes this
		// object its container under CHILD_LIST, and under EMF containment rules it is removed
		// from any previous container.
		if (childList == null) {
			childList = new EObjectContainmentEList<WriteSchema>(WriteSchema.class, this, FilePluginPackage.WRITE_SCHEMA__CHILD_LIST);
		}
		return childList;
	}

	@Override
	public EList<WriteAttributes> getAttributesList() {
		if (attributesList == null) {
			// Same lazy, stable-instance rule as getChildList, with this object as container under
			// ATTRIBUTES_LIST.
			attributesList = new EObjectContainmentEList<WriteAttributes>(WriteAttributes.class, this, FilePluginPackage.WRITE_SCHEMA__ATTRIBUTES_LIST);
		}
		return attributesList;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case FilePluginPackage.WRITE_SCHEMA__CHILD_LIST:
				// EMF calls this when a contained child is detached from this container.
				// basicRemove drops it from the list without sending the inverse call back, and it
				// adds its notification to the msgs chain that is returned.
				return ((InternalEList<?>)getChildList()).basicRemove(otherEnd, msgs);
			case FilePluginPackage.WRITE_SCHEMA__ATTRIBUTES_LIST:
				return ((InternalEList<?>)getAttributesList()).basicRemove(otherEnd, msgs);
		}
		// Only the two containment lists need inverse handling here. Every other feature ID goes
		// to the superclass.
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case FilePluginPackage.WRITE_SCHEMA__PARSE_TYPE:
				return getParseType();
			case FilePluginPackage.WRITE_SCHEMA__DELIMITER:
				return getDelimiter();
			case FilePluginPackage.WRITE_SCHEMA__DELIMITER_OTHER:
				return getDelimiterOther();
			case FilePluginPackage.WRITE_SCHEMA__IS_CLASSIC:
				return isIsClassic();
			// Returns the live list rather than a copy, and the call creates the list if it did
			// not exist yet.
			case FilePluginPackage.WRITE_SCHEMA__CHILD_LIST:
				return getChildList();
			case FilePluginPackage.WRITE_SCHEMA__ATTRIBUTES_LIST:
				return getAttributesList();
		}
		// Feature IDs not handled here, such as those inherited from SchemaImpl, are resolved by
		// the superclass.
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * The list cases cast newValue to a typed Collection without a check, so a wrong element type
	 * fails only when the list itself rejects it.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case FilePluginPackage.WRITE_SCHEMA__PARSE_TYPE:
				setParseType((String)newValue);
				return;
			case FilePluginPackage.WRITE_SCHEMA__DELIMITER:
				setDelimiter((String)newValue);
				return;
			case FilePluginPackage.WRITE_SCHEMA__DELIMITER_OTHER:
				setDelimiterOther((String)newValue);
				return;
			case FilePluginPackage.WRITE_SCHEMA__IS_CLASSIC:
				// Casting to Boolean and then unboxing means a null newValue throws
				// NullPointerException here.
				setIsClassic((Boolean)newValue);
				return;
			case FilePluginPackage.WRITE_SCHEMA__CHILD_LIST:
				// Clear-then-addAll replaces the whole content. For example, a list [a, b] given
				// newValue [c] ends as [c], and a and b lose this object as their container.
				getChildList().clear();
				getChildList().addAll((Collection<? extends WriteSchema>)newValue);
				return;
			case FilePluginPackage.WRITE_SCHEMA__ATTRIBUTES_LIST:
				// Same replacement as childList, applied to the attributes entries.
				getAttributesList().clear();
				getAttributesList().addAll((Collection<? extends WriteAttributes>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case FilePluginPackage.WRITE_SCHEMA__PARSE_TYPE:
				// Unsetting goes through the setter, so restoring the null default still sends a
				// notification.
				setParseType(PARSE_TYPE_EDEFAULT);
				return;
			case FilePluginPackage.WRITE_SCHEMA__DELIMITER:
				setDelimiter(DELIMITER_EDEFAULT);
				return;
			case FilePluginPackage.WRITE_SCHEMA__DELIMITER_OTHER:
				setDelimiterOther(DELIMITER_OTHER_EDEFAULT);
				return;
			case FilePluginPackage.WRITE_SCHEMA__IS_CLASSIC:
				setIsClassic(IS_CLASSIC_EDEFAULT);
				return;
			case FilePluginPackage.WRITE_SCHEMA__CHILD_LIST:
				// Unsetting empties the list but keeps the instance, and eIsSet then reports false
				// because it checks for emptiness.
				getChildList().clear();
				return;
			case FilePluginPackage.WRITE_SCHEMA__ATTRIBUTES_LIST:
				getAttributesList().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case FilePluginPackage.WRITE_SCHEMA__PARSE_TYPE:
				// The default is null, so this reduces to a non-null test. An empty string ""
				// therefore counts as set.
				return PARSE_TYPE_EDEFAULT == null ? parseType != null : !PARSE_TYPE_EDEFAULT.equals(parseType);
			case FilePluginPackage.WRITE_SCHEMA__DELIMITER:
				return DELIMITER_EDEFAULT == null ? delimiter != null : !DELIMITER_EDEFAULT.equals(delimiter);
			case FilePluginPackage.WRITE_SCHEMA__DELIMITER_OTHER:
				return DELIMITER_OTHER_EDEFAULT == null ? delimiterOther != null : !DELIMITER_OTHER_EDEFAULT.equals(delimiterOther);
			case FilePluginPackage.WRITE_SCHEMA__IS_CLASSIC:
				// The default is false, so only a stored true counts as set.
				return isClassic != IS_CLASSIC_EDEFAULT;
			case FilePluginPackage.WRITE_SCHEMA__CHILD_LIST:
				// The field is read directly instead of through getChildList, so asking whether
				// the list is set never creates one. A list that exists but is empty counts as
				// unset.
				return childList != null && !childList.isEmpty();
			case FilePluginPackage.WRITE_SCHEMA__ATTRIBUTES_LIST:
				return attributesList != null && !attributesList.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// An unresolved proxy shows only the superclass text, because its attribute values have
		// not been loaded.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		// Only the four scalar attributes are appended. The child and attributes lists never
		// appear, so nested nodes are not printed.
		result.append(" (parseType: ");
		result.append(parseType);
		result.append(", delimiter: ");
		result.append(delimiter);
		result.append(", delimiterOther: ");
		result.append(delimiterOther);
		result.append(", isClassic: ");
		result.append(isClassic);
		result.append(')');
		return result.toString();
	}

} // WriteSchemaImpl
