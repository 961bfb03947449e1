/*
 * Validates an HL7 image held in memory by driving the inherited jNHVInStream engine and gathering
 * the text it produces. init must run first: it checks the image and guideline, points error
 * output at the JVM temp directory, selects in-memory input and output, and turns on update
 * analysis only when a callback object is present. validate then runs fshvi and keeps its return
 * code. The update methods collect detail and summary text, slice fixed-column counts out of
 * summary lines, and let the callback swap the guideline or profile. After the run, the getters
 * expose the buffered text and the parsed counts.
 */
package com.tibco.bw.palette.hl7.runtime.instream;

import com.foresight.jinstreamapi.jNHVInStream;
import com.tibco.bw.palette.hl7.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.hl7.runtime.callback.CallBackXMLUtil;
import com.tibco.bw.palette.hl7.runtime.callback.InStreamCallBack;
import com.tibco.bw.palette.hl7.runtime.fault.ValidateException;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLogger;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import org.xml.sax.SAXException;

/**
 * The class type parameter N only types the ActivityContext that is handed to ValidateException
 * when init rejects its input.
 */
public class HL7Validator<N> extends jNHVInStream {

	/**
	 * Holds every detail string in the order it arrives and is never cleared, so a reused instance
	 * would join the output of several runs.
	 */
	private StringBuilder resultBuffer = new StringBuilder();
	private StringBuilder summaryBuffer = new StringBuilder();
	/**
	 * Each SUM_ field holds the trimmed text slice from the most recent SVRTY or ETYPE summary
	 * line; an empty string means no such line was seen, and the getters turn that into 0.
	 */
	private String SUM_IgnoreCount = "";
	private String SUM_InfoCount = "";
	private String SUM_WarningCount = "";
	private String SUM_ErrorCount = "";
	private String SUM_FatalCount = "";
	private String SUM_User1Count = "";
	private String SUM_User2Count = "";
	private String SUM_TypeZeroCount = "";
	private String SUM_SyntaxCount = "";
	private String SUM_TypeTwoCount = "";
	private String SUM_BalancingCount = "";
	private String SUM_SituationCount = "";
	private String SUM_CodeSetCount = "";
	private String SUM_ProductCount = "";
	private String SUM_PayerCount = "";
	private String SUM_PartnerCount = "";
	private String error_message = "";
	
	private ActivityContext<N> activityContext;
	private ActivityLogger activityLogger;
	private InStreamCallBack cbobj = null;
	/**
	 * Holds the value fshvi returned, or 0 if validate has not run yet.
	 */
	private int retCode = 0;

	public HL7Validator(ActivityContext<N> activityContext, ActivityLogger activityLogger, InStreamCallBack cbobj) {
		this.activityContext = activityContext;
		this.activityLogger = activityLogger;
		this.cbobj = cbobj;
	}
	/**
	 * Prepares the engine fields for a single in-memory run and must be called before validate. It
	 * throws ValidateException code 502000 when the image is missing and code 502001 when there is
	 * neither a guideline nor a callback.
	 */
	public<N> void init(String image, String guideline, String profile) throws ActivityFault {

		super.init();

		FEATURE_OPTION = 2;
		
		// The image must be at least 5 characters long, so a 4-character input such as "MSH|" is
		// rejected the same way as null.
		if (image == null || image.length() < 5) {
			if (activityLogger.isErrorEnabled())
				activityLogger.error(RuntimeMessageBundle.ERROR_INSTREAM_INPUTDATA_MISSING);
			throw new ValidateException(activityContext, 502000, RuntimeMessageBundle.ERROR_INSTREAM_INPUTDATA_MISSING);
		} else
			inputMemBuf = image;
		
		// The guideline is stored even when it is null or empty; in that case the callback is
		// expected to supply one later through updateAnalysis.
		super.guideline = guideline;
		// a guideline is only optional when the callback can supply one
		if ((guideline == null || guideline.length() < 1) && cbobj == null) {
			if (activityLogger.isErrorEnabled())
				activityLogger.error(RuntimeMessageBundle.ERROR_INSTREAM_GUIDELINE_MISSING, new String[]{"missing guideline."});
			throw new ValidateException(activityContext, 502001, RuntimeMessageBundle.ERROR_INSTREAM_GUIDELINE_MISSING,
					new String[]{"missing guideline."});
		}

		outputErrorFile = System.getProperty("java.io.tmpdir");
		if (activityLogger.isDebugEnabled())
			activityLogger.debug("OutputErrorFile=" + outputErrorFile);

		// An empty or null profile leaves the inherited profileOptions unchanged.
		if (profile != null && profile.length() > 0)
			profileOptions = profile;

		flag = INPUTBYMEMORY | OUTPUTBYMEMORY;
		
		// Update analysis is tied to whether a callback exists, so the guideline and profile
		// swapping in updateAnalysis only has an effect when cbobj is non-null.
		if (cbobj != null)
			UseUpdateAnalysis = true;
		else
			UseUpdateAnalysis = false;
	}

