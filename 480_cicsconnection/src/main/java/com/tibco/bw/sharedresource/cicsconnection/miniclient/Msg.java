/*
 * Base type for the binary messages exchanged over a Connection. Each message starts with an
 * 8-byte header: a 4-character IBM037 identifier followed by a big-endian int body length, and a
 * payload may follow. Msg.instance reads a received header, picks the subclass whose name is the
 * identifier plus "Msg", sizes one buffer for the whole message and passes it to that subclass,
 * whose doAction then reads the body. Requests are built through the other constructors or through
 * subclass constructors and are exposed as raw bytes by getBytes.
 */
package com.tibco.bw.sharedresource.cicsconnection.miniclient;

import com.tibco.bw.sharedresource.cicsconnection.model.region.CicsConnectionMessageBundle;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;

public class Msg implements MsgIntf{
    
	// used to specify data encoding method. Note that IBM037 is equivalent to Cp037
	public final static String encoding = "IBM037";

	/**
	 * Integer value of the length of the id stored in the message header.
	 */
	protected static final int IDLEN = 4;
	
	/**
	 * the minimum size of an SXN message (header).
	 */
	protected static final int BASELEN = 8;
	
	/**
	 * Set from the first IDLEN bytes of the header; constructors that build a header without
	 * calling Msg(String, int) or Msg(ByteBuffer) leave it null.
	 */
	protected String id = null;
	/**
	 * Body length from header bytes 4 to 7, not counting the 8-byte header itself; subclasses use
	 * it to size the payload they read.
	 */
	protected int length = 0;
	protected ByteBuffer header = null;
	protected byte payload[] = null;
	protected String programid = "SXNCECHO";

    /**
     * Parses a received header. The backing array must hold at least BASELEN bytes, the id is
     * decoded from bytes 0 to 3, and the length is read big-endian from bytes 4 to 7, with a
     * negative length rejected. The buffer is kept as the header, with its position left at
     * BASELEN.
     */
    public Msg(ByteBuffer buf) throws Exception {
    	if (buf.array().length < BASELEN) {
    		throw new IllegalArgumentException();
    	} else {
    		id = new String(buf.array(), 0, IDLEN, encoding);
			buf.position(IDLEN);
			length = buf.getInt();
			if (length < 0) {
				throw new IllegalArgumentException();
			}
			this.header = buf;
    	}
    }

    /**
     * Allocates an empty 8-byte header; subclasses that use this constructor replace header with
     * their own buffer.
     */
    public Msg() {
		header	= ByteBuffer.allocate(BASELEN);
    }
    
    /**
     * 
     * @param msgId
     * @param len
     * @throws Exception
     */
    public Msg(String msgId, int len) throws Exception {
		header	= ByteBuffer.allocate(BASELEN);
		// Copies exactly IDLEN encoded bytes, so a longer id is cut to four characters and a
		// shorter one throws IndexOutOfBoundsException.
		header.put(msgId.getBytes(encoding), 0, IDLEN);
		header.position(IDLEN);
		header.putInt(len);
		// Decodes the stored bytes back instead of keeping msgId, so id matches what was actually
		// written.
		id = new String(header.array(), 0, IDLEN, encoding);
		length = len;
    }

