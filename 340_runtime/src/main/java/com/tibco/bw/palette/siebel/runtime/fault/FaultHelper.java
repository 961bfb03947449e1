/*
 * Static error helpers: one renders a throwable's stack trace as a string, the other maps a Siebel
 * exception's detailed message to a numeric error type.
 */
package com.tibco.bw.palette.siebel.runtime.fault;

import com.siebel.data.SiebelException;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class FaultHelper {
	
	/**
	 * Prints into a StringWriter rather than a console stream, so the whole trace comes back as
	 * one string.
	 */
	public static String getStackTrace(Throwable ex) {
        Writer result = new StringWriter();
        PrintWriter printWriter = new PrintWriter(result);
        ex.printStackTrace(printWriter);
        return result.toString();
    }
	
	public static int getSiebelErrorType(SiebelException ex){
		// Checks run in order and the first match wins: a message holding both Unknown and
		// SBL-EAI-04378 gives 0, while one with only SBL-EAI-04378 gives 4378, the code's numeric
		// tail.
		if (ex.getDetailedMessage().indexOf("Unknown") != -1){
			return 0; 
		}
		else if (ex.getDetailedMessage().indexOf("SBL-DAT-00382") != -1){
			return 382;
		}
		else if (ex.getDetailedMessage().indexOf("SBL-EAI-04378") != -1){
			return 4378;
		}
		else if (ex.getDetailedMessage().indexOf("SBL-EAI-04383") != -1){
			return 4383;
		}
		else if (ex.getDetailedMessage().indexOf("SBL-EAI-04397") != -1){
			return 4397;
		}
		else if (ex.getDetailedMessage().indexOf("SBL-EAI-04403") != -1){
			return 4403;
		}
		else if (ex.getDetailedMessage().indexOf("SBL-DAT-00569") != -1){
			return 569;
		}
		return 0;
	}

}
