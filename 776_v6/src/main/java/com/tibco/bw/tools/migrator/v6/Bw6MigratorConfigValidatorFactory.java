/*
 * Hands out a factory instance that is created on first request; createMigratorConfigValidator
 * returns a new Bw6MigratorConfigValidator on every call.
 */
package com.tibco.bw.tools.migrator.v6;

import com.tibco.bw.tools.migrator.v6.impl.Bw6MigratorConfigValidator;

public class Bw6MigratorConfigValidatorFactory {

	private static Bw6MigratorConfigValidatorFactory factory;
	
	public static Bw6MigratorConfigValidatorFactory getInstance(){
		if (factory == null) {
			synchronized (Bw6MigratorConfigValidatorFactory.class) {
				factory = new Bw6MigratorConfigValidatorFactory();
			}
		}
		return factory;
	}
	
	public IBw6MigratorConfigValidator createMigratorConfigValidator() {
		return new Bw6MigratorConfigValidator();
	}
}
