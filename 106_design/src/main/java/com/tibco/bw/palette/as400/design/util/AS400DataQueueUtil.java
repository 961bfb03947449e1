package com.tibco.bw.palette.as400.design.util;

import com.tibco.bw.palette.as400.design.Messages;
import com.tibco.bw.palette.as400.design.as400data.AS400ConnModel;
import com.tibco.bw.palette.as400.design.as400data.AS400ConnectTool;
import com.tibco.bw.palette.as400.model.as400.AbstractObject;
import com.tibco.bw.palette.as400.model.as400.Variability;
import com.tibco.bw.sharedresource.as400.model.as400.AS400Connect;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.PlatformUI;

public class AS400DataQueueUtil implements Content {
	
	public static String[] items = {
			"Binary 1", "Binary 2", "Binary 4", "Binary 8", "Character", 
			"Date", "Double", "Float", "Graphic", "indicator", "Packed Decimal", 
			"Time", "TimeStamp", "Unicode", "Unsigned Binary 1", "Unsigned Binary 2", 
			"Unsigned Binary 4", "Unsigned Binary 8", "Zoned Decimal"
	};
	/**
	 * Parallel to items: values[i] is the AS400 code for items[i], so both arrays must keep the
	 * same length and order. Codes are case-sensitive, so 'D' and 'd' or 'T' and 't' name
	 * different types.
	 */
	public static char[] values = {
			'0',
			'2',
			'4',
			'8',
			'A',
			'D',
			'd',
			'f',
			'G',
			'N',
			'P',
			'T',
			't',
			'C',
			'1',
			'3',
			'5',
			'9',
			'Z'
	};
	public static String[] directions = {
		"inout",
		"in",
		"out"
	};
	
	public static String[] variability = { 
		Variability.FIXED.getLiteral(), 
		Variability.VARIABLE2.getLiteral(), 
		Variability.VARIABLE4.getLiteral() 
	};
	
