/*
 * Lists the AF element names returned for an element query. main sets AF credentials and probes
 * the connection. It passes an empty query through the static input to getAFElements, then prints
 * the exception message and the iCount names copied from output. Finally it passes output to
 * getAFElements_cleanup.
 */
package com.tibco.bw.palette.pi.structs.maintest;

import com.tibco.bw.sharedresource.pi.model.structs.AFElementHierachicalViewInput;
import com.tibco.bw.sharedresource.pi.model.structs.AFElementHierachicalViewOutput;
import com.tibco.bw.sharedresource.pi.model.util.PINative;
import com.tibco.bw.sharedresource.pi.model.util.PIServerInfo;
import com.tibco.bw.sharedresource.pi.model.util.StringByReference;

public class AFElementSearchTest {

	static PIServerInfo.PIServerParams serverParams = new PIServerInfo.PIServerParams();
	static AFElementHierachicalViewInput input = new AFElementHierachicalViewInput();
	static AFElementHierachicalViewOutput output = new AFElementHierachicalViewOutput();

	public static void main(String[] args) throws InterruptedException {
		
		serverParams.afServerID.setValue("10.97.108.223");
		serverParams.afUserName.setValue("Administrator");
		serverParams.afPassWord.setValue("<password>");
		serverParams.afSecurityType.setValue("User Name");

		System.out.println("AFElement Search Test");

		int isConnected = PINative.PINativeLib.INSTANCE
				.testAFConnection(serverParams);


		// The empty query string is sent as is; which elements it matches is decided by the native
		// call.
		String query = "";
		StringByReference q = new StringByReference(query);

		input.elementQuery = q;

		System.out.println("PINativeLib.INSTANCE.isConnected(serverParams.serverID) :- "
						+ isConnected);

		try {

			PINative.PINativeLib.INSTANCE.getAFElements(serverParams, input, output);

			if (output.exceptionType == 0) {
				System.out.println("Unable to connect to PI Server");

			}

			// The exception message is printed here and again, with a label, inside the block
			// below.
			System.out.println(output.exceptionMessage.getValue());
			
			String[] elements = null;

			if (output != null) {

				System.out.println("Exception message :- "
						+ output.exceptionMessage.getValue());
				System.out.println("Element count :- " + output.iCount);

				// Copies iCount names from offset 0; for example, iCount 5 gives the loop indexes
				// 0 to 4.
				elements = output.elementNames.getStringArray(0, output.iCount);

				for (int i = 0; i < output.iCount; i++) {
					String strElementName = elements[i];
					System.out.println("Element name :- " + strElementName);
				}

				// Called only after the names have been copied into Java strings.
				PINative.PINativeLib.INSTANCE.getAFElements_cleanup(output);

				System.out.println("Cleanup done");

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
