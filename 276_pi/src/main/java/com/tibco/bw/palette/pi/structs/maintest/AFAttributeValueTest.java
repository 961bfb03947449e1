/*
 * Requests the value history of AF attributes over a time window and prints each returned sample.
 * main sets AF credentials in the static serverParams and probes the connection. It fills the
 * static input struct with the attribute query, boundary type, start time and end time, then calls
 * getAFAttributeValueHistory to fill the static output. Four parallel arrays of iCount strings are
 * copied out and printed per index, and output is passed to getAFAttributeValueHistory_cleanup.
 */
package com.tibco.bw.palette.pi.structs.maintest;

import com.tibco.bw.sharedresource.pi.model.structs.AFAttributeValueHistoryInput;
import com.tibco.bw.sharedresource.pi.model.structs.AFAttributeValueHistoryOutput;
import com.tibco.bw.sharedresource.pi.model.util.PINative;
import com.tibco.bw.sharedresource.pi.model.util.PIServerInfo;
import com.tibco.bw.sharedresource.pi.model.util.StringByReference;

public class AFAttributeValueTest {
	
	static PIServerInfo.PIServerParams serverParams = new PIServerInfo.PIServerParams();
	static AFAttributeValueHistoryInput input =  new AFAttributeValueHistoryInput();
	static AFAttributeValueHistoryOutput output =  new AFAttributeValueHistoryOutput();
	
	
	 public static void main(String[] args) throws InterruptedException {
		 
		 serverParams.afServerID.setValue("10.97.108.229");
		 serverParams.afUserName.setValue("Administrator");
		 serverParams.afPassWord.setValue("<password>");
		 serverParams.afSecurityType.setValue("User Name");
			    
		System.out.println("AFAttribute Value History Test");
		
		
		int isConnected = PINative.PINativeLib.INSTANCE.testAFConnection(serverParams);
			   
		
		String query = "Element:{} Name:'Element1'";
		StringByReference q = new StringByReference(query);
		
		// Each text input is wrapped in its own StringByReference before assignment, since the
		// struct fields take that type.
		input.attributeName = q;
		
		String bt = "Inside";
		StringByReference btStr  = new StringByReference(bt);
		
		input.boundaryType = btStr;
		
		// Start and end times go to the native call as raw strings; the Java side does no parsing
		// or checking.
		String st = "*-2y";
		StringByReference stStr = new StringByReference(st);
		
		input.starttime = stStr;
		
		String et = "*";
		StringByReference etStr = new StringByReference(et);
		
		input.endtime = etStr;
		
		System.out.println("PINativeLib.INSTANCE.isConnected(serverParams.serverID) :- "+isConnected);
		    
		    try {
			 
			 
			 PINative.PINativeLib.INSTANCE.getAFAttributeValueHistory(serverParams,input, output);
			 
			 // Prints the message when exceptionType is 0 but does not stop the run, so the output
			 // arrays are still read.
			 if(output.exceptionType == 0)
			    {
			    	System.out.println("Unable to connect to PI Server");
			    	
			    }
		  
		   
		   
			 String[] tagNames = null;
			 String[] values = null;
			 String[] binaryValues = null; 
			 String[] timestamps = null;
			 
			 if(output != null){
			    
			     System.out.println("Exception message :- "+output.exceptionMessage.getValue());
			     System.out.println("Element count :- " + output.iCount);
				 
			     // Each array gets iCount entries from offset 0, so tagNames[i], values[i],
			     // binaryValues[i] and timestamps[i] describe one sample. With iCount 0, all four
			     // arrays are empty and the loop prints nothing.
			     tagNames = output.tagNames.getStringArray(0, output.iCount);
			     values = output.values.getStringArray(0, output.iCount);
			     binaryValues =  output.binaryValue.getStringArray(0, output.iCount);
			     timestamps =  output.timestamp.getStringArray(0, output.iCount);
			     
			     for (int i = 0; i < output.iCount; i++) {
			     String tagName = tagNames[i]; 
			     System.out.println("Tag name :- " + tagName);
			     String tagValue = values[i]; 
			     System.out.println("Value  :- " + tagValue);
			     String binaryValue = binaryValues[i];
			     System.out.println("Binary value :- " + binaryValue);
			     String timestamp =  timestamps[i];
			     System.out.println("Timestamp :- " + timestamp);
			     
			     }  
			     
			    PINative.PINativeLib.INSTANCE.getAFAttributeValueHistory_cleanup(output);
			    System.out.println("Cleanup done");
			    
			   }
		  }
		    catch (Exception e) {
		   e.printStackTrace();
		  }
		 }

}
