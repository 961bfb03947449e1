/*
 * Adds two byte keys, 17 and 18, to the inherited file poller keys.
 */
package com.tibco.bw.plugin.config.file;

public interface WaitForFileChangeConfigProps extends FilePollerConfigProps
{
    public static final byte CANDIDATE_EVENT_KEY=17;
    public static final byte EVENT_TIMEOUT=18;
}
