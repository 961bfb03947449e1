package com.tibco.bw.palette.jdbc.model.jdbcPalette.impl;

import com.tibco.bw.palette.jdbc.model.jdbcPalette.Arraydescriptor;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.CallProcedurePreparedParameter;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.DatabaseColumnInfo;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.DatabaseColumnsCardinality;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCCallProcedureActivity;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCDalriRel;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCQueryActivity;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCStatementActivity;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCUpdateActivity;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JdbcPaletteFactory;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JdbcPalettePackage;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.PreparedParameterType;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.ResultSet;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.SQLDirectActivity;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.StructDescriptor;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <p>This is an implementation of the model object '<em><b>Package</b></em>'.</p>
 * @generated
 */
public class JdbcPalettePackageImpl extends EPackageImpl implements JdbcPalettePackage {
	/**
	 * <p>The class of the model object '<em><b>JDBC Call Procedure Activity</b></em>'.</p>
	 * @generated
	 */
	private EClass jdbcCallProcedureActivityEClass = null;

	/**
	 * <p>The class of the model object '<em><b>Call Procedure Prepared Parameter</b></em>'.</p>
	 * @generated
	 */
	private EClass callProcedurePreparedParameterEClass = null;

	/**
	 * <p>The class of the model object '<em><b>Prepared Parameter Type</b></em>'.</p>
	 * @generated
	 */
	private EClass preparedParameterTypeEClass = null;

	/**
	 * <p>The class of the model object '<em><b>JDBC Statement Activity</b></em>'.</p>
	 * @generated
	 */
	private EClass jdbcStatementActivityEClass = null;

	/**
	 * <p>The class of the model object '<em><b>JDBC Query Activity</b></em>'.</p>
	 * @generated
	 */
	private EClass jdbcQueryActivityEClass = null;

	/**
	 * <p>The class of the model object '<em><b>JDBC Update Activity</b></em>'.</p>
	 * @generated
	 */
	private EClass jdbcUpdateActivityEClass = null;

	/**
	 * <p>The class of the model object '<em><b>JDBC Get Connection Activity</b></em>'.</p>
	 * @generated
	 */
	private EClass jdbcDalriRelEClass = null;

	/**
	 * <p>The class of the model object '<em><b>SQL Direct Activity</b></em>'.</p>
	 * @generated
	 */
	private EClass sqlDirectActivityEClass = null;

	/**
	 * <p>The class of the model object '<em><b>Database Column Info</b></em>'.</p>
	 * @generated
	 */
	private EClass databaseColumnInfoEClass = null;

	/**
	 * <p>The class of the model object '<em><b>Struct Descriptor</b></em>'.</p>
	 * @generated
	 */
	private EClass structDescriptorEClass = null;

	/**
	 * <p>The class of the model object '<em><b>Arraydescriptor</b></em>'.</p>
	 * @generated
	 */
	private EClass arraydescriptorEClass = null;

	/**
	 * <p>The class of the model object '<em><b>Result Set</b></em>'.</p>
	 * @generated
	 */
	private EClass resultSetEClass = null;

	/**
	 * <p>The enum of the model object '<em><b>Database Columns Cardinality</b></em>'.</p>
	 * @generated
	 */
	private EEnum databaseColumnsCardinalityEEnum = null;

	/**
	 * <p>Invoking the constructor <code>JdbcPalettePackageImpl()</code> to initialize the instance of the ecore model package.</p>
     * <p>This is a simple implementation of the extensible model package interface.</p>
	 * @see #init()
	 * @generated
	 */
	private JdbcPalettePackageImpl() {
		super("http://ns.tibco.com/bw/palette/jdbc", JdbcPaletteFactory.eINSTANCE);
	}

	/**
	 * <p>This caches a boolean flag to indicate whether the package is initialized or not.</p>
	 * @generated
	 */
	private static boolean initializing = false;
	
	/**
	 * <p>This is a static method to initialize the package initially.</p>
	 * @return the package init
	 * @see #JdbcPalettePackageImpl()
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @see #freeze() 
	 * @generated
	 */
	public static JdbcPalettePackage init() {
		//Check if initialized flag is true, then this method has been called,return the package already registered to EPackage.Registry
		if (initializing) {
			return (JdbcPalettePackage) EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/jdbc");
		}
		
		// Create the package and register it to EPackage.Registry, initially, package instance is an empty EPackage
		JdbcPalettePackageImpl theJdbcPalettePackage = (JdbcPalettePackageImpl) (EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/jdbc") instanceof JdbcPalettePackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/jdbc") : new JdbcPalettePackageImpl());

		
		// Set the initialized flag to true
		initializing = true;
		
		// Initialize class definitions
		theJdbcPalettePackage.createPackageContents();
		
		// Initialize the package metadata
		theJdbcPalettePackage.initializePackageContents();
		
		// Set frozen flag to true, no changes can be made to its structure
		theJdbcPalettePackage.freeze();
			
