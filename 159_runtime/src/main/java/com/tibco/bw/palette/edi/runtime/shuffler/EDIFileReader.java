/*
 * Copies an X12 interchange to the output segment by segment. After each segment it asks the DTL
 * reader whether the current error group applies to that segment's ordinal; on a match the group
 * goes to outputSTC and the next group is loaded. Delimiters are learned from the fixed layout of
 * the leading ISA segment on the first getSegment call and kept in fields, so getSegment,
 * buildSegment, getSubSegment and nextChar depend on that call having run. Segments are rebuilt
 * from their elements before writing, and reading stops after IEA.
 */
package com.tibco.bw.palette.edi.runtime.shuffler;

import com.tibco.bw.palette.edi.runtime.EDIContants;
import com.tibco.bw.palette.edi.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.edi.runtime.ediparser.EDIParser;
import com.tibco.bw.palette.edi.runtime.fault.ShufflerFault;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class EDIFileReader<N> extends ShufflerFileReader<N> {

	private BufferedReader br;

	/**
	 * -1 until the ISA segment has been read; getSegment uses this to tell its first call from
	 * later ones.
	 */
	private int delimiter_elm = -1;

	private int delimiter_com = -1;

	private int delimiter_seg = -1;

	@SuppressWarnings("unused")
	private int DecimalNotification = -1;

	@SuppressWarnings("unused")
	private int ReleaseIndicator = -1;

	@SuppressWarnings("unused")
	private int RepeatElementSeparator = -1;

	/**
	 * Set by getEncoding to the charset name it detects.
	 */
	private String encoder = "";

	public EDIFileReader(ActivityContext<N> activityContext, ActivityLogger activityLogger,
			EDIContants.IOMODE inputmode, EDIContants.IOMODE outputmode, String input, String instream_result,
			String STC_defination_table, String map_file, String config_file, String outputfile_pathname,
			String documentType, boolean createCTRRecord) {
		super(activityContext, activityLogger, inputmode, outputmode, input, instream_result, STC_defination_table,
				map_file, config_file, outputfile_pathname, documentType, createCTRRecord);
	}

	@Override
	public int start() throws ShufflerFault {
		// step 1,
		// lead the error list
		dtlReader.pushNext();
		// step -1
		// construct the current balance errortable
		loadBalanceTable(dtlReader);
		try {
			// step -2
			// start parser X12
			parserX12();
		} catch (IOException e) {
			throw new ShufflerFault(activityContext, 507011, RuntimeMessageBundle.ERROR_SHUFFLER_ERROR_PARSER_INPUT,
					new String[] { "the shuffer EDI error!" });
		} finally {
			// br is assigned inside parserX12, so it is still null here if the input could not be
			// opened.
			if (br != null)
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}

		// Always returns 100 when no fault is raised.
		return 100;
	}

	private void parserX12() throws IOException, ShufflerFault {
		if (inputmode == EDIContants.IOMODE.BYFILE) {
			// In BYFILE mode input is a path; otherwise it is the EDI text itself.
			br = new BufferedReader(new FileReader(input));
		} else {
			br = new BufferedReader(new StringReader(input));
		}

		ArrayList<String> seg = getSegment();
		// line numbers segments from 1, counting ISA itself, and is the value DTL Line numbers are
		// compared with.
		long line = 1;
		while (seg != null) {
			String id = seg.get(0);
			// These branches only log, apart from the CTR record written for ISA when
			// createCTRRecord is set.
			if (id.compareToIgnoreCase("ISA") == 0) {
				print_info_log("node is ISA");
				if (createCTRRecord) {
					writeCRT();
				}
			} else if (id.compareToIgnoreCase("GS") == 0) {
				print_debug_log("node is GS");
			} else if (id.contains("ST")) {
				print_debug_log("node is ST");
			} else if (id.contains("TA1")) {
				print_info_log("node is TA1");
			} else {
				print_debug_log("node unknow" + id);
			}
			String segImage = buildSegment(seg);
			// The position is taken before the segment is written, so outputSTC gets the position
			// as it stood ahead of this segment.
			long pos = getPosition();
			writeOutput(segImage, true);
			// A match consumes the group: pushNext then replaces it with the next one.
			List<DTLDEF> _d = dtlReader.hasErroe(line, null, _STCDefLoader);
			if (_d != null) {
				outputSTC(_d, pos, segImage);
				dtlReader.pushNext();
			}
			// Segments after the first IEA are never read.
			if (id.compareToIgnoreCase("IEA") == 0) {
				print_debug_log("node is TEA, and End the loop!!");
				break;
			}
			seg = getSegment();
			line++;
		}
	}

	public String[] getSubSegment(String image) {
		// The component delimiter is quoted because it may be a regex metacharacter such as '^' or
		// '|'. Before ISA is read delimiter_com is -1, which no text contains, so the image comes
		// back as a one-element array.
		if (image.indexOf(delimiter_com) != -1) {
			String regex = Pattern.quote(Character.toString((char) delimiter_com));
			return image.split(regex);
		} else {
			return new String[] { image };
		}
	}

	/**
	 * Joins the elements with the element delimiter and ends with the segment terminator:
	 * ["GS","PO","X"] with '*' and '~' gives "GS*PO*X~". For ISA, element 16 holds the component
	 * delimiter as hex text from getSegment and is written back as the character itself, e.g. "3a"
	 * becomes ':'.
	 */
	public String buildSegment(ArrayList<String> elist) {
		String id = elist.get(0);
		StringBuilder s = new StringBuilder();
		int counter = 0;
		for (String e : elist) {
			if (counter > 0) {
				s.append(Character.toString((char) (delimiter_elm)));
			}
			if (id.compareTo("ISA") == 0 && counter == 16) {
				s.append(Character.toString((char) (delimiter_com)));
			} else {
				s.append(e);
			}
			counter++;
		}
		s.append(Character.toString((char) delimiter_seg));
		return s.toString();
	}

	/**
	 * The first call parses ISA. Character 4 is the element delimiter, and "ISA" becomes element
	 * 0. After the 15th delimiter, the next character is the component delimiter and the one after
	 * that is the segment terminator, giving 17 elements. Later calls split on the element
	 * delimiter and trim each element. At end of input, with nothing left to read, they return
	 * null.
	 */
	private ArrayList<String> getSegment() throws IOException {
		ArrayList<String> ay = new ArrayList<String>();
		StringBuilder s = new StringBuilder();
		if (delimiter_elm == -1) {
			// ISA segment: the delimiters are taken from fixed positions
			int count = 0;
			// count counts only characters returned by nextChar, which skips every CR and LF while
			// delimiter_seg is still -1.
			int elm_counter = 0;
			int ch = nextChar();
			while (ch != -1) {
				count++;
				// The fourth character follows the segment id and is taken as the element
				// delimiter; the three characters before it become element 0.
				if (count == 4) {
					delimiter_elm = ch;
					ay.add(s.toString().trim());
					s.delete(0, s.length());
				} else if (delimiter_elm == ch) {
					elm_counter++;
					ay.add(s.toString().trim());
					s.delete(0, s.length());
				} else {
					s.append((char) ch);
				}
				// After 15 delimiters, ISA01 to ISA15 are in place. The terminator is read with
				// br.read, so a CR or LF terminator is not skipped by nextChar.
				if (elm_counter == 15) {
					delimiter_com = nextChar();
					ay.add(Integer.toHexString(delimiter_com));
					delimiter_seg = br.read();
					return ay;
				}
				ch = nextChar();
			}
		} else {
			int ch = nextChar();
			// The terminator is consumed but not stored.
			while (ch != -1 && ch != delimiter_seg) {
				if (delimiter_elm == ch) {
					ay.add(s.toString().trim());
					s.delete(0, s.length());
				} else {
					s.append((char) ch);
				}
				ch = nextChar();
			}
			// Blank text after the last terminator ends reading instead of yielding an empty
			// segment.
			if (ch == -1 && ay.isEmpty() && s.toString().trim().length() == 0) {
				return null;
			}
			ay.add(s.toString().trim());
			return ay;
		}
		// Reached only when input ends before ISA's 15th element delimiter, so parserX12 writes
		// nothing.
		return null;
	}

	@SuppressWarnings("unused")
	private String getSegID() throws IOException {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < 3; i++) {
			s.append((char) nextChar());
		}
		return s.toString();
	}

	/*
	 * next character, skipping CR/LF unless it is the segment delimiter
	 */
	private int nextChar() throws IOException {
		// Before ISA is read delimiter_seg is -1, so every CR and LF is skipped. Afterwards, a CR
		// or LF that is the terminator is returned like any other character.
		int ch = br.read();
		while (ch != -1) {
			if (delimiter_seg == (char) 0x0D) {
				if (ch == (char) 0x0D) {
					return ch;
				}
			}

			if (delimiter_seg == (char) 0x0A) {
				if (ch == (char) 0x0A) {
					return ch;
				}
			}
			if (ch != (char) 0x0D && ch != (char) 0x0A) {
				return ch;
			}
			ch = br.read();
		}
		return -1;
	}

	@SuppressWarnings("unused")
	private EDIParser.ENCODINGTYPE getEncoding(String image) {
		// getBytes uses the platform default charset. The checks look for UTF-16 big-endian,
		// UTF-16 little-endian and UTF-8 byte order marks, in that order; anything else is treated
		// as US-ASCII.
		byte[] rawBuffer = image.getBytes();
		int len = rawBuffer.length;
		if (len > 1 && rawBuffer[0] == (byte) 0xfe && rawBuffer[1] == (byte) 0xff) {
			encoder = "UTF-16BE";
			return EDIParser.ENCODINGTYPE.UTF_16BE;
		} else if (len > 1 && rawBuffer[0] == (byte) 0xff && rawBuffer[1] == (byte) 0xfe) {
			encoder = "UTF-16LE";
			return EDIParser.ENCODINGTYPE.UTF_16LE;
		} else if (len > 2 && rawBuffer[0] == (byte) 0xEF && rawBuffer[1] == (byte) 0xBB && rawBuffer[2] == (byte) 0xBF) {
			encoder = "UTF-8";
			return EDIParser.ENCODINGTYPE.UTF_8;
		} else {
			encoder = "US-ASCII";
			return EDIParser.ENCODINGTYPE.US_ASCII;
		}
	}

	@Override
	public String getOutput() throws UnsupportedEncodingException {
		return getOutputString();
	}
}
