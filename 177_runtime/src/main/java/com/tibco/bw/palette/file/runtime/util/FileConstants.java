/*
 * Shared keys and fixed values for the file palette runtime: namespace identifiers, class names
 * for the event source and each activity, parameter keys, action names, sort and list-mode
 * choices, poll-interval units and defaults. Classes pick them up by implementing the interface,
 * as FileData, FileEventObserver and FileFilterByMode do, so every constant is usable unqualified
 * there. FILE_MODES and LIST_FILES_MODES gather the allowed mode strings in a fixed order.
 */
package com.tibco.bw.palette.file.runtime.util;

public interface FileConstants 
{
    /**
     * Namespace identifiers for the palette; the second is the first with a version suffix
     * appended.
     */
    public static final String PLUGIN_ID = "http://www.tibco.com/namespaces/tnt/plugins/file";
    public static final String PLUGIN_ID2 = "http://www.tibco.com/namespaces/tnt/plugins/file/v2";
    
    /**
     * Names of the event source's configuration class and of its three output shapes: without
     * content, with binary content and with text content.
     */
    public static final String EVS_CFG_CLASS = "EventSourceConfigClass";
    public static final String EVS_OUTPUT_NO_CONTENT_CLASS = "EventSourceOuputNoContentClass";
    public static final String EVS_OUTPUT_BINARY_CLASS = "EventSourceOuputBinaryClass";
    public static final String EVS_OUTPUT_TEXT_CLASS = "EventSourceOuputTextClass";
    
    /**
     * Class names for the read activity; its outputs mirror the event source's three shapes.
     */
    public static final String ACT_READ_CFG_CLASS = "ReadActivityConfigClass";
    public static final String ACT_READ_INPUT_CLASS = "ReadActivityInputClass";
    public static final String ACT_READ_OUTPUT_NO_CONTENT_CLASS = "ReadActivityOutputNoContentClass";
    public static final String ACT_READ_OUTPUT_BINARY_CLASS = "ReadActivityOutputBinaryClass";
    public static final String ACT_READ_OUTPUT_UTF8_CLASS = "ReadActivityOutputTextClass";
    
    /**
     * Parameter keys for the file information and content parts of outputs.
     */
    public static final String PARAM_FILE_INFO_TYPE = "fileInfoType";
    public static final String PARAM_FILE_CONTENT_TYPE_BINARY = "fileContentTypeBinary";
    public static final String PARAM_FILE_CONTENT_TYPE_UTF8 = "fileContentTypeTextClass";
    public static final String PARAM_FILE_INFO = "fileInfo";
    public static final String PARAM_FILE_CONTENT = "fileContent";
    public static final String PARAM_FILES_LIST = "files";
    

    public static final String EX_TYPE_FILE_IO_EXCEPTION = "FileIOException";
    
	public static final String ACT_WRITE_CFG_CLASS = "WriteActivityConfigClass";
	public static final String ACT_WRITE_INPUT_BINARY_CLASS = "WriteActivityInputBinaryClass";
	public static final String ACT_WRITE_INPUT_UTF8_CLASS = "WriteActivityInputTextClass";
	public static final String ACT_WRITE_OUTPUT_CLASS = "WriteActivityOutputClass";

	public static final String ACT_CREATE_CFG_CLASS = "CreateActivityConfigClass";
	public static final String ACT_CREATE_INPUT_CLASS = "CreateActivityInputClass";
	public static final String ACT_CREATE_OUTPUT_CLASS = "CreateActivityOutputClass";

	public static final String ACT_REMOVE_CFG_CLASS = "RemoveActivityConfigClass";
	public static final String ACT_REMOVE_INPUT_CLASS = "RemoveActivityInputClass";
	public static final String ACT_REMOVE_OUTPUT_CLASS = "RemoveActivityOutputClass";
	
    public static final String ACT_RENAME_CFG_CLASS = "RenameActivityConfig";
    public static final String ACT_RENAME_INPUT_CLASS = "RenameActivityConfig";
    public static final String ACT_RENAME_OUTPUT_CLASS = "RenameActivityOutput";

