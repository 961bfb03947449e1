package com.tibco.bw.sharedresource.mail.runtime.outbound.util;

/**
 * Shared constants for the mail outbound runtime; MailcapCommandMapExtn takes its logger from
 * LOGGER_NAME.
 */
public interface Constants {
    /*
     * The logger name for Mail 
     */
    public static final String LOGGER_NAME = "com.tibco.bw.ra.mail";
}
