/*
 * Shared string constants for the plug-in: a logout key, listing modes, sort fields and orders,
 * and file-type labels.
 */
package com.tibco.plugin.sp;

public interface SFTPPluginConstants {

    static final String LOGOUT = "logout";

    static final String ONLY_DIRS_MODE   = "only-directories";
    static final String ONLY_FILES_MODE  = "only-files";
    static final String FILES_AND_DIRS_MODE = "files-and-directories";

    static final String FILE_SORT_BY_NAME = "File Name";
    static final String FILE_SORT_BY_DATE_MODIFIED = "Date Modified";
    static final String FILE_SORT_BY_NONE = "None";

    static final String FILE_SORT_ORDER_ASCENDING = "ascending";
    static final String FILE_SORT_ORDER_DESCENDING = "descending";

    static final String FILETYPE_FILE = "file";
    static final String FILETYPE_DIRECTORY = "directory";
}
