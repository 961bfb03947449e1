package DrariRex.Generated.CompIntfc;

import psft.pt8.joa.JOAException;

public interface ITibMsgrecCi {
public void setMsgname(String value) throws JOAException;

public void setApmsgver(String value) throws JOAException;

public String getRecname() throws JOAException;

public String getPrntrecname() throws JOAException;
public void setPrntrecname(String value) throws JOAException;

public ITibMsgrecCiCollection find() throws JOAException;
}
