/*
 * JAVA_OBJECT names the XML element that carries each event's resource ID.
 */
package com.tibco.bw.palette.shared.java;

public interface JavaSharedConstants
{

    public final static String JAVA_EVENT_SOURCE_OUTPUT = "JavaEventSourceOutput";
    public final static String JAVA_OBJECT = "javaObject";
    
}
