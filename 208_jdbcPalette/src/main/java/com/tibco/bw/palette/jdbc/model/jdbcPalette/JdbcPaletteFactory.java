/*
 * EMF factory interface with one create method for each model object of the palette. The eINSTANCE
 * constant is filled by JdbcPaletteFactoryImpl.init() when the interface is first initialised, and
 * getJdbcPalettePackage returns the package metadata that goes with the factory.
 */
package com.tibco.bw.palette.jdbc.model.jdbcPalette;

import com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JdbcPaletteFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface JdbcPaletteFactory extends EFactory
{
	/**
	 * Shared singleton, set once during static initialisation of the interface.
	 */
	JdbcPaletteFactory eINSTANCE = JdbcPaletteFactoryImpl.init();

	JDBCCallProcedureActivity createJDBCCallProcedureActivity();

	CallProcedurePreparedParameter createCallProcedurePreparedParameter();

	PreparedParameterType createPreparedParameterType();

	JDBCQueryActivity createJDBCQueryActivity();

	JDBCUpdateActivity createJDBCUpdateActivity();

	JDBCDalriRel createJDBCDalriRel();

	SQLDirectActivity createSQLDirectActivity();

	DatabaseColumnInfo createDatabaseColumnInfo();

	StructDescriptor createStructDescriptor();

	Arraydescriptor createArraydescriptor();

	ResultSet createResultSet();

	JdbcPalettePackage getJdbcPalettePackage();

}