	/**
	 * Each entry starts with the CCSID number, then a tab and a description.
	 */
	public static String[] ccsidArray = {
		"",//$NON-NLS-1$
		"37 \t\tUnited States and others",//$NON-NLS-1$
		"273 \tAustria, Germany",//$NON-NLS-1$
		"277 \tDenmark, Norway",//$NON-NLS-1$
		"278 \tFinland, Sweden",//$NON-NLS-1$
		"280 \tItaly",//$NON-NLS-1$
		"284 \tSpain, Latin America",//$NON-NLS-1$
		"285 \tUnited Kingdom",//$NON-NLS-1$
		"290 \tJapanese Katakana (single-byte only)",//$NON-NLS-1$
		"297 \tFrance",//$NON-NLS-1$
		"300 \tJapanese Graphic (subset of 16684)",//$NON-NLS-1$
		"367 \tASCII (ANSI X3.4 standard)",//$NON-NLS-1$
		"420 \tArabic EBCDIC ST4",//$NON-NLS-1$
		"423 \tGreek (for compatibility; see 875)",//$NON-NLS-1$
		"424 \tHebrew EBCDIC ST4",//$NON-NLS-1$
		"437 \tASCII (USA PC Data)",//$NON-NLS-1$
		"500 \tLatin-1 (MNCS)",//$NON-NLS-1$
		"720 \tArabic (MS-DOS)",//$NON-NLS-1$
		"737 \tGreek (MS-DOS)",//$NON-NLS-1$
		"775 \tBaltic (MS-DOS)",//$NON-NLS-1$
		"813 \tISO 8859-7 (Greek/Latin)",//$NON-NLS-1$
		"819 \tISO 8859-1 (Latin-1)",//$NON-NLS-1$
		"833 \tKorean (single-byte only)",//$NON-NLS-1$
		"834 \tKorean Graphic (subset of 4930)",//$NON-NLS-1$
		"835 \tTraditional Chinese Graphic",//$NON-NLS-1$
		"836 \tSimplified Chinese (single-byte only)",//$NON-NLS-1$
		"837 \tSimplified Chinese Graphic",//$NON-NLS-1$
		"838 \tThai",//$NON-NLS-1$
		"850 \tLatin-1",//$NON-NLS-1$
		"851 \tGreek",//$NON-NLS-1$
		"852 \tLatin-2",//$NON-NLS-1$
		"855 \tCyrillic",//$NON-NLS-1$
		"857 \tTurkish",//$NON-NLS-1$
		"860 \tPortuguese",//$NON-NLS-1$
		"861 \tIceland",//$NON-NLS-1$
		"862 \tHebrew ASCII ST4",//$NON-NLS-1$
		"863 \tCanada",//$NON-NLS-1$
		"864 \tArabic ASCII ST5",//$NON-NLS-1$
		"865 \tDenmark/Norway",//$NON-NLS-1$
		"866 \tCyrillic/Russian",//$NON-NLS-1$
		"869 \tGreek",//$NON-NLS-1$
		"870 \tLatin-2",//$NON-NLS-1$
		"871 \tIceland",//$NON-NLS-1$
		"874 \tThai (subset of 9066)",//$NON-NLS-1$
		"875 \tGreek",//$NON-NLS-1$
		"878 \tRussian",//$NON-NLS-1$
		"880 \tCyrillic Multilingual (for compatibility; see 1025)",//$NON-NLS-1$
		"912 \tISO 8859-2 (Latin-2)",//$NON-NLS-1$
		"914 \tISO 8859-4 (Latin-4)",//$NON-NLS-1$
		"915 \tISO 8859-5 (Cyrillic 8-bit)",//$NON-NLS-1$
		"916 \tISO 8859-8 (Hebrew) ST5",//$NON-NLS-1$
		"920 \tISO 8859-9 (Latin-5)",//$NON-NLS-1$
		"921 \tISO 8859-13 (Baltic 8-bit)",//$NON-NLS-1$
		"922 \tEstonia ISO-8",//$NON-NLS-1$
		"923 \tISO 8859-15 (Latin-9)",//$NON-NLS-1$
		"930 \tJapanese (subset of 5026)",//$NON-NLS-1$
		"933 \tKorean (subset of 1364)",//$NON-NLS-1$
		"935 \tSimplified Chinese (subset of 1388)",//$NON-NLS-1$
		"937 \tTraditional Chinese",//$NON-NLS-1$
		"939 \tJapanese (subset of 5035)",//$NON-NLS-1$
		"1025 \tCyrillic",//$NON-NLS-1$
		"1026 \tTurkish",//$NON-NLS-1$
		"1027 \tJapanese Latin (single-byte only)",//$NON-NLS-1$
		"1046 \tWindows Arabic ST5",//$NON-NLS-1$
		"1089 \tISO 8859-6 (Arabic) ST5",//$NON-NLS-1$
		"1112 \tBaltic Multilingual",//$NON-NLS-1$
		"1122 \tEstonian",//$NON-NLS-1$
		"1123 \tUkraine",//$NON-NLS-1$
		"1125 \tUkraine",//$NON-NLS-1$
		"1129 \tVietnamese",//$NON-NLS-1$
		"1130 \tVietnamese",//$NON-NLS-1$
		"1131 \tBelarus",//$NON-NLS-1$
		"1132 \tLao",//$NON-NLS-1$
		"1140 \tUnited States and others (Euro support)",//$NON-NLS-1$
		"1141 \tAustria, Germany (Euro support)",//$NON-NLS-1$
		"1142 \tDenmark, Norway (Euro support)",//$NON-NLS-1$
		"1143 \tFinland, Sweden (Euro support)",//$NON-NLS-1$
		"1144 \tItaly (Euro support)",//$NON-NLS-1$
		"1145 \tSpain, Latin America (Euro support)",//$NON-NLS-1$
		"1146 \tUnited Kingdom (Euro support)",//$NON-NLS-1$
		"1147 \tFrance (Euro support)",//$NON-NLS-1$
		"1148 \tLatin-1 (MNCS) (Euro support)",//$NON-NLS-1$
		"1149 \tIceland (Euro support)",//$NON-NLS-1$
		"1200 \tUnicode UCS-2 (little-endian)",//$NON-NLS-1$
		"1250 \tWindows Latin-2",//$NON-NLS-1$
		"1251 \tWindows Cyrillic",//$NON-NLS-1$
		"1252 \tWindows Latin-1",//$NON-NLS-1$
		"1253 \tWindows Greek",//$NON-NLS-1$
		"1254 \tWindows Turkey",//$NON-NLS-1$
		"1255 \tWindows Hebrew ST5",//$NON-NLS-1$
		"1256 \tWindows Arabic ST5",//$NON-NLS-1$
		"1257 \tWindows Baltic",//$NON-NLS-1$
		"1258 \tWindows Vietnam",//$NON-NLS-1$
		"1364 \tJapanese",//$NON-NLS-1$
		"1388 \tSimplified Chinese",//$NON-NLS-1$
		"1399 \tJapanese (in V4R5 and higher)",//$NON-NLS-1$
		"4396 \tJapanese (subset of 300)",//$NON-NLS-1$
		"4930 \tKorean",//$NON-NLS-1$
		"4931 \tTraditional Chinese (subset of 835)",//$NON-NLS-1$
		"4933 \tSimplified Chinese GBK Graphic",//$NON-NLS-1$
		"4948 \tLatin-2 (subset of 852)",//$NON-NLS-1$
		"4951 \tCyrillic (subset of 855)",//$NON-NLS-1$
		"5026 \tJapanese",//$NON-NLS-1$
		"5035 \tJapanese",//$NON-NLS-1$
		"5123 \tJapanese (single-byte only, Euro support)",//$NON-NLS-1$
		"5351 \tWindows Hebrew (Euro support) ST5",//$NON-NLS-1$
		"8492 \tJapanese (subset of 300)",//$NON-NLS-1$
		"8612 \tArabic EBCDIC ST5",//$NON-NLS-1$
		"9026 \tKorean (subset of 834)",//$NON-NLS-1$
		"9029 \tSimplified Chinese (subset of 4933)",//$NON-NLS-1$
		"9066 \tThai (SBCS extended)",//$NON-NLS-1$
		"12588 \tJapanese (subset of 300)",//$NON-NLS-1$
		"13122 \tKorean (subset of 834)",//$NON-NLS-1$
		"16684 \tJapanese (available in V4R5)",//$NON-NLS-1$
		"17218 \tKorean (subset of 834)",//$NON-NLS-1$
		"12708 \tArabic EBCDIC ST7",//$NON-NLS-1$
		"13488 \tUnicode UCS-2 (big-endian)",//$NON-NLS-1$
		"28709 \tTraditional Chinese (single-byte only)",//$NON-NLS-1$
		"61952 \ti5/OS Unicode (used primarily in the IFS)",//$NON-NLS-1$
		"62211 \tHebrew EBCDIC ST5",//$NON-NLS-1$
		"62224 \tArabic EBCDIC ST6",//$NON-NLS-1$
		"62235 \tHebrew EBCDIC ST6",//$NON-NLS-1$
		"62245\tHebrew EBCDIC ST10" //$NON-NLS-1$
	};
	
