/*
 * Declares one byte key, OPTIONS, alongside the inherited CommonProps members.
 */
package com.tibco.bw.plugin.config.transaction;

import com.tibco.bw.plugin.config.CommonProps;

public interface TransactionStateConfigProps extends CommonProps {

    public static final byte OPTIONS = 11;
	
}