	/**
	 * Performs parsing and automatic validation of an HL7 document.
	 */
	public int validate() throws ActivityFault {

		long now = System.currentTimeMillis();
		
		// Sets the thread's context class loader to the loader of this class so that lookups made
		// through it during fshvi resolve there; the previous loader is not restored afterwards.
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		retCode = fshvi();
		
		// Timing is only worked out when debug logging is on, and seconds use integer division, so
		// 2750 ms is reported as 2 seconds (2750 milliseconds).
		if (activityLogger.isDebugEnabled()) {
			String vs = this.getVersion();
			long now2 = System.currentTimeMillis();
			long dur =  (now2 - now) ;
			long sec = dur / 1000;
			String pmsg = " Elapsed Time " + sec + " seconds (" + dur + " milliseconds) ";
			activityLogger.debug(RuntimeMessageBundle.INFO_INSTREAM_RUNTIME, new String[]{vs + pmsg,  Integer.toString(retCode)});
		}
		return retCode;
	}

	/**
	 * Appends the detail exactly as received; the trim is applied only to the logged copy. It
	 * returns CONTHVINSTREAM.
	 */
	public int updatedataDetail(String detail)
	{
		if (activityLogger.isDebugEnabled())
			activityLogger.debug(RuntimeMessageBundle.DEBUG_INSTREAM_GEN_MESSAGE, new String[]{detail.trim()});
		resultBuffer.append(detail);
		return CONTHVINSTREAM;
	}
	
	
	/**
	 * Builds a bit mask of what the callback changed and returns 0 when there is no callback or
	 * info is null. For the guideline: a name alone sets a file guideline with STANDARDUPDATED; a
	 * name plus bytes sets an in-memory guideline with STANDARDUPDATEDINMEMORY; bytes without a
	 * name are only logged. For example, a guideline name with bytes and an apf name alone gives
	 * STANDARDUPDATEDINMEMORY | PROFILEUPDATED.
	 */
	public int updateAnalysis(String info) {
		if (activityLogger.isDebugEnabled())
			activityLogger.debug(info);
		int retVal = 0 ;
		if (cbobj != null && info != null) {
			try {
				// The parsed map is passed only when parsing returns one, but the raw info is
				// always passed afterwards.
				HashMap<String,String> hm = CallBackXMLUtil.ParseToHashMap(info);
				if (hm != null)
					cbobj.callWithMapMethodValue("setInfoMap", hm);
				
				cbobj.callWithMethodValue("setInfo", info);
				// selectGuideline runs after both setters so that the callback's choice can use
				// the info it was just given, and the getters below read that choice.
				cbobj.callWithMethodNoValue("selectGuideline");
				String gname = cbobj.callGetValue("getGuidelineName");
				byte[] gbuffer = cbobj.callGetByteValue("getGuidelineAsByte");
				if ( gname != null && gname.length() > 0 && gbuffer == null) {
					super.guideline = gname;
					retVal |=  super.STANDARDUPDATED;
					if (activityLogger.isDebugEnabled())
						activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new String[]{"getGuidelineName() return guideline(File based) "+gname});
				} else  if (gname != null && gname.length() > 0 && gbuffer != null) {
					super.guideline = gname;
					super.GuidelineBuffer = gbuffer;
					retVal |=  super.STANDARDUPDATEDINMEMORY;
					if (activityLogger.isDebugEnabled())
						activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new String[]{"getGuidelineAsByte() return guideline(Memory based) "+gname});
				}  else  if (gbuffer != null && (gname == null || gname.length()  == 0 ) ) {
					if (activityLogger.isErrorEnabled())
						activityLogger.error(RuntimeMessageBundle.ERROR_INSTREAM_CALLBACK_MISSINGGUIDELINENAME, new String[]{""});
				}
				String apfname = cbobj.callGetValue("getApfFileName");
				byte[] apfbuffer = cbobj.callGetByteValue("getApfFileAsByte");
				if ( apfname != null && apfname.length() > 0 && apfbuffer == null) {
					super.profileOptions = apfname;
					retVal |=  super.PROFILEUPDATED;
					if (activityLogger.isDebugEnabled())
						activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new String[]{"getApfFileName() return apf "+apfname});
				}
				else if ( apfname != null && apfname.length() > 0 && apfbuffer !=null ) {
					// With apf bytes present, only profileBuffer changes and profileOptions keeps
					// its earlier value, yet the same PROFILEUPDATED bit is set.
					super.profileBuffer = apfbuffer;
					retVal |=  super.PROFILEUPDATED;
					if (activityLogger.isDebugEnabled())
						activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new String[]{"getApfFileAsByte() return apf (memory) "+apfname});
					}
			}  catch (NoSuchMethodException e) {
				// Callback failures are logged and swallowed, and retVal keeps any bits set before
				// the failure. For example, if the guideline step succeeds and getApfFileName
				// throws, the method still returns STANDARDUPDATED.
				activityLogger.error(RuntimeMessageBundle.ERROR_TRANSLATOR_CALLBACK_METHORD_ERROR, new String[]{e.toString()});
			} catch (ActivityFault e) {
				activityLogger.error(RuntimeMessageBundle.ERROR_TRANSLATOR_CALLBACK_METHORD_ERROR, new String[]{e.toString()});
			} catch (SecurityException e) {
				activityLogger.error(RuntimeMessageBundle.ERROR_TRANSLATOR_CALLBACK_METHORD_ERROR, new String[]{e.toString()});
			} catch (InstantiationException e) {
				activityLogger.error(RuntimeMessageBundle.ERROR_TRANSLATOR_CALLBACK_METHORD_ERROR, new String[]{e.toString()});
			} catch (IllegalAccessException e) {
				activityLogger.error(RuntimeMessageBundle.ERROR_TRANSLATOR_CALLBACK_METHORD_ERROR, new String[]{e.toString()});
			} catch (IllegalArgumentException e) {
				activityLogger.error(RuntimeMessageBundle.ERROR_TRANSLATOR_CALLBACK_METHORD_ERROR, new String[]{e.toString()});
			} catch (InvocationTargetException e) {
				activityLogger.error(RuntimeMessageBundle.ERROR_TRANSLATOR_CALLBACK_METHORD_ERROR, new String[]{e.toString()});
			} catch (SAXException e) {
				activityLogger.error(RuntimeMessageBundle.ERROR_TRANSLATOR_CALLBACK_METHORD_ERROR, new String[]{e.toString()});
			}
			
		}
		return retVal;
	}
	
	public int updatedataSummary(String sumary) {

		// indexOf(...) == 0 means the line starts with the prefix; lines with any other prefix
		// only reach the buffer below.
		if (sumary.indexOf("SVRTY") == 0) {
			// SVRTY IGNORE INFO WARNING ERROR FATAL USER1 USER2
			SUM_IgnoreCount = sumary.substring(6, 16).trim();
			SUM_InfoCount = sumary.substring(17, 26).trim();
			SUM_WarningCount = sumary.substring(27, 36).trim();
			SUM_ErrorCount = sumary.substring(37, 46).trim();
			SUM_FatalCount = sumary.substring(47, 56).trim();
			SUM_User1Count = sumary.substring(57, 66).trim();
			SUM_User2Count = sumary.substring(67, 76).trim();
		} else if (sumary.indexOf("ETYPE") == 0) {
			// ETYPE TYPE_0 SYNTAX TYPE_2 BALANCING SITUATION SETCODE PRODUCT PAYER
			// PARTNER
			SUM_TypeZeroCount = sumary.substring(16, 26).trim();
			SUM_SyntaxCount = sumary.substring(26, 36).trim();
			SUM_TypeTwoCount = sumary.substring(36, 46).trim();
			SUM_BalancingCount = sumary.substring(46, 56).trim();
			SUM_SituationCount = sumary.substring(56, 66).trim();
			SUM_CodeSetCount = sumary.substring(66, 76).trim();
			SUM_ProductCount = sumary.substring(76, 86).trim();
			SUM_PayerCount = sumary.substring(86, 96).trim();
			SUM_PartnerCount = sumary.substring(96, 106).trim();
		}
		// Every summary line is appended, whether or not it was parsed.
		summaryBuffer.append(sumary);
		return CONTHVINSTREAM;
	}

	public int getReturnCode() {
		return retCode;
	}

	/**
	 * Returns the buffered detail text; an empty buffer gives "".
	 */
	public String getResult() {
		if (resultBuffer.toString().length() > 0)
			return resultBuffer.toString();
		return "";
	}

	public String getSummary() {
		if (summaryBuffer.toString().length() > 0)
			return summaryBuffer.toString();
		return "";
	}

	
	/**
	 * Like every count getter below, it returns 0 for an empty slice and otherwise parses the text
	 * with new Integer, which throws NumberFormatException on text that is not a number, such as
	 * "1,234".
	 */
	public int getETYPE_TypeZeroCount()
	{
		if ( SUM_TypeZeroCount.length() < 1)
			return 0;
		Integer i = new Integer(SUM_TypeZeroCount);
		return i;
	}
	
	public int getETYPE_SyntaxCount()
	{
		if ( SUM_SyntaxCount.length() < 1)
			return 0;
		Integer i = new Integer(SUM_SyntaxCount);
		return i;
	}
	
	public int getETYPE_TypeTwoCount()
	{
		if ( SUM_TypeTwoCount.length() < 1)
			return 0;
		Integer i = new Integer(SUM_TypeTwoCount);
		return i;
	}
	
	public int getETYPE_BalancingCount()
	{
		if ( SUM_BalancingCount.length() < 1)
			return 0;
		Integer i = new Integer(SUM_BalancingCount);
		return i;
	}
	
	public int getETYPE_SituationCount()
	{
		if ( SUM_SituationCount.length() < 1)
			return 0;
		Integer i = new Integer(SUM_SituationCount);
		return i;
	}
	
	public int getETYPE_CodeSetCount()
	{
		if ( SUM_CodeSetCount.length() < 1)
			return 0;
		Integer i = new Integer(SUM_CodeSetCount);
		return i;
	}
	
	public int getETYPE_ProductCount()
	{
		if ( SUM_ProductCount.length() < 1)
			return 0;
		Integer i = new Integer(SUM_ProductCount);
		return i;
	}
	
	public int getETYPE_PayerCount()
	{
		if ( SUM_PayerCount.length() < 1)
			return 0;
		Integer i = new Integer(SUM_PayerCount);
		return i;
	}
	
	public int getETYPE_PartnerCount()
	{
		if ( SUM_PartnerCount.length() < 1)
			return 0;
		Integer i = new Integer(SUM_PartnerCount);
		return i;
	}
	
	
	/**
	 * Severity getters read the slices taken from the SVRTY line; they stay at 0 if no SVRTY line
	 * arrived.
	 */
	public int getSVRTY_IgnoreCount()
	{
		if ( SUM_IgnoreCount.length() < 1)
			return 0;
		Integer i = new Integer(SUM_IgnoreCount);
		return i;
	}
	
	public int getSVRTY_InfoCount()
	{
		if ( SUM_InfoCount.length() < 1)
			return 0;
		Integer i = new Integer(SUM_InfoCount);
		return i;
	}
	
	public int getSVRTY_WarningCount()
	{
		if ( SUM_WarningCount.length() < 1)
			return 0;
		Integer i = new Integer(SUM_WarningCount);
		return i;
	}
	
	public int getSVRTY_ErrorCount()
	{
		if ( SUM_ErrorCount.length() < 1)
			return 0;
		Integer i = new Integer(SUM_ErrorCount);
		return i;
	}
	
	public int getSVRTY_FatalCount()
	{
		if ( SUM_FatalCount.length() < 1)
			return 0;
		Integer i = new Integer(SUM_FatalCount);
		return i;
	}
	
	public int getSVRTY_User1Count()
	{
		if ( SUM_User1Count.length() < 1)
			return 0;
		Integer i = new Integer(SUM_User1Count);
		return i;
	}
	
	public int getSVRTY_User2Count()
	{
		if ( SUM_User2Count.length() < 1)
			return 0;
		Integer i = new Integer(SUM_User2Count);
		return i;
	}
	
	/**
	 * Counts only error, fatal, user1 and user2 severities and leaves out ignore, info and
	 * warning. For example, error "3", fatal "1", user1 "0" and an empty user2 give 4.
	 */
	public int getNumberOfError()
	{
		int n = getSVRTY_ErrorCount();
		n += getSVRTY_FatalCount();
		n += getSVRTY_User1Count();
		n += getSVRTY_User2Count();
		return n;
	}

}
