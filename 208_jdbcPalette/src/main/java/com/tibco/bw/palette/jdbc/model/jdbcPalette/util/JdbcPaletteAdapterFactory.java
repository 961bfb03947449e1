package com.tibco.bw.palette.jdbc.model.jdbcPalette.util;

import com.tibco.bw.palette.jdbc.model.jdbcPalette.Arraydescriptor;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.CallProcedurePreparedParameter;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.DatabaseColumnInfo;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCCallProcedureActivity;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCDalriRel;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCQueryActivity;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCStatementActivity;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCUpdateActivity;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JdbcPalettePackage;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.PreparedParameterType;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.ResultSet;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.SQLDirectActivity;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.StructDescriptor;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * Builds adapters for objects of this package by dispatching through JdbcPaletteSwitch to the
 * createXXX methods; all of them return null here, so subclasses override the ones they need.
 */
public class JdbcPaletteAdapterFactory extends AdapterFactoryImpl
{

	/**
	 * The cached model package.
	 */
	protected static JdbcPalettePackage modelPackage;

	public JdbcPaletteAdapterFactory()
	{
		// The package singleton is cached in a static on first construction and shared by all
		// instances and subclasses.
		if (modelPackage == null)
		{
			modelPackage = JdbcPalettePackage.eINSTANCE;
		}
	}

	@Override
	public boolean isFactoryForType(Object object)
	{
		// True for the package itself or an object whose class is declared in it; an object of a
		// class from another package that extends a model class is not claimed, though the switch
		// would still handle it.
		if (object == modelPackage)
		{
			return true;
		}
		if (object instanceof EObject)
		{
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 */
	protected JdbcPaletteSwitch<Adapter> modelSwitch =
		new JdbcPaletteSwitch<Adapter>()
		{
			// Each case forwards to its createXXX method. A null return lets the switch try the
			// supertype case and then defaultCase, so overriding
			// createJDBCStatementActivityAdapter alone also yields adapters for query and update
			// activities.
			@Override
			public Adapter caseJDBCCallProcedureActivity(JDBCCallProcedureActivity object)
			{
				return createJDBCCallProcedureActivityAdapter();
			}
			@Override
			public Adapter caseCallProcedurePreparedParameter(
					CallProcedurePreparedParameter object) {
				return createCallProcedurePreparedParameterAdapter();
			}
			@Override
			public Adapter casePreparedParameterType(
					PreparedParameterType object) {
				return createPreparedParameterTypeAdapter();
			}
			@Override
			public Adapter caseJDBCStatementActivity(JDBCStatementActivity object) {
				return createJDBCStatementActivityAdapter();
			}
			@Override
			public Adapter caseJDBCQueryActivity(JDBCQueryActivity object) {
				return createJDBCQueryActivityAdapter();
			}
			@Override
			public Adapter caseJDBCUpdateActivity(JDBCUpdateActivity object) {
				return createJDBCUpdateActivityAdapter();
			}
			@Override
			public Adapter caseJDBCDalriRel(
					JDBCDalriRel object) {
				return createJDBCDalriRelAdapter();
			}
			@Override
			public Adapter caseSQLDirectActivity(
					SQLDirectActivity object) {
				return createSQLDirectActivityAdapter();
			}
			@Override
			public Adapter caseDatabaseColumnInfo(DatabaseColumnInfo object)
			{
				return createDatabaseColumnInfoAdapter();
			}
			@Override
			public Adapter caseStructDescriptor(StructDescriptor object)
			{
				return createStructDescriptorAdapter();
			}
			@Override
			public Adapter caseArraydescriptor(
					Arraydescriptor object) {
				return createArraydescriptorAdapter();
			}
			@Override
			public Adapter caseResultSet(ResultSet object)
			{
				return createResultSetAdapter();
			}
			@Override
			public Adapter defaultCase(EObject object)
			{
				return createEObjectAdapter();
			}
		};

	@Override
	public Adapter createAdapter(Notifier target) {
		// The target must be an EObject; any other Notifier fails the cast. The result is null
		// when no createXXX method returns an adapter.
		return modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCCallProcedureActivity <em>JDBC Call Procedure Activity</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCCallProcedureActivity
	 */
	public Adapter createJDBCCallProcedureActivityAdapter() {
		return null;
	}

	/**
	 * Returns null by default, so a call-procedure parameter falls through to
	 * createPreparedParameterTypeAdapter.
	 */
	public Adapter createCallProcedurePreparedParameterAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.PreparedParameterType <em>Prepared Parameter Type</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.jdbc.model.jdbcPalette.PreparedParameterType
	 */
	public Adapter createPreparedParameterTypeAdapter() {
		return null;
	}


	/**
	 * Returns null by default, so an update activity falls through to
	 * createJDBCStatementActivityAdapter.
	 */
	public Adapter createJDBCUpdateActivityAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCQueryActivity <em>JDBC Query Activity</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCQueryActivity
	 */
	public Adapter createJDBCQueryActivityAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCStatementActivity <em>JDBC Statement Activity</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCStatementActivity
	 */
	public Adapter createJDBCStatementActivityAdapter() {
		return null;
	}
	
	/**
	 * Returns null by default; a get-connection activity then goes straight to
	 * createEObjectAdapter.
	 */
	public Adapter createJDBCDalriRelAdapter()
	{
		return null;
	}
	
	/**
	 * Returns null by default; an SQL direct activity then goes straight to createEObjectAdapter.
	 */
	public Adapter createSQLDirectActivityAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.DatabaseColumnInfo <em>Database Column Info</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.jdbc.model.jdbcPalette.DatabaseColumnInfo
	 */
	public Adapter createDatabaseColumnInfoAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.StructDescriptor <em>Struct Descriptor</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.jdbc.model.jdbcPalette.StructDescriptor
	 */
	public Adapter createStructDescriptorAdapter()
	{
		return null;
	}

	/**
	 * Returns null by default; an Arraydescriptor then goes straight to createEObjectAdapter.
	 */
	public Adapter createArraydescriptorAdapter(){
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.ResultSet <em>Result Set</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.jdbc.model.jdbcPalette.ResultSet
	 */
	public Adapter createResultSetAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * This default implementation returns null.
	 * @return the new adapter.
	 */
	public Adapter createEObjectAdapter()
	{
		return null;
	}

} //JdbcPaletteAdapterFactory
