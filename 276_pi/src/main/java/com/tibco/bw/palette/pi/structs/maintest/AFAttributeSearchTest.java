/*
 * Runs an attribute search against an AF server through the native library and prints each match.
 * main fills the shared static serverParams with credentials and probes the connection. It then
 * puts the query text into the static input struct and calls getAFAttributes, which fills the
 * static output struct. Seven parallel string arrays are copied out of output and printed row by
 * row, and output is then handed to getAFAttributes_cleanup.
 */
package com.tibco.bw.palette.pi.structs.maintest;

import com.tibco.bw.sharedresource.pi.model.structs.AFAttributeSearchInput;
import com.tibco.bw.sharedresource.pi.model.structs.AFAttributeSearchOutput;
import com.tibco.bw.sharedresource.pi.model.util.PINative;
import com.tibco.bw.sharedresource.pi.model.util.PIServerInfo;
import com.tibco.bw.sharedresource.pi.model.util.StringByReference;

public class AFAttributeSearchTest {
	
	/**
	 * Static so main can fill it before any native call; the same params object is passed to both
	 * testAFConnection and getAFAttributes.
	 */
	static PIServerInfo.PIServerParams serverParams = new PIServerInfo.PIServerParams();
	static AFAttributeSearchInput input =  new AFAttributeSearchInput();
	static AFAttributeSearchOutput output =  new AFAttributeSearchOutput();
	
	
	 public static void main(String[] args) throws InterruptedException {
		 
		 serverParams.afServerID.setValue("10.97.108.223");
		 serverParams.afUserName.setValue("Administrator");
		 serverParams.afPassWord.setValue("<password>");
		 serverParams.afSecurityType.setValue("User Name");
			    
		System.out.println("AFAttribute Search Test");
		
		
		// The returned int is only printed below; the search runs whatever its value.
		int isConnected = PINative.PINativeLib.INSTANCE.testAFConnection(serverParams);
			   
		
		String query = "Element:{}";
		// Wrapped in StringByReference because the input struct's query field takes that type
		// rather than a Java String.
		StringByReference q = new StringByReference(query);
		
		input.attributeQuery = q;
		
		System.out.println("PINativeLib.INSTANCE.isConnected(serverParams.serverID) :- "+isConnected);
		    
		    try {
			 
			 
			 
			 PINative.PINativeLib.INSTANCE.getAFAttributes(serverParams,input, output);
			 
			    // Only exceptionType 1 prints this message; execution continues either way and the
			    // arrays are still read.
			    if(1 == output.exceptionType)
			    {
			    	System.out.println("Unable to connect to PI Server");
			    	
			    }
			 
			    String[] attributeNames = null;
			    String[] attributeValues = null;
			    String[] elementPaths = null; 
			    String[] timestamp = null;
			    String[] elementTemplate =  null;
			    String[] attributeGUID =  null;
			    String[] attributeTagName =  null;
			    
			    
			    if(output != null){
			    
			     System.out.println("Exception message :- "+output.exceptionMessage.getValue());
			     System.out.println("Attribute count :- " + output.iCount);
				 
			     // getStringArray(0, iCount) copies iCount strings starting at offset 0 of the
			     // native array. With iCount 3, each of the seven calls yields a three-element
			     // array, and index i in every array belongs to the same attribute.
			     attributeNames = output.attributeNames.getStringArray(0, output.iCount);
			     attributeValues = output.attributeValues.getStringArray(0, output.iCount);
			     elementPaths = output.elementPaths.getStringArray(0, output.iCount);
			     timestamp =  output.timestamp.getStringArray(0, output.iCount);
			     elementTemplate =  output.elementTemplate.getStringArray(0, output.iCount);
			     attributeGUID =  output.attributeGUID.getStringArray(0, output.iCount);
			     attributeTagName = output.tagName.getStringArray(0, output.iCount);
			     
			     for (int i = 0; i < output.iCount; i++) {
			     String strAttributeName = attributeNames[i]; 
			     System.out.println("Attribute name :- " + strAttributeName);
			     String strAttributeValue = attributeValues[i]; 
			     System.out.println("Attribute value :- " + strAttributeValue);
			     String strElementPath = elementPaths[i];
			     System.out.println("Element path :- " + strElementPath);
			     String strTimestamp =  timestamp[i];
			     System.out.println("Timestamp :- " + strTimestamp);
			     String strTemplate =  elementTemplate[i];
			     System.out.println("Template :- " + strTemplate);
			     String strAttributeGUID =  attributeGUID[i];
			     System.out.println("GUID :- " + strAttributeGUID);
			     String strAttributeTagName =  attributeTagName[i];
			     System.out.println("TagName :- " + strAttributeTagName);
			     }  
			     
			    PINative.PINativeLib.INSTANCE.getAFAttributes_cleanup(output);
			    
			    System.out.println("Cleanup done");
			    
			   }
		  }
		    catch (Exception e) {
		   e.printStackTrace();
		  }
		 }

}