	/**
	 * Maps an AS400 type code back to its label in items. Unknown codes and null give "".
	 */
	public static String getDisplayValue(String value) {
		
		// All codes joined into one string, so the position of a one-character code is also its
		// index into items.
		String str = new String(values, 0, values.length);
		if (value == null || value.length() == 0 || str == null) {
			return "";//$NON-NLS-1$
		}
		// This is a substring search, so a longer value can match neighbouring codes. For example
		// "24" is found at index 1 and gives "Binary 2".
		int indexOf = str.indexOf(value);
		if (indexOf != -1) {
			return items[indexOf];
		} else {
			return "";//$NON-NLS-1$
		}
		
	}
	
	/**
	 * Reverse of getDisplayValue. Needs an exact, case-sensitive label; anything else gives "".
	 */
	public static String getAS400Value(String displayValue) {
		List<String> asList = Arrays.asList(items);
		int indexOf = asList.indexOf(displayValue);
		if (indexOf != -1) {
			return String.valueOf(values[indexOf]);
		} else {
			return "";//$NON-NLS-1$
		}
	}
	 
		/**
	     * Map the PCML Data Type to Activity Data Type.
	     * @param p_ElementType The PCML Data Type.
	     * @param p_Precision The Precision of the PCML Data Type.
	     */
	public static String getActivityElementType(final char p_ElementType, String p_Precision)
		throws Exception {
		// Defaults a missing precision to "0"; the type below depends only on p_ElementType.
		if (p_Precision == null) p_Precision = "0";//$NON-NLS-1$
	    switch (p_ElementType) {
		    // Codes 0/2/4/8 are signed and 1/3/5/9 are unsigned integers of 1, 2, 4 and 8 bytes.
		    case '0': return "byte";//$NON-NLS-1$
		    case '1': return "unsignedByte";//$NON-NLS-1$
		    case '2': return "short";//$NON-NLS-1$
		    case '3': return "unsignedShort";//$NON-NLS-1$
		    case '4': return "int";//$NON-NLS-1$
		    case '5': return "unsignedInt";//$NON-NLS-1$
		    case '8': return "long";//$NON-NLS-1$
		    case '9': return "unsignedLong";//$NON-NLS-1$
		    case 'P': case 'Z': return "decimal";//$NON-NLS-1$
		    case 'f': return "float";//$NON-NLS-1$
		    case 'd': return "double";//$NON-NLS-1$
		    case 'D': return "date";//$NON-NLS-1$
		    case 'T': return "time";//$NON-NLS-1$
		    case 't': return "dateTime";//$NON-NLS-1$
		    // Unicode, Graphic and Character all become string.
		    case 'C': return "string";//$NON-NLS-1$
		    case 'G': return "string";//$NON-NLS-1$
		    case 'A': return "string";//$NON-NLS-1$
		    case 'N': return "boolean";//$NON-NLS-1$
		    // 'X' has no entry in values or items, so it is only reached by callers that pass it
		    // directly.
		    case 'X': return "ComplexType";//$NON-NLS-1$
		    default:
		        throw new Exception(Messages.INVALID_DATA_TYPE);
	    }
	}
	/**
	 * Reads the key length of a data queue given as LIBRARY/QUEUE.
	 * @param queueValue the data queue as LIBRARY/QUEUE
	 * @return the key length of the data queue
	 */
	public static int getQueueLength(String queueValue) throws Exception {
		// Needs exactly one slash. "LIB/Q/X" and "Q" fail, and so does "LIB/", because split drops
		// trailing empty parts.
		String[] split = queueValue.split("/");//$NON-NLS-1$
		if (split.length != 2) {
			throw new Exception(Messages.WRITEQUEUE_DATAQUEUE_ERROR);
		} 
		// Uses the connection held by the AS400ConnectTool instance, not one built from a shared
		// resource as in checkDataQueue.
		AS400ConnModel connModel = AS400ConnectTool.getInstance().getConnModel();
		AS400ConnectionTool data = new AS400ConnectionTool();
		int dataQueueKeyLength = data.getDataQueueKeyLength(
				connModel.getConn(), split[0], split[1],
				AS400Help.retrieveLIBL(connModel.getLibraries()));
		return dataQueueKeyLength;
	}
	