		//Add package to package registry, package uri as key and package instance as value
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/jdbc", theJdbcPalettePackage);
		return theJdbcPalettePackage;
	}
		
	

	/**
	 * <p>This is a getter method for the model object '<em><b>JDBC Call Procedure Activity</b></em>'.</p>
	 * @return The reference to the instance of the model object '<em><b>JDBC Call Procedure Activity</b></em>'.
	 * @generated
	 */
	@Override
	public EClass getJDBCCallProcedureActivity() {
		return jdbcCallProcedureActivityEClass;
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Shared Resource Property' attribute</b></em>'in '<em><b>JDBC Call Procedure Activity</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Shared Resource Property' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getJDBCCallProcedureActivity_SharedResourceProperty() {
		return (EAttribute)jdbcCallProcedureActivityEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Schema' attribute</b></em>'in '<em><b>JDBC Call Procedure Activity</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Schema' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getJDBCCallProcedureActivity_Schema() {
		return (EAttribute)jdbcCallProcedureActivityEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Catalog Or Package' attribute</b></em>'in '<em><b>JDBC Call Procedure Activity</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Catalog Or Package' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getJDBCCallProcedureActivity_CatalogOrPackage() {
		return (EAttribute)jdbcCallProcedureActivityEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Procedure Or Function Name' attribute</b></em>'in '<em><b>JDBC Call Procedure Activity</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Procedure Or Function Name' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getJDBCCallProcedureActivity_ProcedureOrFunctionName() {
		return (EAttribute)jdbcCallProcedureActivityEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Max Rows' attribute</b></em>'in '<em><b>JDBC Call Procedure Activity</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Max Rows' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getJDBCCallProcedureActivity_MaxRows() {
		return (EAttribute)jdbcCallProcedureActivityEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Timeout' attribute</b></em>'in '<em><b>JDBC Call Procedure Activity</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Timeout' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getJDBCCallProcedureActivity_Timeout() {
		return (EAttribute)jdbcCallProcedureActivityEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Prepared Paramters' reference</b></em>'in '<em><b>JDBC Call Procedure Activity</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Prepared Paramters' reference</b></em>'.
	 * @generated
	 */
	@Override
	public EReference getJDBCCallProcedureActivity_PreparedParamters() {
		return (EReference)jdbcCallProcedureActivityEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Override Tx' attribute</b></em>'in '<em><b>JDBC Call Procedure Activity</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Override Tx' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getJDBCCallProcedureActivity_OverrideTx() {
		return (EAttribute)jdbcCallProcedureActivityEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Interpret Empty String As Null' attribute</b></em>'in '<em><b>JDBC Call Procedure Activity</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Interpret Empty String As Null' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getJDBCCallProcedureActivity_InterpretEmptyStringAsNull() {
		return (EAttribute)jdbcCallProcedureActivityEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Result Setuse Schemas' attribute</b></em>'in '<em><b>JDBC Call Procedure Activity</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Result Setuse Schemas' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getJDBCCallProcedureActivity_ResultSetuseSchemas() {
		return (EAttribute)jdbcCallProcedureActivityEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Objects' reference</b></em>'in '<em><b>JDBC Call Procedure Activity</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Objects' reference</b></em>'.
	 * @generated
	 */
	@Override
	public EReference getJDBCCallProcedureActivity_Objects() {
		return (EReference)jdbcCallProcedureActivityEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Arrays' reference</b></em>'in '<em><b>JDBC Call Procedure Activity</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Arrays' reference</b></em>'.
	 * @generated
	 */
	@Override
	public EReference getJDBCCallProcedureActivity_Arrays() {
		return (EReference)jdbcCallProcedureActivityEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Resultset Meta Data' reference</b></em>'in '<em><b>JDBC Call Procedure Activity</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Resultset Meta Data' reference</b></em>'.
	 * @generated
	 */
	@Override
	public EReference getJDBCCallProcedureActivity_ResultsetMetaData() {
		return (EReference)jdbcCallProcedureActivityEClass.getEStructuralFeatures().get(12);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Thread Pool' attribute</b></em>'in '<em><b>JDBC Call Procedure Activity</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Thread Pool' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getJDBCCallProcedureActivity_ThreadPool() {
		return (EAttribute)jdbcCallProcedureActivityEClass.getEStructuralFeatures().get(13);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Override SR' attribute</b></em>'in '<em><b>JDBC Call Procedure Activity</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Override SR' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getJDBCCallProcedureActivity_OverrideSR() {
		return (EAttribute)jdbcCallProcedureActivityEClass.getEStructuralFeatures().get(14);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Allow Invalid Chars' attribute</b></em>'in '<em><b>JDBC Call Procedure Activity</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Allow Invalid Chars' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getJDBCCallProcedureActivity_AllowInvalidChars() {
		return (EAttribute)jdbcCallProcedureActivityEClass.getEStructuralFeatures().get(15);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Override Data Type Schema RT' attribute</b></em>'in '<em><b>JDBC Call Procedure Activity</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Override Data Type Schema RT' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getJDBCCallProcedureActivity_OverrideDataTypeSchemaRT() {
		return (EAttribute)jdbcCallProcedureActivityEClass.getEStructuralFeatures().get(16);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Use Nil' attribute</b></em>'in '<em><b>JDBC Call Procedure Activity</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Use Nil' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getJDBCCallProcedureActivity_UseNil() {
		return (EAttribute)jdbcCallProcedureActivityEClass.getEStructuralFeatures().get(17);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>Call Procedure Prepared Parameter</b></em>'.</p>
	 * @return The reference to the instance of the model object '<em><b>Call Procedure Prepared Parameter</b></em>'.
	 * @generated
	 */
	@Override
	public EClass getCallProcedurePreparedParameter() {
		return callProcedurePreparedParameterEClass;
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Procedure Paramter Type' attribute</b></em>'in '<em><b>Call Procedure Prepared Parameter</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Procedure Paramter Type' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getCallProcedurePreparedParameter_ProcedureParamterType() {
		return (EAttribute)callProcedurePreparedParameterEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>Prepared Parameter Type</b></em>'.</p>
	 * @return The reference to the instance of the model object '<em><b>Prepared Parameter Type</b></em>'.
	 * @generated
	 */
	@Override
	public EClass getPreparedParameterType() {
		return preparedParameterTypeEClass;
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Parameter Name' attribute</b></em>'in '<em><b>Prepared Parameter Type</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Parameter Name' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getPreparedParameterType_ParameterName() {
		return (EAttribute)preparedParameterTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Data Type' attribute</b></em>'in '<em><b>Prepared Parameter Type</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Data Type' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getPreparedParameterType_DataType() {
		return (EAttribute)preparedParameterTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Data Type Display Value' attribute</b></em>'in '<em><b>Prepared Parameter Type</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Data Type Display Value' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getPreparedParameterType_DataTypeDisplayValue() {
		return (EAttribute)preparedParameterTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>JDBC Statement Activity</b></em>'.</p>
	 * @return The reference to the instance of the model object '<em><b>JDBC Statement Activity</b></em>'.
	 * @generated
	 */
	@Override
	public EClass getJDBCStatementActivity() {
		return jdbcStatementActivityEClass;
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Sql Statement' attribute</b></em>'in '<em><b>JDBC Statement Activity</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Sql Statement' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getJDBCStatementActivity_SqlStatement() {
		return (EAttribute)jdbcStatementActivityEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Timeout' attribute</b></em>'in '<em><b>JDBC Statement Activity</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Timeout' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getJDBCStatementActivity_Timeout() {
		return (EAttribute)jdbcStatementActivityEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Prepared Parameters' reference</b></em>'in '<em><b>JDBC Statement Activity</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Prepared Parameters' reference</b></em>'.
	 * @generated
	 */
	@Override
	public EReference getJDBCStatementActivity_PreparedParameters() {
		return (EReference)jdbcStatementActivityEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Override Tx' attribute</b></em>'in '<em><b>JDBC Statement Activity</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Override Tx' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getJDBCStatementActivity_OverrideTx() {
		return (EAttribute)jdbcStatementActivityEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Interpret Empty String As Null' attribute</b></em>'in '<em><b>JDBC Statement Activity</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Interpret Empty String As Null' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getJDBCStatementActivity_InterpretEmptyStringAsNull() {
		return (EAttribute)jdbcStatementActivityEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Shared Resource Property' attribute</b></em>'in '<em><b>JDBC Statement Activity</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Shared Resource Property' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getJDBCStatementActivity_SharedResourceProperty() {
		return (EAttribute)jdbcStatementActivityEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Objects' reference</b></em>'in '<em><b>JDBC Statement Activity</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Objects' reference</b></em>'.
	 * @generated
	 */
	@Override
	public EReference getJDBCStatementActivity_Objects() {
		return (EReference)jdbcStatementActivityEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Arrays' reference</b></em>'in '<em><b>JDBC Statement Activity</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Arrays' reference</b></em>'.
	 * @generated
	 */
	@Override
	public EReference getJDBCStatementActivity_Arrays() {
		return (EReference)jdbcStatementActivityEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Thread Pool' attribute</b></em>'in '<em><b>JDBC Statement Activity</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Thread Pool' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getJDBCStatementActivity_ThreadPool() {
		return (EAttribute)jdbcStatementActivityEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Override SR' attribute</b></em>'in '<em><b>JDBC Statement Activity</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Override SR' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getJDBCStatementActivity_OverrideSR() {
		return (EAttribute)jdbcStatementActivityEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Allow Invalid Chars' attribute</b></em>'in '<em><b>JDBC Statement Activity</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Allow Invalid Chars' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getJDBCStatementActivity_AllowInvalidChars() {
		return (EAttribute)jdbcStatementActivityEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Override SQLSTMT' attribute</b></em>'in '<em><b>JDBC Statement Activity</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Override SQLSTMT' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getJDBCStatementActivity_OverrideSQLSTMT() {
		return (EAttribute)jdbcStatementActivityEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Overridden SQLSTMT' attribute</b></em>'in '<em><b>JDBC Statement Activity</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Overridden SQLSTMT' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getJDBCStatementActivity_OverriddenSQLSTMT() {
		return (EAttribute)jdbcStatementActivityEClass.getEStructuralFeatures().get(12);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>JDBC Query Activity</b></em>'.</p>
	 * @return The reference to the instance of the model object '<em><b>JDBC Query Activity</b></em>'.
	 * @generated
	 */
	@Override
	public EClass getJDBCQueryActivity() {
		return jdbcQueryActivityEClass;
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Max Rows' attribute</b></em>'in '<em><b>JDBC Query Activity</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Max Rows' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getJDBCQueryActivity_MaxRows() {
		return (EAttribute)jdbcQueryActivityEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Use Nil' attribute</b></em>'in '<em><b>JDBC Query Activity</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Use Nil' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getJDBCQueryActivity_UseNil() {
		return (EAttribute)jdbcQueryActivityEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Process In Subsets' attribute</b></em>'in '<em><b>JDBC Query Activity</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Process In Subsets' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getJDBCQueryActivity_ProcessInSubsets() {
		return (EAttribute)jdbcQueryActivityEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Column Metadata' reference</b></em>'in '<em><b>JDBC Query Activity</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Column Metadata' reference</b></em>'.
	 * @generated
	 */
	@Override
	public EReference getJDBCQueryActivity_ColumnMetadata() {
		return (EReference)jdbcQueryActivityEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>JDBC Update Activity</b></em>'.</p>
	 * @return The reference to the instance of the model object '<em><b>JDBC Update Activity</b></em>'.
	 * @generated
	 */
	@Override
	public EClass getJDBCUpdateActivity() {
		return jdbcUpdateActivityEClass;
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Batch Update' attribute</b></em>'in '<em><b>JDBC Update Activity</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Batch Update' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getJDBCUpdateActivity_BatchUpdate() {
		return (EAttribute)jdbcUpdateActivityEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Upsert' attribute</b></em>'in '<em><b>JDBC Update Activity</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Upsert' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getJDBCUpdateActivity_Upsert() {
		return (EAttribute)jdbcUpdateActivityEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>JDBC Get Connection Activity</b></em>'.</p>
	 * @return The reference to the instance of the model object '<em><b>JDBC Get Connection Activity</b></em>'.
	 * @generated
	 */
	@Override
	public EClass getJDBCDalriRel() {
		return jdbcDalriRelEClass;
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Shared Resource Property' attribute</b></em>'in '<em><b>JDBC Get Connection Activity</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Shared Resource Property' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getJDBCDalriRel_SharedResourceProperty() {
		return (EAttribute)jdbcDalriRelEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Override Tx' attribute</b></em>'in '<em><b>JDBC Get Connection Activity</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Override Tx' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getJDBCDalriRel_OverrideTx() {
		return (EAttribute)jdbcDalriRelEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Override SR' attribute</b></em>'in '<em><b>JDBC Get Connection Activity</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Override SR' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getJDBCDalriRel_OverrideSR() {
		return (EAttribute)jdbcDalriRelEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>SQL Direct Activity</b></em>'.</p>
	 * @return The reference to the instance of the model object '<em><b>SQL Direct Activity</b></em>'.
	 * @generated
	 */
	@Override
	public EClass getSQLDirectActivity() {
		return sqlDirectActivityEClass;
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Shared Resource Property' attribute</b></em>'in '<em><b>SQL Direct Activity</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Shared Resource Property' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getSQLDirectActivity_SharedResourceProperty() {
		return (EAttribute)sqlDirectActivityEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Timeout' attribute</b></em>'in '<em><b>SQL Direct Activity</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Timeout' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getSQLDirectActivity_Timeout() {
		return (EAttribute)sqlDirectActivityEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Max Rows' attribute</b></em>'in '<em><b>SQL Direct Activity</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Max Rows' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getSQLDirectActivity_MaxRows() {
		return (EAttribute)sqlDirectActivityEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Override Tx' attribute</b></em>'in '<em><b>SQL Direct Activity</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Override Tx' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getSQLDirectActivity_OverrideTx() {
		return (EAttribute)sqlDirectActivityEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Thread Pool' attribute</b></em>'in '<em><b>SQL Direct Activity</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Thread Pool' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getSQLDirectActivity_ThreadPool() {
		return (EAttribute)sqlDirectActivityEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Override SR' attribute</b></em>'in '<em><b>SQL Direct Activity</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Override SR' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getSQLDirectActivity_OverrideSR() {
		return (EAttribute)sqlDirectActivityEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Use Nil' attribute</b></em>'in '<em><b>SQL Direct Activity</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Use Nil' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getSQLDirectActivity_UseNil() {
		return (EAttribute)sqlDirectActivityEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>Database Column Info</b></em>'.</p>
	 * @return The reference to the instance of the model object '<em><b>Database Column Info</b></em>'.
	 * @generated
	 */
	@Override
	public EClass getDatabaseColumnInfo() {
		return databaseColumnInfoEClass;
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Column Name' attribute</b></em>'in '<em><b>Database Column Info</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Column Name' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getDatabaseColumnInfo_ColumnName() {
		return (EAttribute)databaseColumnInfoEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Data Type' attribute</b></em>'in '<em><b>Database Column Info</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Data Type' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getDatabaseColumnInfo_DataType() {
		return (EAttribute)databaseColumnInfoEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Type Name' attribute</b></em>'in '<em><b>Database Column Info</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Type Name' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getDatabaseColumnInfo_TypeName() {
		return (EAttribute)databaseColumnInfoEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Status' attribute</b></em>'in '<em><b>Database Column Info</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Status' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getDatabaseColumnInfo_Status() {
		return (EAttribute)databaseColumnInfoEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Column Index' attribute</b></em>'in '<em><b>Database Column Info</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Column Index' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getDatabaseColumnInfo_ColumnIndex() {
		return (EAttribute)databaseColumnInfoEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>Struct Descriptor</b></em>'.</p>
	 * @return The reference to the instance of the model object '<em><b>Struct Descriptor</b></em>'.
	 * @generated
	 */
	@Override
	public EClass getStructDescriptor() {
		return structDescriptorEClass;
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Name' attribute</b></em>'in '<em><b>Struct Descriptor</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Name' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getStructDescriptor_Name() {
		return (EAttribute)structDescriptorEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Attributes' reference</b></em>'in '<em><b>Struct Descriptor</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Attributes' reference</b></em>'.
	 * @generated
	 */
	@Override
	public EReference getStructDescriptor_Attributes() {
		return (EReference)structDescriptorEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>Arraydescriptor</b></em>'.</p>
	 * @return The reference to the instance of the model object '<em><b>Arraydescriptor</b></em>'.
	 * @generated
	 */
	@Override
	public EClass getArraydescriptor() {
		return arraydescriptorEClass;
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Simple' attribute</b></em>'in '<em><b>Arraydescriptor</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Simple' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getArraydescriptor_Simple() {
		return (EAttribute)arraydescriptorEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Array Type' attribute</b></em>'in '<em><b>Arraydescriptor</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Array Type' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getArraydescriptor_ArrayType() {
		return (EAttribute)arraydescriptorEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Base Type' attribute</b></em>'in '<em><b>Arraydescriptor</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Base Type' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getArraydescriptor_BaseType() {
		return (EAttribute)arraydescriptorEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Base Name' attribute</b></em>'in '<em><b>Arraydescriptor</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Base Name' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getArraydescriptor_BaseName() {
		return (EAttribute)arraydescriptorEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Name' attribute</b></em>'in '<em><b>Arraydescriptor</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Name' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getArraydescriptor_Name() {
		return (EAttribute)arraydescriptorEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>Result Set</b></em>'.</p>
	 * @return The reference to the instance of the model object '<em><b>Result Set</b></em>'.
	 * @generated
	 */
	@Override
	public EClass getResultSet() {
		return resultSetEClass;
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Columns' reference</b></em>'in '<em><b>Result Set</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Columns' reference</b></em>'.
	 * @generated
	 */
	@Override
	public EReference getResultSet_Columns() {
		return (EReference)resultSetEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>'Update Count' attribute</b></em>'in '<em><b>Result Set</b></em>' model class.</p>
	 * @return The reference to the instance of the model object '<em><b>'Update Count' attribute</b></em>'.
	 * @generated
	 */
	@Override
	public EAttribute getResultSet_UpdateCount() {
		return (EAttribute)resultSetEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <p>This is a getter method for the model object '<em><b>Database Columns Cardinality</b></em>'.</p>
	 * @return The reference to the instance of the model object '<em><b>Database Columns Cardinality</b></em>'.
	 * @generated
	 */
	@Override
	public EEnum getDatabaseColumnsCardinality() {
		return databaseColumnsCardinalityEEnum;
	}

	/**
	 * <p>This is a getter method for <code>EFactory</code> instance.</p>
	 * @return The reference to the instance of <code>EFactory</code>.
	 */
	@Override
	public JdbcPaletteFactory getJdbcPaletteFactory() {
		return (JdbcPaletteFactory)getEFactoryInstance();
	}
	
	/**
	 * <p>The boolean flag to indicates whether the package contents are created or not.</p>
	 * @generated
	 */
	private boolean packageContentsCreated = false;

	/**
	 * <p>This method is used to create package and all objects of content.</p>
	 * @generated
	 */
	public void createPackageContents() {
		// The package content can be created only once
		if (packageContentsCreated) {
			return;
		}
		packageContentsCreated = true;

		// Create class and data types and its respective contents
		jdbcCallProcedureActivityEClass = createEClass(0);
		createEAttribute(jdbcCallProcedureActivityEClass, 0);
		createEAttribute(jdbcCallProcedureActivityEClass, 1);
		createEAttribute(jdbcCallProcedureActivityEClass, 2);
		createEAttribute(jdbcCallProcedureActivityEClass, 3);
		createEAttribute(jdbcCallProcedureActivityEClass, 4);
		createEAttribute(jdbcCallProcedureActivityEClass, 5);
		createEReference(jdbcCallProcedureActivityEClass, 6);
		createEAttribute(jdbcCallProcedureActivityEClass, 7);
		createEAttribute(jdbcCallProcedureActivityEClass, 8);
		createEAttribute(jdbcCallProcedureActivityEClass, 9);
		createEReference(jdbcCallProcedureActivityEClass, 10);
		createEReference(jdbcCallProcedureActivityEClass, 11);
		createEReference(jdbcCallProcedureActivityEClass, 12);
		createEAttribute(jdbcCallProcedureActivityEClass, 13);
		createEAttribute(jdbcCallProcedureActivityEClass, 14);
		createEAttribute(jdbcCallProcedureActivityEClass, 15);
		createEAttribute(jdbcCallProcedureActivityEClass, 16);
		createEAttribute(jdbcCallProcedureActivityEClass, 17);

		// Feature ids of subclasses continue after those inherited from the supertype
		callProcedurePreparedParameterEClass = createEClass(1);
		createEAttribute(callProcedurePreparedParameterEClass, 3);

		preparedParameterTypeEClass = createEClass(2);
		createEAttribute(preparedParameterTypeEClass, 0);
		createEAttribute(preparedParameterTypeEClass, 1);
		createEAttribute(preparedParameterTypeEClass, 2);

		jdbcStatementActivityEClass = createEClass(3);
		createEAttribute(jdbcStatementActivityEClass, 0);
		createEAttribute(jdbcStatementActivityEClass, 1);
		createEReference(jdbcStatementActivityEClass, 2);
		createEAttribute(jdbcStatementActivityEClass, 3);
		createEAttribute(jdbcStatementActivityEClass, 4);
		createEAttribute(jdbcStatementActivityEClass, 5);
		createEReference(jdbcStatementActivityEClass, 6);
		createEReference(jdbcStatementActivityEClass, 7);
		createEAttribute(jdbcStatementActivityEClass, 8);
		createEAttribute(jdbcStatementActivityEClass, 9);
		createEAttribute(jdbcStatementActivityEClass, 10);
		createEAttribute(jdbcStatementActivityEClass, 11);
		createEAttribute(jdbcStatementActivityEClass, 12);

		jdbcQueryActivityEClass = createEClass(4);
		createEAttribute(jdbcQueryActivityEClass, 13);
		createEAttribute(jdbcQueryActivityEClass, 14);
		createEAttribute(jdbcQueryActivityEClass, 15);
		createEReference(jdbcQueryActivityEClass, 16);

		jdbcUpdateActivityEClass = createEClass(5);
		createEAttribute(jdbcUpdateActivityEClass, 13);
		createEAttribute(jdbcUpdateActivityEClass, 14);

		jdbcDalriRelEClass = createEClass(6);
		createEAttribute(jdbcDalriRelEClass, 0);
		createEAttribute(jdbcDalriRelEClass, 1);
		createEAttribute(jdbcDalriRelEClass, 2);

		sqlDirectActivityEClass = createEClass(7);
		createEAttribute(sqlDirectActivityEClass, 0);
		createEAttribute(sqlDirectActivityEClass, 1);
		createEAttribute(sqlDirectActivityEClass, 2);
		createEAttribute(sqlDirectActivityEClass, 3);
		createEAttribute(sqlDirectActivityEClass, 4);
		createEAttribute(sqlDirectActivityEClass, 5);
		createEAttribute(sqlDirectActivityEClass, 6);

		databaseColumnInfoEClass = createEClass(8);
		createEAttribute(databaseColumnInfoEClass, 0);
		createEAttribute(databaseColumnInfoEClass, 1);
		createEAttribute(databaseColumnInfoEClass, 2);
		createEAttribute(databaseColumnInfoEClass, 3);
		createEAttribute(databaseColumnInfoEClass, 4);

		structDescriptorEClass = createEClass(9);
		createEAttribute(structDescriptorEClass, 0);
		createEReference(structDescriptorEClass, 1);

		arraydescriptorEClass = createEClass(10);
		createEAttribute(arraydescriptorEClass, 0);
		createEAttribute(arraydescriptorEClass, 1);
		createEAttribute(arraydescriptorEClass, 2);
		createEAttribute(arraydescriptorEClass, 3);
		createEAttribute(arraydescriptorEClass, 4);

		resultSetEClass = createEClass(11);
		createEReference(resultSetEClass, 0);
		createEAttribute(resultSetEClass, 1);

		// Create enums
		databaseColumnsCardinalityEEnum = createEEnum(12);
	}

	/**
	 * <p>The boolean flag to indicate whether the specific package content is initialized or not.</p>
	 * @generated
	 */
	private boolean packageContentsInitialized = false;

	/**
	 * <p>This method is used to initialize the objects which are created in <code>createPackageContents</code>.</p>
	 * @generated
	 */
	public void initializePackageContents() {
		if (packageContentsInitialized) {
			return;
		}
		packageContentsInitialized = true;

		// Initialize package
		setName("jdbcPalette");
		setNsPrefix("jdbcPalette");
		setNsURI("http://ns.tibco.com/bw/palette/jdbc");

		// Add supertypes to classes
		callProcedurePreparedParameterEClass.getESuperTypes().add(getPreparedParameterType());
		jdbcQueryActivityEClass.getESuperTypes().add(getJDBCStatementActivity());
		jdbcUpdateActivityEClass.getESuperTypes().add(getJDBCStatementActivity());
		
		// Initialize classes and features; add operations and parameters
		initEClass(jdbcCallProcedureActivityEClass, JDBCCallProcedureActivity.class, "JDBCCallProcedureActivity", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getJDBCCallProcedureActivity_SharedResourceProperty(), ecorePackage.getEString(), "sharedResourceProperty", null, 0, 1, JDBCCallProcedureActivity.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJDBCCallProcedureActivity_Schema(), ecorePackage.getEString(), "schema", null, 0, 1, JDBCCallProcedureActivity.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJDBCCallProcedureActivity_CatalogOrPackage(), ecorePackage.getEString(), "catalogOrPackage", null, 0, 1, JDBCCallProcedureActivity.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJDBCCallProcedureActivity_ProcedureOrFunctionName(), ecorePackage.getEString(), "procedureOrFunctionName", null, 1, 1, JDBCCallProcedureActivity.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJDBCCallProcedureActivity_MaxRows(), ecorePackage.getEInt(), "maxRows", "100", 0, 1, JDBCCallProcedureActivity.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJDBCCallProcedureActivity_Timeout(), ecorePackage.getEInt(), "timeout", null, 0, 1, JDBCCallProcedureActivity.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getJDBCCallProcedureActivity_PreparedParamters(), getCallProcedurePreparedParameter(), null, "preparedParamters", null, 0, -1, JDBCCallProcedureActivity.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJDBCCallProcedureActivity_OverrideTx(), ecorePackage.getEBoolean(), "overrideTx", null, 0, 1, JDBCCallProcedureActivity.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJDBCCallProcedureActivity_InterpretEmptyStringAsNull(), ecorePackage.getEBoolean(), "interpretEmptyStringAsNull", null, 0, 1, JDBCCallProcedureActivity.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJDBCCallProcedureActivity_ResultSetuseSchemas(), ecorePackage.getEBoolean(), "resultSetuseSchemas", null, 0, 1, JDBCCallProcedureActivity.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getJDBCCallProcedureActivity_Objects(), getStructDescriptor(), null, "objects", null, 0, -1, JDBCCallProcedureActivity.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getJDBCCallProcedureActivity_Arrays(), getArraydescriptor(), null, "arrays", null, 0, -1, JDBCCallProcedureActivity.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getJDBCCallProcedureActivity_ResultsetMetaData(), getResultSet(), null, "resultsetMetaData", null, 0, -1, JDBCCallProcedureActivity.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJDBCCallProcedureActivity_ThreadPool(), ecorePackage.getEString(), "threadPool", null, 0, 1, JDBCCallProcedureActivity.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJDBCCallProcedureActivity_OverrideSR(), ecorePackage.getEBoolean(), "overrideSR", "false", 0, 1, JDBCCallProcedureActivity.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJDBCCallProcedureActivity_AllowInvalidChars(), ecorePackage.getEBoolean(), "allowInvalidChars", null, 0, 1, JDBCCallProcedureActivity.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJDBCCallProcedureActivity_OverrideDataTypeSchemaRT(), ecorePackage.getEBoolean(), "overrideDataTypeSchemaRT", null, 0, 1, JDBCCallProcedureActivity.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJDBCCallProcedureActivity_UseNil(), ecorePackage.getEBoolean(), "useNil", null, 0, 1, JDBCCallProcedureActivity.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(callProcedurePreparedParameterEClass, CallProcedurePreparedParameter.class, "CallProcedurePreparedParameter", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getCallProcedurePreparedParameter_ProcedureParamterType(), ecorePackage.getEShort(), "ProcedureParamterType", null, 0, 1, CallProcedurePreparedParameter.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(preparedParameterTypeEClass, PreparedParameterType.class, "PreparedParameterType", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPreparedParameterType_ParameterName(), ecorePackage.getEString(), "ParameterName", null, 0, 1, PreparedParameterType.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPreparedParameterType_DataType(), ecorePackage.getEInt(), "DataType", null, 0, 1, PreparedParameterType.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPreparedParameterType_DataTypeDisplayValue(), ecorePackage.getEString(), "DataTypeDisplayValue", null, 0, 1, PreparedParameterType.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(jdbcStatementActivityEClass, JDBCStatementActivity.class, "JDBCStatementActivity", IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getJDBCStatementActivity_SqlStatement(), ecorePackage.getEString(), "sqlStatement", null, 0, 1, JDBCStatementActivity.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJDBCStatementActivity_Timeout(), ecorePackage.getEInt(), "timeout", null, 0, 1, JDBCStatementActivity.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getJDBCStatementActivity_PreparedParameters(), getPreparedParameterType(), null, "PreparedParameters", null, 0, -1, JDBCStatementActivity.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJDBCStatementActivity_OverrideTx(), ecorePackage.getEBoolean(), "overrideTx", null, 0, 1, JDBCStatementActivity.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJDBCStatementActivity_InterpretEmptyStringAsNull(), ecorePackage.getEBoolean(), "interpretEmptyStringAsNull", null, 0, 1, JDBCStatementActivity.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJDBCStatementActivity_SharedResourceProperty(), ecorePackage.getEString(), "sharedResourceProperty", "", 0, 1, JDBCStatementActivity.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getJDBCStatementActivity_Objects(), getStructDescriptor(), null, "objects", null, 0, -1, JDBCStatementActivity.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getJDBCStatementActivity_Arrays(), getArraydescriptor(), null, "arrays", null, 0, -1, JDBCStatementActivity.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJDBCStatementActivity_ThreadPool(), ecorePackage.getEString(), "threadPool", null, 0, 1, JDBCStatementActivity.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJDBCStatementActivity_OverrideSR(), ecorePackage.getEBoolean(), "overrideSR", "false", 0, 1, JDBCStatementActivity.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJDBCStatementActivity_AllowInvalidChars(), ecorePackage.getEBoolean(), "allowInvalidChars", null, 0, 1, JDBCStatementActivity.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJDBCStatementActivity_OverrideSQLSTMT(), ecorePackage.getEBoolean(), "overrideSQLSTMT", "false", 0, 1, JDBCStatementActivity.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJDBCStatementActivity_OverriddenSQLSTMT(), ecorePackage.getEString(), "overriddenSQLSTMT", null, 0, 1, JDBCStatementActivity.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(jdbcQueryActivityEClass, JDBCQueryActivity.class, "JDBCQueryActivity", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getJDBCQueryActivity_MaxRows(), ecorePackage.getEInt(), "maxRows", null, 0, 1, JDBCQueryActivity.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJDBCQueryActivity_UseNil(), ecorePackage.getEBoolean(), "useNil", null, 0, 1, JDBCQueryActivity.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJDBCQueryActivity_ProcessInSubsets(), ecorePackage.getEBoolean(), "processInSubsets", null, 0, 1, JDBCQueryActivity.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getJDBCQueryActivity_ColumnMetadata(), getDatabaseColumnInfo(), null, "columnMetadata", null, 0, -1, JDBCQueryActivity.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(jdbcUpdateActivityEClass, JDBCUpdateActivity.class, "JDBCUpdateActivity", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getJDBCUpdateActivity_BatchUpdate(), ecorePackage.getEBoolean(), "batchUpdate", null, 0, 1, JDBCUpdateActivity.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJDBCUpdateActivity_Upsert(), ecorePackage.getEBoolean(), "upsert", null, 0, 1, JDBCUpdateActivity.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(jdbcDalriRelEClass, JDBCDalriRel.class, "JDBCDalriRel", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getJDBCDalriRel_SharedResourceProperty(), ecorePackage.getEString(), "sharedResourceProperty", null, 0, 1, JDBCDalriRel.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJDBCDalriRel_OverrideTx(), ecorePackage.getEBoolean(), "overrideTx", null, 0, 1, JDBCDalriRel.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJDBCDalriRel_OverrideSR(), ecorePackage.getEBoolean(), "overrideSR", "false", 0, 1, JDBCDalriRel.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(sqlDirectActivityEClass, SQLDirectActivity.class, "SQLDirectActivity", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSQLDirectActivity_SharedResourceProperty(), ecorePackage.getEString(), "sharedResourceProperty", null, 0, 1, SQLDirectActivity.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSQLDirectActivity_Timeout(), ecorePackage.getEInt(), "timeout", null, 0, 1, SQLDirectActivity.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSQLDirectActivity_MaxRows(), ecorePackage.getEInt(), "maxRows", null, 0, 1, SQLDirectActivity.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSQLDirectActivity_OverrideTx(), ecorePackage.getEBoolean(), "overrideTx", null, 0, 1, SQLDirectActivity.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSQLDirectActivity_ThreadPool(), ecorePackage.getEString(), "threadPool", null, 0, 1, SQLDirectActivity.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSQLDirectActivity_OverrideSR(), ecorePackage.getEBoolean(), "overrideSR", "false", 0, 1, SQLDirectActivity.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSQLDirectActivity_UseNil(), ecorePackage.getEBoolean(), "useNil", null, 0, 1, SQLDirectActivity.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(databaseColumnInfoEClass, DatabaseColumnInfo.class, "DatabaseColumnInfo", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDatabaseColumnInfo_ColumnName(), ecorePackage.getEString(), "columnName", null, 0, 1, DatabaseColumnInfo.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDatabaseColumnInfo_DataType(), ecorePackage.getEInt(), "dataType", null, 0, 1, DatabaseColumnInfo.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDatabaseColumnInfo_TypeName(), ecorePackage.getEString(), "typeName", null, 0, 1, DatabaseColumnInfo.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDatabaseColumnInfo_Status(), getDatabaseColumnsCardinality(), "status", "RequiredElement", 0, 1, DatabaseColumnInfo.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDatabaseColumnInfo_ColumnIndex(), ecorePackage.getEInt(), "columnIndex", null, 0, 1, DatabaseColumnInfo.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(structDescriptorEClass, StructDescriptor.class, "StructDescriptor", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getStructDescriptor_Name(), ecorePackage.getEString(), "name", null, 0, 1, StructDescriptor.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getStructDescriptor_Attributes(), getDatabaseColumnInfo(), null, "attributes", null, 0, -1, StructDescriptor.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(arraydescriptorEClass, Arraydescriptor.class, "Arraydescriptor", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getArraydescriptor_Simple(), ecorePackage.getEBoolean(), "simple", null, 0, 1, Arraydescriptor.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getArraydescriptor_ArrayType(), ecorePackage.getEInt(), "arrayType", null, 0, 1, Arraydescriptor.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getArraydescriptor_BaseType(), ecorePackage.getEInt(), "baseType", null, 0, 1, Arraydescriptor.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getArraydescriptor_BaseName(), ecorePackage.getEString(), "baseName", null, 0, 1, Arraydescriptor.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getArraydescriptor_Name(), ecorePackage.getEString(), "name", null, 0, 1, Arraydescriptor.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(resultSetEClass, ResultSet.class, "ResultSet", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getResultSet_Columns(), getDatabaseColumnInfo(), null, "columns", null, 0, -1, ResultSet.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getResultSet_UpdateCount(), ecorePackage.getEBoolean(), "updateCount", null, 0, 1, ResultSet.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		//Initialize enums and add enum literals
		initEEnum(databaseColumnsCardinalityEEnum, DatabaseColumnsCardinality.class, "DatabaseColumnsCardinality");
		addEEnumLiteral(databaseColumnsCardinalityEEnum, DatabaseColumnsCardinality.REQUIRED_ELEMENT);
		addEEnumLiteral(databaseColumnsCardinalityEEnum, DatabaseColumnsCardinality.NILLABLE_ELEMENT);
		addEEnumLiteral(databaseColumnsCardinalityEEnum, DatabaseColumnsCardinality.OPTIONAL_ELEMENT);

		// Create resource
		createResource("http://ns.tibco.com/bw/palette/jdbc");
	}
}
