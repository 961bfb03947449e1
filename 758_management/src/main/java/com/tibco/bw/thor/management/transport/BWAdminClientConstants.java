/*
 * Holds property keys under the bw.agent prefix for request timeouts, member and network names,
 * FTL connection settings and the logback appender switch. Alongside the keys it holds their
 * default values and the FTL data format and group field names used as values.
 */
package com.tibco.bw.thor.management.transport;

public class BWAdminClientConstants {

    /**
     * Defaults are kept as strings, the type that Properties values carry, so a reader parses them
     * before using them as numbers.
     */
    public static final String DEFAULT_REMOTE_REQUEST_TIMEOUT = "60000";
    
    public static final String DEFAULT_REMOTE_STATUS_REQUEST_TIMEOUT = "30000";
    
    /**
     * The key, not the value, is looked up in the properties; the matching default is
     * DEFAULT_REMOTE_REQUEST_TIMEOUT.
     */
    public static final String REMOTE_REQUEST_TIMEOUT = "bw.agent.technology.requestTimeout";
    
    public static final String REMOTE_STATUS_REQUEST_TIMEOUT = "bw.agent.technology.remote.status.requestTimeout";

    public static final String MEMBER_NAME = "bw.agent.memberName";

    public static final String NETWORK_NAME = "bw.agent.networkName";
    
    public static final String FTL_REALM_SERVER_URL = "bw.agent.technology.dbftl.ftl.realmserver";

    public static final String FTL_APPLICATION = "bw.agent.technology.dbftl.ftl.application";

    public static final String FTL_IDENTIFIER = "bw.agent.technology.dbftl.ftl.identifier";

    public static final String FTL_SECONDARY = "bw.agent.technology.dbftl.ftl.secondary";

    public static final String FTL_USER_NAME = "bw.agent.technology.dbftl.ftl.username";

    public static final String FTL_USER_PWD = "bw.agent.technology.dbftl.ftl.password";

    public static final String FTL_APP_ENDPOINT = "bw.agent.technology.dbftl.ftl.endpoint";

    public static final String FTL_DATAFORMAT = "bw.agent.technology.dbftl.ftl.dataformat";
    
    public static final String FTL_INBOX = "bw.agent.technology.dbftl.ftl.inbox";

    /**
     * These are values rather than property keys: names of FTL data formats, with a bw- prefix.
     */
    public static final String FTL_DATAFORMAT_STRING = "bw-string";

    public static final String FTL_DATAFORMAT_LONG = "bw-long";

    public static final String FTL_DATAFORMAT_OPAQUE = "bw-opaque";
    
    public static final String FTL_DATAFORMAT_INBOX = "bw-inbox";
    
    /**
     * Field names inside FTL group messages, not property keys.
     */
    public static final String FTL_GROUP_MSG_IDENTIFIER = "identifier_format";
    
    public static final String FTL_GROUP_MEMBER_DESCRIPTOR_STRING = "grp_member_descriptor_string";

    public static final String FTL_GROUP_MEMBER_DESCRIPTOR = "grp_member_descriptor";
    
    public static final String LOGBACK_APPENDER = "bw.agent.technology.logbackappender";
    
    /**
     * A boolean in string form, the default when the LOGBACK_APPENDER key is absent.
     */
    public static final String DEFAULT_LOGBACK_APPENDER = "false";
    
}
