/*
 * Fetches the AF attribute names that match a query in one bulk call and prints them. main fills
 * AF credentials and probes the connection. It calls getBulkAttributes with the query,
 * serverParams and the static output, then copies and prints iCount names. Finally it passes
 * output to getBulkAttributes_cleanup.
 */
package com.tibco.bw.palette.pi.structs.maintest;

import com.tibco.bw.sharedresource.pi.model.structs.BulkAttributeOutput;
import com.tibco.bw.sharedresource.pi.model.util.PINative;
import com.tibco.bw.sharedresource.pi.model.util.PIServerInfo;
import com.tibco.bw.sharedresource.pi.model.util.StringByReference;

public class BulkRegistrationAttributeTest {
	
	static PIServerInfo.PIServerParams serverParams = new PIServerInfo.PIServerParams();
	static BulkAttributeOutput output = new BulkAttributeOutput();
	
	
	 public static void main(String[] args) throws InterruptedException {
		 
		 serverParams.afServerID.setValue("10.97.108.229");
		    serverParams.afUserName.setValue("Administrator");
		    serverParams.afPassWord.setValue("<password>");
		    serverParams.afSecurityType.setValue("User Name");
			    
		System.out.println("AFAttribute Search Test");
		
		
		int isConnected = PINative.PINativeLib.INSTANCE.testAFConnection(serverParams);
			   
		
		String query = "Element:{} Name:'MyAttribute1'";
		// No input struct is used here; the query is handed straight to getBulkAttributes as its
		// first argument.
		StringByReference q = new StringByReference(query);
		
		
		System.out.println("PINativeLib.INSTANCE.isConnected(serverParams.serverID) :- "+isConnected);
		    
		    try {
			 
			 
			 PINative.PINativeLib.INSTANCE.getBulkAttributes(q,serverParams, output);
			 
			    // Reports failure only for exceptionType 1, and the run keeps going either way.
			    if(1 == output.exceptionType)
			    {
			    	System.out.println("Unable to connect to PI Server");
			    	
			    }
			 
			    String[] attributeNames = null;
			    
			    if(output != null){
			    
			     System.out.println("Exception message :- "+output.exceptionMessage.getValue());
			     System.out.println("Attribute count :- " + output.iCount);
				 
			     // Reads iCount strings from bulkAttributes, so the loop bound and the array
			     // length are the same value.
			     attributeNames = output.bulkAttributes.getStringArray(0, output.iCount);
			     
			     
			     for (int i = 0; i < output.iCount; i++) {
			     String strAttributeName = attributeNames[i]; 
			     System.out.println("Attribute name :- " + strAttributeName);
			        
			     }  
			     
			    PINative.PINativeLib.INSTANCE.getBulkAttributes_cleanup(output);
			    
			    System.out.println("Cleanup done");
			    
			   }
		  }
		    catch (Exception e) {
		   e.printStackTrace();
		  }
		 }

}
