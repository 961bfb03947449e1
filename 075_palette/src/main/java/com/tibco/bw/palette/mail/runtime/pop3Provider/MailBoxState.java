package com.tibco.bw.palette.mail.runtime.pop3Provider;

/**
 * This is an internal class. It contains the state
 * of a POP3 mailbox.
 */
class MailBoxState {
    /**
     * Both fields stay 0 when STAT is refused or its reply cannot be parsed.
     */
    int messageNum = 0;
    int size = 0;
}
