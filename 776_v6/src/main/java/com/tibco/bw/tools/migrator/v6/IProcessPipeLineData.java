package com.tibco.bw.tools.migrator.v6;

import org.eclipse.emf.ecore.EObject;

/**
 * Pairs a BW5 activity model object with the data target namespace of its pipeline. That namespace
 * is the key used for coercion maps in IProcessMigrationContext.
 */
public interface IProcessPipeLineData {
	
	/**
	 * Gets the 5.x data target namespace 
	 * associated with the pipeline.
	 * 
	 * @return
	 */
	public String get5xDataTargetNamespace();
	
	/**
	 * Sets the 5.x data target namespace
	 * associated with the pipeline.
	 */
	public void set5xDataTargetNamespace(String dataTargetNs);
	
	
	
	/**
	 * Gets the 5.x {@link EObject} modeling the activity in
	 * question.
	 * 
	 * @return
	 */
	public EObject getData();
	
	/**
	 * Sets the 5.x {@link EObject} modeling the activity in
	 * question.
	 */
	public void setData(EObject data);

}
