/*
 * Holds message code constants, here one for an unspecified parameter.
 */
package com.tibco.bw.palette.googlecs.model.googlecs.utils;

public interface MessageCode {

    
    public static final String PARAMETER_NOT_SPECIFIED = "BW-GCSPLUGIN-100001";
}
