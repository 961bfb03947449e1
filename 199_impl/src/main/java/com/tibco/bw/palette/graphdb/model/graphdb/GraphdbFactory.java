package com.tibco.bw.palette.graphdb.model.graphdb;

import com.tibco.bw.palette.graphdb.model.graphdb.impl.GraphdbFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/** The factory of the graphdb model: one create method for each class that is not abstract. */
public interface GraphdbFactory extends EFactory {
	GraphdbFactory eINSTANCE = GraphdbFactoryImpl.init();

	PreparedParameterType createPreparedParameterType();

	GraphDBQueryActivity createGraphDBQueryActivity();

	GraphDBUpdateActivity createGraphDBUpdateActivity();

	DatabaseColumnInfo createDatabaseColumnInfo();

	StructDescriptor createStructDescriptor();

	Arraydescriptor createArraydescriptor();

	ResultSet createResultSet();

	GraphdbPackage getGraphdbPackage();
}
