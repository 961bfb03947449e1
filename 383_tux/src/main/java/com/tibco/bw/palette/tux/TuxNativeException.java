/*
 * Checked exception that carries a native error code as its message or wraps another cause.
 */
package com.tibco.bw.palette.tux;

public class TuxNativeException extends Exception{

	private static final long serialVersionUID = 1739918061237324965L;
	
	public TuxNativeException(){
		super();
	}
	
	public TuxNativeException(String msgCode){
		super(msgCode);
	}
	
	public TuxNativeException(Throwable cause){
		super(cause);
	}

}
