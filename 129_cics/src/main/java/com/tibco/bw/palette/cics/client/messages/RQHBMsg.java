/*
 * Builds the outgoing RQHB request, a fixed 116-byte header followed by zero or more RQCT
 * container blocks. The constructor fills the whole header with filler bytes and writes defaults;
 * when an activity is given, it then overrides linger, program name and pool timeout from the
 * activity's configuration. Setters overwrite individual fields in place by moving the shared
 * header position. getBytes runs last and concatenates the header with each container's encoded
 * block, in the order added, while patching the container count. Text fields are encoded in
 * IBM037, and integers go in as big-endian 4-byte values, the ByteBuffer default.
 */
package com.tibco.bw.palette.cics.client.messages;

import com.tibco.bw.palette.cics.cicsmodel.InteractionConfig;
import com.tibco.bw.palette.cics.cicsmodel.ResponsType;
import com.tibco.bw.palette.cics.client.CicsConstants;
import com.tibco.bw.palette.cics.client.Messages;
import com.tibco.bw.palette.cics.client.net.CicsRtException;
import com.tibco.bw.palette.cics.client.net.Connection;
import com.tibco.bw.palette.cics.runtime.CicsActivity;
import com.tibco.bw.palette.cics.runtime.util.OverriddenParms;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.LinkedList;

/**
 * The RQHB message carries the request header for a CICS program call,
 * followed by optional containers.
 * 
 * <pre>
 * RQHB message consists of message identifier, message content length, TIBPCB information and user data information.
 * 
 * TIBPCB information consists of following elements:
 *   version 	 -- Client PDL version, it occupies 8 bytes
 *   hotfix      -- Hotfix number, it occupies 2 bytes
 *   contCount   -- Container number, it occupies 4 bytes
 *   progname    -- Program name, it occupies 8 bytes
 *   tcpLinger   -- TCP/IP linger value (See Socket), it occupies 1 byte
 *   respExpected-- Flag to return input/output data or return code is to be sent in the return message, it occupies 1 byte
 *   commitFlags -- Flag to indicate the commit type (Auto, User or Remote), it occupies 1 byte
 *   logFlag     -- Set whether log is maintained, it occupies 1 byte
 *   userid      -- Userid for authentication against CICS, it occupies 16 bytes
 *   pword       -- Password, it occupies 16 bytes
 *   timeout     -- Pool timeout, it occupies 4 bytes
 *   sysid       -- CICS sysid, it must be no longer than 4 bytes
 *   trname      -- Transaction id, it occupies 4 bytes
 *   channelName -- Channelname, it occupies 16 bytes, it is valid for version 1.01.00 and above
 *   mirrorTranId-- MirrorTranId, it occupies 4 bytes
 *   syncFlag    -- Flag to indicate whether this transaction is a syncpoint transaction, it occupies 1 byte
 *</pre>
 */
public class RQHBMsg extends Msg implements CicsConstants {
	/**
	 * Hides Msg.id; for messages built by the second constructor the inherited id stays null,
	 * which is why getID is overridden to return this constant.
	 */
	protected static String id = "RQHB";
	public static final String VERSION00 = "1.00.00";
	public static final String VERSION01 = "1.01.00";

	protected static int TIB_LENGTH_OFFSET = IDLEN;
	protected static int TIB_VERSION_OFFSET = BASELEN;

	/**
	 * Offsets are absolute within the header and include the 8-byte id and length prefix; for
	 * example, the user id spans bytes 38 to 53 and the password 54 to 69.
	 */
	protected static int TIB_HOTFIX_OFFSET = 16;
	protected static int TIB_INPUT_COUNT_OFFSET = 18;

	protected static int TIB_PROGNAME_OFFSET = 22;
	protected static int TIB_OUTPUT_COUNT_OFFSET = 30;

	protected static int TIB_TCP_LINGER_OFFSET = 34;
	protected static int TIB_RESPONSE_FLAG_OFFSET = 35;
	protected static int TIB_COMMIT_FLAGS_OFFSET = 36;
	protected static int TIB_TRACE_FLAG_OFFSET = 37;
	protected static int TIB_USER_ID_OFFSET = 38;
	protected static int TIB_PASSWORD_OFFSET = 54;
	protected static int TIB_POOL_TIMEOUT_OFFSET = 70;
	protected static int TIB_SYSID_OFFSET = 74;
	protected static int TIB_TRANSACTION_ID_OFFSET = 78;
	protected static int TIB_CHANNEL_NAME_OFFSET = 82;

