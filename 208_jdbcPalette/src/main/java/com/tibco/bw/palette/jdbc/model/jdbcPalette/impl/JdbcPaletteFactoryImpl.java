package com.tibco.bw.palette.jdbc.model.jdbcPalette.impl;

import com.tibco.bw.palette.jdbc.model.jdbcPalette.Arraydescriptor;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.CallProcedurePreparedParameter;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.DatabaseColumnInfo;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.DatabaseColumnsCardinality;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCCallProcedureActivity;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCDalriRel;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCQueryActivity;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCUpdateActivity;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JdbcPaletteFactory;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JdbcPalettePackage;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.PreparedParameterType;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.ResultSet;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.SQLDirectActivity;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.StructDescriptor;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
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
public class JdbcPaletteFactoryImpl extends EFactoryImpl implements JdbcPaletteFactory {
	/**
	 * Creates the default factory implementation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static JdbcPaletteFactory init() {
		try {
			JdbcPaletteFactory theJdbcPaletteFactory = (JdbcPaletteFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/palette/jdbc"); 
			if (theJdbcPaletteFactory != null) {
				return theJdbcPaletteFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new JdbcPaletteFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public JdbcPaletteFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case 0: return createJDBCCallProcedureActivity();
			case 1: return createCallProcedurePreparedParameter();
			case 2: return createPreparedParameterType();
			case 4: return createJDBCQueryActivity();
			case 5: return createJDBCUpdateActivity();
			case 6: return createJDBCDalriRel();
			case 7: return createSQLDirectActivity();
			case 8: return createDatabaseColumnInfo();
			case 9: return createStructDescriptor();
			case 10: return createArraydescriptor();
			case 11: return createResultSet();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case 12:
				return createDatabaseColumnsCardinalityFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case 12:
				return convertDatabaseColumnsCardinalityToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public JDBCCallProcedureActivity createJDBCCallProcedureActivity() {
		JDBCCallProcedureActivityImpl jdbcCallProcedureActivity = new JDBCCallProcedureActivityImpl();
		return jdbcCallProcedureActivity;
	}

	public CallProcedurePreparedParameter createCallProcedurePreparedParameter() {
		CallProcedurePreparedParameterImpl callProcedurePreparedParameter = new CallProcedurePreparedParameterImpl();
		return callProcedurePreparedParameter;
	}

	public PreparedParameterType createPreparedParameterType() {
		PreparedParameterTypeImpl preparedParameterType = new PreparedParameterTypeImpl();
		return preparedParameterType;
	}

	public JDBCQueryActivity createJDBCQueryActivity() {
		JDBCQueryActivityImpl jdbcQueryActivity = new JDBCQueryActivityImpl();
		return jdbcQueryActivity;
	}

	public JDBCUpdateActivity createJDBCUpdateActivity() {
		JDBCUpdateActivityImpl jdbcUpdateActivity = new JDBCUpdateActivityImpl();
		return jdbcUpdateActivity;
	}

	public JDBCDalriRel createJDBCDalriRel() {
		JDBCDalriRelImpl jdbcDalriRel = new JDBCDalriRelImpl();
		return jdbcDalriRel;
	}

	public SQLDirectActivity createSQLDirectActivity() {
		SQLDirectActivityImpl sqlDirectActivity = new SQLDirectActivityImpl();
		return sqlDirectActivity;
	}

	public DatabaseColumnInfo createDatabaseColumnInfo() {
		DatabaseColumnInfoImpl databaseColumnInfo = new DatabaseColumnInfoImpl();
		return databaseColumnInfo;
	}

	public StructDescriptor createStructDescriptor() {
		StructDescriptorImpl structDescriptor = new StructDescriptorImpl();
		return structDescriptor;
	}

	public Arraydescriptor createArraydescriptor() {
		ArraydescriptorImpl arraydescriptor = new ArraydescriptorImpl();
		return arraydescriptor;
	}

	public ResultSet createResultSet() {
		ResultSetImpl resultSet = new ResultSetImpl();
		return resultSet;
	}

	public DatabaseColumnsCardinality createDatabaseColumnsCardinalityFromString(EDataType eDataType, String initialValue) {
		DatabaseColumnsCardinality result = DatabaseColumnsCardinality.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertDatabaseColumnsCardinalityToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public JdbcPalettePackage getJdbcPalettePackage() {
		return (JdbcPalettePackage)getEPackage();
	}

	@Deprecated
	public static JdbcPalettePackage getPackage() {
		return JdbcPalettePackage.eINSTANCE;
	}

} //JdbcPaletteFactoryImpl
