package com.tibco.bw.palette.sfbulk2.model.sfbulk2;

import org.eclipse.emf.ecore.EFactory;

/**
 * There is one create method per model class except StringStringMap, which has none here. Each
 * call returns a new object.
 */
public interface Sfbulk2Factory  extends EFactory {
	
	/**
	 * This is set once, by Sfbulk2FactoryImpl.init(), when the interface is first initialized.
	 * Every caller then shares this one instance.
	 */
	Sfbulk2Factory eINSTANCE = com.tibco.bw.palette.sfbulk2.model.sfbulk2.impl.Sfbulk2FactoryImpl.init();

	/**
	 * Returns a new object of class 'Sfbulk Ingest Abstract Object</em>'.
	 * 
	 * @return a new object of class 'Sfbulk Ingest Abstract Object</em>'.
	 * 
	 */
	SfbulkIngestAbstractObject createSfbulkIngestAbstractObject();

	/**
	 * Returns a new object of class 'Sfbulk Ingest Bulk Operation</em>'.
	 * 
	 * @return a new object of class 'Sfbulk Ingest Bulk Operation</em>'.
	 * 
	 */
	SfbulkIngestBulkOperation createSfbulkIngestBulkOperation();
	
	/**
	 * Returns a new object of class 'Sfbulk Ingest Bulk Query</em>'.
	 * 
	 * @return a new object of class 'Sfbulk Ingest Bulk Query</em>'.
	 * 
	 */
	SfbulkIngestBulkQuery createSfbulkIngestBulkQuery();
	
	/**
	 * Returns a new object of class 'Sfbulk Ingest Check Status</em>'.
	 * 
	 * @return a new object of class 'Sfbulk Ingest Check Status</em>'.
	 * 
	 */
	SfbulkIngestCheckStatus createSfbulkIngestCheckStatus();
	
	/**
	 * Returns a new object of class 'Sfbulk Ingest Get Result</em>'.
	 * 
	 * @return a new object of class 'Sfbulk Ingest Get Result</em>'.
	 * 
	 */
	SfbulkIngestGetResult createSfbulkIngestGetResult();
	
	/**
	 * Returns a new object of class 'Sfbulk Ingest Close Job</em>'.
	 * 
	 * @return a new object of class 'Sfbulk Ingest Close Job</em>'.
	 * 
	 */
	SfbulkIngestCloseJob createSfbulkIngestCloseJob();
	
	/**
	 * Returns a new object of class 'Prepared Parameters</em>'.
	 * 
	 * @return a new object of class 'Prepared Parameters</em>'.
	 * 
	 */
	PreparedParameters createPreparedParameters();

	/**
	 * Links the factory back to the package that describes the classes it creates.
	 */
	Sfbulk2Package getSfbulk2Package();

}
