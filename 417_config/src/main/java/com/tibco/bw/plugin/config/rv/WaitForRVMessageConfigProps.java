/*
 * Byte codes 11 to 18 for wait settings. NEEDS_OUTPUT_FILTRATION is 14 and NEEDS_OUTPUT_VALIDATION
 * 16, the reverse of the subscriber order, so codes can't be carried between interfaces by
 * position.
 */
package com.tibco.bw.plugin.config.rv;

import com.tibco.bw.plugin.config.CommonProps;

public interface WaitForRVMessageConfigProps extends CommonProps {

    public final static byte SUBJECT = 11;
    public final static byte RV_TRANSPORT = 12;
    public final static byte XML_FORMAT = 13; 
    public final static byte NEEDS_OUTPUT_FILTRATION = 14;
    public final static byte XML_COMPLIANT_FIELD_NAMES = 15;
    public final static byte NEEDS_OUTPUT_VALIDATION = 16;
    public final static byte CANDIDATE_EVENTKEY = 17;
    public final static byte EVENT_TIMEOUT = 18;
}
