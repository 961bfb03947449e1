/*
 * Holds long values for one named eFTL message field, and setMessageField writes a single long
 * unless add has turned the holder into an array.
 */
package com.tibco.bw.palette.eftl.runtime.message.builder;

import com.tibco.eftl.Message;

import java.util.ArrayList;

public class EFTLLongMessageFieldHolder implements IEFTLMessageFieldHolder {

    private String mFieldName;
    private long mValue;
    private ArrayList<Long> mArrayList;

    public EFTLLongMessageFieldHolder(String fieldName, long value) {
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
        // For example, ("n", 5) followed by add(7L) gives the two-element list [5, 7], which is
        // written with setArray.
        if (mArrayList == null) {
            mArrayList = new ArrayList<Long>();
            mArrayList.add(mValue);
        }
        // The cast needs a Long, so an Integer argument throws a ClassCastException instead of
        // widening.
        mArrayList.add((Long)value);
    }

    @Override
    public void setMessageField(Message message) throws Exception {
        if (mArrayList != null) {
            Long[] values = new Long[mArrayList.size()];
            for( int anCtr = 0; anCtr < mArrayList.size(); anCtr++ ) {
                values[anCtr] = mArrayList.get(anCtr);
            }
            message.setArray(mFieldName, values);
        } else {
            message.setLong(mFieldName, mValue);
        }
    }
}
