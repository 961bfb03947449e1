package com.tibco.bw.palette.fhir.model.helper;

public interface MessageCode {

	/*
	 * User entered parameter value is empty<br> msg:[value] parameter value is
	 * empty.
	 * <br>cause:User entered parameter value is empty.
	 * <br>action: fill the parameter value.
	 */
	public static String PALETTE_PARAMETER_VALUE_EMPTY = "BW-FHIR-100001";  
}
