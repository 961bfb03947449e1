package com.tibco.bw.palette.jde.runtime.pluignException;

/**
 * Internal runtime exception, it will not be expose to BW. When BW get this
 * exception, it will be wrapped by ActivityFault
 * 
 */
public class DataConvertException extends Exception {

	private static final long serialVersionUID = 5451760532516000970L;

	/**
	 * JDEExceptionFactory turns this into a JDEDataConvertException and keeps it as the cause.
	 */
	public DataConvertException(String message) {
		super(message);
	}

	public DataConvertException(Throwable e) {
		super(e);
	}

}
