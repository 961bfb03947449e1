package com.tibco.bw.tools.migrator.v6.palette.java.sharedfile;

import com.tibco.bw.tools.migrator.v6.impl.Bw6MigratorConstants;

import java.io.File;

/**
 * Where the schema generated from a Java class goes in the migrated project: its Schemas folder, a
 * file named after the class.
 */
public class JavaToSchemaHelper {

	/**
	 * The file URI of the class's schema in the project at that folder, for example
	 * "file:/p/Schemas/com.acme.Order.xsd"; the Schemas folder is made when it is missing.
	 */
	public static String getSchemaPath(String targetProjectDir, String className) {
		File schemas = new File(targetProjectDir, Bw6MigratorConstants.SCHEMAS_FOLDER);
		schemas.mkdirs();
		return "file:" + new File(schemas, className + ".xsd").getPath().replace("\\", "/");
	}
}
