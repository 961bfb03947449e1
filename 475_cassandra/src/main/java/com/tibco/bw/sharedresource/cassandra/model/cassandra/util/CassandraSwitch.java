package com.tibco.bw.sharedresource.cassandra.model.cassandra.util;

import com.tibco.bw.sharedresource.cassandra.model.cassandra.CassandraConnection;
import com.tibco.bw.sharedresource.cassandra.model.cassandra.CassandraPackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy: calls case methods from the class up to its supertypes.
 * @generated
 */
public class CassandraSwitch<T> extends Switch<T> {
	protected static CassandraPackage modelPackage;

	public CassandraSwitch() {
		if (modelPackage == null) {
			modelPackage = CassandraPackage.eINSTANCE;
		}
	}

	@Override
	protected boolean isSwitchFor(EPackage ePackage) {
		return ePackage == modelPackage;
	}

	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case CassandraPackage.CASSANDRA_CONNECTION: {
				CassandraConnection cassandraConnection = (CassandraConnection)theEObject;
				T result = caseCassandraConnection(cassandraConnection);
				if (result == null) result = caseSubstitutableObject(cassandraConnection);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	public T caseCassandraConnection(CassandraConnection object) {
		return null;
	}

	public T caseSubstitutableObject(SubstitutableObject object) {
		return null;
	}

	@Override
	public T defaultCase(EObject object) {
		return null;
	}

} //CassandraSwitch
