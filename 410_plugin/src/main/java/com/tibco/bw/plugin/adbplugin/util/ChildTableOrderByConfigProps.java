/*
 * Two byte keys that pair a table name with its order-by column names.
 */
package com.tibco.bw.plugin.adbplugin.util;

import com.tibco.bw.plugin.config.CommonProps;

public interface ChildTableOrderByConfigProps extends CommonProps {
	static final byte TABLE_NAME = 11;
	static final byte COL_NAMES = 12;
}
