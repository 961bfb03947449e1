/*
 * Holds the classpath location of the schema that defines the SuccessFactors OData activity's
 * types.
 */
package com.tibco.bw.palette.successfactors.design;

public interface SFConstants {
	
	static final String CONSUME_ODATA_SCHEMA_PATH = "/schema/SuccessFactorsSchema.xsd";


}
