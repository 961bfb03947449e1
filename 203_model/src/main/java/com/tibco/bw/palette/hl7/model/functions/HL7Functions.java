/*
 * Provides XPath functions for the BusinessWorks mapper that work on HL7 ER7 messages held as
 * strings. They extract a field, strip empty trailing fields, convert segment endings between \r
 * and line breaks, drop named segments, and return time stamps or a UUID. Field extraction and
 * line-ending conversion go to HL7FunctionsUtils, while segment removal and trimming use the
 * private helpers below. The five public wrappers that use try/catch print the inputs and the
 * stack trace on any failure, then rethrow the failure wrapped in a RuntimeException.
 */
package com.tibco.bw.palette.hl7.model.functions;

import com.tibco.xml.cxf.common.annotations.XPathFunction;
import com.tibco.xml.cxf.common.annotations.XPathFunctionGroup;
import com.tibco.xml.cxf.common.annotations.XPathFunctionParameter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.UUID;

@XPathFunctionGroup(
        category="HL7 function"
        , prefix="hl7"
        , namespace="http://com.tibco.bw.hl7.functions"
        , helpText="XPath functions specific to TIBCO BusinessWorks Plug-in for HL7"
)
public class HL7Functions {
    /**
     * SimpleDateFormat keeps mutable parsing state, so this one shared instance must only be used
     * inside a lock on itself, as currentTimeStamp does; it formats in the JVM default time zone.
     */
    public static final SimpleDateFormat sHL7TimeStampFormatSimple =
            new SimpleDateFormat("yyyyMMddHHmmss");
    
