/*
 * Creates the graph database model objects and converts the one enum data type to and from text,
 * keyed on classifier IDs from the package. init returns the factory already registered for the
 * package's namespace URI in the global EMF registry, or builds a fresh instance when none is
 * registered or the lookup fails. create maps each supported class ID to a new implementation
 * object, while createFromString and convertToString handle only the cardinality type.
 */
package com.tibco.bw.palette.graphdb.model.graphdb.impl;

import com.tibco.bw.palette.graphdb.model.graphdb.Arraydescriptor;
import com.tibco.bw.palette.graphdb.model.graphdb.DatabaseColumnInfo;
import com.tibco.bw.palette.graphdb.model.graphdb.DatabaseColumnsCardinality;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphDBQueryActivity;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphDBUpdateActivity;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphdbFactory;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphdbPackage;
import com.tibco.bw.palette.graphdb.model.graphdb.PreparedParameterType;
import com.tibco.bw.palette.graphdb.model.graphdb.ResultSet;
import com.tibco.bw.palette.graphdb.model.graphdb.StructDescriptor;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class GraphdbFactoryImpl extends EFactoryImpl implements GraphdbFactory {

	/**
	 * Lookup errors, such as a registered factory of another type failing the cast, are logged and
	 * not rethrown, so a factory is always returned.
	 */
	public static GraphdbFactory init() {
		try {
			GraphdbFactory theGraphdbFactory = (GraphdbFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/palette/graphdb");
			if (theGraphdbFactory != null) {
				return theGraphdbFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new GraphdbFactoryImpl();
	}

	public GraphdbFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// IDs not listed here, 1 included, throw IllegalArgumentException naming the class, so a
		// class without a case here cannot be created through this method.
		switch (eClass.getClassifierID()) {
			case 0: return createPreparedParameterType();
			case 2: return createGraphDBQueryActivity();
			case 3: return createGraphDBUpdateActivity();
			case 4: return createDatabaseColumnInfo();
			case 5: return createStructDescriptor();
			case 6: return createArraydescriptor();
			case 7: return createResultSet();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		// Only classifier 8, the cardinality enum, has a text form; any other data type throws.
		switch (eDataType.getClassifierID()) {
			case 8:
				return createDatabaseColumnsCardinalityFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case 8:
				return convertDatabaseColumnsCardinalityToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public PreparedParameterType createPreparedParameterType() {
		PreparedParameterTypeImpl preparedParameterType = new PreparedParameterTypeImpl();
		return preparedParameterType;
	}

	public GraphDBQueryActivity createGraphDBQueryActivity() {
		GraphDBQueryActivityImpl graphDBQueryActivity = new GraphDBQueryActivityImpl();
		return graphDBQueryActivity;
	}

	public GraphDBUpdateActivity createGraphDBUpdateActivity() {
		GraphDBUpdateActivityImpl graphDBUpdateActivity = new GraphDBUpdateActivityImpl();
		return graphDBUpdateActivity;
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
		// When get finds no match it returns null, and that null is turned into an
		// IllegalArgumentException naming both the value and the data type.
		DatabaseColumnsCardinality result = DatabaseColumnsCardinality.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertDatabaseColumnsCardinalityToString(EDataType eDataType, Object instanceValue) {
		// Null maps to null, and any other value is written with its toString.
		return instanceValue == null ? null : instanceValue.toString();
	}

	public GraphdbPackage getGraphdbPackage() {
		return (GraphdbPackage)getEPackage();
	}

	/**
	 * Returns the static package constant rather than the package this factory is attached to,
	 * which getGraphdbPackage returns.
	 */
	@Deprecated
	public static GraphdbPackage getPackage() {
		return GraphdbPackage.eINSTANCE;
	}

}
