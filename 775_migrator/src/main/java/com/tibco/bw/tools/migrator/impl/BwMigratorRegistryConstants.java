/*
 * Holds the extension point id and attribute names that the factory registry uses to find and key
 * migrator factories.
 */
package com.tibco.bw.tools.migrator.impl;

public class BwMigratorRegistryConstants {

	public final static String MIGRATOR_TOOL_EXTENSION_POINT = "com.tibco.bw.core.migrator.MigratorTool";
	public final static String MIGRATOR_FACTORY_CLASS_ATTRIBUTE = "migratorFactoryClass";
	public final static String VERSION_ATTRIBUTE = "version";
	public final static String ID_ATTRIBUTE = "id";

}
