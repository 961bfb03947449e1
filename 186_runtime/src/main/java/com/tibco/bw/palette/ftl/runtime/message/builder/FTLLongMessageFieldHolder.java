/*
 * Gathers the values of one named FTL long field while a message is built. setMessageField writes
 * a single long until add is called, and after that writes a long array holding the constructor
 * value followed by every added value.
 */
package com.tibco.bw.palette.ftl.runtime.message.builder;

import com.tibco.ftl.FTLException;
import com.tibco.ftl.Message;

import java.util.ArrayList;

public class FTLLongMessageFieldHolder implements IFTLMessageFieldHolder
{
    private String mFieldName;
    private long mValue;
    
    private ArrayList<Long> mArrayList;


    public FTLLongMessageFieldHolder(String fieldName, long value)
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
        // The list is created on the first add and seeded with the constructor value: constructing
        // with 7 then add(9L) writes [7, 9].
        if(mArrayList == null)
        {
            mArrayList = new ArrayList<Long>();
            mArrayList.add(Long.valueOf(mValue));
        }
        // The value must be a Long, so an Integer throws ClassCastException and null throws
        // NullPointerException.
        mArrayList.add(Long.valueOf(((Long)value).longValue()));
    }

    @Override
    public void setMessageField(Message message) throws FTLException
    {
        if(mArrayList!=null)
        {
            // The boxed list is copied into a primitive long[] for setArray.
            long[] intArray = new long[mArrayList.size()];
            for (int i = 0; i < mArrayList.size();i++)
            {
                intArray[i] = mArrayList.get(i).longValue();
            }
            message.setArray(mFieldName, intArray);
        }
        else
        {
          message.setLong(mFieldName, mValue);
        }
    }   
}
