/*
 * Typed view of a TIB_MQUEUE_DATA_CI message-queue row. The sequence number is write-only, the
 * event fields are read-only and the status is read-write. Get, save and cancel return their
 * outcome as a boolean.
 */
package DrariRex.Generated.CompIntfc;

import java.math.BigDecimal;

import psft.pt8.joa.JOAException;

public interface ITibMqueueDataCi {
public void setTibSeq(BigDecimal value) throws JOAException;

public String getTibEventName() throws JOAException;

public String getTibMode() throws JOAException;

public String getTibMsgData() throws JOAException;

public String getTibStatus() throws JOAException;
public void setTibStatus(String value) throws JOAException;

public void setInteractiveMode(boolean value) throws JOAException;

public boolean get() throws JOAException;

public boolean save() throws JOAException;

public boolean cancel() throws JOAException;

public ITibMqueueDataCiCollection find() throws JOAException;
}
