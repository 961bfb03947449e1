/*
 * Hand-run driver that builds three name/value params, two of them sharing the same name, and
 * sends them through the native syncInvoke with three destination field ids.
 */
package com.tibco.bw.palette.tux;

import java.util.ArrayList;
import java.util.List;

public class TestSequence {
	public static void main(String[] args){
		NativeRequestResponse nativeRR = new NativeRequestResponse();
		List reqList = new ArrayList();
		
		TuxParam firstParam = new TuxParam();
		firstParam.setName("33564434");
		firstParam.setValue("123");
		reqList.add(firstParam);
		
		TuxParam secondParam = new TuxParam();
		secondParam.setName("167782166");
		secondParam.setValue("sub0");
		reqList.add(secondParam);
		
		TuxParam thirdParam = new TuxParam();
		thirdParam.setName("167782166");
		thirdParam.setValue("sub1");
		reqList.add(thirdParam);
		
		long destFldIdArr[] = {67119808L, 33569800L, 167787529L}; 
		String wsnaddr = "WSNADDR=//192.168.20.135:7777";
		String svcname = "TestSeqSvc";
		
		List replyList = null;
		try {
			replyList = nativeRR.syncInvoke(reqList, destFldIdArr, wsnaddr, svcname);
		} catch (TuxNativeException ex) {
			// Any error code raised by the native side arrives here as TuxNativeException and is
			// only printed, so replyList stays null.
			ex.printStackTrace();
		}
		System.out.println();
	}

}
