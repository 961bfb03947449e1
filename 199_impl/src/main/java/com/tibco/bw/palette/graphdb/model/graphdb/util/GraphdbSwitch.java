/*
 * Dispatches on the runtime class of a graphdb model object and returns whatever the matching case
 * method returns. The inherited doSwitch uses this class's doSwitch for objects whose class is in
 * this package, passing the classifier ID; each branch casts, calls the most specific case, then
 * its supertype's case, then defaultCase, stopping at the first non-null result. Every case method
 * returns null here, so subclasses override the ones they care about.
 */
package com.tibco.bw.palette.graphdb.model.graphdb.util;

import com.tibco.bw.palette.graphdb.model.graphdb.Arraydescriptor;
import com.tibco.bw.palette.graphdb.model.graphdb.DatabaseColumnInfo;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphDBQueryActivity;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphDBStatementActivity;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphDBUpdateActivity;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphdbPackage;
import com.tibco.bw.palette.graphdb.model.graphdb.PreparedParameterType;
import com.tibco.bw.palette.graphdb.model.graphdb.ResultSet;
import com.tibco.bw.palette.graphdb.model.graphdb.StructDescriptor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/** Calls the case method of an object's class, then of its supertypes, until one answers non-null. */
public class GraphdbSwitch<T> extends Switch<T> {
	/**
	 * Filled from GraphdbPackage.eINSTANCE by the first constructor call and shared by all
	 * instances; isSwitchFor compares packages against it by identity.
	 */
	protected static GraphdbPackage modelPackage;

	public GraphdbSwitch() {
		if (modelPackage == null) {
			modelPackage = GraphdbPackage.eINSTANCE;
		}
	}

	@Override
	protected boolean isSwitchFor(EPackage ePackage) {
		return ePackage == modelPackage;
	}

	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		// The classifier ID picks the branch; an ID with no branch goes straight to defaultCase.
		switch (classifierID) {
			case GraphdbPackage.PREPARED_PARAMETER_TYPE: {
				PreparedParameterType preparedParameterType = (PreparedParameterType) theEObject;
				T result = casePreparedParameterType(preparedParameterType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case GraphdbPackage.GRAPH_DB_STATEMENT_ACTIVITY: {
				GraphDBStatementActivity graphDBStatementActivity = (GraphDBStatementActivity) theEObject;
				T result = caseGraphDBStatementActivity(graphDBStatementActivity);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// A query activity tries its own case first and then the statement-activity case, so a
			// subclass that overrides only caseGraphDBStatementActivity still gets a result for a
			// query activity.
			case GraphdbPackage.GRAPH_DB_QUERY_ACTIVITY: {
				GraphDBQueryActivity graphDBQueryActivity = (GraphDBQueryActivity) theEObject;
				T result = caseGraphDBQueryActivity(graphDBQueryActivity);
				if (result == null) result = caseGraphDBStatementActivity(graphDBQueryActivity);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Same chain as for query activities: the update activity case, then the statement
			// activity case, then defaultCase.
			case GraphdbPackage.GRAPH_DB_UPDATE_ACTIVITY: {
				GraphDBUpdateActivity graphDBUpdateActivity = (GraphDBUpdateActivity) theEObject;
				T result = caseGraphDBUpdateActivity(graphDBUpdateActivity);
				if (result == null) result = caseGraphDBStatementActivity(graphDBUpdateActivity);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case GraphdbPackage.DATABASE_COLUMN_INFO: {
				DatabaseColumnInfo databaseColumnInfo = (DatabaseColumnInfo) theEObject;
				T result = caseDatabaseColumnInfo(databaseColumnInfo);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case GraphdbPackage.STRUCT_DESCRIPTOR: {
				StructDescriptor structDescriptor = (StructDescriptor) theEObject;
				T result = caseStructDescriptor(structDescriptor);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case GraphdbPackage.ARRAYDESCRIPTOR: {
				Arraydescriptor arraydescriptor = (Arraydescriptor) theEObject;
				T result = caseArraydescriptor(arraydescriptor);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case GraphdbPackage.RESULT_SET: {
				ResultSet resultSet = (ResultSet) theEObject;
				T result = caseResultSet(resultSet);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returning null means no answer, which sends dispatch on to the next case in the chain.
	 */
	public T casePreparedParameterType(PreparedParameterType object) {
		return null;
	}

	public T caseGraphDBStatementActivity(GraphDBStatementActivity object) {
		return null;
	}

	public T caseGraphDBQueryActivity(GraphDBQueryActivity object) {
		return null;
	}

	public T caseGraphDBUpdateActivity(GraphDBUpdateActivity object) {
		return null;
	}

	public T caseDatabaseColumnInfo(DatabaseColumnInfo object) {
		return null;
	}

	public T caseStructDescriptor(StructDescriptor object) {
		return null;
	}

	public T caseArraydescriptor(Arraydescriptor object) {
		return null;
	}

	public T caseResultSet(ResultSet object) {
		return null;
	}

	@Override
	public T defaultCase(EObject object) {
		return null;
	}
}
