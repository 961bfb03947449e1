/*
 * Reads a DTL result listing, from a file or from text held in memory, in groups of consecutive
 * DTL records that share a Line number. pushNext loads the next group into _delrecoed and holds
 * the first record of the following group in pending, so the next call starts from it. hasErroe
 * then tells the caller whether the current group applies to a given input line. While reading, a
 * GEN line carrying id 11001 sets _gs08. The list is refilled in place, so a list returned by
 * hasErroe changes on the next pushNext.
 */
package com.tibco.bw.palette.edi.runtime.shuffler;

import com.tibco.bw.palette.edi.runtime.EDIContants;
import com.tibco.bw.palette.edi.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.edi.runtime.fault.ShufflerFault;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

public class DTLReader<N> {
	/**
	 * Current group; cleared and refilled by each loadByFile call.
	 */
	public List<DTLDEF> _delrecoed = new ArrayList<DTLDEF>();
	private EDIContants.IOMODE input_mode;
	private String instream_result;
	private ActivityContext<N> activityContext;
	public String _gs08 = "";

	private BufferedReader bufferedReader = null;
	private ActivityLogger activityLogger;
	private DTLDEF pending = null;

	public DTLReader(ActivityContext<N> activityContext, ActivityLogger activityLogger,
			EDIContants.IOMODE input_mode, String instream_result) throws ShufflerFault {
		this.instream_result = instream_result;
		this.input_mode = input_mode;
		this.activityContext = activityContext;
		this.activityLogger = activityLogger;
		// In BYFILE mode instream_result is a file path; otherwise it is the listing text itself.
		if (input_mode == EDIContants.IOMODE.BYFILE) {
			openFile();
		} else {
			openStrStream();
		}
	}

	/*
	 * load the lines with the same line number
	 */
	public int pushNext() throws ShufflerFault {
		// Always returns 1. On a read error the reader is closed before the fault is raised, so
		// later calls return at most the pending record.
		try {
			loadByFile();
		} catch (IOException e) {
			closeReader();
			throw new ShufflerFault(activityContext, 507011,
					RuntimeMessageBundle.ERROR_SHUFFLER_ERROR_READ_RESULT, new String[] { instream_result });
		}
		return 1;
	}

	private void openFile() throws ShufflerFault {
		try {
			bufferedReader = new BufferedReader(new FileReader(instream_result));
		} catch (FileNotFoundException e) {
			throw new ShufflerFault(activityContext, 507010,
					RuntimeMessageBundle.ERROR_SHUFFLER_ERROR_OPEN_RESULT, new String[] { instream_result });
		}
	}

	private void openStrStream() {
		bufferedReader = new BufferedReader(new StringReader(instream_result));
	}

	/*
	 * load the DTL into object
	 */
	private int loadByFile() throws IOException {
		String linebuffer;
		// counter is the Line number of the group being built; -1 means no record has been taken
		// yet.
		_delrecoed.clear();
		long counter = -1;
		if (pending != null) {
			counter = pending.getLineCounter();
			_delrecoed.add(pending);
			pending = null;
		}
		// After end of input the reader is null, so only the pending record, if any, is returned.
		if (bufferedReader == null) {
			return _delrecoed.size();
		}
		while ((linebuffer = bufferedReader.readLine()) != null) {
			if (linebuffer.length() < 10) {
				continue;
			}
			if (linebuffer.startsWith("DTL")) {
				DTLDEF dtl = new DTLDEF(activityLogger, linebuffer);
				int ct = dtl.getLineCounter();
				// Records whose Severity starts with '0' are dropped before grouping, so they
				// neither join nor end a group.
				if (dtl.Severity[0] == '0') {
					continue;
				}
				if (counter == -1) {
					counter = ct;
					_delrecoed.add(dtl);
				} else {
					if (counter == ct) {
						_delrecoed.add(dtl);
					} else {
						pending = dtl;
						return _delrecoed.size();
					}
				}
			} else if (linebuffer.startsWith("GEN")) {
				// GEN lines are expected to reach 20 characters; a shorter one makes substring
				// throw StringIndexOutOfBoundsException, which is not an IOException. _gs08 takes
				// the text between the last '(' and the last ')', e.g. "...(ABC)" gives "ABC", and
				// each later matching GEN line overwrites it.
				String id = linebuffer.substring(15, 20);
				if (id.compareTo("11001") == 0) {
					int len1 = linebuffer.lastIndexOf("(");
					int len2 = linebuffer.lastIndexOf(")");
					if (len1 != -1 && len2 != -1) {
						_gs08 = linebuffer.substring(len1 + 1, len2);
					}
				}
			}
		}
		// End of input closes the reader and returns the final group.
		closeReader();
		return _delrecoed.size();
	}

	private void closeReader() {
		if (bufferedReader != null) {
			try {
				bufferedReader.close();
			} catch (IOException e) {
				// nothing more to release
			}
			bufferedReader = null;
		}
	}

	/*
	 * define which line has the error
	 */
	public List<DTLDEF> hasErroe(long index, FlatRecord fr, STCDefLoader stcDefLoader) {
		if (_delrecoed.size() > 0) {
			for (DTLDEF d : _delrecoed) {
				if (d.istheline(index, stcDefLoader)) {
					// The parsed severity catches values such as " 0" that pass loadByFile's
					// first-character test, because scc leaves Severity[0] as '\0' there. Such a
					// record is passed over and the loop goes on.
					int sv = Integer.parseInt(new String(d.Severity).trim());
					if (sv != 0) {
						return _delrecoed;
					}
				} else if (d.istheline((int) index, null)) {
					return _delrecoed;
				}
			}
			return null;
		}
		return null;
	}

}
