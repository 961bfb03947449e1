/*
 * Calls fshvi under this class's context loader and prints the error message whenever the return
 * code is not 100.
 */
package com.tibco.bw.palette.edi.runtime.instream;

import com.foresight.jinstreamapi.jNHVInStream;

public class javaAPIDemo extends jNHVInStream {

	int DataSwapperMemorySample() {

		int retVal;

		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		retVal = fshvi();
		if (retVal != 100) {
			System.out.println(getErrorMessage());
		}
		return retVal;
	}

}
