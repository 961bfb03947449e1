/*
 * Engine exception for an activity implementation error; it carries only a localized message,
 * passed unchanged to BWEngineException, and no cause.
 */
package com.tibco.bw.core.runtime.bx;

import com.tibco.bw.core.runtime.api.BWEngineException;
import com.tibco.neo.localized.LocalizedMessage;

public class BWActivityImplemenationErrorException
  extends BWEngineException
{
    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    /**
     * @param localizedMsg
     *            The Error Message
     */
    public BWActivityImplemenationErrorException(LocalizedMessage localizedMsg)
    {
        super(localizedMsg);
    }
}
