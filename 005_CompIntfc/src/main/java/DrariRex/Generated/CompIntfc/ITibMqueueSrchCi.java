/*
 * Typed view of a queue search. The searched status is read-write, and the lowest and highest
 * sequence numbers are read-only longs. Find and cancel go through the component interface.
 */
package DrariRex.Generated.CompIntfc;

import psft.pt8.joa.JOAException;

public interface ITibMqueueSrchCi {
public String getTibStatus() throws JOAException;
public void setTibStatus(String value) throws JOAException;

public long getTibSeqFrom() throws JOAException;

public long getTibSeqTo() throws JOAException;

public void setInteractiveMode(boolean value) throws JOAException;

public boolean cancel() throws JOAException;

public ITibMqueueSrchCiCollection find() throws JOAException;
}
