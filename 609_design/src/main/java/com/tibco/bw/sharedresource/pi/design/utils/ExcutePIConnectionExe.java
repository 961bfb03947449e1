/*
 * Starts an external program from a command-and-arguments array, echoes its merged standard and
 * error output line by line, waits for it to end and returns its exit code, or -1 when starting or
 * waiting fails.
 */
package com.tibco.bw.sharedresource.pi.design.utils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Runs an external program and echoes its standard output and error output to the console.
 */
public class ExcutePIConnectionExe {
	
	public int processing(String parameter[]){
		int iRetCode=0;
		Process p=null;
		try {
			ProcessBuilder pb=new ProcessBuilder(parameter);
			// Merging error output into standard output lets one reader drain both, so the program
			// cannot stall on a full error pipe that nobody reads.
			pb.redirectErrorStream(true);
			p=pb.start();
			
			BufferedInputStream bInput  =   new  BufferedInputStream(p.getInputStream());
			BufferedReader br   =   new  BufferedReader(new  InputStreamReader(bInput));
			String line;
			// Reading to end of stream before waiting means all output is echoed before the exit
			// code is taken.
			while(( line = br.readLine())!=null){ 
			System.out.println (  line); 
			
			} 
			int iErrorCode = p.waitFor();
			if(0!=iErrorCode){
				System.out.println ( "iError:["+iErrorCode+"]" );
			}
			// After waitFor, exitValue gives the same code, so a nonzero exit is printed under
			// both labels.
			iRetCode=p.exitValue();
			if(0!=iRetCode){
			System.out.println ( "iRet:["+iRetCode+"]" );
			}
			bInput.close();
			br.close();
		} catch (IOException ex) {
			ex.printStackTrace();
			iRetCode=-1;
		} catch (InterruptedException ex) {
			ex.printStackTrace();
			// Restores the interrupt flag so callers can still see the interruption.
			Thread.currentThread().interrupt();
			iRetCode=-1;
		} finally {
			// All three process streams are closed whatever happened above.
			if(p!=null){
				closeQuietly(p.getInputStream());
				closeQuietly(p.getErrorStream());
				closeQuietly(p.getOutputStream());
			}
		}
		// If starting or waiting on the process throws, -1 is returned.
		return iRetCode;
	}

	private static void closeQuietly(Closeable c){
		if(c!=null){
			try {
				c.close();
			} catch (IOException e) {
				// nothing more to do
			}
		}
	}

}
