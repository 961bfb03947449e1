/*
 * Declares the byte property ids of an AE info entry on top of those in CommonProps, numbered 11
 * through 22 in declaration order.
 */
package com.tibco.bw.tools.migrator.v6.palette.bc.configprops;

import com.tibco.bw.plugin.config.CommonProps;

public interface BcAeInfoConfigProps extends CommonProps {
	/**
	 * These are compile-time constants, so each class that uses them keeps its own copy of the
	 * number and must be recompiled if an id changes.
	 */
	public static final byte	MESSAGE_NAME		= 11;
	public static final byte	SUBJECT				= 12;
	public static final byte	BASE_TYPE			= 13;
	public static final byte	MESSAGE_ID_FLD		= 14;
	public static final byte	OPERATION_ID_FLD	= 15;
	public static final byte	PROTOCOL_ID_FLD		= 16;
	public static final byte	CLOSURE_FLD			= 17;
	public static final byte	PAYLOAD_FLD			= 18;
	public static final byte	MISC_MSG			= 19;
	public static final byte	AE_CLASS_NAME		= 20;
	public static final byte	FROM_BC				= 21;
	public static final byte	AE_SCHEMA_DETAILS	= 22;
}
