/*
 * Decodes a fixed-size status reply describing the remote CICS region and the interface program.
 * doAction checks the announced length against RSPR_LENGTH, reads the whole block, and fills the
 * fields below from fixed offsets as EBCDIC text and big-endian ints. getStatus and getVersion
 * only read those fields, so they return null until doAction has succeeded. At debug level the
 * assembled status is logged.
 */
package com.tibco.bw.palette.cics.client.messages;

import com.tibco.bw.palette.cics.client.Messages;
import com.tibco.bw.palette.cics.client.net.CicsRtException;
import com.tibco.bw.palette.cics.client.net.Connection;
import com.tibco.bw.palette.cics.runtime.CicsActivity;

import java.io.IOException;
import java.nio.ByteBuffer;

public class RSPRMsg extends Msg {
	
  private CicsActivity<?> caller = null;

	public <N> RSPRMsg(CicsActivity<N> caller, ByteBuffer minimalHeader) throws Exception {
    super(minimalHeader);
    this.caller = caller;
    
  } 
  
  @Override
  public boolean isFinalMessage() {
  	return true;
  }
  
  public byte[] getPayload() {
  	return payload;
  }
  
  /**
   * Returns null when no program name was parsed; otherwise joins three formatted messages built
   * from the date, time, job name, z/OS level, CICS version, max tasks and the three one-character
   * flags.
   */
  public String getStatus() {
  	String s =null;
  	
  	if (ifProgName != null) {
  	 s = Messages.TRACE_STATUS.format(ifProgName, ifVersion, programdatestamp, cicsdate, cicstime, cicsjobname, zoslevel);
  	 s+= Messages.TRACE_STATUS1.format(cicsversion, Integer.toString(cicsmaxtasks));
  	 s+= Messages.TRACE_STATUS2.format(cicssecurity, cicsstorprotect, cicssos);
  	}
  	return s;
  }
  
	@Override
	public void doAction(Connection con) throws CicsRtException, IOException {
		
	  // RSPR_LENGTH works out to 168; any other length throws before anything is read.
	  if (length == RSPR_LENGTH) {
	    payload = new byte[length];
	    con.read(payload);
	    ByteBuffer plbb = ByteBuffer.wrap(payload);
	    String msg = new String(payload, MESSAGE_OFFSET, 64, "IBM037");
	    // Splitting on single spaces makes the program name and version the first two tokens, so
	    // "PROG V1 ..." yields PROG and V1; a field of only spaces yields no tokens and both stay
	    // null.
	    String msgArray[] = msg.split("[ ]");

	    ifProgName = msgArray.length >0 && msgArray[0] != null ? msgArray[0] : null;
	    ifVersion  = msgArray.length > 1 && msgArray[1] != null ? msgArray[1] : null;
	    cicsdate = new String(payload, DATETIME_OFFSET, 12, "IBM037");
	    cicstime = new String(payload, CICSTIME_OFFSET, 12, "IBM037");
	    cicsversion = parseOsLevel(new String(payload, CICS_VERSION_OFFSET, 6, "IBM037"));
	    cicsvtamname = new String(payload, CICS_VTAM_NAME_OFFSET, 8, "IBM037");
	    cicsjobname = new String(payload, CICS_JOB_NAME_OFFSET, 8, "IBM037");
	    cicssecurity = new String(payload, CICS_SECURITY_OFFSET, 1, "IBM037");
	    cicsstorprotect = new String(payload, CICS_STORE_PROTECT_OFFSET, 1, "IBM037");
	    cicssos = new String(payload, CICS_SOS_OFFSET, 1, "IBM037");
	    plbb.position(CICS_STARTUP_DATE_OFFSET);
	    cicsstartupdate = plbb.getInt();
      plbb.position(CICS_RUNAWAY_OFFSET);
	    cicsrunaway = plbb.getInt();
	    zoslevel = parseOsLevel( new String(payload, CICS_OSLEVEL_OFFSET, 6, "IBM037"));
      plbb.position(CICS_MAXTASKS_OFFSET);
      cicsmaxtasks = plbb.getInt();
      plbb.position(CICS_OPENTCBS_OFFSET);
      cicsopentcbs = plbb.getInt();
      cicsdefltuser = new String(payload, CICS_DFLTUSER_OFFSET, 8, "IBM037");
      plbb.position(CICS_ACTOPENTCBS_OFFSET);
      // The mask reads the two bytes as unsigned, so 0xFFFF gives 65535 rather than -1.
      actopentcbs = plbb.getShort() & 0xFFFF;
      programdatestamp = new String(payload, CICS_PROTRAM_DATE_STAMP, 20, "IBM037");
	    if (caller.getLogger().isDebugEnabled()) {
  	    caller.getLogger().debug(Messages.TRACE_GENERIC.format(getStatus()));
	    }
	  } else {
      throw new CicsRtException(Messages.INVALID_MESSAGE_IDENTIFIER_ERROR_CODE, Messages.INVALID_MESSAGE_IDENTIFIER.format(id));
	  }	  
	}
	
