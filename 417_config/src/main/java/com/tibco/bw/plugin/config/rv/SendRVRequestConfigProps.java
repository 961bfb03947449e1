/*
 * Byte codes 11 to 19 for request settings; code 12 is named TRANSPORT here rather than
 * RV_TRANSPORT.
 */
package com.tibco.bw.plugin.config.rv;

import com.tibco.bw.plugin.config.CommonProps;

public interface SendRVRequestConfigProps extends CommonProps {
    public final static byte SUBJECT = 11;
    public final static byte TRANSPORT = 12;
    public final static byte REQUEST_TIMEOUT = 13;
    public final static byte PRE_REGISTER_LISTENER = 14;
    public final static byte XML_FORMAT = 15;
    public final static byte NEEDS_OUTPUT_VALIDATION = 16;
    public final static byte NEEDS_OUTPUT_FILTRATION = 17;
    /**
     * Input and output field-name compliance get separate codes, 18 and 19, where the other RV
     * interfaces have one.
     */
    public final static byte INPUT_XML_COMPLIANT_FIELD_NAMES  = 18;
    public final static byte OUTPUT_XML_COMPLIANT_FIELD_NAMES  = 19;
}
