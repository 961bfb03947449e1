/*
 * Declares a checked OData exception that carries only a message string.
 */
package com.tibco.bw.odata.common.exception;

import org.apache.olingo.commons.api.ex.ODataException;

public class ODataCommonException extends ODataException{

	private static final long serialVersionUID = 1L;

	public ODataCommonException(String message){
		super(message);
	}
}