	/**
	 * Offsets 102 to 114 are never written here, so those bytes keep the filler written by the
	 * constructor.
	 */
	protected static int TIB_MIRROE_TRAN_OFFSET = 98;
	protected static int TIB_RQHB_RESERVE2_OFFSET = 102;
	protected static int TIB_RQHB_RESERVE3_OFFSET = 114;
	protected static int TIB_SYNC_FLAG_OFFSET = 115;
	protected static int TIB_USER_DATA_OFFSET = 116;

	/**
	 * Equal to TIB_USER_DATA_OFFSET, so the first container block starts right after the header.
	 */
	protected static int HEADERLEN = 116;
	private LinkedList<Container> containers;

	private CicsActivity<?> caller = null;

	/**
	 * Wraps a received header through Msg's parsing constructor; no activity is stored, so caller
	 * stays null.
	 */
	public RQHBMsg(ByteBuffer msgHdr) throws Exception {
		super(msgHdr);
		containers = new LinkedList<Container>();
	}

	public <N> RQHBMsg(Connection con, CicsActivity<N> activity, OverriddenParms op) throws Exception {
		caller = activity;
		containers = new LinkedList<Container>();
		payload = null;

		header = ByteBuffer.allocate(HEADERLEN);

		// Prefills every byte with 0x40, the same byte Msg.trimSpaces strips as trailing filler,
		// so any field a setter never writes is sent as filler.
		for (int i = 0; i < HEADERLEN; i++)
			header.array()[i] = 0x40;

		header.put(id.getBytes(encoding));
		header.position(TIB_LENGTH_OFFSET);
		// 116 - 8 = 108: the length counts the header after the id and length words, and never
		// includes the containers.
		header.putInt(HEADERLEN - BASELEN);

		header.position(TIB_VERSION_OFFSET);
		// Default version, replaced when MsgFactory calls setVersion.
		header.put("1.02.00".getBytes(encoding));

		header.position(TIB_HOTFIX_OFFSET);
		header.put("00".getBytes(encoding));

		setLinger((byte) 0);

		setResponsExpected(ResponsType.DATA_AREA);

		header.position(TIB_COMMIT_FLAGS_OFFSET);
		header.put("Auto".getBytes(encoding)[0]);

		setLogLevel();

		header.position(TIB_POOL_TIMEOUT_OFFSET);
		// Default pool timeout of 30; if an activity is given, it is replaced below by the
		// connection lifetime or by 0.
		header.putInt(Integer.parseInt("30"));

		setContainerCount(0);

		// 116 - 8 = 108 again; setLength later rewrites this field value into the header.
		length = HEADERLEN - TIB_VERSION_OFFSET;

		if (caller != null) {
			setLinger((byte) caller.getConnectionConfig().getSolinger());
			setProgramID(caller.getActivityConfig().getProgramName());
			setResponsExpected(ResponsType.DATA_AREA);
			// When pooling is off, the timeout is forced to 0 instead of keeping the default 30.
			if(caller.getConnectionConfig().isConnectionpool())
				setPoolTimeout(caller.getConnectionConfig().getConLifeTime());
			else
				setPoolTimeout(0);
		}
	}

	@Override
	public String getID() {
		return id;
	}

	/**
	 * The name is written at offset 22 without padding or truncation, so it takes as many bytes as
	 * it encodes to; unused bytes of the 8-byte field keep their filler. A null name leaves the
	 * field unchanged.
	 */
	public void setProgramID(String programid) throws Exception {

		if (programid == null)
			return;

		header.position(TIB_PROGNAME_OFFSET);
		header.put(programid.getBytes(encoding));

	}

	/**
	 * Only the first encoded character of the type name is stored; any value other than the three
	 * listed leaves the current flag, which the constructor set from Auto.
	 */
	public void setCommitType(String committype) throws Exception {
		if (committype == null)
			return;
		if (committype.equals("Auto")) {
			header.position(TIB_COMMIT_FLAGS_OFFSET);
			header.put("Auto".getBytes(encoding)[0]);
		} else if (committype.equals("User")) {
			header.position(TIB_COMMIT_FLAGS_OFFSET);
			header.put("User".getBytes(encoding)[0]);
		} else if (committype.equals("Remote")) {
			header.position(TIB_COMMIT_FLAGS_OFFSET);
			header.put("Remote".getBytes(encoding)[0]);
		}

	}

	public void setLinger(byte linger) {

		header.position(TIB_TCP_LINGER_OFFSET);
		header.put(linger);
	}

