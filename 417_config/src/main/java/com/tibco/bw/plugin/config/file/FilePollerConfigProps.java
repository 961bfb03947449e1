package com.tibco.bw.plugin.config.file;

import com.tibco.bw.plugin.config.CommonProps;

/**
 * Keys run without gaps from 11 to 25. WaitForFileChangeConfigProps inherits all of them, so any
 * value changed here is also seen through that interface.
 */
public interface FilePollerConfigProps extends CommonProps {
    /**
     * The file specified with this configuration.
     */
    public static final byte FILE_NAME = 11;
    /**
     * Poll interval
     */
    public static final byte POLLING_INTERVAL = 12;
    /**
     * Describes whether pre-existing file(s) should be included as new ones
     */
    public static final byte INCLUDE_EXISTING_FILES = 13;
    /**
     * A toggle to describe whether to exclude the file content from the job.
     */
    public static final byte EXCLUDE_FILE_CONTENT = 14;
    /**
     * The format of the data.
     */
    public static final byte CONTENT_AS = 15;
    /**
     * Default encoding to use
     */
    public static final byte ENCODING = 16;
    /**
     * A toggle to describe if the activity will poll for CREATE events
     */
    public static final byte POLL_FOR_CREATE_EVENTS = 17;
    /**
     * A toggle to describe if the activity will poll for MODIFY events
     */
    public static final byte POLL_FOR_MODIFY_EVENTS = 18;
    /**
     * A toggle to describe if the activity will poll for DELETE events
     */
    public static final byte POLL_FOR_DELETE_EVENTS = 19;
    /**
     * A toggle to describe if you want to traverse any subdirectories of the parent one, and
     * include them in the comparison.
     */
    public static final byte INCLUDE_SUB_DIRECTORIES = 20;
    /**
     * The mode of the polling activity.
     */
    public static final byte MODE = 21;
    /**
     * Indicates how files are sorted.
     */
    public static final byte SORT_BY = 22;
    /**
     * Keys 23 to 25 carry no description; the next free value is 26, well within byte range.
     */
    public static final byte SORT_ORDER = 23;
    public static final byte SEQUENCING_KEY = 24;
    public static final byte CUSTOM_ID = 25;
    
}
