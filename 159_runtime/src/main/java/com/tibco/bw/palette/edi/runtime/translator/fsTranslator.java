/*
 * Wraps the fsjtransapi translator for one activity run: init stores the input and output
 * settings, checks them and loads the superclass fields (map, input file or bytes, encoding and
 * operation bits, output file or in-memory mode), and translate then calls Convert with the
 * collected operation_flag. updateMessage handles numbered notices: it appends error text to
 * errorbuffer and message data to outputbuffer, builds a timing string, and passes value requests,
 * value updates and map selection to the TranslatorCallBack by method name. Callers read the
 * results afterwards through getOutStream, getErrorMsg and getReturnCode. init must run before
 * translate. Inside init, setOperationType and setEncoding must run before setMsgContent, because
 * the BOM decision reads the flags they set.
 */
package com.tibco.bw.palette.edi.runtime.translator;

import com.foresight.jtransapi.fsjtransapi;
import com.tibco.bw.palette.edi.runtime.EDIContants;
import com.tibco.bw.palette.edi.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.hl7.runtime.callback.CallBackXMLUtil;
import com.tibco.bw.palette.edi.runtime.callback.TranslatorCallBack;
import com.tibco.bw.palette.edi.runtime.fault.TranslatorFault;
import com.tibco.bw.palette.edi.runtime.help.B2BUtilities;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLogger;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.util.HashMap;

import org.xml.sax.SAXException;

/**
 * The type parameter N is only passed through to the ActivityContext that backs the faults thrown
 * here.
 */
public class fsTranslator<N> extends fsjtransapi {


	/**
	 * Used only to build the TranslatorFault instances thrown when validation fails.
	 */
	private ActivityContext<N> activityContext;
	private ActivityLogger activityLogger;

	// the StringBuilder parsed this way should not be use in multi-thread
	// environment
	private StringBuilder outputbuffer = new StringBuilder();
	/**
	 * Holds the trimmed text of every type-2 notice, joined with no separator between them; init
	 * empties it so a reused instance starts clean.
	 */
	private StringBuilder errorbuffer = new StringBuilder();

	/**
	 * Bitwise OR of the superclass operation constants chosen by setOperationType; init resets it
	 * to 0 first because setOperationType only ORs bits in.
	 */
	private int operation_flag;
	/**
	 * Built by the type-5 notice and logged by translate; it stays null if no notice containing
	 * "Translation" arrives.
	 */
	private String proformance_info;
	/**
	 * Set by the type-1 notice and spliced into proformance_info, so the order of those notices
	 * decides whether the version appears.
	 */
	private String version;
	/**
	 * Records any output encoding longer than one character, even one that matched none of the
	 * known flags.
	 */
	private String outEncoding = "";
	/**
	 * True only for a UTF-8 output encoding; together with istoxml being false, it makes
	 * setMsgContent put the BOM bytes at the start of outputbuffer.
	 */
	private boolean isutf8 = false;
	/**
	 * Set only for the EDIToXML and FLATToXML operations.
	 */
	private boolean istoxml = false;
	/**
	 * These bytes are turned into a String with the platform default charset when they are
	 * appended to outputbuffer.
	 */
	byte BOMByte[] = { (byte) 0xef, (byte) 0xbb, (byte) 0xbf };
	private Charset utf8charset = Charset.forName("UTF-8");
	private Charset iso88591charset = Charset.forName("ISO-8859-1");
	/**
	 * When null, the map comes from map_filename in init. When set, translate turns on
	 * FEATURE_OPTION bit 4 and the map is chosen through the type-8 notice.
	 */
	private TranslatorCallBack cbobj = null;
	// set from the Convert method return value
	private int retCode = 0;

	/**
	 * Both modes stay BYFILE until init replaces them.
	 */
	EDIContants.IOMODE inputmode = EDIContants.IOMODE.BYFILE;
	EDIContants.IOMODE outputmode = EDIContants.IOMODE.BYFILE;
	/**
	 * The raw init arguments are kept so getFilename, getExt and needCreateOutputFilename can read
	 * them later; output_directory may gain a trailing separator.
	 */
	String map_filename = null;
	String input_doc = null;
	String output_directory = null;
	String output_encoding = null;
	String separator_group = null;
	String operationType = null;
	String input_encoding = null;