    @XPathFunction(
            helpText = "Extracts the indexed field from HL7 Message from the first segment with a given segmentname."
    		,  parameters = {
           @XPathFunctionParameter(name="hl7Message", optional = false, optionalValue = ""),
           @XPathFunctionParameter(name="segmentName", optional = false, optionalValue = ""),
           @XPathFunctionParameter(name="fieldIndex", optional = false, optionalValue = "")}
    )
    public String extractField(String hl7Message, String segmentName, int fieldIndex) {
    	String returnValue = null;
    	
    	try {
    		// Returns null when no segment matches. MSH is matched at any position, but any other
    		// segment name must directly follow a \r. For MSH, field 1 is the separator itself and
    		// counting starts at 2 after the name, so "MSH|^~\&|APP" with index 3 gives "APP".
    		returnValue = HL7FunctionsUtils.extractFieldFromMsg(hl7Message, segmentName, fieldIndex);
    	} catch (Exception e) {
			System.out.println("Error calling custom function extractField("+hl7Message+","+segmentName+","+fieldIndex+")" );
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return returnValue;
	}
    
    @XPathFunction(
            helpText = "Trims empty fields from HL7 message."
    		,  parameters = @XPathFunctionParameter(name="hl7Msg", optional = false, optionalValue = "")
    )
    public String trimEmptyFields(String hl7Msg) {
    	String returnValue = null;
    	
    	try {
    		returnValue = trimFields(hl7Msg);
    	} catch (Exception e) {
			System.out.println("Error calling custom function trimEmptyFields(" + hl7Msg + ")" );
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return returnValue;
	}
    
    @XPathFunction(
            helpText = "HL7 requires that all segments end with \\\\r. This function converts DOS/UNIX format into HL7 ER7 format."
    		,  parameters = @XPathFunctionParameter(name="hl7MsgInDisplayFormat", optional=false, optionalValue="")
    )
    public String displayableToHL7(String hl7MsgInDisplayFormat) {
    	String returnValue = null;
    	
    	try {
    		// Every \n becomes \r, a \n right after \r (CRLF) is dropped, and trailing \r
    		// characters collapse to exactly one. For example, "A\r\nB\n" becomes "A\rB\r".
    		StringBuffer returnValueBuffer = new StringBuffer(hl7MsgInDisplayFormat);
    		HL7FunctionsUtils.convertFromDisplayableToHL7(returnValueBuffer);
    		returnValue = returnValueBuffer.toString(); 
    	} catch (Exception e) {
			System.out.println("Error calling custom function displayableToHL7(" + hl7MsgInDisplayFormat+ ")" );
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return returnValue;
	}
    
    @XPathFunction(
            helpText = "Replaces \\\\r with system line separator."
    		,  parameters = @XPathFunctionParameter(name="hl7Msg", optional=false, optionalValue="")
    )
    public String HL7ToDisplayable(String hl7Msg) {
    	String returnValue = null;
    	
    	try {
    		StringBuffer returnValueBuffer = new StringBuffer(hl7Msg);
    		// Each \r is replaced by the platform line separator, so the result has \r\n on
    		// Windows and \n on Unix.
    		HL7FunctionsUtils.convertFromHL7ToDisplayable(returnValueBuffer);
    		returnValue = returnValueBuffer.toString();
    	} catch (Exception e) {
			System.out.println("Error calling custom function HL7ToDisplayable(" + hl7Msg+ ")" );
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return returnValue;
	}
    
    @XPathFunction(
            helpText = "Returns current timestamp in HL7 format: yyyyMMddHHmmss."
    		,  parameters = {}
    )
	public String currentTimeStamp() {
    	String returnValue = null;
    	
    	try {
    		Date date = new Date();
    		// Guards the shared formatter, since concurrent mapper calls may run on several
    		// threads.
    		synchronized (sHL7TimeStampFormatSimple) {
    			returnValue = sHL7TimeStampFormatSimple.format(date);
    		}
    	} catch (Exception e) {
			System.out.println("Error calling custom function currentTimeStamp()");
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return returnValue;
	}
    
    @XPathFunction(
            helpText = "Returns current time in milliseconds."
    		,  parameters = {}
    )
	public long currentTimeMillis(){
    	long returnValue;
    	
    	try {
    		returnValue = System.currentTimeMillis();
    	} catch (Exception e) {
			System.out.println("Error calling custom function currentTimeMillis()");
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return returnValue;
	}
    
    @XPathFunction(
            helpText = "Returns individual messages in the batch by removing FHS/BHS segments."
    		,  parameters = @XPathFunctionParameter(name="batchFileMessage", optional=false, optionalValue="")
    )
    public String separateMsgsFromBatch(String batchFileMessage) {
    	String returnValue = null;
    	
    	try {
    		// Removes every segment starting with BHS, BTS, FHS or FTS. Each remaining segment is
    		// rejoined with a trailing \r.
    		returnValue = deleteSegmentsFromMessage(batchFileMessage,"BHS:BTS:FHS:FTS");
    	} catch (Exception e) {
			System.out.println("Error calling custom function separateMsgsFromBatch(" + batchFileMessage+ ")" );
			e.printStackTrace();
			throw new RuntimeException(e);
		}
    	
		return returnValue;
	}
    
    @XPathFunction(
            helpText = "Returns HL7 message after the specified segments are removed."
    		,  parameters = {
    		   @XPathFunctionParameter(name="message", optional = false, optionalValue = ""),
    		   @XPathFunctionParameter(name="segmentList", optional = false, optionalValue = "")}
    )
	public String deleteSegments(String message, String segmentList) {
    	String[] segmentsToBeRemoved ;
    	StringBuffer returnValue = new StringBuffer();
    	// A null or empty list yields an empty string, not the unchanged message.
    	if(segmentList==null || segmentList.length()==0)
            return "";

        // Names are colon-separated and matched as prefixes of each segment, so "NTE" drops every
        // segment starting with NTE.
        segmentsToBeRemoved = segmentList.split(":");
        // deleting the segments
        String[] segments = message.split("\r");

        String segment = "";
        for (int i = 0; i< segments.length;i++)
        {
            segment = segments[i];
            appendIfNotListed(segmentsToBeRemoved,segment,returnValue);
        }
        
        return returnValue.toString();
	}
	
    @XPathFunction(
            helpText = "Generates Unique ID."
    		,  parameters = {}
    )
	public String generateNewGUID() {
        // Produces a random (version 4) UUID in its 36-character hyphenated form.
        return UUID.randomUUID().toString();
	}
	
	
	
	/**
	 * StringTokenizer skips empty tokens, so blank lines between \r characters vanish. Each
	 * remaining segment is trimmed and re-terminated with \r.
	 */
	@XPathFunction(
            helpText = ""
    		,  parameters = @XPathFunctionParameter(name="hl7Msg", optional=false, optionalValue="")
    )
	private String trimFields(String hl7Msg) {
		// Delete repeat separators before each field separator, and field separators at end of lines.
		String returnValue = null;
		
		try {
			// Both separators are read from fixed positions in the MSH header: the fourth and
			// fifth characters of the message.
			char fieldSeparator = HL7FunctionsUtils.getFieldSeparator(hl7Msg);
			char repeatSeparator = HL7FunctionsUtils.getSubFieldSeparator(hl7Msg);
			String segmentSeparator = "\r";
			StringBuffer returnValueBuffer = new StringBuffer();
			StringTokenizer segmentsTokenizer = new StringTokenizer(hl7Msg,segmentSeparator,false);
			// go through each line
			while (segmentsTokenizer.hasMoreTokens()) {
				StringBuffer segmentBuffer = new StringBuffer(segmentsTokenizer.nextToken());
				// With separators '|' and '^', "PID|1|^^|||" first becomes "PID|1||||" as the run
				// of '^' before a '|' is deleted, then "PID|1" once the trailing '|' are stripped.
				trimSegment(segmentBuffer,fieldSeparator,repeatSeparator);
				returnValueBuffer.append(segmentBuffer.toString() + segmentSeparator);
			}
			
			returnValue = returnValueBuffer.toString();
		} catch (Exception e) {
			System.out.println("Error calling custom function trimFields(" + hl7Msg + ")" );
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return returnValue;
	}
	
	private void trimSegment(StringBuffer segment, char fieldSeparator, char repeatSeparator) {
		try {
			int fieldStartIndex = -1;
			int fieldEndIndex = -1;
			
			// Each search starts one past the position returned by deleteCharsBefore, which
			// already accounts for the characters just deleted, so no separator is skipped or
			// scanned twice.
			while((fieldEndIndex = segment.indexOf(fieldSeparator + "", fieldStartIndex + 1)) != -1) {
				fieldStartIndex = deleteCharsBefore(segment,fieldEndIndex, repeatSeparator);
			}
			// The last field has no separator after it, so its trailing repeat separators are
			// removed against the buffer end.
			deleteCharsBefore(segment,segment.length(),repeatSeparator);
			
			int segmentLength = segment.length();
			
			// Guards the charAt(segmentLength-1) below against an empty buffer.
			if(segmentLength==0) return;
			
			while(segment.charAt(segmentLength-1)==fieldSeparator) {
				segment.deleteCharAt(segmentLength-1);
				segmentLength--;
			}
		} catch (Exception e) {
			System.out.println("Error calling custom function trimSegment(" + segment + "," + fieldSeparator + ")" );
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
	
	// deletes consecutive occurrences of c right before the index and returns the shifted index
	private int deleteCharsBefore(StringBuffer buffer, int index, char c) {
		int returnValue = index;

		// Walks backwards only while the preceding character equals c; the first other character
		// stops the deletion.
		while(buffer.charAt(returnValue - 1 ) == c) {
			buffer.deleteCharAt(returnValue - 1);
			returnValue--;			
		}
		return returnValue;
	}
	
	// appends the segment and a segment separator unless it starts with one of the listed names
	private static void appendIfNotListed(String[] segmentsToBeRemoved, String segment, StringBuffer returnValue) {
    	
    	boolean exists = false;
    	int size = segmentsToBeRemoved.length;
    	for (int i = 0; i<size;i++)
    	{
    		// Prefix test, stopping at the first listed name that matches.
    		if(segment.startsWith(segmentsToBeRemoved[i]))
    			{
    				exists = true;
    				break;
    			}
    	}
    	if(!exists)
    		{
    		returnValue.append(segment);
    		returnValue.append('\r');
    		}
	}
	
    /**
     * Static form of deleteSegments with identical behaviour, used by separateMsgsFromBatch.
     */
    public static String deleteSegmentsFromMessage(String message, String segmentList) {
    	String[] segmentsToBeRemoved ;
    	StringBuffer returnValue = new StringBuffer();
    	if(segmentList==null || segmentList.length()==0)
            return "";

        segmentsToBeRemoved = segmentList.split(":");
        // deleting the segments
        String[] segments = message.split("\r");

        String segment = "";
        for (int i = 0; i< segments.length;i++)
        {
            segment = segments[i];
            appendIfNotListed(segmentsToBeRemoved,segment,returnValue);
        }
        
        return returnValue.toString();
	}
}
