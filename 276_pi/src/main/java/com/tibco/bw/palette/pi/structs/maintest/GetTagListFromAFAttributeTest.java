/*
 * Asks the native library for the tag names behind a list of AF attribute queries and prints them.
 * main sets only the server ID and security type, then probes the connection. It loads two queries
 * into the static input as a StringArray with iCount 2 and calls getTagListFromAFAttribute. It
 * prints iCount tag names from output, then passes output to getTagListFromAFAttribute_cleanup.
 */
package com.tibco.bw.palette.pi.structs.maintest;

import com.sun.jna.StringArray;
import com.tibco.bw.sharedresource.pi.model.structs.GetTagListInput;
import com.tibco.bw.sharedresource.pi.model.structs.GetTagListOutput;
import com.tibco.bw.sharedresource.pi.model.util.PINative;
import com.tibco.bw.sharedresource.pi.model.util.PIServerInfo;

public class GetTagListFromAFAttributeTest {

	static PIServerInfo.PIServerParams serverParams = new PIServerInfo.PIServerParams();
	static GetTagListInput input =  new GetTagListInput();
	static GetTagListOutput output = new GetTagListOutput();
	
	public static void main(String[] args) throws InterruptedException {
		
		 serverParams.afServerID.setValue("10.97.108.226");
		 // No user name or password is assigned here, so those fields keep whatever the params
		 // constructor gives them.
		 serverParams.afSecurityType.setValue(" Name");
		    
		System.out.println("AFAttribute Search Test");
		
		
	int isConnected = PINative.PINativeLib.INSTANCE.testAFConnection(serverParams);
		
		String [] listOfAfAttributes = new String[2];
		
		listOfAfAttributes[0] = "Element:{} Name:'Pressure' ";
		listOfAfAttributes[1] = "Element:{} Name:'Attr*' ";
		
		// input.iCount must equal the number of strings in listOfAfAttributes, which is two here.
		input.iCount = 2;
		input.listenAFAttribute = new StringArray(listOfAfAttributes);
		
		System.out.println("PINativeLib.INSTANCE.isConnected(serverParams.serverID) :- "+isConnected);
		    
		    try {
			 
			 
			 PINative.PINativeLib.INSTANCE.getTagListFromAFAttribute(serverParams,input, output);
			 
			 if(output.exceptionType == 0)
			    {
			    	System.out.println("Unable to connect to PI Server");
			    	
			    }
		  
		   
		   String[] tagNames = null; 
			
			 if(output!= null){
			    
			     System.out.println("Exception message :- "+output.exceptionMessage.getValue());
			     System.out.println("Attribute count :- " + output.iCount);
				 
			     // Sized by output.iCount; for example, with three tags returned, the loop prints
			     // indexes 0 to 2.
			     tagNames = output.tagNames.getStringArray(0, output.iCount);
			     
			     
			     for (int i = 0; i< output.iCount; i++) {
			    	 
			     String strAttributeName = tagNames[i]; 
			     System.out.println("tagNames :- " + strAttributeName);
			        
			     }  
			     
			    PINative.PINativeLib.INSTANCE.getTagListFromAFAttribute_cleanup(output);
			    
			    System.out.println("Cleanup done");
			    
			   }
		  }
		    catch (Exception e) {
		   e.printStackTrace();
		  }
		 }

}
