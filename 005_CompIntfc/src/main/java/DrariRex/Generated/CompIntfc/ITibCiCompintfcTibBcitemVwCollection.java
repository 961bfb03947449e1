/*
 * Holds the TibBcitemVw rows under one ITibCiCompintfc, with long-indexed item, insert and delete,
 * a current item and effective-dated lookups. Rows are looked up by six keys: three Strings and
 * three numbers.
 */
package DrariRex.Generated.CompIntfc;

import java.math.BigDecimal;

import psft.pt8.joa.JOAException;

public interface ITibCiCompintfcTibBcitemVwCollection {
    public long getCount() throws JOAException;
    public ITibCiCompintfcTibBcitemVw item(long item) throws JOAException;
    public ITibCiCompintfcTibBcitemVw insertItem(long item) throws JOAException;
    public boolean deleteItem(long item) throws JOAException;
    /**
     * The two overloads differ only in the numeric key type. BigDecimal arguments select this one,
     * while int or float arguments such as 1 or 1f widen to float and select the next one.
     */
    public ITibCiCompintfcTibBcitemVw itemByKeys(String bcname,String bcitemname,String bcitemparent,BigDecimal bctype,BigDecimal fieldnum,BigDecimal fieldtype) throws JOAException;
    public ITibCiCompintfcTibBcitemVw itemByKeys(String bcname,String bcitemname,String bcitemparent,float bctype,float fieldnum,float fieldtype) throws JOAException;
    public ITibCiCompintfcTibBcitemVw currentItem() throws JOAException;
    public long currentItemNum() throws JOAException;
    public ITibCiCompintfcTibBcitemVw getEffectiveItem(String effectiveDate,long effectiveSequence) throws JOAException;
    public long getEffectiveItemNum(String effectiveDate,long effectiveSequence) throws JOAException;
}
