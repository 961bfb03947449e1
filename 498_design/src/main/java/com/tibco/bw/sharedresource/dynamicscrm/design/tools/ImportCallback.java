package com.tibco.bw.sharedresource.dynamicscrm.design.tools;

/**
 * What SchemaImporter reports to its caller from its worker thread: the progress in percent, the
 * end of the import or its failure; and whether the caller canceled it, which the importer asks
 * between its steps.
 */
public interface ImportCallback
{
	void updateProgress( int percent );

	void accomplished();

	void exception( Exception ex );

	boolean isCanceled();
}
