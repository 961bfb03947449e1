/*
 * Gathers the values of one named FTL date-time field while a message is built. With only the
 * constructor value, setMessageField writes a single date-time. After any add, it writes all
 * values, in order, as a TibDateTime array.
 */
package com.tibco.bw.palette.ftl.runtime.message.builder;

import com.tibco.ftl.FTLException;
import com.tibco.ftl.Message;
import com.tibco.ftl.TibDateTime;

import java.util.ArrayList;

public class FTLDateTimeMessageFieldHolder implements IFTLMessageFieldHolder
{
    private String mFieldName;
    private TibDateTime mValue;
    
    private ArrayList<TibDateTime> mArrayList;


    public FTLDateTimeMessageFieldHolder(String fieldName, TibDateTime value)
    {
        mFieldName = fieldName;
        mValue = value;
        mArrayList = null;
    }
    
    @Override
    public String getFieldName()
    {
        return mFieldName;
    }

    @Override
    public void add(Object value)
    {
        // The list is created on the first add and seeded with the constructor value, so that
        // value stays first: constructing with d1 then add(d2) writes [d1, d2].
        if(mArrayList == null)
        {
            mArrayList = new ArrayList<TibDateTime>();
            mArrayList.add(mValue);
        }
        // A value that is not a TibDateTime throws ClassCastException here.
        mArrayList.add((TibDateTime)value);
    }

    @Override
    public void setMessageField(Message message) throws FTLException
    {
        if(mArrayList!=null)
        {
            TibDateTime[] dateTimeArray = new TibDateTime[mArrayList.size()];
            mArrayList.toArray(dateTimeArray);
            message.setArray(mFieldName, dateTimeArray);
        }
        else
        {
          message.setDateTime(mFieldName, mValue);
        }
    }   
}
