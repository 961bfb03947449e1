/*
 * Two byte keys, 11 and 12, pair a child table name with the column names that order it.
 */
package com.tibco.bw.tools.migrator.v6.palette.adbplugin.sharedresource.configprops;

import com.tibco.bw.plugin.config.CommonProps;

public interface ChildTableOrderByConfigProps extends CommonProps
{
	public static final byte TABLE_NAME = 11;
	public static final byte COL_NAMES = 12;	
}
