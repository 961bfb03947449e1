/*
 * Creates the six kinds of model objects of the Hadoop palette; eINSTANCE is the shared factory
 * from the implementation's init, and getHadoopPackage gives the package describing what it makes.
 */
package com.tibco.bw.palette.hadoop.model.hadoop;

import org.eclipse.emf.ecore.EFactory;

/** The <b>Factory</b> of the Hadoop palette's model. */
public interface HadoopFactory extends EFactory {

	HadoopFactory eINSTANCE = com.tibco.bw.palette.hadoop.model.hadoop.impl.HadoopFactoryImpl.init();

	MapReduce createMapReduce();

	Hive createHive();

	Pig createPig();

	WaitForJobCompletion createWaitForJobCompletion();

	KeyProperty createKeyProperty();

	KeyValueProperty createKeyValueProperty();

	HadoopPackage getHadoopPackage();
}
