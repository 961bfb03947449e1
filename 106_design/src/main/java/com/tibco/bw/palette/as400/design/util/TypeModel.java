/*
 * Mutable holder describing one AS400 data type: its type name, length, precision, direction,
 * whether the direction is shown, CCSID and variability. It only stores values, and no setter
 * validates them. The int fields start at 0, and the other fields start at null until they are
 * set.
 */
package com.tibco.bw.palette.as400.design.util;

import com.tibco.bw.palette.as400.model.as400.Variability;

public class TypeModel
{
  
  private String type;
  private int length;
  private int precision;
  private String direction;
  private boolean directionVisible;
  private String ccsid;
  private Variability variability;

  /**
   * The field is named type but is exposed through the AS400Type accessor pair.
   */
  public String getAS400Type()
  {
    return type;
  }
  public void setAS400Type(String type)
  {
    this.type = type;
  }
  public int getLength()
  {
    return length;
  }
  public void setLength(int length)
  {
    this.length = length;
  }
  public int getPrecision()
  {
    return precision;
  }
  public void setPrecision(int precision)
  {
    this.precision = precision;
  }
  public String getDirection()
  {
    return direction;
  }
  public void setDirection(String direction)
  {
    this.direction = direction;
  }
  public boolean isDirectionVisible()
  {
    return directionVisible;
  }
  public void setDirectionVisible(boolean directionVisible)
  {
    this.directionVisible = directionVisible;
  }
  public String getCcsid()
  {
    return ccsid;
  }
  public void setCcsid(String ccsid)
  {
    this.ccsid = ccsid;
  }
  public Variability getVariability()
  {
    return variability;
  }
  public void setVariability(Variability variability)
  {
    this.variability = variability;
  }


}
