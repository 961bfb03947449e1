/*
 * Adds no members to BaseClassName, so every XML_TO_JAVA feature is inherited.
 */
package com.tibco.bw.palette.java.model.java;

public interface XMLToJava extends BaseClassName {

}
