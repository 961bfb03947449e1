// Stand-in for the HL7 validation engine's Java API (jNHVInStream, not served): only what the project calls.
// It reads the in-memory HL7 v2 message with HAPI's pipe parser, checks it against HAPI's default rules and
// against the guideline (an HL7 version such as 2.5.1 that the message must declare in MSH-12), and hands each
// problem on as a detail line and the counts as the engine's fixed-width SVRTY and ETYPE summary lines.
// An X12 interchange (input beginning with ISA, in memory or in a file) is checked against the guideline file
// that `guideline` names (the .SEGS section of an SEF file, as com.foresight.jtransapi.fsjtransapi reads it):
// each segment of a transaction must be in it with its mandatory elements filled, and the envelope's counts and
// control numbers must match. Its result lists the envelope's segments (ENV lines) with each error (ERROR lines)
// after the segment it belongs to; the response generator reads such a result back and answers it with a 997
// (one AK2/AK5 a transaction set, AK9 for the group); the splitter reads it with the interchange and splits off each
// transaction set, in its own envelope, as a valid or an invalid document. The other responses and the data swapper
// are not replaced: their reports stay empty.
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

import com.foresight.jtransapi.fsjtransapi;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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
	/** The guideline could not be read. */
	public static final int GUIDELINE_NOT_READABLE = 2;
	public static final int INPUTBYFILE = 4;
	public static final int OUTPUTBYFILE = 8;
	public static final int FSDOCUMENTONLY = 16;
	/** What HVINSTREAM_PROCEDURE runs. */
	public static final int INSTREAM_ONLY = 0;
	public static final int INSTREAM_RESPGEN = 1;
	public static final int INSTREAM_SPLITTER = 2;
	public static final int FSHV_ALL = 3;
	public static final int INSTREAM_DATASWAPPER = 4;
	/** The splitter's report formats and options. */
	public static final int DelimitedFormat = 1;
	public static final int XMLGenericFormat = 2;
	public static final int DS_ReportBoth = 0;
	public static final int DS_ReportValidOnly = 1;
	public static final int DS_ReportInvalidOnly = 2;
	public static final int DS_ReportDisable = 3;

	public int FEATURE_OPTION;
	public String inputMemBuf;
	public String guideline;
	public byte[] GuidelineBuffer;
	public String profileOptions;
	public byte[] profileBuffer;
	public String outputErrorFile;
	public int flag;
	public boolean UseUpdateAnalysis;
	public String inputFile;
	public int HVINSTREAM_PROCEDURE;
	public boolean StopValidationWhenENVHasError;
	public String envelopInfo;
	public String userMessage;
	public String instreamResult;
	public String SUM_IgnoreCount = "0", SUM_InfoCount = "0", SUM_WarningCount = "0", SUM_ErrorCount = "0",
			SUM_FatalCount = "0", SUM_User1Count = "0", SUM_User2Count = "0";
	public String SUM_TypeZeroCount = "0", SUM_SyntaxCount = "0", SUM_TypeTwoCount = "0", SUM_BalancingCount = "0",
			SUM_SituationCount = "0", SUM_CodeSetCount = "0", SUM_ProductCount = "0", SUM_PayerCount = "0",
			SUM_PartnerCount = "0";
	public int respGenOutputFlag;
	public String RG_Rep824 = "NONE", RG_Rep277 = "NONE", RG_Rep997 = "NONE", RG_Rep999 = "NONE", RG_TA1 = "NONE",
			RG_repText = "NONE", RG_Contrl = "NONE";
	public String RG_Reptemp, RG_Options, RG_TradingPartnerAutomation;
	public boolean fs999Report, fs997Report, fs824Report, fs277Report, fsTA1Report, fsContrlReport, fsTextReport;
	public String OutputBufTA1 = "", OutputBufCus = "", OutputBuf277 = "", OutputBuf824 = "";
	public boolean DS_NeedOutputFileNameList;
	public String DS_ReportValidFile, DS_ReportInvalidFile, DS_ReportFile, DS_profile, DS_TradingPartnerAutomation;
	public int DS_EdiOutputOpt, DS_ReportOutputOpt, DS_ReportFormat, DS_Options;
	public int DX_EDIInputSourceOption, DX_EDIOutputOption;
	public String DX_Profile, DX_ReportFile, DX_EDIOutputFile;
	public byte[] instreamResultBufbyteArray;
	public byte[] inputMemBufbyteArray;
	public static final int RESPGEN_ONLY = 5;
	public static final int SPLITTER_ONLY = 6;

	/** The result of the last validation, or the one that the response generator read. */
	private String lastResult = "";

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
		if ((flag & INPUTBYFILE) != 0 && inputFile != null) {
			try {
				inputMemBuf = new String(Files.readAllBytes(new File(inputFile).toPath()), "ISO-8859-1");
			} catch (IOException e) {
				errorMessage = "the input cannot be read: " + e;
				return NOT_READABLE;
			}
		}
		if (inputMemBuf != null && inputMemBuf.trim().startsWith("ISA")) {
			return validateX12(inputMemBuf);
		}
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

	private int validateX12(String text) {
		List<String[]> segments = fsjtransapi.readX12(text);
		if (segments == null) {
			errorMessage = "the input is not an X12 interchange: it does not begin with a whole ISA segment";
			return NOT_READABLE;
		}
		if (UseUpdateAnalysis) {
			String[] isa = segments.get(0);
			String[] gs = segments.size() > 1 ? segments.get(1) : new String[0];
			updateAnalysis("<Info Standard=\"X12\" SenderID=\"" + xml(isa[6].trim()) + "\" ReceiverID=\"" + xml(isa[8].trim())
					+ "\" Version=\"" + xml(gs.length > 8 ? gs[8] : "") + "\" FunctionalID=\"" + xml(gs.length > 1 ? gs[1] : "") + "\"/>");
		}
		Map<String, String[]> guide;
		try {
			guide = fsjtransapi.readGuideline(guideline == null ? "" : guideline);
		} catch (IOException e) {
			errorMessage = "the guideline cannot be read: " + e.getMessage();
			return GUIDELINE_NOT_READABLE;
		}
		List<String> errors = new ArrayList<>();
		List<String> lines = new ArrayList<>();
		int[] types = new int[9];
		int groups = 0, transactions = 0, inTransaction = 0;
		String[] isa = segments.get(0), gs = null, st = null;
		for (int n = 0; n < segments.size(); n++) {
			String[] seg = segments.get(n);
			String id = seg[0];
			String where = "segment " + (n + 1) + " (" + id + "): ";
			report(lines, errors);
			if (id.matches("ISA|GS|ST")) {
				lines.add("ENV " + String.join("*", seg) + "~");
			}
			if (st != null) {
				inTransaction++;
			}
			if (id.equals("GS")) {
				gs = seg;
				groups++;
				transactions = 0;
			} else if (id.equals("ST")) {
				st = seg;
				inTransaction = 1;
				transactions++;
			} else if (id.equals("SE")) {
				if (st == null || seg.length < 3 || !seg[2].equals(st[2])) {
					types[3]++;
					errors.add(where + "the control number does not match ST02");
				} else if (!seg[1].equals(String.valueOf(inTransaction))) {
					types[3]++;
					errors.add(where + "SE01 counts " + seg[1] + " segments, the transaction has " + inTransaction);
				}
				st = null;
			} else if (id.equals("GE")) {
				if (gs == null || seg.length < 3 || !seg[2].equals(gs[6]) || !seg[1].equals(String.valueOf(transactions))) {
					types[3]++;
					errors.add(where + "the group's count or control number does not match");
				}
				gs = null;
			} else if (id.equals("IEA")) {
				if (seg.length < 3 || !seg[2].equals(isa[13]) || !seg[1].equals(String.valueOf(groups))) {
					types[3]++;
					errors.add(where + "the interchange's count or control number does not match");
				}
			} else if (!id.equals("ISA")) {
				String[] req = guide.get(id);
				if (req == null) {
					types[1]++;
					errors.add(where + "segment " + id + " is not in the guideline");
					continue;
				}
				if (seg.length - 1 > req.length) {
					types[1]++;
					errors.add(where + "too many data elements: " + (seg.length - 1) + ", the guideline has " + req.length);
				}
				for (int i = 0; i < req.length; i++) {
					if (req[i].equals("M") && (i + 1 >= seg.length || seg[i + 1].isEmpty())) {
						types[2]++;
						errors.add(where + String.format("%s%02d", id, i + 1) + " is mandatory and missing");
					}
				}
			}
			if (id.matches("SE|GE|IEA")) {
				report(lines, errors);
				lines.add("ENV " + String.join("*", seg) + "~");
			}
		}
		report(lines, errors);
		lastResult = String.join("\n", lines) + "\n";
		for (String line : lines) {
			updatedataDetail(line + "\n");
		}
		SUM_ErrorCount = String.valueOf(errors.size());
		updatedataSummary(String.format("SVRTY %10d %9d %9d %9d %9d %9d %9d", 0, 0, 0, errors.size(), 0, 0, 0));
		updatedataSummary(String.format("%-16s%10d%10d%10d%10d%10d%10d%10d%10d%10d", "ETYPE", types[0], types[1], types[2],
				types[3], types[4], types[5], types[6], types[7], types[8]));
		instreamResult = errors.isEmpty() ? "valid" : "invalid";
		return COMPLETED;
	}

	/** Adds the errors found since the last report as ERROR lines. */
	private static void report(List<String> lines, List<String> errors) {
		int done = reported(lines);
		for (int i = done; i < errors.size(); i++) {
			lines.add("ERROR " + errors.get(i));
		}
	}

	private static int reported(List<String> lines) {
		int n = 0;
		for (String line : lines) {
			if (line.startsWith("ERROR ")) {
				n++;
			}
		}
		return n;
	}

	/** Answers the result that the activity hands in (in memory or in the file instreamResult) with the chosen responses. */
	public int fsRespGen() {
		try {
			lastResult = (flag & INPUTBYFILE) != 0 ? new String(Files.readAllBytes(new File(instreamResult).toPath()), "ISO-8859-1")
					: new String(instreamResultBufbyteArray == null ? new byte[0] : instreamResultBufbyteArray, "ISO-8859-1");
		} catch (IOException e) {
			errorMessage = "the validation result cannot be read: " + e;
			return NOT_READABLE;
		}
		if (!lastResult.startsWith("ENV ISA*")) {
			errorMessage = "the validation result holds no interchange envelope (ENV ISA line)";
			return NOT_READABLE;
		}
		if (respGenOutputFlag == OUTPUTBYFILE && RG_Rep997 != null && !RG_Rep997.equalsIgnoreCase("NONE")) {
			try {
				Files.write(new File(RG_Rep997).toPath(), ack997(lastResult).getBytes("ISO-8859-1"));
			} catch (IOException e) {
				errorMessage = "the 997 cannot be written: " + e;
				return NOT_READABLE;
			}
		}
		return COMPLETED;
	}

	/**
	 * Splits the interchange into one document a transaction set (its ISA, GS, the set, GE*1 and IEA*1), valid when
	 * the validation result holds no error for the set; each goes to updateMessage (1 valid, 2 invalid) as its text
	 * or, with file output, as the file it is written to beside DS_ReportValidFile; the report (3) has a line a set.
	 */
	public int fsDocSplit() {
		String data;
		try {
			boolean byFile = (flag & INPUTBYFILE) != 0;
			data = byFile ? new String(Files.readAllBytes(new File(inputFile).toPath()), "ISO-8859-1")
					: new String(inputMemBufbyteArray == null ? new byte[0] : inputMemBufbyteArray, "ISO-8859-1");
			lastResult = byFile ? new String(Files.readAllBytes(new File(instreamResult).toPath()), "ISO-8859-1")
					: new String(instreamResultBufbyteArray == null ? new byte[0] : instreamResultBufbyteArray, "ISO-8859-1");
		} catch (IOException e) {
			errorMessage = "the input or the validation result cannot be read: " + e;
			return NOT_READABLE;
		}
		List<String[]> segments = fsjtransapi.readX12(data);
		if (segments == null || !lastResult.startsWith("ENV ISA*")) {
			errorMessage = "the input is not an X12 interchange with its validation result";
			return NOT_READABLE;
		}
		List<Boolean> valid = new ArrayList<>();
		for (String line : lastResult.split("\n")) {
			if (line.startsWith("ENV ST*")) {
				valid.add(true);
			} else if (line.startsWith("ERROR ") && !valid.isEmpty()) {
				valid.set(valid.size() - 1, false);
			}
		}
		String[] isa = segments.get(0), gs = null;
		StringBuilder doc = null;
		StringBuilder report = new StringBuilder(DS_ReportFormat == DelimitedFormat ? "" : "<documents>");
		int set = 0;
		for (String[] seg : segments) {
			if (seg[0].equals("GS")) {
				gs = seg;
			} else if (seg[0].equals("ST")) {
				doc = new StringBuilder(String.join("*", isa)).append('~').append(String.join("*", gs)).append('~');
			}
			if (doc == null) {
				continue;
			}
			doc.append(String.join("*", seg)).append('~');
			if (seg[0].equals("SE")) {
				doc.append("GE*1*").append(gs[6]).append("~IEA*1*").append(isa[13]).append('~');
				boolean ok = set < valid.size() && valid.get(set);
				set++;
				String out = doc.toString();
				if (DS_EdiOutputOpt == OUTPUTBYFILE) {
					File file = new File(new File(DS_ReportValidFile).getParentFile(), "doc" + set + (ok ? "_valid" : "_invalid") + ".txt");
					try {
						Files.write(file.toPath(), out.getBytes("ISO-8859-1"));
					} catch (IOException e) {
						errorMessage = "a document cannot be written: " + e;
						return NOT_READABLE;
					}
					out = file.getPath();
				}
				updateMessage(ok ? 1 : 2, out, "");
				String id = seg[2];
				report.append(DS_ReportFormat == DelimitedFormat ? set + "," + id + "," + (ok ? "valid" : "invalid") + "\n"
						: "<document number=\"" + set + "\" control=\"" + id + "\" valid=\"" + ok + "\"/>");
				doc = null;
			}
		}
		if (DS_ReportFormat != DelimitedFormat) {
			report.append("</documents>");
		}
		if (DS_Options != DS_ReportDisable) {
			updateMessage(3, report.toString(), "");
		}
		return COMPLETED;
	}

	/**
	 * A 997 functional acknowledgment of a validation result: the interchange's parties swapped, one transaction
	 * set a functional group, AK2 and AK5 (A accepted, R rejected) for each set, AK9 for the group (A, R or P).
	 */
	private static String ack997(String result) {
		StringBuilder out = new StringBuilder();
		String[] isa = null, gs = null, st = null;
		List<String> body = new ArrayList<>();
		int groups = 0, sets = 0, accepted = 0;
		boolean setErrors = false;
		for (String line : result.split("\n")) {
			if (line.startsWith("ERROR ")) {
				setErrors = true;
				continue;
			}
			if (!line.startsWith("ENV ")) {
				continue;
			}
			String[] seg = line.substring(4, line.length() - 1).split("\\*", -1);
			switch (seg[0]) {
			case "ISA":
				isa = seg;
				out.append(String.join("*", "ISA", seg[1], seg[2], seg[3], seg[4], seg[7], seg[8], seg[5], seg[6], seg[9], seg[10],
						seg[11], seg[12], seg[13], "0", seg[15], seg[16])).append('~');
				break;
			case "GS":
				gs = seg;
				groups++;
				sets = 0;
				accepted = 0;
				body.clear();
				body.add("AK1*" + seg[1] + "*" + seg[6]);
				break;
			case "ST":
				st = seg;
				sets++;
				setErrors = false;
				break;
			case "SE":
				body.add("AK2*" + st[1] + "*" + st[2]);
				body.add("AK5*" + (setErrors ? "R" : "A"));
				accepted += setErrors ? 0 : 1;
				break;
			case "GE":
				body.add("AK9*" + (accepted == sets ? "A" : accepted == 0 ? "R" : "P") + "*" + sets + "*" + sets + "*" + accepted);
				String control = String.format("%04d", groups);
				out.append(String.join("*", "GS", "FA", gs[3], gs[2], gs[4], gs[5], gs[6], "X", gs[8])).append('~');
				out.append("ST*997*").append(control).append('~');
				for (String b : body) {
					out.append(b).append('~');
				}
				out.append("SE*").append(body.size() + 2).append('*').append(control).append('~');
				out.append("GE*1*").append(gs[6]).append('~');
				break;
			default:
				break;
			}
		}
		if (isa != null) {
			out.append("IEA*").append(groups).append('*').append(isa[13]).append('~');
		}
		return out.toString();
	}

	private static int count(String value) {
		return value == null || value.isEmpty() ? 0 : Integer.parseInt(value.trim());
	}

	public int getSVRTY_IgnoreCount() { return count(SUM_IgnoreCount); }
	public int getSVRTY_InfoCount() { return count(SUM_InfoCount); }
	public int getSVRTY_WarningCount() { return count(SUM_WarningCount); }
	public int getSVRTY_ErrorCount() { return count(SUM_ErrorCount); }
	public int getSVRTY_FatalCount() { return count(SUM_FatalCount); }
	public int getSVRTY_User1Count() { return count(SUM_User1Count); }
	public int getSVRTY_User2Count() { return count(SUM_User2Count); }
	public int getETYPE_SyntaxCount() { return count(SUM_SyntaxCount); }
	public int getETYPE_TypeTwoCount() { return count(SUM_TypeTwoCount); }
	public int getETYPE_BalancingCount() { return count(SUM_BalancingCount); }
	public int getETYPE_SituationCount() { return count(SUM_SituationCount); }
	public int getETYPE_CodeSetCount() { return count(SUM_CodeSetCount); }
	public int getETYPE_ProductCount() { return count(SUM_ProductCount); }
	public int getETYPE_PartnerCount() { return count(SUM_PartnerCount); }

	/** The response generator's other reports in memory: not replaced, so empty. */
	public String Get997Report() { return fs997Report && lastResult.startsWith("ENV ISA*") ? ack997(lastResult) : ""; }
	public String Get999Report() { return ""; }
	public String GetContrlReport() { return ""; }
	/** The splitter's next valid document and the data swapper's output: not replaced, so empty. */
	public String Doc_getNextValidDocument() { return ""; }
	public String getDX_output() { return ""; }
	public String getDXReport() { return ""; }

	public int updateMessage(int type, String value1, String value2) {
		return 0;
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
