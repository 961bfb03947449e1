/*
 * Shared string keys and fixed value lists for the as400 plug-in, kept as static fields. The class
 * has no methods, so callers read the fields directly by class name. The fields cover message and
 * queue keys, result keys, direction names, filter and element names, spooled file status values
 * and search operators.
 */
package com.tibco.bw.palette.as400.model.helper;

/**
 * 
 * Constants used across the as400 resource plug in
 */
public class Constants {
	
	public static final String SHAREDMESSAGE="sharedMessage";
	public static final String JOBID="JobID";
	public static final String MESSAGEQUEUE="MessageQueue";
	public static final String DATAQUEUE="dataqueue";
	/**
	 * Result keys: RESULT_MESSAGE_GROUP holds the plural "Messages", separate from the singular
	 * RESULT_MESSAGE.
	 */
	public static final String RESULT_SUCCESS = "Success";
	public static final String RESULT_RESULTS = "Results";
	public static final String RESULT_MESSAGE = "Message";
	public static final String RESULT_MESSAGE_ID = "MessageID";
	public static final String RESULT_MESSAGE_GROUP = "Messages";
	public static final String RESULT_STATUS = "ReturnStatus";
	public static final String ENTRY="entry";
	public static final String KEY="key";
	public static final String SEARCHTYPE="searchtype";
	public static final String MESSAGEQ_JOBID = "";
	public static final String BYTES="bytes";
	public static final String ACTIVITY_OUTPUT = "Activity_Output";
	/**
	 * The three direction strings are not final, but DIRECTIONALITY takes their values when the
	 * class initializes, so its order is inout, in, out.
	 */
	public static String DIRECTIONINOUT="inout";
	public static String DIRECTIONIN="in";
	public static String DIRECTIONOUT="out";
	public static String DIRECTIONALITY [] = {DIRECTIONINOUT,DIRECTIONIN,DIRECTIONOUT};
	public static final String FORMAT_0200="OSPL0200";
	public static final String JOBNOTFOUNDERROR="CPF3342";
	/**
	 * Filter group names; the constants after them, down to STATUSITEM, hold shorter element names
	 * such as User, JobName, StartDate and Status.
	 */
	public static final String JOBFILTER="JobFilter";
	public static final String TIMEFILTER="TimeFilter";
	public static final String PRINTERDEVICESFILTER="PrinterDevicesFilter";
	public static final String USERDATAFILTER="UserDataFilter";
	public static final String FORMTYPEFILTER="FormTypeFilter";
	public static final String OUTPUTQFILTER="OutputQueuesFilter";
	public static final String STATUSFILTER="StatusFilter";
	public static final String USERSFILTER="UsersFilter";
	public static final String USERSITEM="User";
	public static final String JOBNAMEFILTER="JobName";
	public static final String JOBUSERFILTER="JobUser";
	public static final String JOBNUMFILTER="JobNumber";
	public static final String STARTTIMEFILTER="StartDate";
	public static final String ENDTIMEFILTER="EndDate";
	public static final String PRINTERFILTER="Printer";
	public static final String LIBRARYNAMEFILTER="LibraryName";
	public static final String OBJECTNAMEFILTER="ObjectName";
	public static final String STATUSITEM="Status";
	/**
	 * Element names for spooled file list output and PDF output, followed by per-file field names
	 * and the page and stream field names.
	 */
	public static final String SPOOLFILELISTOUTPUT="SpooledFileListOut";
	public static final String SPOOLFILELISTELEM="SpooledFileListElem";
	public static final String SPOOLFILETOPDFOUTPUT="SpooledFileToPDFOut";
	public static final String FILENAME="FileName";
	public static final String FILENUMBER="FileNumber";
	public static final String TOTALPAGES="TotalPages";
	public static final String FILESTATUS="FileStatus";
	public static final String CREATIONTIME="CreationTime";
	public static final String FORMTYPE="FormType";
	public static final String PRIORITY="Priority";
	public static final String OUTPUTQUEUE="OutputQueue";
	public static final String PRINTERDEVICE="PrinterDevice";
	public static final String USERDATA="UserData";
	public static final String JOBINFO="JobInfo";
	public static final String FROMPAGE="FromPage";
	public static final String PAGESREQUESTED="PagesRequested";
	public static final String PDFSTREAM="PDFStream";
	public static final String PAGESRETURNED="PagesReturned";
	/**
	 * Twelve spooled file status values, each beginning with an asterisk, in a fixed order.
	 */
	public static final String [] STATUSES = {"*READY","*OPEN","*CLOSED","*SAVED","*WRITING","*HELD","*MESSAGE","*PENDING","*PRINTER","*FINISHED","*SENDING","*DEFERRED"};
	/**
	 * Six comparison codes, in this order: equal, not equal, less than, less or equal, greater
	 * than, greater or equal.
	 */
	public static final String [] SEARCH_SEMANTICS = {"EQ","NE","LT","LE","GT","GE"};
}
