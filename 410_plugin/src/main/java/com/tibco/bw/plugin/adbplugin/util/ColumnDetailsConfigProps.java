/*
 * Byte keys 11 to 15, one for each ColumnDetails property, in the same order as that class
 * declares its fields.
 */
package com.tibco.bw.plugin.adbplugin.util;

import com.tibco.bw.plugin.config.CommonProps;

public interface ColumnDetailsConfigProps extends CommonProps {
		static final byte COLNAME = 11;
		static final byte TABLENAME = 12;
		static final byte USE = 13;
		static final byte USER_KEY = 14;
		static final byte UPDATE_TRIGGER = 15;
}
