/*
 * Adds two byte codes, 11 and 12, for the partner and operation settings.
 */
package com.tibco.bw.plugin.config.service;

import com.tibco.bw.plugin.config.CommonProps;

public interface InvokePartnerConfigProps extends CommonProps{

    public final static byte PARTNER = 11;
    public final static byte OPERATION = 12;
}
