package com.tibco.bw.sharedresource.spark.model.spark.util;

import com.tibco.bw.sharedresource.spark.model.spark.SparkConnection;
import com.tibco.bw.sharedresource.spark.model.spark.SparkPackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy: calls case methods from the class up to its supertypes.
 * @generated
 */
public class SparkSwitch<T> extends Switch<T> {
	protected static SparkPackage modelPackage;

	public SparkSwitch() {
		if (modelPackage == null) {
			modelPackage = SparkPackage.eINSTANCE;
		}
	}

	@Override
	protected boolean isSwitchFor(EPackage ePackage) {
		return ePackage == modelPackage;
	}

	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case SparkPackage.SPARK_CONNECTION: {
				SparkConnection sparkConnection = (SparkConnection)theEObject;
				T result = caseSparkConnection(sparkConnection);
				if (result == null) result = caseSubstitutableObject(sparkConnection);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	public T caseSparkConnection(SparkConnection object) {
		return null;
	}

	public T caseSubstitutableObject(SubstitutableObject object) {
		return null;
	}

	@Override
	public T defaultCase(EObject object) {
		return null;
	}

} //SparkSwitch
