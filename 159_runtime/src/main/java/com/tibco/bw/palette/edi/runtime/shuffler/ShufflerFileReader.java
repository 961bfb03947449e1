/*
 * Turns DTL detail entries into fixed-width STC output records, written either to a file or into
 * an in-memory byte buffer. prepare() must run before anything else. It loads an INI-style option
 * table, opens the STC definition table, takes a map version from the map file's modification
 * time, creates the DTLReader and opens the output target. Subclasses do the work in start() and
 * return the result from getOutput(), using shared helpers: writeOutput and writeSTCField append
 * at the current position, outputSTC looks each DTL entry up and lays matches out three per line,
 * and getPosition/setPosition allow rewinding to insert a balance STC.
 */
package com.tibco.bw.palette.edi.runtime.shuffler;

import com.tibco.bw.palette.edi.runtime.EDIContants.IOMODE;
import com.tibco.bw.palette.edi.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.edi.runtime.fault.ShufflerFault;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;

public abstract class ShufflerFileReader<N> {
	protected ActivityLogger activityLogger = null;

	/**
	 * Input and output modes are independent: BYFILE uses the file system, and any other mode
	 * reads from or writes to memory.
	 */
	protected IOMODE inputmode = IOMODE.BYFILE;

	protected IOMODE outputmode = IOMODE.BYFILE;

	protected String documentType = "";

	protected boolean createCTRRecord = false;

	/**
	 * input File string
	 */
	protected String input = "";

	/**
	 * Handed unchanged to the DTLReader created in prepare().
	 */
	protected String instream_result = "";

	protected String STC_defination_table = "";

	protected String map_file = "";

	protected String config_file = "";

	protected String outputfile_pathname = "";
	
	protected ActivityContext<N> activityContext = null;

	private Charset charset = Charset.forName("US-ASCII");

	// Dump the config table
	protected Map<String, Map<String, String>> m_optfilemap = null;
	// Read the dtl line from DTL block
	protected DTLReader dtlReader = null;
	// Loaded STC defin
	protected STCDefLoader _STCDefLoader = null;
	// Load the balance table
	protected Map<String, String> BalanceMap = new HashMap<String, String>();
	// Defer mode
	protected boolean m_bDeferSTCs = false;
	// Hold mode
	protected boolean m_bHoldSTC = false;
	// Output File
	protected RandomAccessFile out = null;
	protected FileChannel outFile = null;
	protected ByteBuffer bbuf = null;
	// Map version
	protected String _mapVaersion = "";
	// New line LF
	protected String NEWLINE_CRLF = "\n";
	// Output All the defered stc
	public List<DTLDEF> dtlDeferredList = new ArrayList<DTLDEF>();

	public ShufflerFileReader(ActivityContext<N> activityContext,
			ActivityLogger activityLogger, IOMODE inputmode,
			IOMODE outputmode, String input, String instream_result,
			String STC_defination_table, String map_file, String config_file,
			String outputfile_pathname, String documentType,boolean createCTRRecord) {
		super();
		this.activityContext = activityContext;
		this.activityLogger = activityLogger;
		this.inputmode = inputmode;
		this.outputmode = outputmode;
		this.input = input;
		this.instream_result = instream_result;
		this.STC_defination_table = STC_defination_table;
		this.map_file = map_file;
		this.config_file = config_file;
		this.outputfile_pathname = outputfile_pathname;
		this.documentType = documentType;
		this.createCTRRecord = createCTRRecord;
	}

