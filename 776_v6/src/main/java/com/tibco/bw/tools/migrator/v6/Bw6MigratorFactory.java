/*
 * Entry factory for BW6 migration, obtained through getInstance and created on first request.
 * createConfigFactory returns the shared Bw6MigratorConfigurationFactory instance, while
 * createMigrator builds a new Bw6Migrator on every call.
 */
package com.tibco.bw.tools.migrator.v6;

import com.tibco.bw.tools.migrator.IBwMigrator;
import com.tibco.bw.tools.migrator.IBwMigratorConfigurationFactory;
import com.tibco.bw.tools.migrator.IBwMigratorFactory;
import com.tibco.bw.tools.migrator.v6.impl.Bw6Migrator;

public class Bw6MigratorFactory implements IBwMigratorFactory {

	private static Bw6MigratorFactory factory;
	
	public static Bw6MigratorFactory getInstance(){
		if (factory == null) {
			synchronized (Bw6MigratorFactory.class) {
				factory = new Bw6MigratorFactory();
			}
		}
		return factory;
	}
	
	@Override
	public IBwMigratorConfigurationFactory createConfigFactory() {
		return Bw6MigratorConfigurationFactory.getInstance();
	}

	@Override
	public IBwMigrator createMigrator() {
		return new Bw6Migrator();
	}
}