	/**
	 * Only stores the collaborators; all validation is deferred to init.
	 */
	public fsTranslator(ActivityContext<N> activityContext,
			ActivityLogger activityLogger, TranslatorCallBack cbobj) {

		this.activityContext = activityContext;
		this.activityLogger = activityLogger;
		this.cbobj = cbobj;

	}

	/**
	 * Stores the arguments, resets per-run state and throws a TranslatorFault on the first missing
	 * or invalid setting. The map, the operation type, the input, and in file mode the output
	 * directory are checked in that order.
	 */
	public void init(EDIContants.IOMODE inputmode,
			EDIContants.IOMODE outputmode, String map_filename,
			String input_doc, String output_directory, String input_encoding,
			String output_encoding, String separator_group,
			String operationType) throws ActivityFault,
			UnsupportedEncodingException {

		this.inputmode = inputmode;
		this.outputmode = outputmode;
		this.map_filename = map_filename;
		this.input_doc = input_doc;
		this.output_directory = output_directory;
		this.input_encoding = input_encoding;
		this.output_encoding = output_encoding;
		this.separator_group = separator_group;
		this.operationType = operationType;

		super.init();
		// clear existing data if init is invoked before
		outputbuffer.delete(0, outputbuffer.length());
		errorbuffer.delete(0, errorbuffer.length());

		// If user java callback is not specified, we will get the MAP FILE from
		// here. If user java callback is used, we will get the MAP FILE from
		// the user java callback.
		if (cbobj == null) {
			// setMap throws when the name is null or empty, but this check only applies when there
			// is no callback.
			setMap(map_filename);
		}
		// isutf8 and istoxml are reset here as well, because the setters below only ever switch
		// them on.
		operation_flag = 0;
		isutf8 = false;
		istoxml = false;
		setOperationType(operationType);
		setEncoding(this.output_encoding);
		setMsgContent(input_doc, this.input_encoding);

		// In file mode an empty or null output directory and a path that does not exist each raise
		// a fault with the same code but a different message.
		if (this.outputmode == EDIContants.IOMODE.BYFILE) {
			// OUTPUTFILE_BYFILE
			if (this.output_directory == null
					|| this.output_directory.length() == 0) {
				throw new TranslatorFault(
						activityContext,
						501000,
						RuntimeMessageBundle.ERROR_TRANSLATOR_OUTPUTDIR_MISSING,
						new String[0]);
			}
			// Only existence is tested here, so a path naming an ordinary file also passes this
			// check.
			File f = new File(output_directory);
			if (!f.exists()) {
				throw new TranslatorFault(
						activityContext,
						501000,
						RuntimeMessageBundle.ERROR_TRANSLATOR_OUTPUTDIR_DOESNOT_EXISTS,
						new String[] { output_directory });
			}
			// If the output directory is a directory, we create an output
			// filename from the input filename and the target extension in it.
			if (needCreateOutputFilename(output_directory)) {
				// For example, output directory "/tmp/out" that is a directory, input
				// "/data/in.edi" and operation EDIToXML give "/tmp/out/" + "in" + ".xml", which is
				// "/tmp/out/in.xml".
				super.outputFile = this.output_directory + this.getFilename()
						+ this.getExt();
			}
			if (activityLogger.isDebugEnabled()) {
				activityLogger.debug(
						RuntimeMessageBundle.DEBUG_TRANSLATOR_GEN_MESSAGE,
						new String[] { "OutputFile =" + super.outputFile });
			}
		} else {
			// OUTPUTFILE_BYMEMORY
			super.configuration_flag |= OUTPUTFILE_BYMEMORY;
		}
	}

	// Returns whether an output filename must be created in the given path;
	// appends a trailing separator to output_directory when it lacks one.
	private boolean needCreateOutputFilename(String filePathName) {

		// Precondition: the path is non-empty, which init ensures before calling this. A path that
		// already ends in either separator returns true with no filesystem check.
		char ch = filePathName.charAt(filePathName.length() - 1);
		if (ch != '\\' && ch != '/') {
			File f = new File(filePathName);
			if (f.isDirectory()) { // Not a directory, return false
				// unix
				if (filePathName.contains("/")) {
					this.output_directory = this.output_directory + "/";
				} else {// windows
					this.output_directory = this.output_directory + "\\";
				}
				return true;
			} else {
				// When the path exists but is not a directory, outputFile is left as it is.
				return false;
			}
		}
		return true;
	}

