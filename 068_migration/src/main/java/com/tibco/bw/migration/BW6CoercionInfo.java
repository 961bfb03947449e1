/*
 * Holds a coercion set together with the list of comment bindings that go with it, as a mutable
 * pair that the constructor fills and the setters replace.
 */
package com.tibco.bw.migration;

import com.tibco.xml.xdata.bind.CommentBinding;
import com.tibco.xml.xdata.xpath.CoercionSet;

import java.util.List;

public class BW6CoercionInfo {

	/**
	 * Both fields keep the references they are given; no constructor or setter checks them for
	 * null.
	 */
	private CoercionSet coercionSet;
	private List<CommentBinding> coercionComments;

	public BW6CoercionInfo(CoercionSet coercionSet, List<CommentBinding> coercionComments){
		this.coercionSet = coercionSet;
		this.coercionComments = coercionComments;
	}

	public CoercionSet getCoercionSet() {
		return coercionSet;
	}

	public void setCoercionSet(CoercionSet coercionSet) {
		this.coercionSet = coercionSet;
	}

	public List<CommentBinding> getCoercionComments() {
		return coercionComments;
	}

	public void setCoercionComments(List<CommentBinding> coercionComments) {
		this.coercionComments = coercionComments;
	}
}
