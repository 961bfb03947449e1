/*
 * Holds one DTL line of a result listing as fixed-width character fields. The parsing constructor
 * slices the fields out of the line by column offset, and the copy constructor deep-copies them
 * field by field. Readers use getLineCounter to group records by their Line field, and istheline
 * to test whether a record applies to a given input line. Error numbers that
 * STCDefLoader.isShiftUpError flags are matched one line earlier. Parsing also writes the first
 * three fields to the info log.
 */
package com.tibco.bw.palette.edi.runtime.shuffler;

import com.tibco.bw.palette.edi.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityLogger;

import java.util.Arrays;

public class DTLDEF {
	/**
	 * Every array except Filler2 is one character longer than the width scc copies into it, so the
	 * last slot stays '\0'. Values are read back through new String(...).trim().
	 */
	public char[] Record = new char[6];
	public char[] Line = new char[11];// sequence number of the line the error refers to
	public char[] LoopGroupID = new char[7];// loop id in the source data
	public char[] SegID = new char[5];// segment id in the source data
	public char[] ElemID = new char[5];// element id in the source data
	public char[] CompID = new char[5];// composite id in the source data
	public char[] SegPos = new char[11];// segment position
	public char[] ElemPos = new char[3];// element position
	public char[] SubElemPos = new char[3];// sub element position
	public char[] LoopGroupRepeatCount = new char[11];// number of repeats for the loop with error
	public char[] ElementRepeat = new char[11];
	public char[] D999IK304 = new char[4];
	public char[] D999IK403 = new char[4];
	public char[] Filler = new char[5];
	public char[] Error = new char[6];// the index of the error in the error table
	public char[] Severity = new char[3];// error level, 0 - success
	public char[] SegOrdinal = new char[6];// ordinal of the segment with error
	public char[] WEDISNIPType = new char[2];
	public char[] D997AK304 = new char[3];
	public char[] D997AK403 = new char[3];
	public char[] D824TED01 = new char[4];
	public char[] D824TED02 = new char[4];
	public char[] D277STCcode = new char[6];
	public char[] Filler2 = new char[5];
	public char[] ApplicationData = new char[21];

	public DTLDEF(DTLDEF s) {
		// Arrays.copyOf gives each field its own array, so changing the copy leaves s untouched;
		// each length matches the field's declaration.
		Record = Arrays.copyOf(s.Record, 6);
		Line = Arrays.copyOf(s.Line, 11);
		LoopGroupID = Arrays.copyOf(s.LoopGroupID, 7);
		SegID = Arrays.copyOf(s.SegID, 5);
		ElemID = Arrays.copyOf(s.ElemID, 5);
		CompID = Arrays.copyOf(s.CompID, 5);
		SegPos = Arrays.copyOf(s.SegPos, 11);
		ElemPos = Arrays.copyOf(s.ElemPos, 3);
		SubElemPos = Arrays.copyOf(s.SubElemPos, 3);
		LoopGroupRepeatCount = Arrays.copyOf(s.LoopGroupRepeatCount, 11);
		ElementRepeat = Arrays.copyOf(s.ElementRepeat, 11);
		D999IK304 = Arrays.copyOf(s.D999IK304, 4);
		D999IK403 = Arrays.copyOf(s.D999IK403, 4);
		Filler = Arrays.copyOf(s.Filler, 5);
		Error = Arrays.copyOf(s.Error, 6);
		Severity = Arrays.copyOf(s.Severity, 3);
		SegOrdinal = Arrays.copyOf(s.SegOrdinal, 6);
		WEDISNIPType = Arrays.copyOf(s.WEDISNIPType, 2);
		D997AK304 = Arrays.copyOf(s.D997AK304, 3);
		D997AK403 = Arrays.copyOf(s.D997AK403, 3);
		D824TED01 = Arrays.copyOf(s.D824TED01, 4);
		D824TED02 = Arrays.copyOf(s.D824TED02, 4);
		D277STCcode = Arrays.copyOf(s.D277STCcode, 6);
		Filler2 = Arrays.copyOf(s.Filler2, 5);
		ApplicationData = Arrays.copyOf(s.ApplicationData, 21);
	}

