/*
 * A ContextBase with nothing added, sharing its four context features.
 */
package com.tibco.bw.core.model.internalactivities;

public interface SetContext extends ContextBase {
}
