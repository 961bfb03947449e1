/*
 * Holds a single private command string; declares no other members.
 */
package com.tibco.bw.thor.management.model.domain;

public class ScheduledCommand
{

    private String command;
}
