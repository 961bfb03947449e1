/*
 * Collects Date values for one named eFTL message field and writes them onto a Message: a single
 * date until add is first called, then a date array.
 */
package com.tibco.bw.palette.eftl.runtime.message.builder;

import com.tibco.eftl.Message;

import java.util.ArrayList;
import java.util.Date;

public class EFTLDateTimeMessageFieldHolder implements IEFTLMessageFieldHolder {

    private String mFieldName;
    private Date mValue;
    private ArrayList<Date> mArrayList;
    
    public EFTLDateTimeMessageFieldHolder(String fieldName, Date value)
    {
        mFieldName = fieldName;
        mValue = value;
        mArrayList = null;
    }
    
    @Override
    public String getFieldName() {
        return mFieldName;
    }
    
    @Override
    public void add(Object value) {
        // On the first add the constructor value becomes element 0, so d1 followed by add(d2) is
        // written as [d1, d2].
        if (mArrayList == null) {
            mArrayList = new ArrayList<>();
            mArrayList.add(mValue);
        }
        // Any argument that is not a Date fails here with a ClassCastException.
        mArrayList.add((Date)value);
    }

    @Override
    public void setMessageField(Message message) throws Exception {
        if (mArrayList != null) {
            Date[] values = new Date[mArrayList.size()];
            mArrayList.toArray(values);
            message.setArray(mFieldName, values);
        } else {
            message.setDate(mFieldName, mValue);
        }
        
    }
}
