/*
 * Holds two numbered sets: byte keys for transaction manager settings, TRANSACTION_MANAGER 11 to
 * OPTIONAL_PROPERTIES 14, and int type codes TM_BOOLEAN 11 to TM_STRING 19.
 */
package com.tibco.bw.plugin.config.transaction;

import com.tibco.bw.plugin.config.CommonProps;

public interface XATransactionManagerConfigProps extends CommonProps {

	//transaction manager options
	public static final byte	TRANSACTION_MANAGER		= 11;
	public static final byte	TRANSACTION_TIMEOUT		= (byte) ( TRANSACTION_MANAGER + 1 );
	public static final byte	CUSTOM_TM_CLASS         = (byte) ( TRANSACTION_TIMEOUT + 1 );
	public static final byte	OPTIONAL_PROPERTIES		= (byte) ( CUSTOM_TM_CLASS + 1 );

	/**
	 * These codes are plain ints written out rather than chained, and their values overlap the
	 * byte keys above, so a number only has meaning once you know which set it comes from.
	 */
	public static final int		TM_BOOLEAN				= 11;
	public static final int		TM_BYTE					= 12;
	public static final int		TM_SHORT				= 13;
	public static final int		TM_CHAR					= 14;
	public static final int		TM_INT					= 15;
	public static final int		TM_LONG					= 16;
	public static final int		TM_FLOAT				= 17;
	public static final int		TM_DOUBLE				= 18;
	public static final int		TM_STRING				= 19;

}
