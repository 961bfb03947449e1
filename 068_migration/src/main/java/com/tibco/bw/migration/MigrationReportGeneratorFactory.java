/*
 * Holds a shared factory instance that hands out report generators.
 */
package com.tibco.bw.migration;

import com.tibco.bw.migration.impl.MigrationReportGenerator;

public class MigrationReportGeneratorFactory {

	public static MigrationReportGeneratorFactory eINSTANCE = getInstance();

	/**
	 * Creates an instance only while eINSTANCE is null, which is the case when the static
	 * initializer above calls it.
	 */
	public static MigrationReportGeneratorFactory getInstance() {
		if (eINSTANCE == null) {
			synchronized (MigrationReportGeneratorFactory.class) {
				eINSTANCE = new MigrationReportGeneratorFactory();
			}
		}
		return eINSTANCE;
	}
	
	public IMigrationReportGenerator createMigrationReportGenerator() {
		return new MigrationReportGenerator();
	}
	
}
