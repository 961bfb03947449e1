/*
 * Update-specific type of UIFields; it adds no members of its own.
 */
package com.tibco.bw.palette.snowflake.runtime.update;

import com.tibco.bw.palette.snowflake.runtime.common.UIFields;

public class UpdateUIFields extends UIFields {

}
