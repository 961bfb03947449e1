/*
 * Lazily creates one shared factory and hands out process writers from it.
 */
package com.tibco.bw.tools.migrator.v6.modelwriters;

import com.tibco.bw.tools.migrator.v6.modelwriters.impl.Bw6ProcessWriter;

public class Bw6ProcessWriterFactory {

	public static Bw6ProcessWriterFactory factory;

	public Bw6ProcessWriterFactory() {
		super();
	}
	
	public static Bw6ProcessWriterFactory getInstance() {
		if (factory == null) {
			synchronized (Bw6ProcessWriterFactory.class) {
				factory = new Bw6ProcessWriterFactory();
			}
		}
		return factory;
	}
	
	/**
	 * Returns a new writer on every call, so callers never share writer state.
	 */
	public IBw6ProcessWriter createMigratorConfiguration() {
		return new Bw6ProcessWriter();
	}
}
