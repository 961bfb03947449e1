package com.tibco.bw.palette.shared.java;

import com.tibco.bw.runtime.ActivityResourceFault;
import com.tibco.bw.runtime.SerializableActivityResource;

/**
 * This class is used to pass the Java event object along with a new event
 */
public class JavaSharedSerializableResourceImpl extends SerializableActivityResource
{
    /**
     * Serial version id (for Serializable class)
     */
    private static final long serialVersionUID = 1L;

    /**
     * Nothing to release, because this resource only carries the Java event object, whatever the
     * outcome.
     */
    @Override
    public void release(boolean success) throws ActivityResourceFault
    {
        // Nothing to release
    }

}