	/**
	 * Containers are only kept in a list; they are encoded and counted when getBytes runs, in
	 * insertion order.
	 */
	public void setContainer(String name, String content, boolean inputOnly) throws CicsRtException {
		Container c = new Container(name, content, inputOnly);
		containers.add(c);
	}

	public void setContainer(String name, byte[] content, boolean inputOnly) throws CicsRtException {
		Container c = new Container(name, content, inputOnly);
		containers.add(c);
	}

	/**
	 * The value written here is replaced by getBytes with the actual number of containers.
	 */
	public void setContainerCount(int count) {
		header.position(TIB_INPUT_COUNT_OFFSET);
		header.putInt(count);
	}

	/**
	 * Picks one of two flag bytes depending on whether the activity's logger has debug enabled;
	 * with no activity, the non-debug byte is written.
	 */
	private <N> void setLogLevel() {
		header.position(TIB_TRACE_FLAG_OFFSET);
		if (caller != null && caller.getLogger().isDebugEnabled()) {
			header.put((byte) 0xC4);
		} else {
			header.put((byte) 0xD6);
		}
	}

	public void setUserId(String user) throws Exception {
		if (user == null || user.length() <= 0)
			return;

		header.position(TIB_USER_ID_OFFSET);
		header.put(user.toUpperCase().getBytes(encoding));

	}

	/**
	 * Skipped entirely when MRO is enabled. Otherwise the id is cut to 4 characters and
	 * upper-cased, so "abcde" is stored as "ABCD".
	 */
	public void setDb2TranId(InteractionConfig config) throws Exception {
		String db2tranid = config.getDb2TranId();
		if (config.isMroEnabled()) {
			return;
		}

		if (db2tranid == null || db2tranid.length() <= 0)
			return;

		header.position(TIB_MIRROE_TRAN_OFFSET);
		if (db2tranid.length() > 4) {
			header.put(db2tranid.substring(0, 4).toUpperCase().getBytes(encoding));
		} else {
			header.put(db2tranid.toUpperCase().getBytes(encoding));
		}

	}

	/**
	 * Cut to the 16-byte field and upper-cased; null or empty leaves the filler in place.
	 */
	public void setChannelName(String channelName) throws Exception {
		if (channelName == null || channelName.length() <= 0)
			return;

		header.position(TIB_CHANNEL_NAME_OFFSET);
		if (channelName.length() > 16) {
			header.put(channelName.substring(0, 16).toUpperCase().getBytes(encoding));
		} else {
			header.put(channelName.toUpperCase().getBytes(encoding));
		}


	}

	public void setPassword(String password) throws Exception {
		if (password == null || password.length() <= 0)
			return;

		header.position(TIB_PASSWORD_OFFSET);

	}

	public void setPoolTimeout(int timeout) throws Exception {
		header.position(TIB_POOL_TIMEOUT_OFFSET);
		header.putInt(timeout);

	}

	/**
	 * Writes the length field, which is 108 for headers built here, into offset 4.
	 */
	public void setLength() {

		header.position(TIB_LENGTH_OFFSET);
		header.putInt(length);
	}

	/**
	 * Any response type other than NOTHING and RETURN_CODE_ONLY, including DATA_AREA, maps to the
	 * third flag byte.
	 */
	public void setResponsExpected(ResponsType response) {

		header.position(TIB_RESPONSE_FLAG_OFFSET);
		if (response.equals(ResponsType.NOTHING)) {
			header.put((byte) 0xF1);
		} else if (response.equals(ResponsType.RETURN_CODE_ONLY)) {
			header.put((byte) 0xF3);
		} else {
			header.put((byte) 0xF2);
		}

	}

	/**
	 * The version strings used here encode to 7 bytes, so the eighth byte of the field keeps its
	 * filler.
	 */
	public void setVersion(String version) throws Exception {
		header.position(TIB_VERSION_OFFSET);
		header.put(version.getBytes(encoding));
	}

	/**
	 * The sysid and transaction are each cut to 4 characters and upper-cased and are only written
	 * when non-empty, while the sync flag byte is written on every call.
	 */
	public void setMRO(String sysid, String tran, boolean syncFlag)
			throws IllegalArgumentException, UnsupportedEncodingException {
		if (sysid != null && sysid.length() > 0) {
			header.position(TIB_SYSID_OFFSET);
			header.put(sysid.length() > 4 ? sysid.substring(0, 4).toUpperCase().getBytes(encoding)
					: sysid.toUpperCase().getBytes(encoding));
		}
		if (tran != null && tran.length() > 0) {
			header.position(TIB_TRANSACTION_ID_OFFSET);
			header.put(tran.length() > 4 ? tran.substring(0, 4).toUpperCase().getBytes(encoding)
					: tran.toUpperCase().getBytes(encoding));
		}
		header.position(TIB_SYNC_FLAG_OFFSET);
		if (syncFlag) {
			header.put((byte) 0xE8);
		} else {
			header.put((byte) 0xD5);
		}
	}