  public String getVersion() {
		return ifVersion;
	}

	/**
	 * Expects six decimal digits as three two-digit parts and drops leading zeros: "020301"
	 * becomes "2.3.1". Any non-digit makes Integer.parseInt throw NumberFormatException.
	 */
	private String parseOsLevel(String oslvl) {
	  Integer version = Integer.parseInt(oslvl.substring(0, 2));
	  Integer release = Integer.parseInt(oslvl.substring(2, 4));
	  Integer dot = Integer.parseInt(oslvl.substring(4, 6));
	  return version + "." + release + "." + dot;
  }

	private String ifProgName = null;
	private String ifVersion  = null; 
  private String cicsdate = null;
  private String cicstime = null;
  private String cicsversion = null;
  private String cicsvtamname = null;
  private String cicsjobname = null;
  private String cicssecurity = null;
  private String cicsstorprotect = null;
  private String cicssos = null;
  private int cicsstartupdate;
  private int cicsrunaway;
  private String zoslevel = null;
  private int cicsmaxtasks;
  private int cicsopentcbs;
  private String cicsdefltuser = null;
  private int actopentcbs;
  private String programdatestamp = null;
  
  /**
   * Offsets are chained from field widths: text 0, date 64, time 76, CICS version 88, VTAM name
   * 94, job name 102, the three flags at 110 to 112, startup date 113, runaway 117, OS level 121,
   * max tasks 127, open TCBs 131, default user 135 in a 10-byte slot of which 8 are decoded,
   * active TCBs 145 and the date stamp 147.
   */
  private static int MESSAGE_OFFSET = 0;
  private static int DATETIME_OFFSET = 64;
  private static int CICSTIME_OFFSET = DATETIME_OFFSET+12;
  private static int CICS_VERSION_OFFSET = CICSTIME_OFFSET+12;
  private static int CICS_VTAM_NAME_OFFSET = CICS_VERSION_OFFSET+6;
  private static int CICS_JOB_NAME_OFFSET = CICS_VTAM_NAME_OFFSET+8;
  private static int CICS_SECURITY_OFFSET = CICS_JOB_NAME_OFFSET+8;
  private static int CICS_STORE_PROTECT_OFFSET = CICS_SECURITY_OFFSET+1;
  private static int CICS_SOS_OFFSET = CICS_STORE_PROTECT_OFFSET+1;
  private static int CICS_STARTUP_DATE_OFFSET = CICS_SOS_OFFSET+1;
  private static int CICS_RUNAWAY_OFFSET = CICS_STARTUP_DATE_OFFSET+4;
  private static int CICS_OSLEVEL_OFFSET = CICS_RUNAWAY_OFFSET+4;
  private static int CICS_MAXTASKS_OFFSET = CICS_OSLEVEL_OFFSET+6;
  private static int CICS_OPENTCBS_OFFSET = CICS_MAXTASKS_OFFSET+4;
  private static int CICS_DFLTUSER_OFFSET = CICS_OPENTCBS_OFFSET+4;
  private static int CICS_ACTOPENTCBS_OFFSET = CICS_DFLTUSER_OFFSET+10;
  private static int CICS_PROTRAM_DATE_STAMP = CICS_ACTOPENTCBS_OFFSET+2;
  
  /**
   * The date stamp ends at 167, and one more byte follows that is read but never decoded.
   */
  private static int RSPR_LENGTH = CICS_PROTRAM_DATE_STAMP+20+1; 
}