	/**
	 * In file mode this returns the output file path; in memory mode it returns the accumulated
	 * message data, including the BOM prefix when one was added.
	 */
	public String getOutStream() {
		if (this.outputmode == EDIContants.IOMODE.BYFILE)
			return super.outputFile;
		else
			return outputbuffer.toString();
	}

	/**
	 * Requires a successful init. It returns the raw Convert result, which is also kept for
	 * getReturnCode.
	 */
	public int translate() throws ActivityFault {

		if (cbobj != null) {
			// Bit 4 is only ever ORed in and is never cleared in this class, so it stays on for
			// later runs of the same instance.
			super.FEATURE_OPTION |= 4;
		}
		if (activityLogger.isDebugEnabled()) {
			activityLogger
					.debug(RuntimeMessageBundle.DEBUG_TRANSLATOR_GEN_MESSAGE,
							new String[] { "FEATURE_OPTION="
									+ super.FEATURE_OPTION });
			activityLogger.debug(
					RuntimeMessageBundle.DEBUG_TRANSLATOR_GEN_MESSAGE,
					new String[] { "configuration_flag="
							+ super.configuration_flag });
		}
		// You must set the context classloader before you invoke the translator
		Thread.currentThread().setContextClassLoader(
				this.getClass().getClassLoader());
		// Convert receives the operation bits; the input, map, encoding and output settings were
		// already placed in superclass fields by init.
		retCode = Convert(operation_flag);
		if (activityLogger.isDebugEnabled()) {
			activityLogger
					.debug(RuntimeMessageBundle.INFO_TRANSLATOR_RUNTIME,
							new String[] { proformance_info,
									Integer.toString(retCode) });
		}
		return retCode;
	}

	/**
	 * Writes the superclass inputs to standard output instead of going through activityLogger.
	 */
	private void printEnterParam() {
		System.out.println("input-" + super.inputMemoryBuffer);
		System.out.println("output_" + inputmode);
		System.out.println("mapFile_" + mapFile);
		System.out.println("souceGuildLine_" + sourceGuideline);
		System.out.println("targetGuideline_" + targetGuideline);
		System.out.println("options_" + options);
		System.out.println("configuration_flag_" + configuration_flag);
	}

	public String getErrorMsg() {
		return errorbuffer.toString();
	}

	/**
	 * Stays 0 until translate has run.
	 */
	public int getReturnCode() {
		return retCode;
	}

	/**
	 * A null encoding is reported as an empty string rather than null.
	 */
	public String getEncoding() {
		if (output_encoding != null)
			return output_encoding;
		else
			return "";
	}

	/**
	 * Strips only the last extension: "/data/in.edi" gives "in", "a.tar.gz" gives "a.tar", and a
	 * name with no dot is returned whole.
	 */
	public String getFilename() {
		if (this.inputmode == EDIContants.IOMODE.BYFILE) {
			File f = new File(input_doc);
			String fileName = f.getName();
			int pos = fileName.lastIndexOf('.');
			if (pos != -1) {
				return fileName.substring(0, pos);
			} else
				return fileName;

		} else {
			// generate a unique name
			B2BUtilities ut = new B2BUtilities();
			// In memory mode there is no input file name to reuse, so the output name is "trans"
			// followed by a generated id.
			return "trans" + ut.getUid();
		}
	}

	/**
	 * Compares case-insensitively and assumes operationType is not null, which init already
	 * checked through setOperationType. Any other operation, including an unrecognised one, gets
	 * ".txt".
	 */
	private String getExt() {
		if (operationType.compareToIgnoreCase("EDIToXML") == 0
				|| operationType
						.compareToIgnoreCase("FLATToXML") == 0)
			return ".xml";
		else
			return ".txt";
	}

