/*
 * Holds the model data for a struct descriptor: a name string and an owned list of column info
 * objects. When listeners are attached, changes to the name reach them as notifications. The
 * reflective methods eGet, eSet, eUnset and eIsSet route each feature ID to the typed accessors
 * and pass any other ID to the superclass. The attribute list is created lazily on first access
 * and is a containment list, so this object becomes the container of the columns it holds.
 */
package com.tibco.bw.palette.jdbc.model.jdbcPalette.impl;

import com.tibco.bw.palette.jdbc.model.jdbcPalette.DatabaseColumnInfo;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JdbcPalettePackage;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.StructDescriptor;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class StructDescriptorImpl extends EObjectImpl implements StructDescriptor
{

	/**
	 * eUnset restores this null default, and eIsSet compares against it to decide whether the name
	 * is set.
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getAttributes() <em>Attributes</em>}' containment reference list.
	 */
	protected EList<DatabaseColumnInfo> attributes;

	protected StructDescriptorImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return JdbcPalettePackage.Literals.STRUCT_DESCRIPTOR;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String newName)
	{
		// The old value is captured before the overwrite so the notification can carry both the
		// old and the new name.
		String oldName = name;
		name = newName;
		// No notification object is built unless at least one adapter is listening.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JdbcPalettePackage.STRUCT_DESCRIPTOR__NAME, oldName, name));
	}

	public EList<DatabaseColumnInfo> getAttributes()
	{
		// eIsSet reads the field directly, so a list that was never accessed counts as unset
		// without being allocated.
		if (attributes == null)
		{
			attributes = new EObjectContainmentEList<DatabaseColumnInfo>(DatabaseColumnInfo.class, this, JdbcPalettePackage.STRUCT_DESCRIPTOR__ATTRIBUTES);
		}
		return attributes;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
	{
		switch (featureID)
		{
			case JdbcPalettePackage.STRUCT_DESCRIPTOR__ATTRIBUTES:
				// basicRemove drops the contained column from the list without sending an inverse
				// notification back to it.
				return ((InternalEList<?>)getAttributes()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
			case JdbcPalettePackage.STRUCT_DESCRIPTOR__NAME:
				return getName();
			case JdbcPalettePackage.STRUCT_DESCRIPTOR__ATTRIBUTES:
				return getAttributes();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
			case JdbcPalettePackage.STRUCT_DESCRIPTOR__NAME:
				setName((String)newValue);
				return;
			case JdbcPalettePackage.STRUCT_DESCRIPTOR__ATTRIBUTES:
				// eSet replaces the whole list, so newValue must be a Collection of
				// DatabaseColumnInfo or the cast fails.
				getAttributes().clear();
				getAttributes().addAll((Collection<? extends DatabaseColumnInfo>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID)
	{
		switch (featureID)
		{
			case JdbcPalettePackage.STRUCT_DESCRIPTOR__NAME:
				setName(NAME_EDEFAULT);
				return;
			case JdbcPalettePackage.STRUCT_DESCRIPTOR__ATTRIBUTES:
				// The list is emptied rather than set to null, and eIsSet then reports false
				// because it checks isEmpty.
				getAttributes().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case JdbcPalettePackage.STRUCT_DESCRIPTOR__NAME:
				// Because the default is null, the name counts as set exactly when it is non-null.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case JdbcPalettePackage.STRUCT_DESCRIPTOR__ATTRIBUTES:
				return attributes != null && !attributes.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString()
	{
		// A proxy prints only the superclass form, without the name.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}

} //StructDescriptorImpl
