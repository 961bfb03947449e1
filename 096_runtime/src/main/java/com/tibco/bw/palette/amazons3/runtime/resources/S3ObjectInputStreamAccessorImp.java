/*
 * Holds one S3 object content stream and returns it through the accessor interface.
 */
package com.tibco.bw.palette.amazons3.runtime.resources;

import com.amazonaws.services.s3.model.S3ObjectInputStream;

import java.io.Serializable;

public class S3ObjectInputStreamAccessorImp implements S3ObjectInputStreamAccessor, Serializable {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Final, so the accessor always returns the stream it was built with.
	 */
	private final S3ObjectInputStream s3ObjectInputStream;

	public S3ObjectInputStreamAccessorImp(S3ObjectInputStream s3ObjectInputStream) {
		this.s3ObjectInputStream = s3ObjectInputStream;
	}

	@Override
	public S3ObjectInputStream getS3ObjectInputStream() {
		return s3ObjectInputStream;
	}

}
