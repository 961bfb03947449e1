/*
 * Declares ten consecutive byte property keys, 80 through 89, for an Oracle business event
 * activity, extending CommonProps.
 */
package com.tibco.bw.tools.migrator.v6.palette.oebs.configprops;

import com.tibco.bw.plugin.config.CommonProps;

@SuppressWarnings("javadoc")
public interface OracleBusinessEventActivityConfigProps extends
        CommonProps {

    /**
     * Only this interface names its connection key SHARED_CONNECTION_EVENT, while the other
     * activity key sets use SHARED_CONNECTION.
     */
    public static final byte SHARED_CONNECTION_EVENT = 80;
    public static final byte EVENT_NAME = 81;
    public static final byte IS_SELECTED_FROM_DB = 82;
    public static final byte AGENT_NAME = 83;
    public static final byte QUEUE_NAME = 84;
    public static final byte QUEUE_TABLE_NAME = 85;
    public static final byte IS_MULTIPLE_CONSUMER = 86;
    public static final byte SUBSCRIBE_NAME = 87;
    public static final byte IS_GET_EVENT_ATTRIBUTES = 88;
    public static final byte EVENT_DATA = 89;

    
}
