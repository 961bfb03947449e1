package com.tibco.bw.palette.jde.model.jde.impl;

import com.tibco.bw.palette.jde.model.jde.JdePackage;
import com.tibco.bw.palette.jde.model.jde.QueryXMLList;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Query XML List</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.palette.jde.model.jde.impl.QueryXMLListImpl#getTableType <em>
 * Table Type</em>}</li>
 * <li>{@link com.tibco.bw.palette.jde.model.jde.impl.QueryXMLListImpl#getTableName <em>Table Name</em>}
 * </li>
 * <li>{@link com.tibco.bw.palette.jde.model.jde.impl.QueryXMLListImpl#getListType <em>List Type</em>}</li>
 * </ul>
 * </p>
 * 
 */
public class QueryXMLListImpl extends AbstractObjectImpl implements QueryXMLList
{
	/**
	 * The default value of the '{@link #getTableType() <em>Table Type</em>}' attribute.
	 * 
	 * @see #getTableType()
	 */
	protected static final String TABLE_TYPE_EDEFAULT = null;
	
	/**
	 * The cached value of the '{@link #getTableType() <em>Table Type</em>}' attribute.
	 * 
	 * @see #getTableType()
	 */
	protected String tableType = TABLE_TYPE_EDEFAULT;
	
	/**
	 * The default value of the '{@link #getTableName() <em>Table Name</em>}' attribute.
	 * 
	 * @see #getTableName()
	 */
	protected static final String TABLE_NAME_EDEFAULT = null;
	
	/**
	 * The cached value of the '{@link #getTableName() <em>Table Name</em>}' attribute.
	 * 
	 * @see #getTableName()
	 */
	protected String tableName = TABLE_NAME_EDEFAULT;
	
	/**
	 * The default value of the '{@link #getListType() <em>List Type</em>}' attribute.
	 * 
	 * @see #getListType()
	 */
	protected static final String LIST_TYPE_EDEFAULT = null;
	
	/**
	 * The cached value of the '{@link #getListType() <em>List Type</em>}' attribute.
	 * 
	 * @see #getListType()
	 */
	protected String listType = LIST_TYPE_EDEFAULT;
	
	/**
	 * Being protected, this constructor cannot be called directly by code outside this package and
	 * its subclasses.
	 */
	protected QueryXMLListImpl()
	{
		super();
	}
	
	@Override
	protected EClass eStaticClass()
	{
		return JdePackage.Literals.QUERY_XML_LIST;
	}
	
	public String getTableType()
	{
		return tableType;
	}
	
	public void setTableType(String newTableType)
	{
		String oldTableType = tableType;
		tableType = newTableType;
		// Id 3 is tableType's feature id. The three AbstractObject features come first, then
		// tableType, tableName and listType, in that order.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldTableType, tableType));
	}
	
	public String getTableName()
	{
		return tableName;
	}
	
	public void setTableName(String newTableName)
	{
		String oldTableName = tableName;
		tableName = newTableName;
		// Id 4 must match case 4 in eGet, eSet, eUnset and eIsSet.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldTableName, tableName));
	}
	
	public String getListType()
	{
		return listType;
	}
	
	public void setListType(String newListType)
	{
		String oldListType = listType;
		listType = newListType;
		// Id 5 is listType, the last feature this class declares.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldListType, listType));
	}
	
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
			// Cases 3 to 5 follow the creation order in JdePackageImpl. Any other id goes to
			// AbstractObjectImpl.
			case 3:
				return getTableType();
			case 4:
				return getTableName();
			case 5:
				return getListType();
		}
		return super.eGet(featureID, resolve, coreType);
	}
	
	@Override
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
			case 3:
				// Passing a value that is not a String for ids 3 to 5 throws a ClassCastException
				// here.
				setTableType((String)newValue);
				return;
			case 4:
				setTableName((String)newValue);
				return;
			case 5:
				setListType((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}
	
	@Override
	public void eUnset(int featureID)
	{
		switch (featureID)
		{
			case 3:
				// Unsetting writes the null default through the setter, so listeners receive a SET
				// notification, not an UNSET one.
				setTableType(TABLE_TYPE_EDEFAULT);
				return;
			case 4:
				setTableName(TABLE_NAME_EDEFAULT);
				return;
			case 5:
				setListType(LIST_TYPE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}
	
	@Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case 3:
				// All three defaults are null, so each check reduces to a null test. The equals
				// branch matters only if a default changes.
				return TABLE_TYPE_EDEFAULT == null ? tableType != null : !TABLE_TYPE_EDEFAULT.equals(tableType);
			case 4:
				return TABLE_NAME_EDEFAULT == null ? tableName != null : !TABLE_NAME_EDEFAULT.equals(tableName);
			case 5:
				return LIST_TYPE_EDEFAULT == null ? listType != null : !LIST_TYPE_EDEFAULT.equals(listType);
		}
		return super.eIsSet(featureID);
	}
	
	@Override
	public String toString()
	{
		if (eIsProxy())
			return super.toString();
		
		// A null attribute is printed as the text null.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (tableType: ");
		result.append(tableType);
		result.append(", tableName: ");
		result.append(tableName);
		result.append(", listType: ");
		result.append(listType);
		result.append(')');
		return result.toString();
	}
	
}