	private void setMsgContent(String image, String inputencoding)
			throws ActivityFault, UnsupportedEncodingException {
		if (this.inputmode == EDIContants.IOMODE.BYFILE) {
			// inputFile is assigned before the existence check, so it is already set when the
			// fault is thrown.
			super.inputFile = image;
			File f = new File(image);
			if (!f.exists()) {
				throw new TranslatorFault(
						activityContext,
						501000,
						RuntimeMessageBundle.ERROR_TRANSLATOR_INPUTFILE_DOESNOT_EXISTS,
						new String[] { image });
			}
		} else {
			// In memory input must hold at least one character; otherwise fault 501001 is thrown.
			if (image == null || image.length() < 1) {
				throw new TranslatorFault(
						activityContext,
						501001,
						RuntimeMessageBundle.ERROR_TRANSLATOR_INPUTDATA_MISSING,
						new String[] {});
			}
			super.configuration_flag |= INPUTFILE_BYMEMORY;
			// Both spellings "ISO-8859-1" and "ISO8859-1" are accepted, in any case, for the
			// single-byte conversion.
			if (inputencoding != null
					&& inputencoding.length() > 0
					&& (inputencoding.compareToIgnoreCase("ISO-8859-1") == 0 || inputencoding
							.compareToIgnoreCase("ISO8859-1") == 0)) {
				super.inputMemoryBuffer = image.getBytes("ISO-8859-1");
			} else {
				// getBytes() with no argument uses the platform default charset, so any other
				// named input encoding is not applied here.
				super.inputMemoryBuffer = image.getBytes();
				// For non xml outputs, we must include BOM in the outputs which
				// will be used in native encoding.
				if (!istoxml && isutf8) {
					// istoxml and isutf8 are already set here because init calls setOperationType
					// and setEncoding before setMsgContent; the BOM goes in front of any in-memory
					// message data.
					outputbuffer.append(new String(BOMByte));
				}

			}

		}
	}

	/**
	 * Throws on a null or empty name. Otherwise the name is stored both as bytes in the platform
	 * default charset and inside nameString.
	 */
	private void setMap(String map) throws ActivityFault {
		if (map == null || map.length() < 1) {
			throw new TranslatorFault(activityContext,
					501000,
					RuntimeMessageBundle.ERROR_TRANSLATOR_MAP_MISSING,
					new String[] {});
		}
		// Note: map filename should not contain "||" which will be used as
		// delemeter.
		super.mapFile = map.getBytes();
		// For example, map "orders.map" gives the nameString "orders.map||".
		super.nameString = map + "||";

	}

	/**
	 * Values of length 0 or 1 are ignored entirely. An unrecognised name sets no flag but is still
	 * recorded in outEncoding.
	 */
	private void setEncoding(String encoding) throws ActivityFault {
		if (encoding != null && encoding.length() > 1) {
			// encoding is expected to be one of the 'UTF-8' 'UTF-16'
			// 'ISO-8859-1'
			if (encoding.compareToIgnoreCase("UTF-8") == 0) {
				super.configuration_flag |= UTF8_ENCODING;
				isutf8 = true;
			} else if (encoding.compareToIgnoreCase("UTF-16") == 0)
				super.configuration_flag |= UTF16_ENCODING;
			else if (encoding.compareToIgnoreCase("ISO-8859-1") == 0
					|| encoding.compareToIgnoreCase("ISO8859-1") == 0) {
				super.configuration_flag |= ISO8859_ENCODING;
			}
			outEncoding = encoding;
		}

	}

	/**
	 * Matching ignores case. An unrecognised type sets no bit, which leaves operation_flag at 0
	 * and istoxml false without any fault.
	 */
	private void setOperationType(String opt) throws ActivityFault {
		if (opt == null) {
			throw new TranslatorFault(activityContext,
					501002,
					RuntimeMessageBundle.ERROR_TRANSLATOR_OPERATIONTYPE_MISSING,
					new String[] {});
		}
		if (opt.compareToIgnoreCase("EDIToXML") == 0) {
			operation_flag |= EDIToXML;
			istoxml = true;
		} else if (opt.compareToIgnoreCase("XMLToEDI") == 0) {
			operation_flag |= XMLToEDI;
		} else if (opt.compareToIgnoreCase("EDIToFLAT") == 0) {
			operation_flag |= EDIToFLAT;
		} else if (opt.compareToIgnoreCase("FLATToEDI") == 0) {
			operation_flag |= FLATToEDI;
		} else if (opt.compareToIgnoreCase("EDIToEDI") == 0) {
			operation_flag |= EDIToEDI;
		} else if (opt.compareToIgnoreCase("FLATToFLAT") == 0) {
			operation_flag |= FLATToFLAT;
		} else if (opt.compareToIgnoreCase("FLATToXML") == 0) {
			operation_flag |= FLATToXML;
			istoxml = true;
		} else if (opt.compareToIgnoreCase("XMLToFLAT") == 0) {
			operation_flag |= XMLToFLAT;
		}

	}

