package com.tibco.bw.sharedresource.http.impl;

import com.tibco.bw.sharedresource.http.api.TransportEntity;
import com.tibco.bw.sharedresource.http.api.TransportEntityStore;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * This
 * class is responsible to store the entity contents to a temporary file and re-point the entity to that file.
 */
public class FileEntityStore implements TransportEntityStore
{
    /**
     * Buffer size in bytes for copying content to the temp file. setBlockSize ignores values under
     * 1024.
     */
    private static int s_blockSize = 16384;
    /**
     * 0 disables storage, so new stores keep content in memory until a positive threshold is set.
     */
    private static long s_defaultThreshold = 0L;
    /**
     * A null default location also disables storage for new stores.
     */
    private static File s_defaultLocation = null;
    private long m_thresholdSize;
    private File m_storeBaseLocation;
    
    /**
     * Constructor for the FileEntityStore.
     * <pre>
     */
    public FileEntityStore()
    {
        super();
        // The static defaults are copied here, so later changes to them do not affect stores that
        // already exist.
        this.m_thresholdSize = s_defaultThreshold;
        this.m_storeBaseLocation = s_defaultLocation;
    }

    /**
     * Get the base location for the store instance.
     * <pre>
     * @pre
     * @post
     * @return File , String. The File/path for store base, or null if none is set.
     * @end
     */
    @Override
	public File getStoreBase()
    {
        return this.m_storeBaseLocation;
    }

    /**
     * Set the default block size in bytes to be used for reading/writing data.  Only values >= 1024 will be used (otherwise this is a noop).
     * <pre>
     * @pre
     * @post
     * @param blockSize , int. The desired new block size.
     * @end
     */
    public static void setBlockSize(final int blockSize)
    {
        if (blockSize >= 1024)
        {
            FileEntityStore.s_blockSize = blockSize;
        }
    }

    /**
     * Set the default size threshold in bytes that should be triggered to store instead of keeping in memory.  (0 means disabled; negative values are ignored).
     * <pre>
     * @pre
     * @post
     * @param threshold , long. the default new threshold value for new file entity stores to be created.
     * @end
     */
    public static void setDefaultThreshold(final long threshold)
    {
        if (threshold >= 0L)
        {
            FileEntityStore.s_defaultThreshold = threshold;
        }
    }

    /**
     * Set the default file location to use if no location is set.
     * <pre>
     * @pre
     * @post
     * @param location , File. The new default location for new file stores.
     * @end
     */
    public static void setDefaultLocation(final File location)
    {
        if (location == null)
        {
            FileEntityStore.s_defaultLocation = null;
        }
        else
        {
            // A location that is missing or is not a directory is ignored, and the previous
            // default stays in place.
            if (location.exists() && location.isDirectory())
            {
                FileEntityStore.s_defaultLocation = location;
            }
        }
    }

    /**
     * Get the size of the currently set threshold for this store instance.
     * <pre>
     * @pre
     * @post
     * @return long, . the value of the minimum size threshold.
     * @end
     */
    @Override
	public long getThreshold()
    {
        return this.m_thresholdSize;
    }

    /**
     * Set the location that this Store instance should use.
     * <pre>
     * @pre
     * @post
     * @param location , File. The File/directory base path to store to (passing null will disable file-based storage)
     * @throws IOException occurs when configured location is not a valid directory
     * @end
     */
    @Override
	public void setStoreBase(final File location) throws IOException
    {
        if (location == null)
        {
            this.m_storeBaseLocation = null;
        }
        else if (!location.exists() || !location.isDirectory())
        {
            throw new IOException("Entity store base location " + location + " does not exist or is not a directory");
        }
        // Reached only for null or an existing directory. The canonical form is kept, so a
        // relative path is resolved once, here.
        if (location != null)
        {
            this.m_storeBaseLocation = location.getCanonicalFile();
        }
    }

    /**
     * Set the size threshold that should trigger the storage of incoming data.
     * <pre>
     * @pre
     * @post
     * @param sizeInBytes , long. the size in bytes which should trigger storage.
     * @end
     */
    @Override
	public void setThreshold(final long sizeInBytes)
    {
        if (sizeInBytes >= 0L)
        {
            this.m_thresholdSize = sizeInBytes;
        }
    }

    /**
     * Persist the entity contents to a temporary file when storage is enabled and the threshold is reached.
     * <pre>
     * @pre
     * @post
     * @param entity , TransportEntity. The incoming entity/message to persist to storage.
     * @return File , String. The File associated with the storage operation, or null if nothing was stored.
     * @throws IOException 
     * @end
     */
    @Override
	public File store(final TransportEntity entity) throws IOException
    {
        // Storage needs both a positive threshold and a base directory. Otherwise the entity is
        // left untouched.
        if (this.m_thresholdSize <= 0L || this.m_storeBaseLocation == null)
        {
            return null;
        }
        // Only a known length below the threshold stays in memory. With threshold 1000, a length
        // of 500 is skipped, while 1000, 0 or -1 (unknown) are stored.
        if (entity.getContentLength() > 0L && entity.getContentLength() < this.m_thresholdSize)
        {
            return null;
        }
        // Temp file with prefix "tsi" and the default ".tmp" suffix, created inside the base
        // directory.
        final File loc = File.createTempFile("tsi", null, this.m_storeBaseLocation);
        final byte[] buffer = new byte[FileEntityStore.s_blockSize];
        final InputStream in = entity.getContentStream();
        final FileOutputStream out = new FileOutputStream(loc);
        int len = 0;
        // Copies one block at a time. The loop ends once read returns no bytes.
        do
        {
            try
            {
                len = in.read(buffer);
                if (len > 0)
                {
                    out.write(buffer, 0, len);
                }
            }
            catch (EOFException eofe)
            {
                len = -1;
            }
            catch (IOException ioe)
            {
                try
                {
                    in.close();
                }
                catch (IOException ignored)
                {
                }
                try
                {
                    out.close();
                }
                catch (IOException ignored)
                {
                }
                loc.delete();
                throw ioe;
            }
        }
        while (len > 0);
        out.flush();
        in.close();
        out.close();
        // The entity is repointed to the file. The store ID lets the entity delete the file after
        // loading it into memory or on finalization.
        entity.setContentStream(new FileInputStream(loc));
        entity.setStoreID(loc.getAbsolutePath());
        return loc;
    }
    
}
