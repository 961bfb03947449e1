package com.tibco.bw.sharedresource.pi.design.utils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Runs an external program and echoes its standard output to the console.
 */
public class ExcutePIConnectionExe {
	
	public int processing(String parameter[]){
		int iRetCode=0;
		try {
			Process p=Runtime.getRuntime().exec(parameter);
			
			BufferedInputStream bInput  =   new  BufferedInputStream(p.getInputStream());
			BufferedReader br   =   new  BufferedReader(new  InputStreamReader(bInput));
			String line;
			// Standard output is read to the end before waitFor, so the program is not left
			// blocked writing to this pipe.
			while(( line = br.readLine())!=null){ 
			System.out.println (  line); 
			
			} 
			int iErrorCode = p.waitFor();
			if(0!=iErrorCode){
				System.out.println ( "iError:["+iErrorCode+"]" );
			}
			iRetCode=p.exitValue();
			if(0!=iRetCode){
			System.out.println ( "iRet:["+iRetCode+"]" );
			}
			bInput.close();
			br.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}
		// If starting or waiting on the process throws, 0 is returned, the same value as a clean
		// exit.
		return iRetCode;
	}

}
