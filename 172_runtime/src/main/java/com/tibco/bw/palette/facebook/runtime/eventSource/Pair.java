/*
 * Holds two values typed as Object and turns them into a string key; the getters cast to F and S
 * without a check.
 */
package com.tibco.bw.palette.facebook.runtime.eventSource;

/**
 * Pair of values that can be turned into a key
 */
public class Pair<F,S>
{
	protected final Object m_first;
	protected final Object m_second;
	public static final String SPLIT ="-";
	
	public Pair(Object paramObject1, Object paramObject2)
	{
		this.m_first = paramObject1; 
		this.m_second = paramObject2;
	}
		
	public F getFirst() 
	{
		return (F) this.m_first;
	}

	public S getSecond() 
	{
		return (S) this.m_second;
	}

	/**
	 * Joins both toString forms with SPLIT, e.g. "a" and 7 give a-7; both values must be non-null.
	 */
	public String toKey() 
	{
		return new StringBuilder().append(this.m_first.toString()).append(SPLIT).append(this.m_second.toString()).toString();
	}
}
