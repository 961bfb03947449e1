/*
 * Configuration model of a wait-for-completion activity: connection, interval-like Internal value,
 * timeout and wait type as strings, plus a stop-session flag.
 */
package com.tibco.bw.palette.spark.model.spark;

import org.eclipse.emf.ecore.EObject;

public interface WaitForCompletion extends EObject {

    public String getSparkConnection();

    public void setSparkConnection(String string);

    public String getInternal();

    public void setInternal(String string);

    public String getTimeout();

    public void setTimeout(String string);

    public String getWaitType();

    public void setWaitType(String string);

    /**
     * The only boolean feature here, so its getter uses the is prefix.
     */
    public boolean isStopSession();

    public void setStopSession(boolean b);

}
