/*
 * Exposes an S3 object's content stream to code that holds only this interface.
 */
package com.tibco.bw.palette.amazons3.runtime.resources;

import com.amazonaws.services.s3.model.S3ObjectInputStream;

public abstract interface S3ObjectInputStreamAccessor
{
  public abstract S3ObjectInputStream getS3ObjectInputStream();
}
