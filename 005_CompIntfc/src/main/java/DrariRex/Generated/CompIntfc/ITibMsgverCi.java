/*
 * Message version view: the name is read-write and the version is read-only. Get returns a
 * boolean, and find returns a collection.
 */
package DrariRex.Generated.CompIntfc;

import psft.pt8.joa.JOAException;

public interface ITibMsgverCi {
public String getMsgname() throws JOAException;
public void setMsgname(String value) throws JOAException;

public String getApmsgver() throws JOAException;

public boolean get() throws JOAException;

public ITibMsgverCiCollection find() throws JOAException;
}
