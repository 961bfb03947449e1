/*
 * Registers a list of AF attribute queries with the native library and prints the attribute names
 * it reports. main fills AF credentials and probes the connection. It places two query strings
 * into the static input as a JNA StringArray with a matching count, then calls
 * registerAFAttribute. It copies iCount names from output and passes output to
 * registerAFAttribute_cleanup.
 */
package com.tibco.bw.palette.pi.structs.maintest;

import com.sun.jna.StringArray;
import com.tibco.bw.sharedresource.pi.model.structs.AFAttributeRegisterInput;
import com.tibco.bw.sharedresource.pi.model.structs.AFAttributeRegisterOutput;
import com.tibco.bw.sharedresource.pi.model.util.PINative;
import com.tibco.bw.sharedresource.pi.model.util.PIServerInfo;

public class DynamicRegistrationAttributeTest {
	
	static PIServerInfo.PIServerParams serverParams = new PIServerInfo.PIServerParams();
	static AFAttributeRegisterOutput output = new AFAttributeRegisterOutput();
	static AFAttributeRegisterInput input = new AFAttributeRegisterInput();
	
	
	 public static void main(String[] args) throws InterruptedException {
		 
		 serverParams.afServerID.setValue("10.97.108.229");
		    serverParams.afUserName.setValue("Administrator");
		    serverParams.afPassWord.setValue("<password>");
		    serverParams.afSecurityType.setValue("User Name");
			    
		System.out.println("AFAttribute Search Test");
		
		
		int isConnected = PINative.PINativeLib.INSTANCE.testAFConnection(serverParams);
			   
		// The array size, the value put in input.iCount and the number of strings given to
		// StringArray must agree; adding a third query means updating all three.
		String [] tagNames = new String[2];
		
		tagNames[0] = "Element:{} Name:'*'";
		tagNames[1] = "\\\\PIAFSERVER\\AFTestDB\\Element2\\Element4\\Jordan\\*";
		
		System.out.println("PINativeLib.INSTANCE.isConnected(serverParams.serverID) :- "+isConnected);
		    
		    try {
		    	
		    	input.iCount = 2;
		    	
		    	// StringArray builds a native array from the Java strings, which is how the list
		    	// reaches registerAFAttribute.
		    	input.listenAttributes = new StringArray(tagNames);
		    
			 
			 PINative.PINativeLib.INSTANCE.registerAFAttribute(serverParams,input, output);
			 
			    if(1 == output.exceptionType)
			    {
			    	System.out.println("Unable to connect to PI Server");
			    	
			    }
			 
			    String[] attributeNames = null;
			    
			    if(output != null){
			    
			     System.out.println("Exception message :- "+output.exceptionMessage.getValue());
			     System.out.println("Attribute count :- " + output.iCount);
				 
			     // This read is sized by output.iCount, which is set by the native call, not by
			     // input.iCount.
			     attributeNames = output.attributeName.getStringArray(0, output.iCount);
			     
		
			     for (int i = 0; i < output.iCount; i++) {
			     String strAttributeName = attributeNames[i]; 
			     System.out.println("Attribute name :- " + strAttributeName);
			        
			     }  
			     
			    PINative.PINativeLib.INSTANCE.registerAFAttribute_cleanup(output);
			    
			    System.out.println("Cleanup done");
			    
			   }
		  }
		    catch (Exception e) {
		   e.printStackTrace();
		  }
		 }

}
