/*
 * Record of one executed command: its name, parameter string, status, time taken, timestamp and
 * optional user name, each exposed through an @XmlElement getter. The six-argument constructor
 * delegates to the five-argument one and then sets username. Both construction paths therefore
 * fill the same fields.
 */
package com.tibco.bw.thor.management.model.domain;

import java.util.Date;

import javax.xml.bind.annotation.XmlElement;

public class ExecutedCommand {

    private String commandName;
    private String commandParams;
    private String status;
    /**
     * This is a primitive long, so it reads 0 rather than null when unset, and its unit is not
     * fixed here.
     */
    private long timetaken;
    /**
     * The same Date object is stored and returned, so changing it through the getter changes this
     * record.
     */
    private Date timestamp;
    private String username;

    /**
     * Leaves timetaken at 0 and every reference field null.
     */
    public ExecutedCommand() {
    }

    public ExecutedCommand(String commandName,
                           String commandParams,
                           String status,
                           long timetaken,
                           Date timestamp) {
        this.commandName = commandName;
        this.commandParams = commandParams;
        this.status = status;
        this.timetaken = timetaken;
        this.timestamp = timestamp;
    }

    public ExecutedCommand(String commandName, String commandParams, String status, long timetaken, Date timestamp,
                           String username) {
        this(commandName, commandParams, status, timetaken, timestamp);
        this.username = username;
    }

    @XmlElement
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
    
    @XmlElement
    public String getCommandName() {
		return commandName;
	}
    
    @XmlElement
    public String getCommandParams() {
		return commandParams;
	}
    
    @XmlElement
    public String getStatus() {
		return status;
	}
    
    @XmlElement
    public long getTimetaken() {
		return timetaken;
	}
    
    @XmlElement
    public Date getTimestamp() {
		return timestamp;
	}
    
    public void setCommandName(String commandName) {
		this.commandName = commandName;
	}
    
    public void setCommandParams(String commandParams) {
		this.commandParams = commandParams;
	}
    
    public void setStatus(String status) {
		this.status = status;
	}
    
    public void setTimetaken(long timetaken) {
		this.timetaken = timetaken;
	}
    
    public void setTimestamp(Date timestamp) {
		this.timestamp = timestamp;
	}

}
