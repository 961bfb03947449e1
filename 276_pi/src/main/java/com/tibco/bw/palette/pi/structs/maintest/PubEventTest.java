/*
 * Connects to a PI server through the native library and prints listener output once a second. It
 * fills fixed connection fields on the shared static parameters and asks the native side whether
 * each of two tag names exists. It then tests the connection. Only when that returns 0 does it put
 * the tag list into the static input and start a timer whose task prints the fields of the static
 * output.
 */
package com.tibco.bw.palette.pi.structs.maintest;

import com.sun.jna.StringArray;
import com.tibco.bw.sharedresource.pi.model.structs.PubEventInput;
import com.tibco.bw.sharedresource.pi.model.structs.PubEventOutput;
import com.tibco.bw.sharedresource.pi.model.util.PINative;
import com.tibco.bw.sharedresource.pi.model.util.PIServerInfo;

import java.util.Timer;
import java.util.TimerTask;

public class PubEventTest {
	
	static PIServerInfo.PIServerParams serverParams = new PIServerInfo.PIServerParams();
	static PubEventInput input = new PubEventInput();
	static PubEventOutput output = new PubEventOutput(); 
	
	private static int loop = 0;

	public static void main(String[] args) throws InterruptedException {

		serverParams.serverID.setValue("10.97.108.212");
		serverParams.userName.setValue("pi_user");
		serverParams.passWord.setValue("<password>");
		serverParams.testPoint.setValue("SINUSOID");
		serverParams.scurityType.setValue("User Name");
		
		String[] tagNames = new String[2];
		tagNames[0] = "SINUSOID";
		tagNames[1] = "SINUSOIDU";
		
		for(int i=0;i<tagNames.length;i++){
			int j = PINative.PINativeLib.INSTANCE.checkPointExist(serverParams, tagNames[i]);
			
			// Only a result of 0 prints the missing-point message; -1 and every other value pass
			// silently.
			if (j != -1 && j == 0){
				System.out.println("Point: "+tagNames[i]+" is not exist in pi server, can't be listened !");
			}
		}
		
		int isConnected = PINative.PINativeLib.INSTANCE.testConnection(serverParams);
		
		System.out.println("isConnected :- "+ isConnected);
		
		if (isConnected == 0){
			
			input.iCount = tagNames.length;
			// JNA's StringArray copies the names into native memory as a pointer array, and iCount
			// must match its length.
			input.listenTags = new StringArray(tagNames);
	
			
			System.out.println("please change the value of the tags...");
			
			// new Timer() runs on a non-daemon thread, so the process keeps printing after main
			// returns until it is stopped.
			Timer timer = new Timer();
		
			TimerTask tt = new TimerTask(){
	
				public void run() {
					
					loop++;
						 
					System.out.println(Thread.currentThread().getName());
					System.out.println("Time to loop "+loop);
					
					if (output != null){
						
						System.out.println("Name: "+output.tagName.getValue());
						System.out.println("Value: "+output.value.getValue());
						System.out.println("TimeStamp: "+output.timestamp.getValue());
						System.out.println("isGood: "+output.isGood);
						System.out.println("type: "+output.exceptionType);
						System.out.println("message: "+output.exceptionMessage.getValue());	
					}
				}
				
			};
	
			// The first run happens at once, then one every 1000 ms.
			timer.schedule(tt, 0, 1000);
		}
		
	}
	
}
