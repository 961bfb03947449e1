/*
 * Delete activity model with no features of its own beyond the shared palette settings.
 */
package com.tibco.bw.palette.snowflake.model.snowflakepalette;

public interface SnowflakeDelete extends SnowflakePalette {

}