	/**
	 * Order matters: the option table must exist before loadBalanceTable can look anything up, and
	 * openOutputFile reads inputmode and input to size the memory buffer. A null
	 * STC_defination_table makes the trim() call throw. With an empty one _STCDefLoader stays
	 * null, and then writeBalance, containsNumber and outputSTC write nothing.
	 */
	public void prepare() throws IOException, ShufflerFault {
		// load config file
		if (config_file != null && config_file.length() > 0) {
			loadDefTable(config_file);
			// for debug
			if (activityLogger.isDebugEnabled()) {
				activityLogger.debug(RuntimeMessageBundle.ERROR_SHUFFLER_DEBUG_MESSAGE,new String[]{"Open config file ",config_file});
			}
		}

		// load STC defination table

		if (STC_defination_table.trim().length() > 0) {

			_STCDefLoader = new STCDefLoader<N>(activityContext);

			_STCDefLoader.open(STC_defination_table);

			// for debug
			if (activityLogger.isDebugEnabled()) {
				activityLogger.debug(RuntimeMessageBundle.ERROR_SHUFFLER_DEBUG_MESSAGE,new String[]{"Open STC defination table ",STC_defination_table});
			}
		}

		// get map file
		if (map_file != null && map_file.trim().length() > 0) {
			getmapversion(map_file);
		}

		dtlReader = new DTLReader<N>(activityContext, activityLogger, inputmode,instream_result);

		// open output file

		openOutputFile(outputfile_pathname);
	}

	public abstract int start() throws ShufflerFault;
	
	public abstract String getOutput() throws UnsupportedEncodingException;
	/**
	 * In file mode the file is opened read-write and truncated to zero, so each run replaces
	 * earlier content. In memory mode the buffer gets three times the input length (1000 input
	 * bytes give 3000) and is never grown later.
	 */
	private void openOutputFile(String fname) throws ShufflerFault 
	{
		if (outputmode == IOMODE.BYFILE) 
		{
			try {
				String fn = checkFileName(fname);

				// checkFileName returns a generated file name only when fname ends in a separator;
				// that name is appended to the directory path.
				if (fn != null)
					out = new RandomAccessFile(fname + fn, "rw");
				else
					out = new RandomAccessFile(fname, "rw");
				out.setLength(0);
				
			} catch (IOException e) {
				e.printStackTrace();
				
				throw new ShufflerFault(activityContext,Integer.valueOf(507015), RuntimeMessageBundle.ERROR_SHUFFLER_ERROR_OPENOUTPUTFILE,new String[]{fname});
			}

			outFile = out.getChannel();

			bbuf = ByteBuffer.allocate(fname.getBytes().length * 2);
			bbuf.put(fname.getBytes());

			// for debug
			if (activityLogger.isDebugEnabled()) {
				activityLogger.debug(RuntimeMessageBundle.ERROR_SHUFFLER_DEBUG_MESSAGE,new String[]{"Open output file ",fname});
			}

		} else 
		{

			int fileLen = 0;

			if (inputmode == IOMODE.BYFILE)
				fileLen = (int) (new File(input).length());
			else
				fileLen = input.length();
			
			bbuf = ByteBuffer.allocate(fileLen * 3);
		}

	}

	/**
	 * Returns "SF_<random UUID>.txt" only if the path contains a separator, ends in '/' or '\' and
	 * the input comes from memory. In every other case it returns null and the caller uses fname
	 * unchanged.
	 */
	protected String checkFileName(String fname) {
		if (fname.contains("\\") || fname.contains("/")) {
			int pos = fname.length() - 1;
			if (fname.charAt(pos) == '\\' || fname.charAt(pos) == '/') {
				if (inputmode == IOMODE.BYMEMORY) {
					return new String("SF_" + UUID.randomUUID().toString()
							+ ".txt");
				}
			}

		}
		return null;
	}

	/**
	 * Gives one notion of the write position for both targets, so callers can remember a position
	 * and later rewind to it with setPosition without caring where the output goes.
	 */
	protected long getPosition() throws IOException {
		if (outputmode == IOMODE.BYFILE)
			return outFile.position();
		else
			return bbuf.position();

	}

	/**
	 * Writing after a rewind overwrites what was there. In memory mode the long is cast to int and
	 * must not exceed the buffer limit.
	 */
	protected void setPosition(long pos) throws IOException {
		if (outputmode == IOMODE.BYFILE) {
			outFile.position(pos);
		} else {
			bbuf.position((int) pos);
		}
	}