	public static final String ACT_LIST_FILES_CFG_CLASS = "ListFilesActivityConfig";
	public static final String ACT_LIST_FILES_INPUT_CLASS = "ListFilesActivityConfig";
	public static final String ACT_LIST_FILES_OUTPUT_CLASS = "ListFilesActivityOutput";

	public static final String ACT_COPY_CFG_CLASS = "CopyActivityConfig";
	public static final String ACT_COPY_INPUT_CLASS = "CopyActivityConfig";
	public static final String ACT_COPY_OUTPUT_CLASS = "CopyActivityOutput";

	public static final String ACTION_CREATE = "create";
	public static final String ACTION_READ = "read";
	public static final String ACTION_WRITE = "write";
	public static final String ACTION_MODIFY = "modify";
	public static final String ACTION_REMOVE = "remove";
	public static final String ACTION_COPY ="copy";
	
	public static final String TAB_TITLE_ADVANCED = "Advanced";

	/**
	 * Configuration parameter keys; the stored string can differ from the constant name, as
	 * PARAM_PARENT holds location and PARAM_DATE holds lastModified.
	 */
	public static final String PARAM_ADD_CR = "addLineSeparator";
	public static final String PARAM_FILE_MODE = "encoding";
	public static final String PARAM_FILE_ENCODING = "encoding";
	public static final String PARAM_EVS_FILE_ENCODING = "encodingUsed";
	/**
	 * Keys for the per-kind event switches of the event source: create, modify and delete.
	 */
	public static final String PARAM_EVS_CREATE = "createEvent";
	public static final String PARAM_EVS_MODIFY = "modifyEvent";
	public static final String PARAM_EVS_DELETE = "deleteEvent";
	/**
	 * Sort keys and their stored choice values; the readable labels for the same choices are
	 * FILE_SORT_BY_* and FILE_SORT_ORDER_* further down.
	 */
	public static final String PARAM_FILE_SORT_BY = "sortby";
	public static final String PARAM_FILE_SORT_BY_NAME = "sortbyName";
	public static final String PARAM_FILE_SORT_BY_DATE_MODIFIED = "sortbyDateModified";
	public static final String PARAM_FILE_SORT_BY_NONE = "sortbyNone";
	public static final String PARAM_FILE_SORT_ORDER = "sortorder";
	public static final String PARAM_FILE_SORT_ORDER_ASCENDING = "sortorderAscending";
	public static final String PARAM_FILE_SORT_ORDER_DESCENDING = "sortorderDescending";
	
	public static final String PARAM_OVERRIDE = "override";
	public static final String PARAM_CREATE_DIR = "createDirectory";
	public static final String PARAM_CREATE_MISSING_DIRS = "createMissingDirectories";
	public static final String PARAM_OVERWRITE = "overwrite";
	public static final String PARAM_APPEND = "append";
	public static final String PARAM_FILENAME = "fileName";
	/**
	 * Key for the poll interval amount; PARAM_MEASUREUNIT names its unit, one of the
	 * PARAM_MILLISECONDS to PARAM_DAYS values.
	 */
	public static final String PARAM_POLLINTERVAL = "pollInterval";
	public static final String PARAM_MEASUREUNIT = "measureUnit";
	public static final String PARAM_INCLUDECURRENT = "includeCurrent";
	public static final String PARAM_INCLUDESUBDIRECTORIES = "includeSubDirectories";
	public static final String PARAM_EXCLUDECONTENT = "excludeContent";	
	public static final String PARAM_PARENT = "location";
	public static final String PARAM_FULLNAME = "fullName";
	public static final String PARAM_CANONICAL_NAME = "canonicalName";
	public static final String PARAM_FILETYPE = "type";
	public static final String PARAM_READPROTECTED = "readProtected";
	public static final String PARAM_WRITEPROTECTED = "writeProtected";
	public static final String PARAM_TEXTCONTENT = "textContent";
	public static final String PARAM_BINARYCONTENT = "binaryContent";
	public static final String PARAM_SIZE = "size";
	public static final String PARAM_DATE = "lastModified";
	public static final String PARAM_CONFIGUREDFILENAME = "configuredFileName";
	public static final String PARAM_ACTION = "action";
	public static final String PARAM_CREATENEWFILE = "createNewFile";
	/**
	 * Key for the compression choice, whose values are COMPRESS_NONE or COMPRESS_GZIP.
	 */
	public static final String PARAM_COMPRESS = "compressFile";
    public static final String COMPRESS_NONE = "None";
    public static final String COMPRESS_GZIP = "GZip";
	
	
	public static final String PARAM_TIME_OCCURRED = "timeOccurred";
	/**
	 * Unit values FileEventObserver.getRealPollInterval compares against to turn the interval into
	 * milliseconds: unchanged, or times 1000, 60000, 3600000 or 86400000; for example 5 minutes
	 * becomes 300000. Any other unit string makes it throw.
	 */
	public static final String PARAM_MILLISECONDS = "milliseconds";
	public static final String PARAM_SECONDS = "seconds";
	public static final String PARAM_MINUTES = "minutes";
	public static final String PARAM_HOURS = "hours";
	public static final String PARAM_DAYS = "days";
	public static final String PARAM_CREATE_DIRECTORIES = "createMissingDirectories";
	
