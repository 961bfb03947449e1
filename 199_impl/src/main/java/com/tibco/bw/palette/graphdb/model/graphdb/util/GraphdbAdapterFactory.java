/*
 * Creates EMF adapters for objects of the graphdb model package by dispatching on each object's
 * class through a GraphdbSwitch. createAdapter hands the target to the switch, whose case for that
 * class calls the matching create method; every create method here returns null, so a subclass
 * overrides the ones it needs. When a more specific create method returns null, the switch falls
 * back to the supertype's case and finally to createEObjectAdapter.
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
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/** Creates an adapter for each class of the model; each create method answers null unless overridden. */
public class GraphdbAdapterFactory extends AdapterFactoryImpl {
	/**
	 * Shared by all instances and filled from GraphdbPackage.eINSTANCE by the first constructor
	 * call; isFactoryForType compares against it.
	 */
	protected static GraphdbPackage modelPackage;

	public GraphdbAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = GraphdbPackage.eINSTANCE;
		}
	}

	@Override
	public boolean isFactoryForType(Object object) {
		// Answers true for the package object itself or for any EObject whose class belongs to
		// that package; anything else, null included, gets false.
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject) object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * Each case forwards to its create method; a null result lets the switch try the supertype's
	 * case, so a query activity falls back to the statement activity adapter.
	 */
	protected GraphdbSwitch<Adapter> modelSwitch = new GraphdbSwitch<Adapter>() {
		@Override
		public Adapter casePreparedParameterType(PreparedParameterType object) {
			return createPreparedParameterTypeAdapter();
		}

		@Override
		public Adapter caseGraphDBStatementActivity(GraphDBStatementActivity object) {
			return createGraphDBStatementActivityAdapter();
		}

		@Override
		public Adapter caseGraphDBQueryActivity(GraphDBQueryActivity object) {
			return createGraphDBQueryActivityAdapter();
		}

		@Override
		public Adapter caseGraphDBUpdateActivity(GraphDBUpdateActivity object) {
			return createGraphDBUpdateActivityAdapter();
		}

		@Override
		public Adapter caseDatabaseColumnInfo(DatabaseColumnInfo object) {
			return createDatabaseColumnInfoAdapter();
		}

		@Override
		public Adapter caseStructDescriptor(StructDescriptor object) {
			return createStructDescriptorAdapter();
		}

		@Override
		public Adapter caseArraydescriptor(Arraydescriptor object) {
			return createArraydescriptorAdapter();
		}

		@Override
		public Adapter caseResultSet(ResultSet object) {
			return createResultSetAdapter();
		}

		@Override
		public Adapter defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	@Override
	public Adapter createAdapter(Notifier target) {
		// The cast assumes the target is an EObject; a notifier of another kind throws
		// ClassCastException.
		return modelSwitch.doSwitch((EObject) target);
	}

	public Adapter createPreparedParameterTypeAdapter() {
		return null;
	}

	public Adapter createGraphDBStatementActivityAdapter() {
		return null;
	}

	public Adapter createGraphDBQueryActivityAdapter() {
		return null;
	}

	public Adapter createGraphDBUpdateActivityAdapter() {
		return null;
	}

	public Adapter createDatabaseColumnInfoAdapter() {
		return null;
	}

	public Adapter createStructDescriptorAdapter() {
		return null;
	}

	public Adapter createArraydescriptorAdapter() {
		return null;
	}

	public Adapter createResultSetAdapter() {
		return null;
	}

	/**
	 * Last fallback, reached through defaultCase when no class-specific create method returned an
	 * adapter.
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}
}
