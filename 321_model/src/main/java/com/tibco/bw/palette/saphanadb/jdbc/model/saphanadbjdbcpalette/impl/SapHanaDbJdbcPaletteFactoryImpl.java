package com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.impl;

import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.EntityColumn;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.PreparedParameterType;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbDelete;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbInsert;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbJdbcPalette;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbJdbcPaletteFactory;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbJdbcPalettePackage;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbQuery;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbUpdate;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class SapHanaDbJdbcPaletteFactoryImpl extends EFactoryImpl implements SapHanaDbJdbcPaletteFactory {
	/**
	 * Creates the default factory implementation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static SapHanaDbJdbcPaletteFactory init() {
		try {
			SapHanaDbJdbcPaletteFactory theSapHanaDbJdbcPaletteFactory = (SapHanaDbJdbcPaletteFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/palette/saphanadbjdbc");
			if (theSapHanaDbJdbcPaletteFactory != null) {
				return theSapHanaDbJdbcPaletteFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new SapHanaDbJdbcPaletteFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public SapHanaDbJdbcPaletteFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case SapHanaDbJdbcPalettePackage.SAP_HANA_DB_JDBC_PALETTE: return createSapHanaDbJdbcPalette();
			case SapHanaDbJdbcPalettePackage.SAP_HANA_DB_QUERY: return createSapHanaDbQuery();
			case SapHanaDbJdbcPalettePackage.PREPARED_PARAMETER_TYPE: return createPreparedParameterType();
			case SapHanaDbJdbcPalettePackage.ENTITY_COLUMN: return createEntityColumn();
			case SapHanaDbJdbcPalettePackage.SAP_HANA_DB_DELETE: return createSapHanaDbDelete();
			case SapHanaDbJdbcPalettePackage.SAP_HANA_DB_UPDATE: return createSapHanaDbUpdate();
			case SapHanaDbJdbcPalettePackage.SAP_HANA_DB_INSERT: return createSapHanaDbInsert();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public SapHanaDbJdbcPalette createSapHanaDbJdbcPalette() {
		SapHanaDbJdbcPaletteImpl sapHanaDbJdbcPalette = new SapHanaDbJdbcPaletteImpl();
		return sapHanaDbJdbcPalette;
	}

	@Override
	public SapHanaDbQuery createSapHanaDbQuery() {
		SapHanaDbQueryImpl sapHanaDbQuery = new SapHanaDbQueryImpl();
		return sapHanaDbQuery;
	}

	@Override
	public PreparedParameterType createPreparedParameterType() {
		PreparedParameterTypeImpl preparedParameterType = new PreparedParameterTypeImpl();
		return preparedParameterType;
	}

	@Override
	public EntityColumn createEntityColumn() {
		EntityColumnImpl entityColumn = new EntityColumnImpl();
		return entityColumn;
	}

	@Override
	public SapHanaDbDelete createSapHanaDbDelete() {
		SapHanaDbDeleteImpl sapHanaDbDelete = new SapHanaDbDeleteImpl();
		return sapHanaDbDelete;
	}

	@Override
	public SapHanaDbUpdate createSapHanaDbUpdate() {
		SapHanaDbUpdateImpl sapHanaDbUpdate = new SapHanaDbUpdateImpl();
		return sapHanaDbUpdate;
	}

	@Override
	public SapHanaDbInsert createSapHanaDbInsert() {
		SapHanaDbInsertImpl sapHanaDbInsert = new SapHanaDbInsertImpl();
		return sapHanaDbInsert;
	}

	@Override
	public SapHanaDbJdbcPalettePackage getSapHanaDbJdbcPalettePackage() {
		return (SapHanaDbJdbcPalettePackage)getEPackage();
	}

	@Deprecated
	public static SapHanaDbJdbcPalettePackage getPackage() {
		return SapHanaDbJdbcPalettePackage.eINSTANCE;
	}

} //SapHanaDbJdbcPaletteFactoryImpl