    /**
     * Creates the message subclass named after the id in the header.
     */
    static public<N> Msg instance(ByteBuffer header, Connection con)
    									throws Exception {
    	String idString = null;
    	// Only a bare header is accepted here; the body is allocated below from the length the
    	// header announces.
    	if (header.array().length != BASELEN) {
    		throw new IllegalArgumentException();
    	}
    	try {
			idString = new String(header.array(), 0, IDLEN, encoding);
	        // For example, an id of RSER loads RSERMsg in this package; an id with no matching
	        // class ends in the ClassNotFoundException branch.
	        Class<?> m_ClassM = Class.forName( "com.tibco.bw.sharedresource.cicsconnection.miniclient."+idString+"Msg");
	        Constructor<?> 	m_consM = null;
	        // A subclass without a public (Connection, ByteBuffer) constructor makes this throw
	        // NoSuchMethodException, which is not caught here.
	        m_consM	= m_ClassM.getConstructor( Connection.class, ByteBuffer.class);
        	header.position(IDLEN);
        	int rlen = header.getInt();
        	// The upper bound keeps rlen+BASELEN from overflowing int; for example, a length of 20
        	// gives a 28-byte array with the header copied into its first eight bytes.
        	if (rlen < 0 || rlen > Integer.MAX_VALUE - BASELEN) {
        		throw new IllegalArgumentException();
        	}
    		byte b[] = new byte[rlen+BASELEN];
    		System.arraycopy(header.array(), 0, b, 0, BASELEN);
    		return (Msg) m_consM.newInstance(con, ByteBuffer.wrap(b));
    	} catch (ClassNotFoundException e)	{
    		try {
    			// For an unknown id, any bytes already available are read after the header so the
    			// error can show the whole identifier text. If none are available, only the
    			// 4-character id is reported, and an IOException reports an empty one.
    			if (con.available()>0) {
    				byte b[] = new byte[con.available()+BASELEN];
    				System.arraycopy(header.array(), 0, b, 0, BASELEN);
    				con.read(b, BASELEN, b.length - BASELEN);
    				throw new Exception(CicsConnectionMessageBundle.INVALID_MESSAGE_IDENTIFIER.format(toIdentifier(b)));
    			}
    			throw new Exception(CicsConnectionMessageBundle.INVALID_MESSAGE_IDENTIFIER.format(idString));
    		} catch (IOException e1) {
    			throw new Exception(CicsConnectionMessageBundle.INVALID_MESSAGE_IDENTIFIER.format(""));
    		}
    	} catch (UnsupportedEncodingException e) {
    		throw new Exception(CicsConnectionMessageBundle.INVALID_ENCODING.format(encoding));
    	}
    }

    /**
     * Checks up to the first six bytes as char values. If all are letters, digits or ASCII spaces,
     * trailing ASCII spaces are cut and the bytes are decoded with the platform default charset;
     * otherwise trimSpaces cuts trailing zero and 0x40 bytes and the rest is decoded with IBM037.
     */
    private static String toIdentifier(byte[] b)
    										throws UnsupportedEncodingException {
    	boolean printable = true;
    	// Note: rest of payload can be binary
    	for (int i=(b.length>6?6:b.length)-1;i>=0;i--) {
    		if (!Character.isLetterOrDigit(b[i]) && b[i]!=' ') {
    			printable = false;
    			break;
    		}
    	}
    	if (printable) {
    		int l = b.length;
    		// trim included the entire payload
    		for (;l>0 && b[l-1]==' '; l--);
    		return new String(b, 0, l);
    	}
    	return new String(trimSpaces(b), encoding);
    }
    
    /**
     * Reads at most n bytes starting at offset and stops before the first zero byte, so a field
     * with no zero uses all n bytes.
     */
    protected String getString(byte b[], int offset, int n) throws UnsupportedEncodingException {
    	int i = 0;
    	for(;i<n && b[offset+i]!=0;i++);
    	return new String(b, offset, i, encoding);
    }
    
	/**
	 * Scans back from the end past zero and 0x40 bytes but never below index 0, so a non-empty
	 * array keeps at least its first byte; an empty array gives an empty result.
	 */
	public static byte[] trimSpaces(byte b[]) {
		int i = b.length-1;
		for (; i>0 && (b[i]==0 || b[i]==0x40); i--);
		byte c[] = new byte[i+1];
		System.arraycopy(b, 0, c, 0, i+1);
		return c;
	}
	
	
    @Override
    public ByteBuffer getHeader() {
        return header;
    }

    @Override
    public int getHeaderLen() {
        // Returns the length of the whole backing array; for a message made by instance this
        // includes the space reserved for the body.
        return header.array().length;
    }

    @Override
     public byte[] getPayload() {
        // Stays null until a subclass assigns it, so getPayloadLen fails before then.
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

    @Override
    public boolean isFinalMessage() {
    	return false;
    }


    public String getID() {
        return id;
    }


	@Override
	public void doAction() throws Exception {}

	@Override
	public void doAction(Connection con) throws Exception, IOException {}

	@Override
	public void doAction(OutputStream out) throws Exception {}
    
	public byte[] getBytes()	throws Exception {
		// Returns the backing array itself, not a copy, whatever the buffer position.
		return header.array();
	}

	@Override
	public int getLength() {
		return length;
	}

	@Override
	public boolean isErrorMessage() {
		return false;
	}
}