	/**
	 * verify the input Data Queue ,if is valid or not, if not if need to create it
	 * @param modelObject
	 * @param dataQueue
	 * @param keylen
	 * @return the error message, or null if the data queue is valid
	 */
	public static String checkDataQueue(AbstractObject modelObject,String dataQueue,int keylen){
		String errorMessage = "";//$NON-NLS-1$
		AS400ConnectionTool mdata  = new AS400ConnectionTool();
		AS400Help help = new AS400Help();
		AS400Connect as400Connect = help.getShareResource(modelObject);
		AS400ConnModel connModel;
		try {
			// If this fails, connModel is never assigned, so the method returns before the finally
			// block that closes it.
			connModel = help.getAS400ConnModel(as400Connect);
		} catch (Exception e) {
			errorMessage = Messages.CONNECT_SERVER_ERROR + e.getMessage();
			return errorMessage;
		}
		try {
			// Each check below returns early. The finally block still closes the connections on
			// every one of those paths.
			if(dataQueue.equals("")){//$NON-NLS-1$
				errorMessage = Messages.MONITOR_DATAQUEUE_NULL;
				return errorMessage;
			}else{
				String[] split = dataQueue.split("/");//$NON-NLS-1$
				if (split.length != 2) {
					errorMessage = Messages.ERROR_MESSAGE_FOR_DTATQUEUE_HEAD + " " + dataQueue + " "//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$
							+ Messages.ERROR_MESSAGE_FOR_DTATQUEUE_BODY;
					return errorMessage;
				} else {
					// Each entry in errors is a message text; the loop decides per entry whether
					// to create the queue or to report.
					Vector<String> errors = mdata.validateDataQueue(connModel.getConn(), split[0], split[1],keylen,AS400Help.retrieveLIBL(connModel.getLibraries()));
					for (int i = 0; i < errors.size(); i++) {
						// CPF9801: the data queue does not exist, offer to create it
						if (errors.elementAt(i).startsWith("CPF9801")//$NON-NLS-1$
								&& MessageDialog
										.openConfirm(
												PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
												Messages.INFO,
												Messages.REQUEST_DATA_QUEUE + " " + split[1]//$NON-NLS-1$
														+ " " + Messages.REQUEST_DATA_QUEUE_MESSAGE)) {//$NON-NLS-1$
							// Creation uses the requested keylen, so the new queue matches what
							// validateDataQueue was checking for. After a successful creation the
							// loop moves on to the next error.
							String cmd = help.getCreateQueueCommand(split[0], split[1],  null, 0, keylen);
							Vector<String> createError = mdata.runCommand(connModel.getConn(), cmd);
							if(createError.size() > 0){
								for(String error:createError) {
									errorMessage += "\n"+error;
								}
								// The prefix comes first, then each failure on its own line,
								// because errorMessage starts empty and every line is added with a
								// leading newline.
								errorMessage = Messages.CREATE_NEW_DATAQUEUE_ERRORMESSAGE+errorMessage;
								return errorMessage;
							}
						}else{
							// Any other error, or a CPF9801 the user declined, ends the check and
							// returns every validation error, not only the current one.
							if(errors.size() > 0){
								for(String error:errors) {
									errorMessage += "\n"+error;
								}
								return errorMessage;
							}
						}
					}
				}
			}
		} finally {
			help.closeAS400ModelConnections(connModel);
		}
		// Reached only if every error was a missing queue that the user chose to create and that
		// was created without errors.
		return null;
	}
}