	/**
	 * Starts from CONTINUEPROCESS. Each case can OR in VALUEUPDATED or replace the result with
	 * STOPPROCESS, and the caller receives the final value.
	 */
	public int updateMessage(int type, String value) {
		int retVal = CONTINUEPROCESS;
		switch (type) {
		case 2: // FSERROR
			// The text is trimmed before it is stored, so trailing line breaks are not kept
			// between successive errors.
			errorbuffer.append(value.trim());
			if (activityLogger.isDebugEnabled()) {
				String debugmsg = "updateMessage() : FSERROR =" + value.trim();
				activityLogger.debug(
						RuntimeMessageBundle.DEBUG_TRANSLATOR_GEN_MESSAGE,
						new String[] { debugmsg });
			}
			break;
		case 1: // FSVERSION
			version = value;
			if (activityLogger.isDebugEnabled()) {
				String debugmsg = "updateMessage() : FSVERSION =" + value;
				activityLogger.debug(
						RuntimeMessageBundle.DEBUG_TRANSLATOR_GEN_MESSAGE,
						new String[] { debugmsg });
			}

			break;
		case 4: // FSSTARTDOC
			if (activityLogger.isDebugEnabled()) {
				String debugmsg = "updateMessage() : FSSTARTDOC =" + value;
				activityLogger.debug(
						RuntimeMessageBundle.DEBUG_TRANSLATOR_GEN_MESSAGE,
						new String[] { debugmsg });
			}
			break;
		case 3: // FSASKVAL
			if (activityLogger.isDebugEnabled()) {
				String debugmsg = "updateMessage() : FSASKVAL =" + value.trim();
				activityLogger.debug(
						RuntimeMessageBundle.DEBUG_TRANSLATOR_GEN_MESSAGE,
						new String[] { debugmsg });
			}
			try {
				// The callback receives the requested value through getValue, and its reply from
				// getUpdatedValue is placed in updatedValue.
				cbobj.callWithMethodValue("getValue", value);
				super.updatedValue = cbobj.callGetValue("getUpdatedValue");
				if (activityLogger.isDebugEnabled()) {
					String debugmsg = "updateMessage() : FSASKVAL return ="
							+ super.updatedValue;
					activityLogger.debug(
							RuntimeMessageBundle.DEBUG_TRANSLATOR_GEN_MESSAGE,
							new String[] { debugmsg });
				}
				// VALUEUPDATED is ORed onto CONTINUEPROCESS, so both bits are set on success.
				retVal |= VALUEUPDATED;
			} catch (ActivityFault e) {
				activityLogger
						.error(RuntimeMessageBundle.ERROR_TRANSLATOR_CALLBACK_METHORD_ERROR,
								new String[] { e.toString() });
				// Any callback failure is logged and replaces the whole result with STOPPROCESS,
				// dropping VALUEUPDATED as well.
				retVal = STOPPROCESS;
			} catch (NoSuchMethodException e) {
				activityLogger
						.error(RuntimeMessageBundle.ERROR_TRANSLATOR_CALLBACK_METHORD_ERROR,
								new String[] { e.toString() });
				retVal = STOPPROCESS;
			} catch (SecurityException e) {
				activityLogger
						.error(RuntimeMessageBundle.ERROR_TRANSLATOR_CALLBACK_METHORD_ERROR,
								new String[] { e.toString() });
				retVal = STOPPROCESS;
			} catch (IllegalAccessException e) {
				activityLogger
						.error(RuntimeMessageBundle.ERROR_TRANSLATOR_CALLBACK_METHORD_ERROR,
								new String[] { e.toString() });
				retVal = STOPPROCESS;
			} catch (IllegalArgumentException e) {
				activityLogger
						.error(RuntimeMessageBundle.ERROR_TRANSLATOR_CALLBACK_METHORD_ERROR,
								new String[] { e.toString() });
				retVal = STOPPROCESS;
			} catch (InvocationTargetException e) {
				activityLogger
						.error(RuntimeMessageBundle.ERROR_TRANSLATOR_CALLBACK_METHORD_ERROR,
								new String[] { e.toString() });
				retVal = STOPPROCESS;
			} catch (InstantiationException e) {
				activityLogger
						.error(RuntimeMessageBundle.ERROR_TRANSLATOR_CALLBACK_METHORD_ERROR,
								new String[] { e.toString() });
				retVal = STOPPROCESS;
			}
			break;
		case 7: // FSUPDATE
			if (activityLogger.isDebugEnabled()) {
				String debugmsg = "updateMessage() : FSUPDATE =" + value.trim();
				activityLogger.debug(
						RuntimeMessageBundle.DEBUG_TRANSLATOR_GEN_MESSAGE,
						new String[] { debugmsg });
			}
			try {
				// This only notifies the callback; unlike the value request, it never sets
				// updatedValue or VALUEUPDATED.
				cbobj.callWithMethodValue("updateValue", value);
			} catch (ActivityFault e) {
				activityLogger
						.error(RuntimeMessageBundle.ERROR_TRANSLATOR_CALLBACK_METHORD_ERROR,
								new String[] { e.toString() });
				retVal = STOPPROCESS;
			} catch (NoSuchMethodException e) {
				activityLogger
						.error(RuntimeMessageBundle.ERROR_TRANSLATOR_CALLBACK_METHORD_ERROR,
								new String[] { e.toString() });
				retVal = STOPPROCESS;
			} catch (SecurityException e) {
				activityLogger
						.error(RuntimeMessageBundle.ERROR_TRANSLATOR_CALLBACK_METHORD_ERROR,
								new String[] { e.toString() });
				retVal = STOPPROCESS;
			} catch (IllegalAccessException e) {
				activityLogger
						.error(RuntimeMessageBundle.ERROR_TRANSLATOR_CALLBACK_METHORD_ERROR,
								new String[] { e.toString() });
				retVal = STOPPROCESS;
			} catch (IllegalArgumentException e) {
				activityLogger
						.error(RuntimeMessageBundle.ERROR_TRANSLATOR_CALLBACK_METHORD_ERROR,
								new String[] { e.toString() });
				retVal = STOPPROCESS;
			} catch (InvocationTargetException e) {
				activityLogger
						.error(RuntimeMessageBundle.ERROR_TRANSLATOR_CALLBACK_METHORD_ERROR,
								new String[] { e.toString() });
				retVal = STOPPROCESS;
			}
			break;
		case 5: // performance information
			// For example, the value "Translation 0.52 sec" with version "V9" becomes "Translation
			// (V9) 0.52 sec". If no version has arrived yet, the text "null" appears in its place.
			if (value.contains("Translation")) {
				String[] tv = value.trim().split(" ", 2);
				// Values with no space after trimming split into one part and are ignored.
				if (tv != null && tv.length == 2) {
					proformance_info = tv[0];
					proformance_info += " (";
					proformance_info += version;
					proformance_info += ") ";
					proformance_info += tv[1];
				}
			}
			break;
		case 6: // message data
			// Appended untrimmed and in arrival order, after any BOM that was added during init.
			outputbuffer.append(value);
			break;
		case 8: // SELECTMAP
			// must be an xml
			if (activityLogger.isDebugEnabled()) {
				String debugmsg = "updateMessage() : SELECTMAP =" + value;
				activityLogger.debug(
						RuntimeMessageBundle.DEBUG_TRANSLATOR_GEN_MESSAGE,
						new String[] { debugmsg });
			}
			// Map selection only happens with a callback present; otherwise this notice is only
			// logged.
			if (cbobj != null && value != null) {
				try {
					// Get the parsedStdInfo as the callbackxml.
					HashMap<String, String> hm = CallBackXMLUtil
							.ParseToHashMap(value.trim());
					// If the XML gives no map, nothing is changed and processing continues.
					if (hm != null) {
						String confstring;

						// set return xml into cbobj,parsestdInfo will return
						// hashmap
						cbobj.setMapWithValue("selectMap", hm, value);
						// The map file name is read in every case but is only used when no map
						// buffer is returned.
						String gname = cbobj.callGetValue("getMpFileName");
						byte[] gbuffer = cbobj
								.callGetByteValue("getMapFileBuffer");

						// use the config name from the callback as nameString
						confstring = cbobj.callGetValue("getConfigName");
						// A missing config name is logged as an error but does not stop
						// processing; nameString then keeps its previous value.
						if (confstring != null) {
							super.nameString = confstring;
							if (activityLogger.isDebugEnabled()) {
								String debugmsg = "updateMessage() : nameString ="
										+ confstring;
								activityLogger
										.debug(RuntimeMessageBundle.DEBUG_TRANSLATOR_GEN_MESSAGE,
												new String[] { debugmsg });
							}
						} else {
							if (activityLogger.isErrorEnabled()) {
								activityLogger
										.error(RuntimeMessageBundle.ERROR_TRANSLATOR_CALLBACK_BYMEM_MISSINGSTD,
												new String[] { "ConfigName must be set in the user java calback code." });
							}
						}

						// set byte[] if returned from user java callback
						if (gbuffer == null) {
							// set mapFile_name as the map file name from the callback
							super.mapFile_name = gname;
							if (activityLogger.isDebugEnabled()) {
								String debugmsg = "updateMessage() : SELECTMAP ="
										+ super.mapFile_name;
								activityLogger
										.debug(RuntimeMessageBundle.DEBUG_TRANSLATOR_GEN_MESSAGE,
												new String[] { debugmsg });
							}
						} else {
							byte[] sourceGuidelinebuffer = cbobj
									.callGetByteValue("getSourceGuidelineBuffer");
							byte[] targetGuidelinebuffer = cbobj
									.callGetByteValue("getTargetGuidelineBuffer");
							// When the map comes from memory, both guideline buffers are also
							// required; missing either one stops processing and leaves the
							// superclass buffers unchanged.
							if (sourceGuidelinebuffer == null
									|| targetGuidelinebuffer == null) {
								if (activityLogger.isErrorEnabled()) {
									activityLogger
											.error(RuntimeMessageBundle.ERROR_TRANSLATOR_CALLBACK_BYMEM_MISSINGSTD,
													new String[] { "If callback configured by memory, map, source guideline and target guideline must be set." });
								}
								retVal = STOPPROCESS;
							} else {
								super.mapFile = gbuffer;
								super.sourceGuideline = sourceGuidelinebuffer;
								super.targetGuideline = targetGuidelinebuffer;
							}
						}
					}
				} catch (NoSuchMethodException e) {
					activityLogger
							.error(RuntimeMessageBundle.ERROR_TRANSLATOR_CALLBACK_METHORD_ERROR,
									new String[] { e.toString() });
					retVal = STOPPROCESS;
				} catch (SecurityException e) {
					activityLogger
							.error(RuntimeMessageBundle.ERROR_TRANSLATOR_CALLBACK_METHORD_ERROR,
									new String[] { e.toString() });
					retVal = STOPPROCESS;
				} catch (IllegalAccessException e) {
					activityLogger
							.error(RuntimeMessageBundle.ERROR_TRANSLATOR_CALLBACK_METHORD_ERROR,
									new String[] { e.toString() });
					retVal = STOPPROCESS;
				} catch (IllegalArgumentException e) {
					activityLogger
							.error(RuntimeMessageBundle.ERROR_TRANSLATOR_CALLBACK_METHORD_ERROR,
									new String[] { e.toString() });
					retVal = STOPPROCESS;
				} catch (InvocationTargetException e) {
					activityLogger
							.error(RuntimeMessageBundle.ERROR_TRANSLATOR_CALLBACK_METHORD_ERROR,
									new String[] { e.toString() });
					retVal = STOPPROCESS;
				} catch (InstantiationException e) {
					activityLogger
							.error(RuntimeMessageBundle.ERROR_TRANSLATOR_CALLBACK_METHORD_ERROR,
									new String[] {});
					retVal = STOPPROCESS;
				} catch (SAXException e) {
					activityLogger
							.error(RuntimeMessageBundle.ERROR_TRANSLATOR_CALLBACK_METHORD_ERROR,
									new String[] { e.toString() });
					retVal = STOPPROCESS;
				} 
			}
		// The map-selection case reaches this point too, where it simply exits the switch.
		default:
			break;
		}
		// Returns CONTINUEPROCESS for every notice type not handled above.
		return retVal;
	}

}
