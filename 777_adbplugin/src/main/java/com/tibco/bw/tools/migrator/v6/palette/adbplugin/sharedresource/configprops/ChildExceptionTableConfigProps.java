/*
 * Two byte keys, 11 and 12, pair a table name with the name of its child exception table.
 */
package com.tibco.bw.tools.migrator.v6.palette.adbplugin.sharedresource.configprops;

import com.tibco.bw.plugin.config.CommonProps;

public interface ChildExceptionTableConfigProps  extends CommonProps
{
	public static final byte TABLE_NAME = 11;
	public static final byte CHILD_EXCP_TABLE_NAME = 12;
}
