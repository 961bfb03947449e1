/*
 * Copies a flat-file rendering of an EDI document line by line to the output. After each line it
 * asks the DTL reader whether the current error group applies to the running line number; a match
 * goes to outputSTC and the next group is loaded. Each line is parsed as a FlatRecord to read its
 * segment id, which drives logging, the CTR record on ISA and the line-number adjustment at ST.
 * prvrecord carries the previous line's record between iterations for that adjustment.
 */
package com.tibco.bw.palette.edi.runtime.shuffler;

import com.tibco.bw.palette.edi.runtime.EDIContants;
import com.tibco.bw.palette.edi.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.edi.runtime.fault.ShufflerFault;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

public class FlatFileReader<N> extends ShufflerFileReader<N> {

	private FlatRecord prvrecord = null;

	private BufferedReader bufferedReader = null;

	public FlatFileReader(ActivityContext<N> activityContext, ActivityLogger activityLogger,
			EDIContants.IOMODE inputmode, EDIContants.IOMODE outputmode, String input, String instream_result,
			String STC_defination_table, String map_file, String config_file, String outputfile_pathname,
			String documentType, boolean createCTRRecord) {
		super(activityContext, activityLogger, inputmode, outputmode, input, instream_result, STC_defination_table,
				map_file, config_file, outputfile_pathname, documentType, createCTRRecord);
	}

	@Override
	public String getOutput() throws UnsupportedEncodingException {
		return getOutputString();
	}

	/*
	 * lead the sequence error list
	 */
	@Override
	public int start() throws ShufflerFault {
		// step 1,
		// lead the error list
		dtlReader.pushNext();
		// step -1
		// construct the current balance errortable
		loadBalanceTable(dtlReader);
		// _gs08 holds only what GEN lines read during the first pushNext supplied. When it
		// contains X212, both flags are set before parsing starts.
		if (dtlReader._gs08.length() > 0) {
			int nPos = dtlReader._gs08.indexOf("X212");
			if (nPos != -1) {
				m_bDeferSTCs = true;
				m_bHoldSTC = true;
			}
		}

		try {
			parseInputFile();
		} catch (IOException e) {
			throw new ShufflerFault(activityContext, 507011, RuntimeMessageBundle.ERROR_SHUFFLER_ERROR_PARSER_INPUT,
					new String[] { "shuffer flat file error" });
		} finally {
			// close the input
			if (bufferedReader != null)
				try {
					bufferedReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}

		return 100;
	}

	private void parseInputFile() throws IOException, ShufflerFault {
		String linebuffer;
		long line = 1;
		if (inputmode == EDIContants.IOMODE.BYFILE) {
			bufferedReader = new BufferedReader(new FileReader(input));
		} else {
			bufferedReader = new BufferedReader(new StringReader(input));
		}
		while ((linebuffer = bufferedReader.readLine()) != null) {
			// Short lines are neither written nor counted, so line numbers count only lines of 10
			// or more characters.
			if (linebuffer.length() < 10) {
				continue;
			}
			FlatRecord fr = new FlatRecord(activityContext, linebuffer);
			if (fr.isNode("ISA")) {
				print_info_log("node is ISA");
				if (createCTRRecord) {
					writeCRT();
				}
			} else if (fr.isNode("GS")) {
				print_info_log("node is GS");
			}

			// The position is taken before the line is written.
			long pos = getPosition();
			writeOutput(linebuffer, true);
			if (fr.isNode("ST")) {
				if (prvrecord != null && prvrecord.isNode("DTP")) {
					line--;
				}
				clearDeferred();
			}

			// Updated after the ST check, so that check sees the line before this one.
			prvrecord = fr;

			if (fr.isNode("SE")) {
				print_info_log("node is SE");
			} else if (fr.isNode("IEA")) {
				int y = 0;
			} else if (fr.get_loopid().compareTo("1000B") == 0 && fr.isNode("NM1")) {
				print_info_log("node is NM1");
			} else if (fr.isNode("CLM")) {
				print_info_log("CLM");
			}

			// The loader is passed, so shift-up errors can match one line before their DTL Line
			// number.
			List<DTLDEF> _d = dtlReader.hasErroe(line, fr, _STCDefLoader);
			if (_d != null) {
				outputSTC(_d, pos, linebuffer);
				dtlReader.pushNext();
			}
			line++;
		}
	}
}
