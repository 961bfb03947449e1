package com.tibco.bw.palette.snowflake.model.snowflakepalette.impl;

import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeQuery;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Snowflake Query</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakeQueryImpl#getMaxRows <em>Max Rows</em>}</li>
 * </ul>
 *
 * @generated
 */
public class SnowflakeQueryImpl extends SnowflakePaletteImpl implements SnowflakeQuery
{
	/**
	 * The default value of the '{@link #getMaxRows() <em>Max Rows</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMaxRows()
	 * @generated
	 * @ordered
	 */
	protected static final int MAX_ROWS_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getMaxRows() <em>Max Rows</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMaxRows()
	 * @generated
	 * @ordered
	 */
	protected int maxRows = MAX_ROWS_EDEFAULT;

	protected SnowflakeQueryImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return SnowflakepalettePackage.Literals.SNOWFLAKE_QUERY;
	}

	public int getMaxRows()
	{
		return maxRows;
	}

	public void setMaxRows(int newMaxRows)
	{
		int oldMaxRows = maxRows;
		maxRows = newMaxRows;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SnowflakepalettePackage.SNOWFLAKE_QUERY__MAX_ROWS, oldMaxRows, maxRows));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
			case SnowflakepalettePackage.SNOWFLAKE_QUERY__MAX_ROWS:
				return getMaxRows();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
			case SnowflakepalettePackage.SNOWFLAKE_QUERY__MAX_ROWS:
				setMaxRows((Integer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID)
	{
		switch (featureID)
		{
			case SnowflakepalettePackage.SNOWFLAKE_QUERY__MAX_ROWS:
				setMaxRows(MAX_ROWS_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case SnowflakepalettePackage.SNOWFLAKE_QUERY__MAX_ROWS:
				return maxRows != MAX_ROWS_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString()
	{
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (maxRows: ");
		result.append(maxRows);
		result.append(')');
		return result.toString();
	}

} //SnowflakeQueryImpl
