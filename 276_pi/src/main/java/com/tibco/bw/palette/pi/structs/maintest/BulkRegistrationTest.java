/*
 * Requests a bulk list of tags matching a name pattern and prints each one. Unlike the AF tests,
 * it fills the non-AF fields of serverParams and probes with testConnection. It then calls
 * getBulkTags, prints iCount tag names and calls getBulkTags_cleanup.
 */
package com.tibco.bw.palette.pi.structs.maintest;

import com.tibco.bw.sharedresource.pi.model.structs.BulkTagOutput;
import com.tibco.bw.sharedresource.pi.model.util.PINative;
import com.tibco.bw.sharedresource.pi.model.util.PIServerInfo;
import com.tibco.bw.sharedresource.pi.model.util.StringByReference;

public class BulkRegistrationTest {
	
	static PIServerInfo.PIServerParams serverParams = new PIServerInfo.PIServerParams();
	static BulkTagOutput bulkOutput = new BulkTagOutput();

	public static void main(String[] args) throws InterruptedException {
		
		serverParams.serverID.setValue("10.97.108.212");
		serverParams.userName.setValue("piuser");
		serverParams.passWord.setValue("<password>");

		serverParams.testPoint.setValue("SINUSOID");
		serverParams.scurityType.setValue("User Name");

		System.out.println("Bulk Registration Test");

		int isConnected = PINative.PINativeLib.INSTANCE.testConnection(serverParams);
		System.out
				.println("PINativeLib.INSTANCE.isConnected(serverParams.serverID) :- "
						+ isConnected);

		try {

			// The method name is passed to getBulkTags as a second StringByReference, next to the
			// name pattern, so the native side receives it as text.
			String strMethod = "useGetPoints";

			System.out.println("useGetPoints");

			PINative.PINativeLib.INSTANCE.getBulkTags(new StringByReference("SINUSOID*"),
					new StringByReference(strMethod), serverParams, bulkOutput);

			if (bulkOutput.exceptionType == 0) {
				System.out.println("Unable to connect to PI Server");

			}

			// Copies iCount tag names from offset 0; the loop then reads indexes 0 to iCount - 1.
			String[] tags = bulkOutput.bulkTags.getStringArray(0,
					bulkOutput.iCount);

			for (int i = 0; i < bulkOutput.iCount; i++) {
				String strTagName = tags[i];
				System.out.println("Tag name :- " + strTagName);

			}

			PINative.PINativeLib.INSTANCE.getBulkTags_cleanup(bulkOutput);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
