/*
 * Reads a reply that carries CICS containers and hands them to a RequestResponse. doAction reads a
 * 4-byte big-endian count, then builds that many RSCT objects, each reading its own block from the
 * same Connection in turn, so blocks are consumed strictly in stream order. processResponse only
 * walks the list that doAction fills, so it passes nothing on before doAction has run and keeps
 * arrival order after.
 */
package com.tibco.bw.palette.cics.client.messages;

import com.tibco.bw.palette.cics.client.Messages;
import com.tibco.bw.palette.cics.client.RequestResponse;
import com.tibco.bw.palette.cics.client.net.CicsRtException;
import com.tibco.bw.palette.cics.client.net.Connection;
import com.tibco.bw.palette.cics.runtime.CicsActivity;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.LinkedList;

public class RSHBMsg extends Msg {

  static private int RSHB_COUNT_OFFSET = 0;
  static private int RSHB_LENGTH = 4;
  
  /**
   * One container block: an 8-byte header holding the EBCDIC tag RSCT and a big-endian length,
   * then that many bytes holding a 16-byte name, a 4-byte body length and the body.
   */
  public class RSCT {
  
    private String name = null;
    private int length = 0;
    private byte[] body  = null;
    public RSCT(Connection con) throws IOException, CicsRtException {
      
      byte[] rscthdr = new byte[8];
      ByteBuffer rscthdrbb = ByteBuffer.wrap(rscthdr);
      con.read(rscthdr);
      String msgid = new String(rscthdr, 0, 4, "IBM037");
      
      if (!MSGID.equals(msgid) ) {
        throw new CicsRtException(Messages.INVALID_MESSAGE_IDENTIFIER_ERROR_CODE, Messages.INVALID_MESSAGE_IDENTIFIER.format(msgid));
      }
      rscthdrbb.position(4);
      length = rscthdrbb.getInt();
      // The block must hold at least the name and the body-length int, so 20 is the smallest
      // length accepted; a wrong tag or a shorter length throws before the block is read.
      if (length < NAMELEN + 4) {
        throw new CicsRtException(Messages.INVALID_MESSAGE_IDENTIFIER_ERROR_CODE, Messages.INVALID_MESSAGE_IDENTIFIER.format(msgid));
      }
      byte rsctBytes[] = new byte[length];
      con.read(rsctBytes);
      
      try {
        name = getString(rsctBytes, 0, NAMELEN);
      } catch (UnsupportedEncodingException e) {
        throw new CicsRtException(Messages.ERROR_CICS_ENCODING_ERROR_CODE, Messages.ERROR_CICS_ENCODING.format("IBM037"));
      }
      
      ByteBuffer  rsctBytesbb = ByteBuffer.wrap(rsctBytes);
      
      rsctBytesbb.position(NAMELEN);
      
      int bodyLen = rsctBytesbb.getInt();
      // The body must fit after the first 20 bytes: with length 30, a body length of 10 is
      // accepted and 11 is rejected; bytes after the body are read but dropped.
      if (bodyLen < 0 || bodyLen > length - NAMELEN - 4) {
        throw new CicsRtException(Messages.INVALID_MESSAGE_IDENTIFIER_ERROR_CODE, Messages.INVALID_MESSAGE_IDENTIFIER.format(msgid));
      }
      body = new byte[bodyLen];
      System.arraycopy(rsctBytes, NAMELEN+4, body, 0, bodyLen);
    }
    
    /**
     * Counts the body-length int and the body but not the name: a block length of 30 gives 14.
     */
    public int length() {
      return length-NAMELEN;
    }
    
    public byte[] getBody() {
    	return body;
    }
    
    public String getName() {
    	return name;
    }
  }
  
  private LinkedList<RSCT> containers;

  private int containerCount = 0;
  
  public static final String ID="RSHB";
	
  public <N> RSHBMsg(CicsActivity<N> caller, ByteBuffer minimalHeader) throws Exception {
    super(minimalHeader);
    containers = new LinkedList<RSCT>();
  } 
  
  @Override
  public boolean isFinalMessage() {
  	return true;
  }
  
  /**
   * Holds only the 4-byte count; container names and bodies are kept in containers.
   */
  public byte[] getPayload() {
  	return payload;
  }
  
  public void processResponse(RequestResponse input) {
  	Iterator<RSCT> it = containers.iterator(); 
  	while(it.hasNext()) {
  		RSCT rsct = it.next();
  		input.addOutputContainer(rsct.getName(), rsct.getBody());
  	}
  }
  
	@Override
	public void doAction(Connection con) throws CicsRtException, IOException {
		
	  // Header contains the number of containers, get the header
	  
	  if (length == RSHB_LENGTH) {
	    
	    payload = new byte[length];
	    
	    ByteBuffer pb = ByteBuffer.wrap(payload); 
	    
	    con.read(payload);
	    pb.position(RSHB_COUNT_OFFSET);
	    containerCount = pb.getInt();
	    for(int i=0; i < containerCount; i++) {
	      RSCT rsctobj = new RSCT(con);
	      containers.add(rsctobj);
	    }
	  } else {
      throw new CicsRtException(Messages.INVALID_MESSAGE_IDENTIFIER_ERROR_CODE, Messages.INVALID_MESSAGE_IDENTIFIER.format(id));
	  }	  
	}
	
  private static String  MSGID = "RSCT";

  private static int NAMELEN = 16;
  
  
}