	/**
	 * Total size is 116 plus 32 plus the data length for each container; for example, containers
	 * holding 10 and 5 bytes give 116 + 42 + 37 = 195 bytes.
	 */
	@Override
	public byte[] getBytes() throws CicsRtException {
		int length = HEADERLEN;
		int count = containers.size();
		for (int i = 0; i < count; i++) {
			length += containers.get(i).getContainerLength();
		}
		// Writes the length field into the shared header before it is copied, so the copy carries
		// it.
		setLength();
		ByteBuffer payload = ByteBuffer.allocate(length);
		payload.put(header.array());
		for (int i = 0; i < count; i++) {
			payload.put(containers.get(i).getBytes());
		}

		// Patches the container count in the outgoing copy only; the stored header keeps the count
		// it had before.
		payload.position(TIB_INPUT_COUNT_OFFSET);
		payload.putInt(count);
		return payload.array();
	}

	/**
	 * Each RQCT block has a 32-byte prefix: id at 0, prefix length at 4, name at 8 to 23,
	 * input-only flag at 24, and data length at 28, with the data following from offset 32.
	 */
	private static String RQCT_ID = "RQCT";

	private static int RQCT_LENGTH_OFFSET = IDLEN;
	private static int RQCT_NAME_OFFSET = BASELEN;
	private static int RQCT_INPUTONLY_OFFSET = 24;
	private static int RQCT_DATALENGTH_OFFSET = 28;
	private static int RQCT_DATA_OFFSET = 32;
	private static byte RQCT_INPUT_FLAG = (byte) 0xC9;

	/**
	 * Inner class holding one container's name, raw data and input-only flag until getBytes
	 * encodes them.
	 */
	private class Container {
		byte[] data;
		String name;
		boolean inputOnly = false;
		int containerLength;

		Container(String name, byte[] data, boolean inputOnly) {
			this.name = name;
			this.data = data;
			this.containerLength = data.length;
			this.inputOnly = inputOnly;
		}

		Container(String name, String sdata, boolean inputOnly) throws CicsRtException {
			try {
				this.name = name;
				this.data = sdata.getBytes(encoding);
				this.containerLength = data.length;
				this.inputOnly = inputOnly;
			} catch (UnsupportedEncodingException usex) {
				throw new CicsRtException(Messages.ERROR_CICS_ENCODING_ERROR_CODE,
						Messages.ERROR_CICS_ENCODING.format(usex.getLocalizedMessage()));
			}
		}

		public byte[] getBytes() throws CicsRtException {
			try {
				// Only the 32-byte prefix is prefilled; the data area is completely overwritten by
				// the data.
				ByteBuffer bbc = ByteBuffer.allocate(containerLength + RQCT_DATA_OFFSET);
				byte[] c = bbc.array();

				for (int i = 0; i < RQCT_DATA_OFFSET; i++) {
					c[i] = 0x40;
				}

				bbc.position(0);
				bbc.put(RQCT_ID.getBytes(encoding));

				bbc.position(RQCT_LENGTH_OFFSET);
				// Stores 32 - 8 = 24, the prefix size after the id and length words, not the data
				// size, which goes at offset 28.
				bbc.putInt(RQCT_DATA_OFFSET - RQCT_NAME_OFFSET);

				bbc.position(RQCT_NAME_OFFSET);
				bbc.put(name.getBytes(encoding));

				if (inputOnly) {
					bbc.position(RQCT_INPUTONLY_OFFSET);
					bbc.put(RQCT_INPUT_FLAG);
				}
				bbc.position(RQCT_DATALENGTH_OFFSET);
				bbc.putInt(containerLength);

				// The position is 32 after the data-length putInt, so the data lands right after
				// the prefix.
				bbc.put(data);
				return bbc.array();
			} catch (UnsupportedEncodingException usex) {
				throw new CicsRtException(Messages.ERROR_CICS_ENCODING_ERROR_CODE,
						Messages.ERROR_CICS_ENCODING.format(usex.getLocalizedMessage()));
			}
		}

		/**
		 * Returns the full block size; getBytes depends on this to size the combined buffer before
		 * copying the blocks in.
		 */
		public int getContainerLength() {
			return containerLength + RQCT_DATA_OFFSET;
		}

	}

}
