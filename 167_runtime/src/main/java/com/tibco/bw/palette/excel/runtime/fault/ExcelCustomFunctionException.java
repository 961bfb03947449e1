package com.tibco.bw.palette.excel.runtime.fault;

import com.tibco.neo.localized.LocalizedMessage;

/**
 * The failure of an Excel custom XPath function, which runs outside any activity: a message of
 * the custom function bundle.
 */
public class ExcelCustomFunctionException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ExcelCustomFunctionException(LocalizedMessage message) {
		super(message.getLocalizedMessage());
	}
}
