/*
 * Reads the abend report that follows an RSAB header, decodes its fixed-offset fields and always
 * ends by throwing a CicsRtException. The constructor keeps the caller and allocates a header of
 * length bytes holding the id and length; doAction then reads length payload bytes from the
 * connection, turns the EBCDIC and binary fields into text, logs a full report with registers only
 * when debug is on, and throws with a shorter summary.
 */
package com.tibco.bw.palette.cics.client.messages;

import com.tibco.bw.palette.cics.client.Messages;
import com.tibco.bw.palette.cics.client.net.CicsRtException;
import com.tibco.bw.palette.cics.client.net.Connection;
import com.tibco.bw.palette.cics.runtime.CicsActivity;

import java.io.IOException;
import java.nio.ByteBuffer;

public class RSABMsg extends Msg
{
	private static int REGISTERS = 16; 

	/**
	 * Offsets work out to version 0, hotfix 8, codepage 10, abend code 14, ILC and PIC 20, PSW 32,
	 * registers 40, program 104, date and time 112 and message 136.
	 */
	private static int VERSION_OFFSET = 0;
	private String version = null;
	private static int HOTFIX_OFFSET = VERSION_OFFSET + 8;
	private String hotfix = null;
	private static int CODEPAGE_OFFSET = HOTFIX_OFFSET + 2;
	private static int ABENDCODE_OFFSET = CODEPAGE_OFFSET + 4;
	private String abendCode = null;
	private static int ASRACODE_OFFSET = ABENDCODE_OFFSET + 6;
	private int asraILC = 0;
	private int asraPIC = 0;
	private static int ASRAPSW_OFFSET = ASRACODE_OFFSET + 12;
	private String asraPsw = null;
	private static int ASRAREGS_OFFSET = ASRAPSW_OFFSET + 8;
	private String[] asraRegs;
	private static int ASRAPROGNAME_OFFSET = ASRAREGS_OFFSET + 4 * REGISTERS;
	private String asraProgram = null;
	private static int ABENDTIME_OFFSET = ASRAPROGNAME_OFFSET + 8;
	private String abendDate = null;
	private String abendTime = null;
	private static int ABENDMSG_OFFSET = ABENDTIME_OFFSET + 24;
	private String abendMsg = null;
	private CicsActivity<?> caller = null;
	
	public RSABMsg(CicsActivity<?> caller, ByteBuffer minimalHeader) throws Exception 
	{		
		super(minimalHeader);
		
		this.caller = caller;
	    header = ByteBuffer.allocate(length);
		
	    header.put(id.getBytes("IBM037"));
		header.position(4);
		header.putInt(length);
		header.position(8);
	}

	public boolean isFinalMessage()
	{
		return true;
	}

	public boolean isErrorMessage()
	{
		return true;
	}
	
	public void doAction(Connection con) throws CicsRtException, IOException
	{
		StringBuffer sb = new StringBuffer(length *2);
		byte []payload = new byte[length];
		ByteBuffer payloadbb = ByteBuffer.wrap(payload);
		
		con.read(payload);

		version = new String(payload, VERSION_OFFSET, 8, "IBM037");
		hotfix = new String(payload, HOTFIX_OFFSET, 2, "IBM037");
		
		payloadbb.position(CODEPAGE_OFFSET);
		payloadbb.getInt();
		
		// Only the first 4 of the 6 bytes before the ASRA fields are read as the code.
		abendCode = new String(payload, ABENDCODE_OFFSET, 4, "IBM037");
		
		payloadbb.position(ASRACODE_OFFSET);
		// ILC and PIC are big-endian binary ints, not EBCDIC text.
		asraILC = payloadbb.getInt();
		asraPIC = payloadbb.getInt();
		
		asraPsw = new String(payload, ASRAPSW_OFFSET, 8, "IBM037");
		
		asraRegs = new String[REGISTERS];
		payloadbb.position(ASRAREGS_OFFSET);
		for(int r = 0; r < REGISTERS; r++)
			asraRegs[r] = fourBytes(payload, ASRAREGS_OFFSET + r * 4);

		asraProgram = new String(payload, ASRAPROGNAME_OFFSET, 8, "IBM037");
		
		abendDate = new String(payload, ABENDTIME_OFFSET, 12, "IBM037");
		abendTime = new String(payload, ABENDTIME_OFFSET + 12, 12, "IBM037");

		// The message runs from 136 to length, so a payload shorter than 136 bytes makes the
		// String constructor throw instead of the abend exception.
		abendMsg = new String(payload, ABENDMSG_OFFSET, length - ABENDMSG_OFFSET, "IBM037");

		sb.append("Abend in program ").append(asraProgram).append(" at ").append(abendDate).append(" ").append(abendTime).append("\n");
		sb.append("Interface Version:").append(version).append(" Hotfix:").append(hotfix).append(" AbendCode:").append(abendCode);
		sb.append(" ILC:").append(asraILC).append(" PIC:").append(asraPIC).append(" PSW:").append(asraPsw);
		
		
		String shortMessage = sb.toString();	
			
		sb.append( "\nRegisters:\n");
		// four registers per line
		for(int i = 0; i < asraRegs.length;)
			sb.append(asraRegs[i++]).append(" ").append(asraRegs[i++]).append(" ").append(asraRegs[i++]).append(" ").append(asraRegs[i++]).append("\n");
		
		if (caller.getLogger().isDebugEnabled())
		{
			String longMessage = sb.toString();
			caller.getLogger().debug(Messages.ABEND_RUNNING_CICS_PROGRAM.format(longMessage));
		}		
		throw new CicsRtException(Messages.ABEND_RUNNING_CICS_PROGRAM_ERROR_CODE, Messages.ABEND_RUNNING_CICS_PROGRAM.format(shortMessage));
		
	}
	

	/**
	 * Formats four bytes as eight uppercase hex digits, e.g. 0x00 0x1A 0xFF 0x07 gives "001AFF07";
	 * masking with 0xF after the shift cancels the sign extension of negative bytes.
	 */
	private String fourBytes(byte[] buf, int offset)
	{
		StringBuffer sb = new StringBuffer();

		char []  hex_chars =  {
		'0','1','2','3','4','5','6','7',
		'8','9','A','B','C','D','E','F'};
		
		char hex_buf[] = new char[2];
		for(int j = 0; j < 4; j++)
		{
			byte i = buf[offset + j];
			hex_buf[0] = hex_chars[(i >> 4) & 0xF];
			hex_buf[1] = hex_chars[ (i) & 0xF];
			sb.append(hex_buf[0]);
			sb.append(hex_buf[1]);
		}
		
		return sb.toString();		
	}
}
