/*
 * Splits the fixed columns at the start of a flat-file line into loop id, loop sequence, segment
 * id and segment sequence, each trimmed, leaving "" or -1 for blank columns. isNode compares the
 * segment id by exact, case-sensitive match.
 */
package com.tibco.bw.palette.edi.runtime.shuffler;

import com.tibco.bw.palette.edi.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.edi.runtime.fault.ShufflerFault;
import com.tibco.bw.runtime.ActivityContext;

public class FlatRecord {

	private String _loopid;
	private int _loopseq;
	private String _segid;
	private int _segseq;
	@SuppressWarnings("rawtypes")
	private ActivityContext activityContext = null;

	/*
	 * loopid[6]loopseq[4]segid[4]segseq[4]
	 */
	@SuppressWarnings("rawtypes")
	public FlatRecord(ActivityContext activityContext, String s) throws ShufflerFault {
		this.activityContext = activityContext;
		_loopid = "";
		_loopseq = -1;
		_segid = "";
		_segseq = -1;
		try {
			String _lid = s.substring(0, 6);
			if (!IsEmpty(_lid)) {
				_loopid = _lid.trim();// [0,6)
			}

			String _ls = s.substring(6, 10);
			if (!IsEmpty(_ls)) {
				_loopseq = Integer.parseInt(_ls.trim());// [6,10)
			}

			String _sid = s.substring(10, 14);
			if (!IsEmpty(_sid)) {
				_segid = _sid.trim();// [10,14)
			}

			String _seq = s.substring(14, 18);
			if (!IsEmpty(_seq)) {
				_segseq = Integer.parseInt(_seq.trim());// [14,18)
			}

		} catch (NumberFormatException e) {
			throw new ShufflerFault(this.activityContext, 507017,
					RuntimeMessageBundle.ERROR_SHUFFLER_ERROR_INPUTFORMAT, new String[] { e.getMessage() });
		}

	}

	/**
	 * A column counts as blank only if every character is a Unicode space separator. A tab is not
	 * one, so a tab-only sequence column reaches parseInt as "" and raises the fault.
	 */
	boolean IsEmpty(String v) {
		if (v.length() == 0) {
			return true;
		}

		for (int i = 0; i < v.length(); i++) {
			if (Character.getType(v.charAt(i)) != Character.SPACE_SEPARATOR) {
				return false;
			}
		}
		return true;
	}

	public boolean isNode(String txt) {
		if (_segid.compareTo(txt) == 0) {
			return true;
		}
		return false;
	}

	public String get_loopid() {
		return _loopid;
	}

	public int get_loopseq() {
		return _loopseq;
	}

	public String get_segid() {
		return _segid;
	}

	public int get_segseq() {
		return _segseq;
	}
}
