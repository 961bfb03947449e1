/*
 * Five byte keys, 11 to 15, describe one column: its name, its owning table and three per-column
 * settings.
 */
package com.tibco.bw.tools.migrator.v6.palette.adbplugin.sharedresource.configprops;

import com.tibco.bw.plugin.config.CommonProps;

public interface ColumnDetailsConfigProps extends CommonProps
{
	public static final byte COLNAME = 11;
	public static final byte TABLENAME = 12;
	public static final byte USE = 13;
	public static final byte USER_KEY = 14;
	public static final byte UPDATE_TRIGGER = 15;
}
