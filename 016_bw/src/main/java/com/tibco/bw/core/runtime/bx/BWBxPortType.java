/*
 * Holds a port type's QName and the operations added to it, which callers read back through the
 * port type interface.
 */
package com.tibco.bw.core.runtime.bx;

import com.tibco.bx.api.services.BxOperation;
import com.tibco.bx.api.services.BxPortType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

public class BWBxPortType implements BxPortType {

	final QName mPortTypeQName;
	List<BxOperation> mBxOperationList = null;
	
	BWBxPortType(QName portTypeQname) {
		this.mPortTypeQName = portTypeQname;
	}

	void destroy() {
		if (this.mBxOperationList != null) {
			this.mBxOperationList.clear();
			this.mBxOperationList = null;
		}
	}
	
	/**
	 * The list is created lazily, so getOperations returns null until the first operation is added
	 * and again after destroy.
	 */
	void setOperation(BxOperation bxOperation) {
		if (mBxOperationList == null) {
			mBxOperationList = new ArrayList<BxOperation>(5);
		}
		mBxOperationList.add(bxOperation);
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.services.BxPortType#getOperations()
	 */
	public List<BxOperation> getOperations() {
		// Returns the live list itself, not a copy; operations keep insertion order and duplicates
		// are kept.
		return mBxOperationList;
	}


	/* (non-Javadoc)
	 * @see com.tibco.bx.api.services.BxPortType#getName()
	 */
	public QName getName() {
		return mPortTypeQName;
	}
}
