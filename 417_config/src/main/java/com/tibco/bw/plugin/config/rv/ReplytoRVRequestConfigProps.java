/*
 * Byte codes 11 to 13 for reply settings; XML_COMPLIANT_FIELD_NAMES is 13 here, unlike in the
 * other RV interfaces.
 */
package com.tibco.bw.plugin.config.rv;

import com.tibco.bw.plugin.config.CommonProps;

public interface ReplytoRVRequestConfigProps extends CommonProps {
    public final static byte REPLY_FOR = 11;
    public final static byte REPLY_SUBJECT = 12;
    public final static byte XML_COMPLIANT_FIELD_NAMES = 13;
}
