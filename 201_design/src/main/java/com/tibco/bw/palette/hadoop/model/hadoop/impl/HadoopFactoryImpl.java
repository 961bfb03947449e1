/*
 * Creates the Hadoop palette's model objects. create maps an EClass to one of six concrete
 * constructors by its classifier ID, and the typed createX methods each return a fresh impl. init
 * prefers a factory already registered under the package namespace URI, so callers share that
 * instance instead of making their own.
 */
package com.tibco.bw.palette.hadoop.model.hadoop.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

import com.tibco.bw.palette.hadoop.model.hadoop.MapReduce;
import com.tibco.bw.palette.hadoop.model.hadoop.Hive;
import com.tibco.bw.palette.hadoop.model.hadoop.Pig;
import com.tibco.bw.palette.hadoop.model.hadoop.WaitForJobCompletion;
import com.tibco.bw.palette.hadoop.model.hadoop.KeyProperty;
import com.tibco.bw.palette.hadoop.model.hadoop.KeyValueProperty;
import com.tibco.bw.palette.hadoop.model.hadoop.HadoopFactory;
import com.tibco.bw.palette.hadoop.model.hadoop.HadoopPackage;

/** An implementation of the model <b>Factory</b>. */
public class HadoopFactoryImpl extends EFactoryImpl implements HadoopFactory {

	/**
	 * Returns the registry's factory when it is a HadoopFactory. Otherwise it returns a new
	 * HadoopFactoryImpl, which this method does not register.
	 */
	public static HadoopFactory init() {
		Object registered = EPackage.Registry.INSTANCE.getEFactory(HadoopPackage.eNS_URI);
		return registered instanceof HadoopFactory ? (HadoopFactory) registered : new HadoopFactoryImpl();
	}

	@Override
	public EObject create(EClass eClass) {
		// Dispatch uses the classifier ID alone, so each case constant must match the ID that
		// HadoopPackageImpl gives the class.
		switch (eClass.getClassifierID()) {
			case HadoopPackage.MAP_REDUCE: return createMapReduce();
			case HadoopPackage.HIVE: return createHive();
			case HadoopPackage.PIG: return createPig();
			case HadoopPackage.WAIT_FOR_JOB_COMPLETION: return createWaitForJobCompletion();
			case HadoopPackage.KEY_PROPERTY: return createKeyProperty();
			case HadoopPackage.KEY_VALUE_PROPERTY: return createKeyValueProperty();
			// HadoopAbstractObject has no case because it is declared abstract, so asking for it
			// ends here with IllegalArgumentException.
			default: throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public MapReduce createMapReduce() {
		return new MapReduceImpl();
	}

	@Override
	public Hive createHive() {
		return new HiveImpl();
	}

	@Override
	public Pig createPig() {
		return new PigImpl();
	}

	@Override
	public WaitForJobCompletion createWaitForJobCompletion() {
		return new WaitForJobCompletionImpl();
	}

	@Override
	public KeyProperty createKeyProperty() {
		return new KeyPropertyImpl();
	}

	@Override
	public KeyValueProperty createKeyValueProperty() {
		return new KeyValuePropertyImpl();
	}

	/**
	 * The cast holds while this factory is attached to the Hadoop package.
	 */
	@Override
	public HadoopPackage getHadoopPackage() {
		return (HadoopPackage) getEPackage();
	}
}
