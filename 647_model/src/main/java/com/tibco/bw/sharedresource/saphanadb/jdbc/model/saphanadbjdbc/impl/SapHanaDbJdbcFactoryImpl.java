package com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.impl;

import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.Column;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.Entity;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbc;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbcFactory;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbcPackage;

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
public class SapHanaDbJdbcFactoryImpl extends EFactoryImpl implements SapHanaDbJdbcFactory {
	/**
	 * Creates the default factory implementation.
	 *
	 * @generated
	 */
	public static SapHanaDbJdbcFactory init() {
		try {
			SapHanaDbJdbcFactory theSapHanaDbJdbcFactory = (SapHanaDbJdbcFactory)EPackage.Registry.INSTANCE.getEFactory(SapHanaDbJdbcPackage.eNS_URI);
			if (theSapHanaDbJdbcFactory != null) {
				return theSapHanaDbJdbcFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new SapHanaDbJdbcFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 *
	 * @generated
	 */
	public SapHanaDbJdbcFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case SapHanaDbJdbcPackage.SAP_HANA_DB_JDBC: return createSapHanaDbJdbc();
			case SapHanaDbJdbcPackage.ENTITY: return createEntity();
			case SapHanaDbJdbcPackage.COLUMN: return createColumn();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public SapHanaDbJdbc createSapHanaDbJdbc() {
		SapHanaDbJdbcImpl sapHanaDbJdbc = new SapHanaDbJdbcImpl();
		return sapHanaDbJdbc;
	}

	public Entity createEntity() {
		EntityImpl entity = new EntityImpl();
		return entity;
	}

	public Column createColumn() {
		ColumnImpl column = new ColumnImpl();
		return column;
	}

	public SapHanaDbJdbcPackage getSapHanaDbJdbcPackage() {
		return (SapHanaDbJdbcPackage)getEPackage();
	}

	/**
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static SapHanaDbJdbcPackage getPackage() {
		return SapHanaDbJdbcPackage.eINSTANCE;
	}

} //SapHanaDbJdbcFactoryImpl