	/**
	 * Finalize implementation
	 */
	@Override
	protected void finalize() throws Throwable {

		try {
			if (outFile != null) {
				outFile.close();
			}

			if (out != null) out.close();
		} catch (Throwable t) {
			throw t;
		} finally {
			super.finalize();
		}
	}

	/**
	 * Each field is set to null once closed, so a second call, or the later finalize, finds
	 * nothing left to close.
	 */
	protected void close() throws IOException {

		if (outFile != null) {
			try {
				outFile.close();
				outFile = null;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (out != null) {
			out.close();
			out = null;
		}
	}

	/**
	 * Writes only the first entry whose STC node is found and whose trimmed Error code is listed
	 * in BalanceMap, as a line-opening instance with counter 0. It marks that node as written so
	 * the outputSTC loop skips it. Returns 1 when written, -1 otherwise.
	 */
	protected int writeBalance(List<DTLDEF> d) throws IOException
	{
		STCNode _retNode = null;

		if (_STCDefLoader == null) {
			return -1;
		}

		for (DTLDEF p : d) {

			_retNode = _STCDefLoader.search(p, false);

			if (_retNode != null
					&& BalanceMap.containsKey(new String(p.Error).trim())) {

				writeSTC(_retNode, p, 1, 0);
				_retNode.setM_WriteAlready(true);
				return 1;
			}
		}

		return -1;
	}

	/**
	 * Formats the file's last-modified time as yyyyMMddHHmm, which always gives twelve characters
	 * and fills the map-version column of the CTR record exactly.
	 */
	private void getmapversion(String fname) throws ShufflerFault {

		File f = new File(fname);

		if (f.exists()) {
			_mapVaersion = new SimpleDateFormat("yyyyMMddHHmm")
					.format(new Date((new File(fname)).lastModified()));
		} 
		else
		{
			throw new ShufflerFault(activityContext,Integer.valueOf(507009), RuntimeMessageBundle.ERROR_SHUFFLER_ERROR_OPENMAP,new String[]{fname});
		}

	}

	/*
	 * Load the config table
	 */

	private void loadDefTable(String config_name) throws ShufflerFault {

		m_optfilemap = new HashMap<String, Map<String, String>>();
		BufferedReader bufferedReader = null;
		Map<String, String> fsopttablemap = null;
		String optiontag = null;

		try {
			String line = null;

			bufferedReader = new BufferedReader(new FileReader(config_name));

			while ((line = bufferedReader.readLine()) != null) {
				if (line != null && line.length() != 0) {

					char ch = line.charAt(0);

					if (ch == ';' || ch == ' ' || ch == 0 || ch == ':'){
						continue;
					}

					switch (ch) {
					case '[':
						int pos = line.indexOf("]");
						if (pos != -1) {
							optiontag = line.substring(1, pos);
							fsopttablemap = new HashMap<String, String>();
							m_optfilemap.put(optiontag, fsopttablemap);
						}
						break;
					default:
						if (m_optfilemap.containsKey(optiontag)) {
							Map<String, String> mp = m_optfilemap
									.get(optiontag);
							int equals = line.indexOf("=", 0);

							if (equals >= 0) {
								// The key is not trimmed, so "X =1" stores the key "X " with its
								// trailing space.
								String key = line.substring(0, equals);
								String value = line.substring(equals + 1);
								value = trimSpace(value);

								// A value that trims to nothing is not stored, whereas a line
								// without '=' is stored as a key with an empty value.
								if (value != null && value.length() > 0) {
									mp.put(key, value);
								}
							} else {
								mp.put(line, "");
							}
						}
						break;
					}
				}
			}

			bufferedReader.close();

		} catch (FileNotFoundException e) {
			throw new ShufflerFault(activityContext,Integer.valueOf(507013),RuntimeMessageBundle.ERROR_SHUFFLER_ERROR_PARSER_TABLE, new String[]{config_name,e.getMessage()});
		} catch (IOException e) {
			throw new ShufflerFault(activityContext,Integer.valueOf(507013),RuntimeMessageBundle.ERROR_SHUFFLER_ERROR_PARSER_TABLE, new String[]{config_name,e.getMessage()});
		} finally {
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (IOException e) {
					// nothing more to release
				}
			}
		}
	}

	/**
	 * Strips quote characters and chars of the two tested Unicode categories from both ends. If
	 * every char is stripped, pos1 stays 0 and pos2 stays -1, so the result is "" instead of an
	 * exception.
	 */
	private String trimSpace(String d) {

		int len = d.length();
		int pos1 = 0;
		int pos2 = -1;
		int i = 0;

		for (i = 0; i < len; i++) {
			char ch = d.charAt(i);
			if (ch == '"' || Character.getType(ch) == 15
					|| Character.getType(ch) == 12)
				continue;
			else {
				pos1 = i;
				break;
			}
		}

		for (int j = len - 1; j >= 0; j--) {
			char ch = d.charAt(j);
			if (ch == '"' || Character.getType(ch) == 15
					|| Character.getType(ch) == 12)
				continue;
			else {
				pos2 = j;
				break;
			}
		}

		return d.substring(pos1, pos2 + 1);
	}

	/**
	 * Prefixing "A" shields the leading characters from trim(), so only trailing chars at or below
	 * U+0020 go. That includes the zero bytes of an unfilled buffer. substring(1) then removes the
	 * "A" again.
	 */
	private String trimEndSpace(String str) {
		final String ntr = new StringBuilder("A").append(str).toString()
				.trim().substring(1);
		return ntr;
	}

	@SuppressWarnings("unused")
	private void dumpOpt() {

		for (Iterator<?> it = m_optfilemap.entrySet().iterator(); it.hasNext();) {

			@SuppressWarnings("unchecked")
			Map.Entry<String, Map<String, String>> enty = (Map.Entry<String, Map<String, String>>) (it
					.next());

			Map<String, String> d = enty.getValue();

			for (Iterator<?> it2 = d.entrySet().iterator(); it2.hasNext();) {
				@SuppressWarnings("unchecked")
				Map.Entry<String, String> enstr = (Map.Entry<String, String>) (it2
						.next());
				print_info_log(new StringBuilder("[").append(enstr.getKey())
						.append("]").append("[").append(enstr.getValue())
						.append("]").toString());
			}
		}
	}

	/**
	 * Returns the zero-based index of the first entry whose node is found and whose trimmed Error
	 * code is a balance code. Returns -1 when there is none or no definition table. For example, a
	 * match on the third entry gives 2.
	 */
	protected int containsNumber(List<DTLDEF> _d) {
		int ct = 0;

		if (_STCDefLoader == null) {
			return -1;
		}

		for (DTLDEF p : _d) {
			STCNode _retNode = _STCDefLoader.search(p, true);

			if (_retNode != null
					&& BalanceMap.containsKey(new String(p.Error).trim())) {
				return ct;
			}
			ct++;
		}
		return -1;
	}

	private String getOptValue(String k1, String k2) {

		Map<String, String> v = m_optfilemap.get(k1);

		if (v != null) {
			return v.get(k2);
		}

		return null;
	}

	protected void clearDeferred() {
		dtlDeferredList.clear();
	}

	/**
	 * Looks up the group's _gs08 value as a key in the BALANCEERRORNUMBER section and splits the
	 * comma-separated result, so "A1,B2" gives {A1, B2}. The old codes are cleared only when a
	 * non-empty value is found; otherwise the previous group's codes stay in force.
	 */
	protected void loadBalanceTable(DTLReader dtl) {

		if (dtl._gs08.length() > 0) {
			String bcode = getOptValue("BALANCEERRORNUMBER", dtl._gs08);
			if (bcode != null && bcode.length() > 0) {
				BalanceMap.clear();

				String ary[] = bcode.split(",");

				for (String k : ary) {
					BalanceMap.put(k, "1");
				}
				return;
			}
		}
	}

	/**
	 * Create a short uuid String -- Generate a 26 bytes unique UUID
	 * 
	 * @return The short uuid string.
	 */
	protected String createUUIDStr() {
		return UUID_26_gen.generateShortUuid();
	}

	/**
	 * Output a blankLine to file.
	 * 
	 * @throws IOException
	 */

	private void blankLine() throws IOException {
		// force(true) after each write pushes the data to the storage device, so file output is on
		// disk after every record.
		if (outputmode == IOMODE.BYFILE) {
			out.writeBytes(NEWLINE_CRLF);
			outFile.force(true);
		} else {
			bbuf.put(NEWLINE_CRLF.getBytes());
		}

	}

	/**
	 * Output a line to file.
	 * 
	 * @param linebuffer
	 *            The output record.
	 * @param addBlankLine
	 *            Flag to add a blank line or nor.
	 * @throws IOException
	 */

	protected void writeOutput(String linebuffer, boolean addBlankLine) throws IOException {

		// writeBytes keeps only the low byte of each char. In memory mode, put throws
		// BufferOverflowException once the total output passes the capacity set in openOutputFile.
		if (outputmode == IOMODE.BYFILE) {
			out.writeBytes(linebuffer);
			outFile.force(true);
		} else {
			bbuf.put(linebuffer.getBytes());
		}

		if (addBlankLine) {
			blankLine();
		}

	}

	/**
	 * Write CTR record
	 * 
	 * @throws IOException
	 */

	protected void writeCRT() throws IOException {
		// Builds one fixed-width line of 350 characters, assuming the id fits its 30 columns. It
		// holds "CTRD", the generated id and the twelve-character map version at column offset
		// 304; all other columns are blanks.
		final String _dataCenterID = createUUIDStr();
		final StringBuilder s = new StringBuilder();
		s.append(StringUtils.leftPad("CTRD", 4));
		s.append(StringUtils.leftPad(" ", 5));
		s.append(StringUtils.leftPad(" ", 1));
		s.append(StringUtils.leftPad(" ", 1));
		s.append(StringUtils.leftPad(" ", 15));
		s.append(StringUtils.leftPad(" ", 15));
		s.append(StringUtils.leftPad(" ", 8));
		s.append(StringUtils.leftPad(" ", 4));
		s.append(StringUtils.leftPad(" ", 9));
		s.append(StringUtils.leftPad(" ", 5));
		s.append(StringUtils.leftPad(" ", 1));
		s.append(StringUtils.leftPad(" ", 15));
		s.append(StringUtils.leftPad(" ", 15));
		s.append(StringUtils.leftPad(" ", 15));
		s.append(StringUtils.leftPad(" ", 7));
		s.append(StringUtils.leftPad(" ", 6));
		s.append(StringUtils.rightPad(_dataCenterID, 30));
		s.append(StringUtils.leftPad(" ", 11));
		s.append(StringUtils.leftPad(" ", 2));
		s.append(StringUtils.leftPad(" ", 9));
		s.append(StringUtils.leftPad(" ", 2));
		s.append(StringUtils.leftPad(" ", 13));
		s.append(StringUtils.leftPad(" ", 2));
		s.append(StringUtils.leftPad(" ", 5));
		s.append(StringUtils.leftPad(" ", 2));
		s.append(StringUtils.leftPad(" ", 11));
		s.append(StringUtils.leftPad(" ", 2));
		s.append(StringUtils.leftPad(" ", 9));
		s.append(StringUtils.leftPad(" ", 2));
		s.append(StringUtils.leftPad(" ", 13));
		s.append(StringUtils.leftPad(" ", 2));
		s.append(StringUtils.leftPad(" ", 5));
		s.append(StringUtils.leftPad(" ", 2));
		s.append(StringUtils.leftPad(" ", 47));
		s.append(StringUtils.leftPad(" ", 1));
		s.append(StringUtils.leftPad(" ", 8));
		s.append(StringUtils.leftPad(this._mapVaersion, 12));
		s.append(StringUtils.leftPad(" ", 12));
		s.append(StringUtils.leftPad(" ", 22));
		writeOutput(s.toString(), true);
	}

	/**
	 * Write a string to output file
	 * 
	 * @param sOutput
	 *            The string will output
	 * @param unFieldWidth
	 *            The width will output
	 * @param bRightJust
	 *            Right-justify flag (not applied)
	 * @param cFill
	 *            Fill character (not applied)
	 */

	protected void writeSTCField(String sOutput, int unFieldWidth,
			boolean bRightJust, char cFill) throws IOException {
		// Cuts to the width, then right-pads, so "ABCDEFG" at width 5 gives "ABCDE" and "AB" gives
		// "AB   ".
		if (sOutput.length() > unFieldWidth) {
			sOutput = sOutput.substring(0, unFieldWidth);
		}
		writeOutput(StringUtils.rightPad(sOutput, unFieldWidth), false);
	}

	protected void writeSTCField(int nOutput, int unFieldWidth,
			boolean bRightJust, char cFill) throws IOException {

		String sOutput = Integer.toString(nOutput);

		// Zero-pads to four digits, so 7 becomes "0007". rightPad only lengthens, so a number with
		// more digits than the width keeps all of them.
		sOutput = String.format("%04d", nOutput);

		writeOutput(StringUtils.rightPad(sOutput, unFieldWidth), false);
	}

	/**
	 * Write empty STC
	 */

	protected void writeEmptySTC() throws IOException {
		// Fills one STC slot with blanks of the same width as the code columns that writeSTC
		// writes for the current layout: 66 characters deferred, 13 otherwise.
		if (m_bDeferSTCs) {
			writeSTCField(" ", 30, false, ' ');
			writeSTCField(" ", 30, false, ' ');
			writeSTCField(" ", 3, false, ' ');
			writeSTCField(" ", 3, false, ' ');
		} else {
			writeSTCField(" ", 5, false, ' ');
			writeSTCField(" ", 5, false, ' ');
			writeSTCField(" ", 3, false, ' ');
		}
	}

	/**
	 * Write STC record
	 */

	protected void writeSTC(STCNode _retNode, DTLDEF p, int instance, int counter)
			throws IOException {
		String lgid;
		// parseInt throws NumberFormatException if the trimmed repeat count is empty or not
		// numeric, even for entries whose count is never written.
		int loopCt = Integer.parseInt(new String(p.LoopGroupRepeatCount)
				.trim());

		if (m_bDeferSTCs) {
			// Only the first instance on a line writes the loop-group/count/"STC"/sequence prefix
			// (18 characters) and the trailing blank columns. Instances 2 and 3 add only their
			// code columns, so a full narrow line is 18+13+20+13+13 = 77 characters.
			if (instance == 1) {
				writeSTCField(new String(p.LoopGroupID), 6, false, ' ');

				// Deferred layout treats a loop group id whose first char is NUL as empty, whereas
				// the narrow layout tests the trimmed string.
				if (p.LoopGroupID[0] == 0) {
					writeSTCField(" ", 4, false, ' ');
				} else {
					writeSTCField(loopCt, 4, true, '0');
				}

				writeSTCField("STC", 4, false, ' ');
				writeSTCField(counter + 1, 4, true, '0');
			}

			writeSTCField(_retNode.getCategoryCode(), 30, false, ' ');
			writeSTCField(_retNode.getStatusCode(), 30, false, ' ');
			writeSTCField(_retNode.getEntityIdentifierCode(), 3, false, ' ');
			writeSTCField(" ", 3, false, ' ');

			if (instance == 1) {
				writeSTCField(" ", 8, false, ' ');
				writeSTCField(" ", 18, false, ' ');
				writeSTCField(" ", 18, false, ' ');
				writeSTCField(" ", 8, false, ' ');
				writeSTCField(" ", 8, false, ' ');
				writeSTCField(" ", 16, false, ' ');
			}
		} else {

			if (instance == 1) {
				lgid = new String(p.LoopGroupID).trim();
				writeSTCField(lgid, 6, false, ' ');

				if (lgid.length() == 0) {
					writeSTCField(" ", 4, false, ' ');
				} else {
					writeSTCField(loopCt, 4, true, '0');
				}
				writeSTCField("STC", 4, false, ' ');
				writeSTCField(counter + 1, 4, true, '0');

			}

			String v2 = _retNode.getCategoryCode();
			if (v2 == null || v2.length() == 0)
				v2 = "";
			writeSTCField(v2, 5, false, ' ');
			String v3 = _retNode.getStatusCode();
			if (v3 == null || v3.length() == 0)
				v3 = "";
			writeSTCField(v3, 5, false, ' ');
			String v4 = _retNode.getEntityIdentifierCode();
			if (v4 == null || v4.length() == 0)
				v4 = "";
			writeSTCField(v4, 3, false, ' ');

			if (instance == 1) {
				writeSTCField(" ", 8, false, ' ');
				writeSTCField(" ", 2, false, ' ');
				writeSTCField(" ", 10, false, ' ');
			}

		}

		return;
	}

	protected void outputSTC(List<DTLDEF> d, long lastPos, String linebuffer) throws IOException {

		STCNode _retNode = null;
		DTLDEF pNewDtl = null;
		int counter = 0;

		if (_STCDefLoader == null) {
			return;
		}

		int balance = containsNumber(d);

		if (balance != -1) {
			// Rewinds to lastPos, writes the balance STC there, then writes linebuffer again after
			// it. The balance record thus lands before a line already written, and the caller must
			// pass that line's text and start position.
			setPosition(lastPos);
			writeBalance(d);
			blankLine();
			writeOutput(linebuffer, true);
		}

		// counter is the entry's index in d, and its value plus one becomes the STC sequence
		// number.
		for (DTLDEF df : d) {
			_retNode = _STCDefLoader.search(df, true);

			if (_retNode != null && !_retNode.isM_WriteAlready()) {
				if (!m_bHoldSTC) {
					int instance = 1;
					int tcount = 0;

					// Walks the node chain, placing three STCs per line. For four nodes: nodes 1–3
					// fill a line and the third triggers blankLine with a reset; node 4 opens a
					// new line with its own prefix. tcount ends at 1, so two empty slots pad that
					// line, and instance is 2, so it is ended with a newline.
					while (_retNode != null) {
						// A node with loop id 2210D is changed to 2200D on the node itself, so the
						// change persists for later lookups of that node.
						if (_retNode.getLoopID().compareTo("2210D") == 0) {
							_retNode.setLoopID("2200D");
						}
						writeSTC(_retNode, df, instance, counter);
						tcount++;
						if ((instance % 3) == 0) {
							blankLine();
							instance = 0;
							tcount = 0;
						}
						_retNode = _retNode.get_next();
						instance++;
					}

					// Pads a partly filled line to three slots so every STC line has the same
					// width.
					if (tcount == 1) {
						writeEmptySTC();
						writeEmptySTC();
					} else {
						if (tcount == 2)
							writeEmptySTC();
					}

					if (instance != 1) {
						blankLine();
					}
				} else {
					// Stores a copy made by the DTLDEF copy constructor, so the held entry remains
					// separate from the caller's list entry.
					pNewDtl = new DTLDEF(df);
					dtlDeferredList.add(pNewDtl);
				}
			}
			counter++;
		}
	}

	public void print_info_log(String info) {
		if (activityLogger.isInfoEnabled()) {
			activityLogger.info(RuntimeMessageBundle.ERROR_SHUFFLER_GEN_ERROR_MESSAGE,new String[]{info});
		}
	}

	public void print_debug_log(String debug) {
		if (activityLogger.isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.ERROR_SHUFFLER_GEN_ERROR_MESSAGE,new String[]{debug});
		}
	}

	public void print_error_log(String string) {
		if (activityLogger.isErrorEnabled()) {
			activityLogger.error(RuntimeMessageBundle.ERROR_SHUFFLER_GEN_ERROR_MESSAGE,new String[]{string});
		}
	}

	/**
	 * Decodes the whole backing array, including the unused zero-filled tail, and trimEndSpace
	 * then cuts that tail off. It is meant for memory output only.
	 */
	protected String getOutputString() throws UnsupportedEncodingException {
		return trimEndSpace(new String(bbuf.array(), "ASCII"));
	}
}
