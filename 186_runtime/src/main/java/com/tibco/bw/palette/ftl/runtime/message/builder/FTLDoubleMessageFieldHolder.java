/*
 * Gathers the values of one named FTL double field while a message is built. setMessageField
 * writes a single double until add is called, and after that writes a double array holding the
 * constructor value followed by every added value.
 */
package com.tibco.bw.palette.ftl.runtime.message.builder;

import com.tibco.ftl.FTLException;
import com.tibco.ftl.Message;

import java.util.ArrayList;

public class FTLDoubleMessageFieldHolder implements IFTLMessageFieldHolder
{
    private String mFieldName;
    private double mValue;
    
    private ArrayList<Double> mArrayList;


    public FTLDoubleMessageFieldHolder(String fieldName, double value)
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
        // with 1.5 then add(2.0) writes [1.5, 2.0].
        if(mArrayList == null)
        {
            mArrayList = new ArrayList<Double>();
            mArrayList.add(Double.valueOf(mValue));
        }
        // The value must be a Double; any other type throws ClassCastException and null throws
        // NullPointerException on unboxing.
        mArrayList.add(Double.valueOf(((Double)value).doubleValue()));
    }

    @Override
    public void setMessageField(Message message) throws FTLException
    {
        if(mArrayList!=null)
        {
            // The boxed list is copied into a primitive double[] to pass to setArray.
            double[] intArray = new double[mArrayList.size()];
            for (int i = 0; i < mArrayList.size();i++)
            {
                intArray[i] = mArrayList.get(i).doubleValue();
            }
            message.setArray(mFieldName, intArray);
        }
        else
        {
          message.setDouble(mFieldName, mValue);
        }
    }   
}
