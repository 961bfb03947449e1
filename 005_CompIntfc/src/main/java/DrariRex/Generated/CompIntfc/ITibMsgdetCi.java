/*
 * Typed view of a message record's fields. The message name, version and record name are
 * write-only. The field alias and field type are read-only.
 */
package DrariRex.Generated.CompIntfc;

import psft.pt8.joa.JOAException;

public interface ITibMsgdetCi {
public void setTibMsgname(String value) throws JOAException;

public void setTibApmsgver(String value) throws JOAException;

public void setTibRecdname(String value) throws JOAException;

public String getTibFldalias() throws JOAException;

public long getTibFldtype() throws JOAException;

public ITibMsgdetCiCollection find() throws JOAException;
}
