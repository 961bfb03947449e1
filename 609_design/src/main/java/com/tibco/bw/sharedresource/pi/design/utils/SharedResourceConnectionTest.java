package com.tibco.bw.sharedresource.pi.design.utils;

public class SharedResourceConnectionTest {
	
	public static void main(String[] args){
	
		
		ExcutePIConnectionExe pi = new ExcutePIConnectionExe();
		
		// Element 0 is the executable; the rest are passed to it in this order.
		String[] exeUlr = new String[6];
		exeUlr[0] = "PIConnection.exe";
		exeUlr[1] = "192.168.80.218";
		exeUlr[2] = "piadapter";
		exeUlr[3] = "<password>";
		exeUlr[4] = "sinusoid";
		exeUlr[5] = "User Name";
		// The program's exit code is printed, or -1 when it could not be started or waited on.
		int iExceptionID = pi.processing(exeUlr);
		System.out.println(iExceptionID);
	}

}
