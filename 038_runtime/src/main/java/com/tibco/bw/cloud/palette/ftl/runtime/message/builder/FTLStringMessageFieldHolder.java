/*
 * Accumulates String values for one field name and writes them into a target message. It writes a
 * single value through setString, or, once add has been called, a string array holding the
 * constructor's value first, followed by each added value in order.
 */
package com.tibco.bw.cloud.palette.ftl.runtime.message.builder;

import com.tibco.ftl.FTLException;
import com.tibco.ftl.Message;

import java.util.ArrayList;

public class FTLStringMessageFieldHolder
	implements IFTLMessageFieldHolder {

	private String mFieldName;
	private String mValue;
	private ArrayList<String> mValues;

	public FTLStringMessageFieldHolder(String fieldName, String value) {
		mFieldName = fieldName;
		mValue = value;
		mValues = null;
	}

	@Override
	public String getFieldName() {
		return mFieldName;
	}

	@Override
	public void add(Object fieldValue) {
		// The first add seeds the list with the constructor's value, so constructor "a" then add
		// "b" gives ["a", "b"].
		if (mValues == null) {
			mValues = new ArrayList<String>();
			mValues.add(mValue);
		}

		mValues.add((String) fieldValue);
	}

	@Override
	public void setMessageField(Message message) throws FTLException {
		if (mValues != null) {
			String[] values = new String[mValues.size()];
			mValues.toArray(values);

			message.setArray(mFieldName, values);
		} else {
			message.setString(mFieldName, mValue);
		}
	}

}
