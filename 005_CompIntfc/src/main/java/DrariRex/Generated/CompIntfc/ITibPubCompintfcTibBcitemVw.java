/*
 * Typed view of one item row of a publishing component interface: its name, its parent, its scroll
 * level, and the key and message-trigger flags. Properties can also be reached by name, as on the
 * parent interface.
 */
package DrariRex.Generated.CompIntfc;

import java.math.BigDecimal;

import psft.pt8.joa.JOAException;

/**
 * What TibPubCompintfcTibBcitemVw gives of the component interface.
 */
public interface ITibPubCompintfcTibBcitemVw {
    /**
     * The item number is read-only.
     */
    public long getItemNum() throws JOAException;
    public String getBcitemname() throws JOAException;
    public void setBcitemname(String inBcitemname) throws JOAException;
    public String getBcitemparent() throws JOAException;
    public void setBcitemparent(String inBcitemparent) throws JOAException;
    /**
     * The scroll level is read as a float, but it can be set from either a float or a BigDecimal.
     */
    public float getBcscroll() throws JOAException;
    public void setBcscroll(BigDecimal inBcscroll) throws JOAException;
    public void setBcscroll(float inBcscroll) throws JOAException;
    public String getTibIskeyFlag() throws JOAException;
    public void setTibIskeyFlag(String inTibIskeyFlag) throws JOAException;
    public String getTibIsMsgTrigger() throws JOAException;
    public void setTibIsMsgTrigger(String inTibIsMsgTrigger) throws JOAException;
    public Object getPropertyByName(String Name) throws JOAException;
    public long setPropertyByName(String Name, Object Value) throws JOAException;
    public ICompIntfcPropertyInfo getPropertyInfoByName(String Name) throws JOAException;
}
