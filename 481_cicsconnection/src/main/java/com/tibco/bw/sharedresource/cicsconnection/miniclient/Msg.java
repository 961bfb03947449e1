/*
 * Base message type for the wire protocol. Every message starts with an 8-byte header: a
 * 4-character id in IBM037 followed by a 4-byte big-endian length. instance reads a received
 * header, loads the subclass named by its id, and builds it with a header array sized for the
 * announced length. The base class supplies empty doAction methods, reports false for both final
 * and error, and has helpers for decoding EBCDIC strings and trimming padding.
 */
package com.tibco.bw.sharedresource.cicsconnection.miniclient;

import com.tibco.bw.sharedresource.cicsconnection.model.region.CicsConnectionMessageBundle;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;

public class Msg implements MsgIntf{
	public static final String encoding = "IBM037"; 
	protected static final int IDLEN = 4;
	/**
	 * The header length is 4 id bytes plus 4 length bytes, which is 8.
	 */
	protected static final int BASELEN = IDLEN + 4;
	protected String id = null;
	protected int length = 0;
	protected ByteBuffer header = null;
	protected byte[] payload = null;
	protected String programid = "SXNCECHO";
	
	/**
	 * Needs at least 8 bytes. It decodes the id, reads the length that follows it, and keeps the
	 * given buffer as this message's header.
	 */
	public Msg(ByteBuffer headerbytes) throws Exception {
		if (headerbytes.array().length  < BASELEN )
			throw new IllegalArgumentException();
		id = new String(headerbytes.array(),0,IDLEN, encoding);
		headerbytes.position(IDLEN);
		length = headerbytes.getInt();
		header = headerbytes;
	}
	
	public Msg() {
		header = ByteBuffer.allocate(BASELEN); 
	}

	/**
	 * Writes the first 4 encoded bytes of id and then the length. An id that encodes to fewer than
	 * 4 bytes makes put throw.
	 */
	public Msg(String id, int length)  throws Exception {
		header =  ByteBuffer.allocate(BASELEN);
		header.put(id.getBytes(encoding), 0, IDLEN);
		header.position(IDLEN);
		header.putInt(length);
		this.id = new String(header.array(), 0, IDLEN, encoding);
		this.length = length;
	}
	
		
	/**
	 * The buffer must be exactly 8 bytes. For example, an "RSST" header with length 20 loads
	 * RSSTMsg and passes it a 28-byte buffer whose first 8 bytes are copied from the received
	 * header.
	 */
	public static <N> Msg instance(ByteBuffer bytes, Connection sock) throws Exception {
		
		String id = null;
		
		if (bytes.array().length  != BASELEN )
			throw new IllegalArgumentException();
		
		try {
			id = new String(bytes.array(),0,IDLEN, encoding);
			// The subclass must sit in this package, be named id plus "Msg", and have a public
			// (Connection, ByteBuffer) constructor.
			Class<?> c = Class.forName("com.tibco.bw.sharedresource.cicsconnection.miniclient." + id + "Msg");
			Constructor<?> constructor = c.getConstructor(new Class[]{Connection.class, ByteBuffer.class});
			bytes.position(IDLEN);
			int msgLength = bytes.getInt();
			// The upper bound keeps BASELEN + msgLength from overflowing int when the array is
			// sized.
			if (msgLength < 0 || msgLength > Integer.MAX_VALUE - BASELEN)
				throw new IOException("Invalid message length: " + msgLength);
			byte[] header = new byte[BASELEN + msgLength];
			System.arraycopy(bytes.array(), 0, header, 0, BASELEN);
			return (Msg) constructor.newInstance(sock, ByteBuffer.wrap(header));
		} catch (ClassNotFoundException  e1) {
			// For an unknown id, any bytes already waiting are read and shown in the error. If
			// nothing is waiting, only the id is reported, and a read failure produces an empty
			// description.
			try {
				if (sock.available() > 0){
					byte[] response = new byte[sock.available() + BASELEN];
					System.arraycopy(bytes.array(), 0, response, 0, BASELEN);
					sock.read(response, BASELEN,response.length - BASELEN);
					throw new Exception(CicsConnectionMessageBundle.INVALID_MESSAGE_IDENTIFIER.format(new Object[]{describeBytes(response)}));						
				}
			} catch (IOException e){
				throw new Exception(CicsConnectionMessageBundle.INVALID_MESSAGE_IDENTIFIER.format(new Object[]{""}));
			}	
			throw new Exception(CicsConnectionMessageBundle.INVALID_MESSAGE_IDENTIFIER.format(new Object[]{id}));
		} catch (UnsupportedEncodingException e2) {
			throw new Exception(CicsConnectionMessageBundle.INVALID_ENCODING.format(new Object[]{encoding}));
		} 
	}
	
