package com.tibco.bw.sharedresource.spark.model.spark.util;

import com.tibco.bw.sharedresource.spark.model.spark.SparkConnection;
import com.tibco.bw.sharedresource.spark.model.spark.SparkPackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * @see com.tibco.bw.sharedresource.spark.model.spark.SparkPackage
 */
public class SparkAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The field is static, so the package looked up by the first instance is shared by every later
	 * factory.
	 */
	protected static SparkPackage modelPackage;

	public SparkAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = SparkPackage.eINSTANCE;
		}
	}

	/**
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * @return whether this factory is applicable for the type of the object.
	 */
	public boolean isFactoryForType(Object object) {
		// This is an identity comparison, so only the registered package instance itself matches.
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			// Objects whose class belongs to any other package are rejected, including
			// SubstitutableObject instances that are not SparkConnection.
			if(((EObject)object).eClass().getEPackage() == modelPackage) {
				return true;
			}else{
				return false;
			}
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 */
	protected SparkSwitch<Adapter> modelSwitch =
		new SparkSwitch<Adapter>() {
			// The switch tries the most specific class first. When a case returns null it moves on
			// to supertypes and then defaultCase, so with the defaults below every lookup yields
			// null.
			@Override
			public Adapter caseSparkConnection(SparkConnection object) {
				return createSparkConnectionAdapter();
			}
			@Override
			public Adapter caseSubstitutableObject(SubstitutableObject object) {
				return createSubstitutableObjectAdapter();
			}
			@Override
			public Adapter defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */
	@Override
	public Adapter createAdapter(Notifier target) {
		// The cast is unchecked, so a Notifier that is not an EObject throws ClassCastException.
		return modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.sharedresource.spark.model.spark.SparkConnection <em>Connection</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.tibco.bw.sharedresource.spark.model.spark.SparkConnection
	 */
	public Adapter createSparkConnectionAdapter() {
		// Returning null means no adapter is made. Subclasses override these methods to supply
		// one.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.neo.svar.svarmodel.SubstitutableObject <em>Substitutable Object</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.tibco.neo.svar.svarmodel.SubstitutableObject
	 */
	public Adapter createSubstitutableObjectAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * This default implementation returns null.
	 * @return the new adapter.
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

} //SparkAdapterFactory
