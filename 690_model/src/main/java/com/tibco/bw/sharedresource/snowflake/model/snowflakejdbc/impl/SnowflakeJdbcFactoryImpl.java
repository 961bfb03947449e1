package com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl;

import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Column;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Entity;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbcFactory;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbcPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 *
 * @generated
 */
public class SnowflakeJdbcFactoryImpl extends EFactoryImpl implements SnowflakeJdbcFactory {
	/**
	 * Creates the default factory implementation.
	 *
	 * @generated
	 */
	public static SnowflakeJdbcFactory init() {
		try {
			SnowflakeJdbcFactory theSnowflakeJdbcFactory = (SnowflakeJdbcFactory)EPackage.Registry.INSTANCE.getEFactory(SnowflakeJdbcPackage.eNS_URI);
			if (theSnowflakeJdbcFactory != null) {
				return theSnowflakeJdbcFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new SnowflakeJdbcFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 *
	 * @generated
	 */
	public SnowflakeJdbcFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case SnowflakeJdbcPackage.SNOWFLAKE_JDBC: return createSnowflakeJdbc();
			case SnowflakeJdbcPackage.ENTITY: return createEntity();
			case SnowflakeJdbcPackage.COLUMN: return createColumn();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public SnowflakeJdbc createSnowflakeJdbc() {
		SnowflakeJdbcImpl snowflakeJdbc = new SnowflakeJdbcImpl();
		return snowflakeJdbc;
	}

	public Entity createEntity() {
		EntityImpl entity = new EntityImpl();
		return entity;
	}

	public Column createColumn() {
		ColumnImpl column = new ColumnImpl();
		return column;
	}

	public SnowflakeJdbcPackage getSnowflakeJdbcPackage() {
		return (SnowflakeJdbcPackage)getEPackage();
	}

	/**
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static SnowflakeJdbcPackage getPackage() {
		return SnowflakeJdbcPackage.eINSTANCE;
	}

} //SnowflakeJdbcFactoryImpl
