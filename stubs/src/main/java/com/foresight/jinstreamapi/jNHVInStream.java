// Stand-in for the HL7 validation engine's Java API (jNHVInStream, not served): only what the project calls.
// It reads the in-memory HL7 v2 message with HAPI's pipe parser, checks it against HAPI's default rules and
// against the guideline (an HL7 version such as 2.5.1 that the message must declare in MSH-12), and hands each
// problem on as a detail line and the counts as the engine's fixed-width SVRTY and ETYPE summary lines.
package com.foresight.jinstreamapi;

import ca.uhn.hl7v2.AbstractHL7Exception;
import ca.uhn.hl7v2.DefaultHapiContext;
import ca.uhn.hl7v2.HL7Exception;
import ca.uhn.hl7v2.HapiContext;
import ca.uhn.hl7v2.Severity;
import ca.uhn.hl7v2.model.Message;
import ca.uhn.hl7v2.parser.CanonicalModelClassFactory;
import ca.uhn.hl7v2.parser.PipeParser;
import ca.uhn.hl7v2.util.Terser;
import ca.uhn.hl7v2.validation.MessageValidator;
import ca.uhn.hl7v2.validation.ValidationException;
import ca.uhn.hl7v2.validation.ValidationExceptionHandler;
import ca.uhn.hl7v2.validation.impl.ValidationContextFactory;

import java.util.ArrayList;
import java.util.List;

public class jNHVInStream {

	public static final int INPUTBYMEMORY = 1;
	public static final int OUTPUTBYMEMORY = 2;
	/** What a detail or summary handler answers to go on. */
	public static final int CONTHVINSTREAM = 0;
	public static final int STANDARDUPDATED = 1;
	public static final int STANDARDUPDATEDINMEMORY = 2;
	public static final int PROFILEUPDATED = 4;
	/** The run ended and its findings were reported. */
	public static final int COMPLETED = 100;
	/** The input could not be read as an HL7 message. */
	public static final int NOT_READABLE = 1;

	public int FEATURE_OPTION;
	public String inputMemBuf;
	public String guideline;
	public byte[] GuidelineBuffer;
	public String profileOptions;
	public byte[] profileBuffer;
	public String outputErrorFile;
	public int flag;
	public boolean UseUpdateAnalysis;

	private String errorMessage = "";

	public void init() {
		FEATURE_OPTION = 0;
		inputMemBuf = null;
		guideline = null;
		GuidelineBuffer = null;
		profileOptions = null;
		profileBuffer = null;
		flag = 0;
		UseUpdateAnalysis = false;
		errorMessage = "";
	}

	public String getVersion() {
		return "jNHVInStream stand-in on HAPI HL7v2";
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	/** Runs one validation of {@link #inputMemBuf}; the handlers below receive its output. */
	public int fshvi() {
		String text = inputMemBuf == null ? "" : inputMemBuf.trim().replace("\r\n", "\r").replace('\n', '\r');
		if (!text.startsWith("MSH")) {
			errorMessage = "the input is not an HL7 message: it does not begin with an MSH segment";
			return NOT_READABLE;
		}
		try (HapiContext hapi = new DefaultHapiContext()) {
			hapi.setModelClassFactory(new CanonicalModelClassFactory("2.5.1"));
			hapi.setValidationContext(ValidationContextFactory.noValidation());
			PipeParser parser = hapi.getPipeParser();
			Message message;
			try {
				message = parser.parse(text);
			} catch (HL7Exception e) {
				errorMessage = e.getMessage();
				return NOT_READABLE;
			}
			Terser terser = new Terser(message);
			String version = terser.get("/MSH-12");
			if (UseUpdateAnalysis) {
				String info = "<Info Version=\"" + xml(version) + "\" MessageType=\"" + xml(terser.get("/MSH-9-1"))
						+ "\" TriggerEvent=\"" + xml(terser.get("/MSH-9-2")) + "\" SendingApplication=\""
						+ xml(terser.get("/MSH-3")) + "\" ReceivingApplication=\"" + xml(terser.get("/MSH-5")) + "\"/>";
				updateAnalysis(info);
			}
			List<AbstractHL7Exception> found = new ArrayList<>();
			new MessageValidator(ValidationContextFactory.defaultValidation(), false).validate(message, new Collector(found));
			if (guideline != null && guideline.matches("\\d+(\\.\\d+)*") && !guideline.equals(version)) {
				found.add(new ValidationException("MSH-12: the message is of version " + version
						+ ", the guideline of version " + guideline, Severity.ERROR));
			}
			int[] severity = new int[3];
			for (AbstractHL7Exception e : found) {
				Severity s = e.getSeverity() == null ? Severity.ERROR : e.getSeverity();
				severity[s == Severity.INFO ? 0 : s == Severity.WARNING ? 1 : 2]++;
				updatedataDetail(s + " " + e.getMessage() + "\n");
			}
			updatedataSummary(String.format("SVRTY %10d %9d %9d %9d %9d %9d %9d", 0, severity[0], severity[1], severity[2], 0, 0, 0));
			updatedataSummary(String.format("%-16s%10d%10d%10d%10d%10d%10d%10d%10d%10d", "ETYPE", 0, found.size(), 0, 0, 0, 0, 0, 0, 0));
			return COMPLETED;
		} catch (Exception e) {
			errorMessage = e.toString();
			return NOT_READABLE;
		}
	}

	private static String xml(String value) {
		return value == null ? "" : value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
	}

	public int updatedataDetail(String detail) {
		return CONTHVINSTREAM;
	}

	public int updatedataSummary(String summary) {
		return CONTHVINSTREAM;
	}

	public int updateAnalysis(String info) {
		return 0;
	}

	/** Keeps every rule's finding, so that the run reports all of them. */
	private static class Collector implements ValidationExceptionHandler<Boolean> {
		private final List<AbstractHL7Exception> found;

		Collector(List<AbstractHL7Exception> found) {
			this.found = found;
		}

		public void onExceptions(ValidationException... exceptions) {
			for (ValidationException e : exceptions) {
				found.add(e);
			}
		}

		public Boolean result() {
			return found.isEmpty();
		}

		public void setValidationSubject(Object subject) {
		}

		public boolean hasFailed() {
			return !found.isEmpty();
		}
	}
}
