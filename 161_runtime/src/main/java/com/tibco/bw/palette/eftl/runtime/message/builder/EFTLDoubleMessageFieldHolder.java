/*
 * Gathers double values for one named eFTL message field and writes them onto a Message, as a
 * scalar while only the constructor value exists and as a Double array once add has been called.
 */
package com.tibco.bw.palette.eftl.runtime.message.builder;

import com.tibco.eftl.Message;

import java.util.ArrayList;

public class EFTLDoubleMessageFieldHolder implements IEFTLMessageFieldHolder {

    private String mFieldName;
    private double mValue;
    private ArrayList<Double> mArrayList;

    public EFTLDoubleMessageFieldHolder(String fieldName, double value) {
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
        // The list is created lazily and seeded with the constructor value, so ("x", 1.5) followed
        // by add(2.0) gives [1.5, 2.0].
        if (mArrayList == null) {
            mArrayList = new ArrayList<Double>();
            mArrayList.add(mValue);
        }
        mArrayList.add((Double)value);
    }

    @Override
    public void setMessageField(Message message) throws Exception {
        if (mArrayList != null) {
            Double[] values = new Double[mArrayList.size()];
            // Copies element by element into the boxed array that setArray receives.
            for( int anCtr = 0; anCtr < mArrayList.size(); anCtr++ ) {
                values[anCtr] = mArrayList.get(anCtr);
            }
            message.setArray(mFieldName, values);
        } else {
            message.setDouble(mFieldName, mValue);
        }
    }
}
