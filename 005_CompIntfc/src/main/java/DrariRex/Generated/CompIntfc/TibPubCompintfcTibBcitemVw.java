/*
 * Typed wrapper for one child row that delegates each read and write of a named property to the
 * IObject handle, in the same way as the parent wrapper. ItemNum is the only property without a
 * setter. The numeric BCSCROLL property gets special handling because the handle may return it as
 * either of two numeric types.
 */
package DrariRex.Generated.CompIntfc;

import java.math.BigDecimal;

import psft.pt8.joa.IObject;
import psft.pt8.joa.JOAException;

public class TibPubCompintfcTibBcitemVw implements ITibPubCompintfcTibBcitemVw
{
  IObject m_oThis;

  public TibPubCompintfcTibBcitemVw(IObject oThis)
  {
    m_oThis = oThis;
  }

  @Override
  public long getItemNum() throws JOAException
  {
    // ItemNum must arrive as a Long; null or any other type makes the unboxing or the cast throw.
    return ((Long)m_oThis.getProperty("ItemNum")).longValue();
  }

  @Override
  public String getBcitemname() throws JOAException
  {
    return (String)m_oThis.getProperty("BCITEMNAME");
  }

  @Override
  public void setBcitemname(String inBcitemname) throws JOAException
  {
    m_oThis.setProperty("BCITEMNAME", inBcitemname);
  }

  @Override
  public String getBcitemparent() throws JOAException
  {
    return (String)m_oThis.getProperty("BCITEMPARENT");
  }

  @Override
  public void setBcitemparent(String inBcitemparent) throws JOAException
  {
    m_oThis.setProperty("BCITEMPARENT", inBcitemparent);
  }

  @Override
  public float getBcscroll() throws JOAException
  {
    // BigDecimal and Float are both accepted and narrowed to float, so a BigDecimal 2.5 returns
    // 2.5f. Any other type falls to the Float cast and raises ClassCastException.
    if(m_oThis.getProperty("BCSCROLL") instanceof BigDecimal)
    {
        return ((BigDecimal)m_oThis.getProperty("BCSCROLL")).floatValue();
    }
    else
    {
        return ((Float)m_oThis.getProperty("BCSCROLL")).floatValue();
    }
  }

  @Override
  public void setBcscroll(BigDecimal inBcscroll) throws JOAException
  {
    // The BigDecimal is sent in its string form, so 2.50 is written as "2.50" with its scale kept;
    // a null argument throws NullPointerException before the call.
    m_oThis.setProperty("BCSCROLL", inBcscroll.toString() );
  }

  @Override
  public void setBcscroll(float inBcscroll) throws JOAException
  {
    // This overload boxes the float as a Float, one of the two types the getter accepts.
    m_oThis.setProperty("BCSCROLL", new Float(inBcscroll));
  }

  @Override
  public String getTibIskeyFlag() throws JOAException
  {
    return (String)m_oThis.getProperty("TIB_ISKEY_FLAG");
  }

  @Override
  public void setTibIskeyFlag(String inTibIskeyFlag) throws JOAException
  {
    m_oThis.setProperty("TIB_ISKEY_FLAG", inTibIskeyFlag);
  }

  @Override
  public String getTibIsMsgTrigger() throws JOAException
  {
    return (String)m_oThis.getProperty("TIB_IS_MSG_TRIGGER");
  }

  @Override
  public void setTibIsMsgTrigger(String inTibIsMsgTrigger) throws JOAException
  {
    m_oThis.setProperty("TIB_IS_MSG_TRIGGER", inTibIsMsgTrigger);
  }

  @Override
  public Object getPropertyByName(String Name) throws JOAException
  {
    Object[] args = new Object[1];
    args[0] = Name;
    // Uses the same name-based lookup as the parent wrapper and returns the raw value without a
    // cast.
    return m_oThis.invokeMethod("GetPropertyByName", args);
  }

  @Override
  public long setPropertyByName(String Name, Object Value) throws JOAException
  {
    Object[] args = new Object[2];
    args[0] = Name;
    args[1] = Value;
    return ((Long)m_oThis.invokeMethod("SetPropertyByName", args)).longValue();
  }

  @Override
  public ICompIntfcPropertyInfo getPropertyInfoByName(String Name) throws JOAException
  {
    Object[] args = new Object[1];
    args[0] = Name;
    return (ICompIntfcPropertyInfo)m_oThis.invokeMethod("GetPropertyInfoByName", args);
  }

}
