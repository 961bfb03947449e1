package com.tibco.bw.palette.cics.client.messages;

import com.tibco.bw.palette.cics.client.Messages;
import com.tibco.bw.palette.cics.client.net.CicsRtException;
import com.tibco.bw.palette.cics.client.net.Connection;
import com.tibco.bw.palette.cics.runtime.CicsActivity;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;

/**
 * Msg is base class of all CICS messages, it consists of two properties: id and
 * length.
 *
 * <pre>
 *  id is the four bytes of  message identifier. Every message
 *   is served by its corresponding handler.
 *
 *  length is composed by 32 bit binary integers, the length excludes the id(four bytes)
 *  and the length itself(four bytes)
 *</pre>
 *
 * To process a message received, Msg instance method will dynamically created
 * according to the id parameter. For example, to parse a RQRC message, the
 * handler class name need to be
 * com.tibco.bw.palette.cics.client.messages.RQRCMsg, we just need to
 * concatenate the string "com.tibco.bw.palette.cics.client.messages." with the
 * identifier bytes and the suffix "Msg", resultant string will be the handling
 * class name, then the method instance be able to instantiated by java reflect
 * class.
 */
public class Msg implements MsgIntf {
	public static final String encoding = "IBM037";
	protected static final int IDLEN = 4;
	protected static final int BASELEN = 8;

	protected String id = null;
	protected int length = 0;
	protected ByteBuffer header = null;
	protected byte[] payload = null;

	protected String programid = "SXNCECHO";

	/**
	 * receive and parse the base message, it includes the message id and
	 * following length
	 */
	public Msg(ByteBuffer msghdr) throws Exception {
		if (msghdr.array().length < BASELEN) {
			throw new IllegalArgumentException();
		}
		id = new String(msghdr.array(), 0, IDLEN, encoding);
		msghdr.position(IDLEN);
		length = msghdr.getInt();
		header = msghdr;
	}

	public Msg() {
		header = ByteBuffer.allocate(8);

	}

	public Msg(String name, int len) throws Exception {
		header = ByteBuffer.allocate(BASELEN);
		header.put(name.getBytes(encoding), 0, IDLEN);
		header.position(IDLEN);
		header.putInt(len);
	}

	public static <N> Msg instance(CicsActivity<N> caller, ByteBuffer msgHdr, Connection con) throws CicsRtException {
		Msg newMsgBase;
		String id = null;
		if (msgHdr.array().length != BASELEN)
			throw new IllegalArgumentException();

		try {

			id = new String(msgHdr.array(), 0, IDLEN, encoding);
			String clsname = new StringBuilder("com.tibco.bw.palette.cics.client.messages.").append(id).append("Msg")
					.toString();
			Class<Msg> cls = (Class<Msg>) Class.forName(clsname);
			Constructor<Msg> cons = cls.getConstructor(new Class[] { CicsActivity.class, ByteBuffer.class });
			msgHdr.position(IDLEN);
			int length = msgHdr.getInt();
			if (length < 0 || length > Integer.MAX_VALUE - BASELEN) {
				throw new IllegalArgumentException(Integer.toString(length));
			}
			byte[] msg = new byte[length + BASELEN];
			System.arraycopy(msgHdr.array(), 0, msg, 0, BASELEN);

			newMsgBase = cons.newInstance(new Object[] { caller, ByteBuffer.wrap(msg) });

			return newMsgBase;
		} catch (ClassNotFoundException e) {
			try {
				if (con.available() > 0) {
					byte[] junk = new byte[con.available() + BASELEN];
					System.arraycopy(msgHdr.array(), 0, junk, 0, BASELEN);
					con.read(junk, BASELEN, junk.length - BASELEN);

					throw new CicsRtException(Messages.INVALID_MESSAGE_IDENTIFIER_ERROR_CODE,
							Messages.INVALID_MESSAGE_IDENTIFIER.format(detectJunkEncoding(junk)));

				} else {
					throw new CicsRtException(Messages.INVALID_MESSAGE_IDENTIFIER.format(id));
				}

			} catch (IOException e1) {
				throw new CicsRtException(Messages.INVALID_MESSAGE_IDENTIFIER_ERROR_CODE,
						Messages.INVALID_MESSAGE_IDENTIFIER.format(""));
			}
		} catch (UnsupportedEncodingException uex) {
			throw new CicsRtException(Messages.INVALID_ENCODING_ERROR_CODE,
					Messages.INVALID_ENCODING.format(uex.getLocalizedMessage()));
		} catch (Exception ex) {
			throw new CicsRtException(Messages.INVALID_MESSAGE_IDENTIFIER_ERROR_CODE,
					Messages.INVALID_MESSAGE_IDENTIFIER.format(ex.getLocalizedMessage()));
		}

	}

	private static String detectJunkEncoding(byte[] junk) throws UnsupportedEncodingException {
		boolean isascii = true;
		for (int i = (junk.length > 6 ? 6 : junk.length) - 1; i >= 0; i--) {
			if (!Character.isLetterOrDigit(junk[i]) && junk[i] != 0x20) {
				isascii = false;
				break;
			}
		}
		int lastSpace = 0;
		if (isascii) {
			for (lastSpace = junk.length; lastSpace > 0 && junk[lastSpace - 1] == 0x20; lastSpace--) {
			}
			return new String(junk, 0, lastSpace);
		} else {
			return new String(Msg.trimSpaces(junk), encoding);
		}
	}

	protected String getString(byte[] b, int offset, int length) throws UnsupportedEncodingException {
		int i = 0;
		while (i < length && b[offset + i] != 0) {
			i++;
		}
		return new String(b, offset, i, encoding);
	}

	public static byte[] trimSpaces(byte[] payload) {
		int i = payload.length - 1;
		for (; i > 0 && (payload[i] == 0 || payload[i] == 0x0040); i--) {
		}
		byte[] newload = new byte[i + 1];
		System.arraycopy(payload, 0, newload, 0, i + 1);
		return newload;
	}

	public ByteBuffer getHeader() {
		return header;
	}

	public int getHeaderLen() {
		return header.array().length;

	}

	public byte[] getPayload() {
		return payload;
	}

	public int getPayloadLen() {
		return payload.length;
	}

	public int getPayloadOffset() {
		return 0;
	}

	public boolean isFinalMessage() {
		return false;
	}

	public String getID() {
		return id;
	}

	public void doAction() throws CicsRtException {

	}

	public void doAction(Connection con) throws CicsRtException, IOException {
	}

	public void doAction(OutputStream out) throws CicsRtException {
	}
	
	public byte[] getBytes() throws CicsRtException {
		return header.array();
	}

	public int getLength()
	{
		return length;
	}

	public boolean isErrorMessage() {
		return false;
	}
}
