/*
 * Holds the message code string for an empty palette parameter value.
 */
package com.tibco.bw.palette.tux.model.util;

public abstract interface MessageCode {
	public static final String PALETTE_PARAMETER_VALUE_EMPTY = "BW-TUX-100001";
}
