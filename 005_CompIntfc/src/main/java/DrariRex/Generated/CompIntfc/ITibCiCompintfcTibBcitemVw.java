/*
 * Declares one TibBcitemVw child row of ITibCiCompintfc, with three String properties and six
 * numeric ones read as float. Five of the numeric properties accept either BigDecimal or float
 * when set, while Decipos accepts only BigDecimal. Name-based access and property metadata
 * complete the row, and every member declares JOAException.
 */
package DrariRex.Generated.CompIntfc;

import java.math.BigDecimal;

import psft.pt8.joa.JOAException;

public interface ITibCiCompintfcTibBcitemVw {
/**
 * The row number has a getter but no setter.
 */
public long getItemNum() throws JOAException;

public String getBcitemname() throws JOAException;
public void setBcitemname(String value) throws JOAException;

public String getBcitemparent() throws JOAException;
public void setBcitemparent(String value) throws JOAException;

public String getBcname() throws JOAException;
public void setBcname(String value) throws JOAException;

/**
 * Because the getters return float, BigDecimal values with more significant digits than a float
 * holds come back rounded.
 */
public float getBcscroll() throws JOAException;
public void setBcscroll(BigDecimal value) throws JOAException;
public void setBcscroll(float value) throws JOAException;

public float getBctype() throws JOAException;
public void setBctype(BigDecimal value) throws JOAException;
public void setBctype(float value) throws JOAException;

public float getFieldnum() throws JOAException;
public void setFieldnum(BigDecimal value) throws JOAException;
public void setFieldnum(float value) throws JOAException;

public float getFieldtype() throws JOAException;
public void setFieldtype(BigDecimal value) throws JOAException;
public void setFieldtype(float value) throws JOAException;

public float getTibIskey() throws JOAException;
public void setTibIskey(BigDecimal value) throws JOAException;
public void setTibIskey(float value) throws JOAException;

/**
 * Only a BigDecimal setter is declared, so a float value must be wrapped, for example as new
 * BigDecimal("2"), before the call.
 */
public float getDecipos() throws JOAException;
public void setDecipos(BigDecimal value) throws JOAException;

public Object getPropertyByName(String name) throws JOAException;
    
public long setPropertyByName(String name, Object newVal) throws JOAException;
    
public ICompIntfcPropertyInfo getPropertyInfoByName(String name) throws JOAException;

}
