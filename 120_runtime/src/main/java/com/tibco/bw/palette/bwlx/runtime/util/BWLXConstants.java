/*
 * Shared string and numeric constants for the BigXML palette: stream type tags, property names for
 * sizing thread pools, pool defaults, field names of activity inputs and outputs, display labels,
 * and fragment criteria codes.
 */
package com.tibco.bw.palette.bwlx.runtime.util;

/*
 * This declares constants 
 * used across the BigXML activities. 
 */
public interface BWLXConstants {
	
	//Constants used for Stream related activities.
	public static final String COLON = ":";
	/**
	 * StreamProcessResource.release compares a resource's type against STREAM_TYPE_INPUT to choose
	 * the InputStream cast; the value has the same text as INPUTSTREAM, and STREAM_TYPE_OUTPUT has
	 * the same text as OUTPUTSTREAM.
	 */
	public static final String STREAM_TYPE_INPUT = "inputStream";
	public static final String STREAM_TYPE_OUTPUT = "outputStream";
	public static final String FILENAME = "fileName";
	public static final String INPUTSTREAM = "inputStream";
	public static final String FILETOSTREAMOUTCLASS = "fileToStreamActivityOutput";
	public static final String OUTPUTSTREAM = "outputStream";
	public static final String STREAMTOFILEOUTCLASS = "streamToFileActivityOutput";
	
	//Stream to File Thread pool default details
	public static final int MAX_POOL_SIZE = 10;
	/**
	 * Keys for the maximum thread count and pool wait time of the stream-to-file writer.
	 */
	public static final String BWLX_STREAMTOFILE_THREAD_POOL = "bw.plugin.largeXml.streamWriter.maxThreads";
	public static final String BWLX_STREAMTOFILE_THREAD_POOL_WAITTIME = "bw.plugin.largeXml.streamWriter.threadPoolWaitTime";
	
	//Splitter Thread pool default details
	public static final String BWLX_SPLITTER_THREAD_POOL = "bw.plugin.largeXml.splitter.maxThreads";
	/**
	 * Keys for the maximum thread count and pool wait time of the splitter.
	 */
	public static final String BWLX_SPLITTER_THREAD_POOL_WAITTIME = "bw.plugin.largeXml.splitter.threadPoolWaitTime";
	
	
	public static final int CORE_POOL_SIZE = 5;
	public static final int KEEP_ALIVE_TIME = 30;
	public static final int DEFAULT_TIMEOUT = 1000;
	
	//Constants used at Process level
	public static final String BIGXML_RECOVERY = "BigXMLRecovery";
	
	//Constants used at all other activities
	public static final String OUTPUT_STREAM = "output stream";
	public static final String INSTREAM = "input stream";
	public static final String TCP_CONNECTION = "tcpConnection";
	
	/**
	 * BWLXSplitter uses this prefix when its input gives no fragment name: it builds store path,
	 * separator, prefix, processed-fragment count and .xml, so store /tmp at count 3 gives
	 * /tmp/XMLFragment-3.xml.
	 */
	public static final String DEFAULT_FRAGMENT_NAME = "XMLFragment-";
	/**
	 * BWLXFragmentCriteria sets both its criteria code and its value to -1 in their declarations,
	 * and its constructor then overwrites them.
	 */
	public static final int NOT_INITIALIZED = -1;
	
	/**
	 * BWLXFragmentCriteria stores these codes in its criteria field; checkFragmentCriteria ignores
	 * the code and returns true once its argument reaches the value, so with value 5 it returns
	 * false for 4 and true for 5 and 6.
	 */
	public static final int FRAGMENT_SIZE_CRITERIA = 1;
	public static final int FRAGMENT_RECORD_CRITERIA = 2;
	public static final int DEFAULT_BUFFER_SIZE = 1024;
	public static final String NOT_INITIALIZED_MSG = "The GetXMLFragmentIterator is not Initialized";
	
	//Constants for Generic Inputs across all activities
	public static final String LIVE_STREAM = "liveStream";
	/**
	 * Each _DN entry is the display label for the key declared on the line before it.
	 */
	public static final String LIVE_STREAM_DN = "Dynamic Input Source";
	public static final String READ_TIMEOUT = "readTimeout";
	public static final String READ_TIMEOUT_DN = "Read Timeout for Dynamic Source (msec)";
	public static final String RETRY_COUNT = "retryCount"; 
	public static final String RETRY_COUNT_DN = "Retry Count";
	
	//TCP Stream
	public static final String TCP_STREAM = "tcp stream"; 
	public static final String TCP_READ_TIMEOUT = "tcpReadTimeout"; 
	public static final String TCP_READ_TIMEOUT_DN = "Timeout(msec)";
	
	//TCP write constants
	public static final String STREAM_TYPE = "output stream";
	public static final String BINARY_TYPE = "binary";
	public static final String XML_TYPE = "xml";
	public static final String FILE_NAME = "file name";
	public static final String BINARYCONTENT = "binaryContent";
	
	//Constants used in Common Classes
	public static final String FRAGMENT_INFO = "fragmentInfo";
	public static final String FRAGMENT_NUM = "fragmentNumber";
	public static final String FRAGMENT_NO_OF_RECORDS = "noOfrecords";
	public static final String FRAGMENT_TOT = "totalProcessedFragments";
	public static final String EOF = "endOfFile";
	public static final String ELEMENTNAME = "elementName";
	public static final String FRAGMENTSIZE = "fragmentSize";
	public static final String NO_OF_RECORDS = "noOfRecords";
	public static final String SIZE_OF_FRAGMENT = "size of fragment";
	public static final String NO_OFRECORDS = "# of records";
	
	/**
	 * The text form of DEFAULT_BUFFER_SIZE.
	 */
	public static final String ONEKB = "1024";
	public static final String INPUT_STREAM = "input stream";
	public static final String GETFRAGMENTOUTPUT = "GetFragmentActivityOutput";
	public static final String FRAGMENTOUTPUT_STREAM = "fragmentOutputStream";
	public static final String XMLSCHEMA = "schemaFileName";
	public static final String STYLESHEET = "stylesheet";
	public static final String TRANSFORMOUTPUT = "TransformActivityOutput";
	public static final String FRAGMENTSTORELOCATION = "fragmentStoreLocation";
	public static final String FRAGMENT_PREPEND_NAME = "fragmentPrependName";
	public static final String XMLSPLITTEROUTPUT = "XMLSplitterActivityOutput";
	public static final String TOTALFRAGMENTS = "totalFragments";
	public static final int WAIT_UNTIL_COMPLETE = 0;
}