	public static final String PARAM_FROM_FILENAME = "fromFileName";
	public static final String PARAM_TO_FILENAME = "toFileName";
	public static final String PARAM_MODE = "mode";
	public static final String PARAM_FILES = "files";
	public static final String PARAM_SUCCESS= "success";
	
	/**
	 * Values returned by FileData.getType: directory when the path is a directory, file otherwise,
	 * including a path that does not exist.
	 */
	public static final String FILETYPE_DIRECTORY = "directory";
	public static final String FILETYPE_FILE = "file";

	public static final String FILE_BINARY_MODE = "binary";
	public static final String FILE_TEXT_MODE = "text";
	public static final String[] FILE_MODES = {
		FILE_TEXT_MODE,
		FILE_BINARY_MODE
	};

	/**
	 * Display labels for the sort choices, distinct from the stored sortby values above.
	 */
	public static final String FILE_SORT_BY_NAME = "File Name";
	public static final String FILE_SORT_BY_DATE_MODIFIED = "Date Modified";
	public static final String FILE_SORT_BY_NONE = "None";
	public static final String FILE_SORT_ORDER_ASCENDING = "ascending";
	public static final String FILE_SORT_ORDER_DESCENDING = "descending";

	/**
	 * List modes interpreted by FileFilterByMode.
	 */
	public static final String ONLY_DIRS_MODE = "only-directories";
	public static final String ONLY_FILES_MODE = "only-files";
	public static final String FILES_AND_DIRS_MODE = "files-and-directories";
	public static final String[] LIST_FILES_MODES = {
		ONLY_DIRS_MODE,
		ONLY_FILES_MODE,
		FILES_AND_DIRS_MODE
	};

	/**
	 * By default listings include both files and directories, and the default encoding parameter
	 * is the text mode value.
	 */
	public static final String DEFAULT_PARAM_MODE = FILES_AND_DIRS_MODE;
	public static final String DEFAULT_PARAM_ENCODING = FILE_TEXT_MODE;
	
	/**
	 * Default poll interval amount; its unit comes separately from the measure unit setting.
	 */
	public static final int DEFAULT_PARAM_POLLINTERVAL = 5;
	public static final String DEFAULT_PARAM_EVS_POLL_MODE = "true";
	/**
	 * Bounds for the poll interval amount. Even the maximum in days, 32000 × 86400000 =
	 * 2764800000000 ms, fits in the long getRealPollInterval returns, because its first
	 * multiplication is by 1000L.
	 */
	public static final int POLLINTERVAL_MIN = 0;
	public static final int POLLINTERVAL_MAX = 32000;

	public static final String ERROR_MESSAGE = "ErrorMessage";
}
