/*
 * Builds the 50-byte EBCDIC start header sent ahead of a CICS request: a four-character
 * transaction id, a comma, a security area and a second comma. The constructors lay down a default
 * with tran id TIBR and blank or given credentials. setTranName and setSecurity then overwrite
 * fields in place by absolute offset. getBytes hands out the backing array itself, so later
 * setters also change bytes already returned.
 */
package com.tibco.bw.palette.cics.client.net;

import com.tibco.bw.palette.cics.client.Util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class TranStartHeader {
	private final static int IOBUFF_SIZE=50;
    private ByteBuffer iobuff;
    private static String encoding ="Cp037";//default
    private byte comma;
    public static final String TRANID_DEBUG="TIBD";
	public static final String PROGRAM_ECHO="SXNCECHO";
	public static final String PROGRAM_HOSTBRIDGE="HBR$JSE";
	public static final String TRANID_PRODUCTION="TIBR";
	public static final String INTXNTRAN_PRODUCTION="SXNE";
	public static final String INTXNTRAN_DEBUG="SXNT";
   
    /*Transaction identifier*/
    private static int CICS_STRANID_offset=0;
    /*Basic security data*/
    private static int CICS_SECDATA_offset=5;
    /*Control information*/
    private static int CICS_SCONTROL_offset=41;
    /*Request processing time-out value*/
    private static int CICS_STIME_offset=44;
    
	public TranStartHeader(String userid, String password) throws IOException{
		init(userid,password);
	}
	
	public TranStartHeader() throws IOException{
		init(null,null);
	}
    
	/**
	 * For userid "ABC" the trace is TIBR at 0–3, comma at 4, ABC at 5–7, position 8 + 6 = 14,
	 * password area 14–40 and comma at 41. Userid and password must fit in 9 and 27 bytes; Cp037
	 * is single-byte, so string length equals byte count.
	 */
	private void init(String userid, String password) throws IOException{
		
        try {
        	iobuff = ByteBuffer.allocate(IOBUFF_SIZE);
        	//fill with EBCDIC blanks
        	for(int i = 0; i<IOBUFF_SIZE;i++)iobuff.array()[i]=(byte)64;
			iobuff.position(0);
        	byte[] commabytes = ",".getBytes(encoding);
        	comma=commabytes[0];
        	iobuff.put("TIBR".toUpperCase().getBytes(encoding));
        	iobuff.put(comma);
        	//does not matter for no security
    		if(userid!=null){
    			iobuff.put(userid.getBytes(encoding));
    			iobuff.position(iobuff.position()+(9-userid.length()));
    		}
    		else iobuff.position(iobuff.position()+9);
    		//does not matter for no security
    		if(password!=null){
    			iobuff.put(password.getBytes(encoding));
    			iobuff.position(iobuff.position()+(27-password.length()));
    		}
    		else iobuff.position(iobuff.position()+27);	
        	iobuff.put(comma);
        	
			
		} catch (UnsupportedEncodingException e) {
			throw new IOException("todo");
		}
	}
	
	public byte[] getBytes() {
		return iobuff.array();
		
	}

	public void setTranName(String tran) throws UnsupportedEncodingException{
		//pad the tran name to four characters and convert it to upper case
		if(tran==null || tran.length()==0) return;
		// Shorter names are right-padded with spaces; longer names are written in full and run
		// past offset 3 into the comma.
		if(tran.length() != 4) 
			while(tran.length()<4) tran=tran+' ';
		
		iobuff.position(CICS_STRANID_offset); 
		iobuff.put(tran.toUpperCase().getBytes(encoding)); 
		
	}
	public void setSecurity(String userid, String password, boolean clearTextCreds, boolean legacyModeInteraction) throws IOException{
		try {
			iobuff.position(CICS_SECDATA_offset);
			// With clear-text credentials nothing is written when userid is empty, but a userid
			// without a password throws IOException.
			if(clearTextCreds){
				if(userid != null && !userid.isEmpty() ){
					if(password != null && !password.isEmpty()){
					
					iobuff.put(userid.toUpperCase().getBytes(encoding));
					// Legacy mode starts the password at offset 14, matching the layout from init;
					// otherwise it starts at 13.
					if(legacyModeInteraction)
						iobuff.position(CICS_SECDATA_offset+9);
					else iobuff.position(CICS_SECDATA_offset+8);

					
						byte[] passwordBytes = password.getBytes(encoding);
						if(passwordBytes.length > 27) throw new IOException("todo");
						iobuff.put(passwordBytes);
						//clear the password bytes once copied
						for(int i = 0; i < passwordBytes.length; i++)passwordBytes[i]=0;
					}
					else throw new IOException("todo");
					
				}
			}
			else//base 64 encoded creds 
			{
				// Missing credentials become eight blanks, so encoding always has input. The
				// one-byte length prefix and the encoded bytes must fit in the 45 bytes left from
				// offset 5, or put throws BufferOverflowException.
				if(userid==null || userid.isEmpty()) userid="        ";
				if(password==null || password.isEmpty()) password="        ";
				byte[] credBuff = Util.getBase64Creds(userid.toUpperCase(), password);
				//one-byte length followed by the encoded credentials
				iobuff.put((byte) credBuff.length);			
				iobuff.put(credBuff);
			}
			
		} catch (UnsupportedEncodingException ex) {
			throw new IOException(ex.getLocalizedMessage());
		} 
	}

	
}
