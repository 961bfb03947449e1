/*
 * Logback-access's Jetty request log, also typed as a Jetty LifeCycle.
 */
package com.tibco.bw.thor.admin.web;

import ch.qos.logback.access.jetty.RequestLogImpl;

import org.eclipse.jetty.util.component.LifeCycle;

public class RequestLogImpl_Fix_LOGBACK extends RequestLogImpl implements LifeCycle
{
}
