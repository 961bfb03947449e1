/*
 * EMF factory for the Spark palette model: each create method returns a new instance of one model
 * interface.
 */
package com.tibco.bw.palette.spark.model.spark;

import com.tibco.bw.palette.spark.model.spark.impl.SparkFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface SparkFactory extends EFactory {

	/**
	 * Shared factory built by SparkFactoryImpl.init() when the interface is first used.
	 */
	SparkFactory eINSTANCE = SparkFactoryImpl.init();

	public SparkSQL createSparkSQL();

	public SparkExecution createSparkExecution();

	public SparkNoteBook createSparkNoteBook();

	public WaitForCompletion createWaitForCompletion();

	public KeyValueProperty createKeyValueProperty();

	public KeyProperty createKeyProperty();
	
	public TableColumn createTableColumn();

	/**
	 * Returns the package whose metadata describes the classes this factory creates.
	 */
	public SparkPackage getSparkPackage();

}