	/**
	 * Column offsets and widths: Record [0,5), Line [5,15), LoopGroupID [15,21), and so on to
	 * ApplicationData from 109. A line that ends early leaves the later fields as '\0', because
	 * scc stops at the end of the string. Construction always writes three info log entries
	 * through dump.
	 */
	public DTLDEF(ActivityLogger activityLogger, String linebuffer) {

		scc(Record, linebuffer, 0, 5);
		scc(Line, linebuffer, 5, 10);
		scc(LoopGroupID, linebuffer, 15, 6);
		scc(SegID, linebuffer, 21, 4);
		scc(ElemID, linebuffer, 25, 4);
		scc(CompID, linebuffer, 29, 4);
		scc(SegPos, linebuffer, 33, 10);
		scc(ElemPos, linebuffer, 43, 2);
		scc(SubElemPos, linebuffer, 45, 2);
		scc(LoopGroupRepeatCount, linebuffer, 47, 10);
		scc(ElementRepeat, linebuffer, 57, 10);
		scc(D999IK304, linebuffer, 67, 3);
		scc(D999IK403, linebuffer, 70, 3);
		scc(Filler, linebuffer, 73, 4);
		scc(Error, linebuffer, 77, 5);
		scc(Severity, linebuffer, 82, 2);
		scc(SegOrdinal, linebuffer, 84, 5);
		scc(WEDISNIPType, linebuffer, 89, 1);
		scc(D997AK304, linebuffer, 90, 2);
		scc(D997AK403, linebuffer, 92, 2);
		scc(D824TED01, linebuffer, 94, 3);
		scc(D824TED02, linebuffer, 97, 3);
		scc(D277STCcode, linebuffer, 100, 5);
		scc(Filler2, linebuffer, 106, 5);
		scc(ApplicationData, linebuffer, 109, 20);
		dump(activityLogger);
	}

	public int getLineCounter() {
		// Throws NumberFormatException when the Line field is blank or not numeric. trim drops the
		// '\0' slots scc leaves at either end, so an unfilled field becomes an empty string.
		return Integer.parseInt(new String(Line).trim());
	}

	/*
	 * copy up to len characters starting at s, skipping space separators
	 */
	private void scc(char[] outtxt, String txt, int s, int len) {
		if (txt.length() == 0) {
			return;
		}
		int i = s;
		// counter advances even for a skipped space, so each character keeps its column: reading "
		// 12" with len 4 gives {'\0','\0','1','2'}, which trims to "12". The loop also stops at
		// the end of txt, so a start past the end copies nothing.
		for (int counter = 0; i < txt.length() && counter < len; counter++, i++) {
			char ch = txt.charAt(i);
			if (Character.getType(ch) == Character.SPACE_SEPARATOR) {
				continue;
			}
			outtxt[counter] = ch;
		}
	}

	/**
	 * Logs only Record, Line and LoopGroupID, each as its own entry.
	 */
	public void dump(ActivityLogger activityLogger) {
		print_info_log(activityLogger, "Record=" + new String(Record));
		print_info_log(activityLogger, "Line=" + new String(Line));
		print_info_log(activityLogger, "LoopGroupID=" + new String(LoopGroupID));
	}

	public void print_info_log(ActivityLogger activityLogger, String message) {
		// The message string is built by the caller even when info logging is off; only the log
		// call itself is skipped.
		if (activityLogger.isInfoEnabled()) {
			activityLogger.info(RuntimeMessageBundle.ERROR_SHUFFLER_GEN_ERROR_MESSAGE, new String[] { message });
		}
	}

	public boolean istheline(long index, STCDefLoader stcDefLoader) {
		int erNum = Integer.parseInt(new String(Error).trim());
		int LineNum = Integer.parseInt(new String(Line).trim());
		if (stcDefLoader != null && stcDefLoader.isShiftUpError(erNum)) {
			if (LineNum == index + 1) {
				return true;
			} else {
				return false;
			}
		}
		if (LineNum == index) {
			return true;
		}
		return false;

	}
}
