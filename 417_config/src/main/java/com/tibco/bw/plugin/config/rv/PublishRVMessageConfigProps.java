/*
 * Byte codes 11 to 15 for publishing settings; the same names in sibling interfaces carry other
 * numbers, such as XML_FORMAT being 14 here.
 */
package com.tibco.bw.plugin.config.rv;

import com.tibco.bw.plugin.config.CommonProps;

public interface PublishRVMessageConfigProps extends CommonProps {
    public final static byte SUBJECT = 11;
    public final static byte RV_TRANSPORT = 12;
    public final static byte PRE_REGISTER_LISTENER = 13;
    public final static byte XML_FORMAT = 14; 
    public final static byte XML_COMPLIANT_FIELD_NAMES = 15;
    
}
