/*
 * Serializable holder of an exclusive flag and its level, with plain getters and setters; a new
 * instance is non-exclusive at level 0.
 */
package com.tibco.bw.palette.edi.runtime.errorrefiner;

import java.io.Serializable;

public class ErrorGroup implements Serializable
{
	private static final long serialVersionUID = -2544140870158123032L;
	
	private boolean isExclusive = false;
	/**
	 * Meaningful only while isExclusive is true; the container sets both together.
	 */
	private int exclusiveLevel = 0;
	
	public boolean isExclusive() 
	{
		return isExclusive;
	}
	public int getExclusiveLevel() 
	{
		return exclusiveLevel;
	}
	/**
	 * @param isExclusive the isExclusive to set
	 */
	public void setExclusive(boolean isExclusive) {
		this.isExclusive = isExclusive;
	}
	/**
	 * @param exclusiveLevel the exclusiveLevel to set
	 */
	public void setExclusiveLevel(int exclusiveLevel) {
		this.exclusiveLevel = exclusiveLevel;
	}

}
