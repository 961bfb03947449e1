package com.tibco.bw.sharedresource.http.api;

import java.io.File;
import java.io.IOException;

/**
 * Writes entities to files under a base directory, using a threshold. Set the base before calling
 * store; both calls report failures as IOException.
 */
public interface TransportEntityStore {

	/**
	 * Sets the threshold to use for storing Entities
	 * @param threshold long value to use as threshold
	 */
    public void setThreshold(long threshold);

    /**
     * Sets the File object to use as the base directory for all Entity
     * blobs. The store may assume that base is a viable directory and may
     * error if this is set otherwise.
     * @param base file object to use as the base for all Entity blobs
     * @throws IOException
     */
    public void setStoreBase(File base) throws IOException;
    
    /**
     * Returns the store threshold.
     * @return long value representing the store threshold.
     */
    public long getThreshold();
    
    /**
     * Returns the store base.
     * @return file object representing the store base.
     */
    public File getStoreBase();

    /**
     * Stores the given Entity and returns the File holding it.
     * @param t transport entity to store
     * @return file object holding the given transport entity
     * @throws IOException
     */
    public File store(TransportEntity t) throws IOException;
}
