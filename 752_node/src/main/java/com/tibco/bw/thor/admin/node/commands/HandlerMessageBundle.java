/*
 * Holds localized messages for AppNode commands as public static BundleMessage fields, tied to the
 * resource bundle named by BUNDLE_NAME. The fields are declared with no values. The static
 * initializer passes this class to the inherited initializeMessages when the class is first
 * initialized, before any caller can read a field.
 */
package com.tibco.bw.thor.admin.node.commands;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class HandlerMessageBundle
        extends MessageBundle
{

    /**
     * This block comes before BUNDLE_NAME in the source. Because BUNDLE_NAME is a compile-time
     * constant String, its value is already set while this block runs.
     */
    static
    {
        initializeMessages(HandlerMessageBundle.class);
    }

    public static final String BUNDLE_NAME = "com.tibco.bw.thor.admin.node.commands.Resources";

    /**
     * Not final and not assigned here, so each field holds whatever the initializer sets or stays
     * null; callers should reference them only through this class.
     */
    public static BundleMessage BW6_EXCP_SENDCMD;
    public static BundleMessage BW6_EXCP_MISSING_RS;
    public static BundleMessage BW6_EXCP_EXIT_BLCKD;
    public static BundleMessage BW6_EXCP_SETSM_BLCKD;
    public static BundleMessage BW6_INFR_DEBUG_FORMAT1;
    public static BundleMessage BW6_INFR_ERROR_FORMAT;
    public static BundleMessage BW6_INFR_EXCP_FORMAT;
    public static BundleMessage BW6_INFR_NOT_RUNNING;
    public static BundleMessage BW6_INFR_READ_CFG;
    public static BundleMessage BW6_INFR_TRACE_FORMAT1;
    public static BundleMessage BW6_INFR_UNEXP_EXCP_FORMAT;
    public static BundleMessage BW6_INFR_WARN_FORMAT;
    public static BundleMessage BW6_INFR_FILE_NOT_FOUND;
    public static BundleMessage BW6_INFR_LOG_CFG_ERROR;
    public static BundleMessage BW6_INFR_SM_ERROR;
    public static BundleMessage BW6_INFR_EXIT_BLCKD;

    public static BundleMessage BW6_STARTCMD_ALRDY_RUNNING;
    public static BundleMessage BW6_STARTCMD_RESTART;
    public static BundleMessage BW6_STARTCMD_SHUTDOWN;
    public static BundleMessage BW6_STARTCMD_START_FAILED;
    public static BundleMessage BW6_STARTCMD_UNINST_BNDL;
    public static BundleMessage BW6_STARTCMD_NO_REPO_HDLR;
    public static BundleMessage BW6_STARTCMD_REACHED_AN;

    public static BundleMessage BW6_STARTCMD_CONNECTED;
    public static BundleMessage BW6_STARTCMD_REPORT_STATUS_ERROR;
    public static BundleMessage BW6_STARTCMD_REPORT_CONFIG_ERROR;
    public static BundleMessage BW6_STARTCMD_STARTED;
    public static BundleMessage BW6_STARTCMD_CONNECTED_WRONG;

    public static BundleMessage COM_TIBCO_BW_THOR_MANAGEMENT_SPI_VERSION;

}
