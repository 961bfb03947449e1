/*
 * Callers pass the message and operation to init, call translate, then read the output, error
 * message and return code that the last run left in the fields. Each run clears the output and
 * message first, and every failing path goes through fail, so the code and message always come
 * from the same run.
 */
package com.tibco.bw.palette.hl7.runtime.translator;

import ca.uhn.hl7v2.DefaultHapiContext;
import ca.uhn.hl7v2.HL7Exception;
import ca.uhn.hl7v2.HapiContext;
import ca.uhn.hl7v2.model.Message;
import ca.uhn.hl7v2.parser.CanonicalModelClassFactory;
import ca.uhn.hl7v2.parser.Parser;
import ca.uhn.hl7v2.validation.impl.ValidationContextFactory;

import com.tibco.bw.palette.hl7.runtime.HL7Contants;
import com.tibco.bw.palette.hl7.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.hl7.runtime.callback.TranslatorCallBack;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;

/**
 * Translates one HL7 v2 message between its pipe (ER7) form and its XML form, through HAPI's
 * parsers: HL7ToXML, XMLToHL7, and HL7ToHL7 (read and written again). The translate activity
 * takes return code 100 as success; any other code comes with an error message.
 */
public class HL7Translator implements HL7Contants {

	/**
	 * translate returns 100 on success, 1 for blank content, 2 when parsing or encoding throws,
	 * and 3 for an operation type other than the three known ones.
	 */
	public static final int SUCCESS = 100;
	public static final int INPUT_ERROR = 1;
	public static final int TRANSLATION_ERROR = 2;
	public static final int OPERATION_ERROR = 3;

	private final ActivityLogger activityLogger;
	private String content;
	private String outputEncoding;
	private String operationType;
	private String outputContent = "";
	private String errorMsg = "";
	/**
	 * Holds 0, which is none of the codes, until translate first runs.
	 */
	private int returnCode;

	public HL7Translator(ActivityContext<?> activityContext, ActivityLogger activityLogger, TranslatorCallBack callBack) {
		this.activityLogger = activityLogger;
	}

	/**
	 * Only stores the settings; the content is checked and parsed later, in translate.
	 */
	public void init(String mapFileName, String content, String inputEncoding, String outputEncoding, String operationType) {
		this.content = content;
		// without an output encoding the translation keeps the input's
		this.outputEncoding = outputEncoding == null || outputEncoding.isEmpty() ? inputEncoding : outputEncoding;
		this.operationType = operationType;
	}

	public int translate() {
		outputContent = "";
		errorMsg = "";
		// Whitespace-only content counts as missing: e.g. "  \n" gives code 1 and no parse is
		// tried.
		if (content == null || content.trim().isEmpty()) {
			return fail(INPUT_ERROR, "no message content");
		}
		// The HapiContext is closed when this block ends, on the failure returns as well as on
		// success.
		try (HapiContext hapi = new DefaultHapiContext()) {
			// every version is read into the latest structures the build holds
			hapi.setModelClassFactory(new CanonicalModelClassFactory("2.5.1"));
			// No validation rules are applied, so only a message HAPI cannot read or write fails
			// with code 2.
			hapi.setValidationContext(ValidationContextFactory.noValidation());
			Parser from;
			Parser to;
			if (HL7ToXML.equals(operationType)) {
				from = hapi.getPipeParser();
				to = hapi.getXMLParser();
			} else if (XMLToHL7.equals(operationType)) {
				from = hapi.getXMLParser();
				to = hapi.getPipeParser();
			} else if (HL7ToHL7.equals(operationType)) {
				// The output is the same message written again in pipe form by HAPI's encoder.
				from = hapi.getPipeParser();
				to = hapi.getPipeParser();
			} else {
				return fail(OPERATION_ERROR, "operation " + operationType + " is not supported");
			}
			// Pipe segments are split on carriage returns, so both line endings become "\r":
			// "MSH|...\r\nPID|..." gives "MSH|...\rPID|...". Replacing "\r\n" first matters; doing
			// '\n' alone first would leave "\r\r", an empty segment.
			Message message = from.parse(content.trim().replace("\r\n", "\r").replace('\n', '\r'));
			outputContent = to.encode(message);
			// The message text is built only when debug logging is on.
			if (activityLogger.isDebugEnabled()) {
				activityLogger.debug(RuntimeMessageBundle.DEBUG_TRANSLATOR_GEN_MESSAGE,
						new String[] { operationType + " of " + message.getName() + " done" });
			}
			returnCode = SUCCESS;
			return returnCode;
		} catch (HL7Exception e) {
			return fail(TRANSLATION_ERROR, e.getMessage());
		} catch (Exception e) {
			// Other exceptions use toString, which keeps the class name when the message is null,
			// e.g. a NullPointerException.
			return fail(TRANSLATION_ERROR, e.toString());
		}
	}

	/**
	 * Sets both fields so the getters report this failure; outputContent stays as translate
	 * cleared it, "".
	 */
	private int fail(int code, String message) {
		returnCode = code;
		errorMsg = message;
		return returnCode;
	}

	public String getOutputContent() {
		return outputContent;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public int getReturnCode() {
		return returnCode;
	}

	public String getOutputEncoding() {
		// Gives "" rather than null when init got neither an output nor an input encoding.
		return outputEncoding == null ? "" : outputEncoding;
	}
}
