/*
 * Names the classpath location of the activity schema, which the fault schema opens as a resource.
 */
package com.tibco.bw.palette.s4hana.design;

public interface S4Constants
{

    public static final String CONSUME_ODATA_SCHEMA_PATH = "/com/tibco/bw/palette/s4hana/design/S4hanaSchema.xsd";

}
