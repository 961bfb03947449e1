/*
 * Creates instances of every class in the Hadoop model; each create method returns a new object
 * that has no container.
 */
package com.tibco.bw.sharedresource.hadoop.model.hadoop;

import org.eclipse.emf.ecore.EFactory;

/** The <b>Factory</b> of the Hadoop shared resource's model. */
public interface HadoopFactory extends EFactory {

	/**
	 * Initialized when the interface is first used, which also sets up the package.
	 */
	HadoopFactory eINSTANCE = com.tibco.bw.sharedresource.hadoop.model.hadoop.impl.HadoopFactoryImpl.init();

	HCatalogConnection createHCatalogConnection();

	Database createDatabase();

	Table createTable();

	TableConfiguration createTableConfiguration();

	TableAdvanced createTableAdvanced();

	DatabasePropertiesRow createDatabasePropertiesRow();

	TableColumnRow createTableColumnRow();

	/**
	 * Used by PartitionColumnsTable when it adds a row.
	 */
	PartitionColumnRow createPartitionColumnRow();

	TablePropertiesRow createTablePropertiesRow();

	HadoopPackage getHadoopPackage();
}
