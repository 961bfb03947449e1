/*
 * Searches AF elements and prints their attributes, one row per returned entry. main fills AF
 * credentials in the static serverParams and probes the connection. It puts an element query into
 * an AFElementHierachicalViewInput and calls getAFElementAttributes, which fills an
 * AFElementAttributeSearchOutput. Four parallel arrays are copied from output and printed by index
 * before output goes to getAFElementAttributes_cleanup.
 */
package com.tibco.bw.palette.pi.structs.maintest;

import com.tibco.bw.sharedresource.pi.model.structs.AFElementAttributeSearchOutput;
import com.tibco.bw.sharedresource.pi.model.structs.AFElementHierachicalViewInput;
import com.tibco.bw.sharedresource.pi.model.util.PINative;
import com.tibco.bw.sharedresource.pi.model.util.PIServerInfo;
import com.tibco.bw.sharedresource.pi.model.util.StringByReference;

public class AFElementAttributeSearchTest {
	
	static PIServerInfo.PIServerParams serverParams = new PIServerInfo.PIServerParams();
	/**
	 * Same input type that AFElementSearchTest passes to getAFElements; only elementQuery is set
	 * here.
	 */
	static AFElementHierachicalViewInput input =  new AFElementHierachicalViewInput();
	static AFElementAttributeSearchOutput output =  new AFElementAttributeSearchOutput();
	
	
	 public static void main(String[] args) throws InterruptedException {
		 
		 serverParams.afServerID.setValue("10.97.108.223");
		 serverParams.afUserName.setValue("Administrator");
		 serverParams.afPassWord.setValue("<password>");
		 serverParams.afSecurityType.setValue("User Name");
			    
		System.out.println("AFElement Search Test");
		
		
		int isConnected = PINative.PINativeLib.INSTANCE.testAFConnection(serverParams);
			   
		
		// The query text, including its leading space, is passed unchanged to the native call.
		String query = " Name:'*'";
		StringByReference q = new StringByReference(query);
		
		input.elementQuery = q;
		
		System.out.println("PINativeLib.INSTANCE.isConnected(serverParams.serverID) :- "+isConnected);
		    
		    try {
			 
			 
			 PINative.PINativeLib.INSTANCE.getAFElementAttributes(serverParams,input, output);
			 
			 if(output.exceptionType == 0)
			    {
			    	System.out.println("Unable to connect to PI Server");
			    	
			    }
		  
		   
		   
			 String[] elements = null; 
			 String[] attributeNames = null;
			 String[] attributeValues = null;
			 // attribute_Count comes back as strings rather than numbers, so each entry is only
			 // printed as text and never used to size anything.
			 String[] attributeCount = null;
			 
			 if(output!= null){
			    
			     System.out.println("Exception message :- "+output.exceptionMessage.getValue());
			     System.out.println("Element count :- " + output.iCount);
				 
			     // All four arrays are read with length iCount, so one index i selects the element
			     // name, attribute name, attribute value and attribute count of the same row. For
			     // example, a count of 2 gives two rows of four printed lines.
			     elements = output.elementNames.getStringArray(0, output.iCount);
			     attributeNames =  output.elementAttributeNames.getStringArray(0, output.iCount);
			     attributeValues =  output.elementAttributeValues.getStringArray(0, output.iCount);
			     attributeCount =  output.attribute_Count.getStringArray(0, output.iCount);
			     
			     for (int i = 0; i < output.iCount; i++) {
			     String strElementName = elements[i]; 
			     System.out.println("Element name :- " + strElementName);
			     String strAttributeName = attributeNames[i];
			     System.out.println("Attribute name :- " + strAttributeName);
			     String strAttributeValue =  attributeValues[i];
			     System.out.println("Attribute value :- " + strAttributeValue);
			     String strAttributeCount =  attributeCount[i];
			     System.out.println("Attribute count :- " + strAttributeCount);
			     
			     
			     }  
			     
			    PINative.PINativeLib.INSTANCE.getAFElementAttributes_cleanup(output);
			    System.out.println("Cleanup done");
			    
			   }
		  }
		    catch (Exception e) {
		   e.printStackTrace();
		  }
		 }

}