	/**
	 * If the first bytes (up to 6) are all ASCII letters, digits or spaces, the bytes are decoded
	 * with the platform charset after trailing spaces are dropped. Otherwise they are decoded as
	 * IBM037 after trimSpaces.
	 */
	private static String describeBytes(byte[] b) throws UnsupportedEncodingException {
		
		boolean printable = true;
		// Negative byte values widen to negative ints, which are never letters or digits, so high
		// EBCDIC bytes select the IBM037 branch.
		int max = (b.length > IDLEN + 2) ? IDLEN + 2 : b.length;

		for (int i = max - 1; i >= 0; i--)
			if ( ! ( Character.isLetterOrDigit(b[i]) || b[i] == 0x20) ) {
				printable = false;
				break;
			}
		if ( printable ) {
			int len = b.length;
			while ((len > 0 ) && (b[len - 1] == 0x20))
				len--;
			return new String(b,0 , len) ;   	
		} else {
			return  new String(trimSpaces((b)), encoding);
		}
	}
	
	/**
	 * Stops at the first zero byte within length. For example, "AB" followed by a zero in a 4-byte
	 * field decodes only two bytes.
	 */
	protected String getString(byte[] buffer, int offset, int length) throws UnsupportedEncodingException {
		int len = 0;
		while((len < length) && (buffer[offset + len] != 0))
			len++;	
		return new String(buffer, offset, len, encoding);
	}
	
		
    /**
     * Drops trailing zero bytes and 0x40 bytes but always keeps the first byte. For example, {A,
     * B, 0x40, 0} becomes {A, B}, and an empty array returns an empty array.
     */
    public static byte[] trimSpaces(byte[] in) {
        int len = in.length-1;
        while((len > 0) && ((in[len] ==  0) || (in[len] ==  0x40)) )
                len--;    	
        
        byte[] ret = new byte[len+1];
        System.arraycopy(in, 0, ret, 0, len+1);
        return ret;
    }
	
	@Override
	public ByteBuffer getHeader() {
		return header;
	}

	@Override
	public int getHeaderLen() {
		return header.array().length;
	}
	
	@Override
	public byte[] getPayload() {
		return payload;
	}

	@Override
	public int getPayloadLen() {
		return payload.length;
	}

	@Override
	public int getPayloadOffset() {
		return 0;
	}

	/**
	 * Subclasses that end a reply sequence must override this, because read loops such as pingHost
	 * stop only on true.
	 */
	@Override
	public boolean isFinalMessage() {
		return false;
	}
	
	
	public String getID(){
		return id;
	}

	@Override
	public void doAction() throws Exception {
	}


	@Override
	public void doAction(Connection out) throws Exception, IOException {
	}

	@Override
	public void doAction(OutputStream out) throws Exception {
	}
	
	public byte[] getBytes() throws Exception {
		
		return header.array();
	}
	
	public int getLength() {
		return length;
	}


	@Override
	public boolean isErrorMessage() {
		return false;
	}


}
