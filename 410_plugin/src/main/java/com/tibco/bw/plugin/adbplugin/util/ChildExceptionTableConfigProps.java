/*
 * Two byte keys that pair a table name with the name of its child exception table.
 */
package com.tibco.bw.plugin.adbplugin.util;

import com.tibco.bw.plugin.config.CommonProps;

public interface ChildExceptionTableConfigProps extends CommonProps {
	static final byte TABLE_NAME = 11;
	static final byte CHILD_EXCP_TABLE_NAME = 12;
}
