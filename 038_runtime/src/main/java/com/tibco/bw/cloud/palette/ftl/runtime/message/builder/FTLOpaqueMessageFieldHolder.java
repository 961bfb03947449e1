/*
 * Accumulates opaque byte-array values for one field name and writes them into a target message.
 * The constructor supplies the first value, and add wraps it and each later value in BytesHolder
 * entries. setMessageField then calls setOpaque once per held value on the same field name, or
 * once with the single value if add was never called.
 */
package com.tibco.bw.cloud.palette.ftl.runtime.message.builder;

import com.tibco.ftl.FTLException;
import com.tibco.ftl.Message;

import java.util.ArrayList;

public class FTLOpaqueMessageFieldHolder
	implements IFTLMessageFieldHolder {

	private String mFieldName;
	private byte[] mData;
	private ArrayList<BytesHolder> mHolders;

	public FTLOpaqueMessageFieldHolder(String fieldName, byte[] data) {
		mFieldName = fieldName;
		mData = data;
		mHolders = null;
	}

	@Override
	public String getFieldName() {
		return mFieldName;
	}

	@Override
	public void add(Object fieldValue) {
		// The first add wraps the constructor's bytes as element zero, ahead of the added value.
		if (mHolders == null) {
			mHolders = new ArrayList<BytesHolder>();
			mHolders.add(new BytesHolder(mData));
		}

		mHolders.add(new BytesHolder((byte[]) fieldValue));
	}

	@Override
	public void setMessageField(Message message) throws FTLException {
		if (mHolders != null) {
			BytesHolder[] holders = new BytesHolder[mHolders.size()];
			mHolders.toArray(holders);

			for (BytesHolder holder : holders) {
				message.setOpaque(mFieldName, holder.getByteArray());
			}
		} else {
			message.setOpaque(mFieldName, mData);
		}
	}

}
