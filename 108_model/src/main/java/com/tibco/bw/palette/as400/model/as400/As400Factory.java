/*
 * Declares a create method for each model type, including AbstractObject, AbstractProgramObject
 * and AbstractQueueObject, and gives access to the model's package.
 */
package com.tibco.bw.palette.as400.model.as400;

import com.tibco.bw.palette.as400.model.as400.impl.As400FactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/** The factory of the as400 model: one create method for each class that is not abstract. */
public interface As400Factory extends EFactory {
	/**
	 * A static final field, so it is set once, from As400FactoryImpl.init, when the interface is
	 * initialised, and every caller shares that single value.
	 */
	As400Factory eINSTANCE = As400FactoryImpl.init();

	AbstractObject createAbstractObject();

	ProgramCall createProgramCall();

	ReadMessageQueue createReadMessageQueue();

	SchemaObjectMetadata createSchemaObjectMetadata();

	SchemaObjectNode createSchemaObjectNode();

	Monitor createMonitor();

	ServiceProgramCall createServiceProgramCall();

	ReadQueue createReadQueue();

	AbstractProgramObject createAbstractProgramObject();

	AbstractQueueObject createAbstractQueueObject();

	WriteQueue createWriteQueue();

	ListSpoolFiles createListSpoolFiles();

	SpoolFileToPDF createSpoolFileToPDF();

	As400Package getAs400Package();
}
