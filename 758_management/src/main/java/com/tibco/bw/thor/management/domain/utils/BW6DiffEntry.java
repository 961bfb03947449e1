/*
 * Holds one compared pair of objects, either of which may be null for a missing side, together
 * with a status and a list of result strings. It can render the pair as text, one labelled line
 * per side.
 */
package com.tibco.bw.thor.management.domain.utils;

import java.util.ArrayList;
import java.util.Collection;

public class BW6DiffEntry
{
	Object		source;
	Object		target;
	/**
	 * The status starts as out of sync until setStatus changes it.
	 */
	String		status	=	"Outofsync";
	Collection<String> results;
	
	public BW6DiffEntry(Object source, Object target) {
		super();
		this.source = source;
		this.target = target;
		this.results = new ArrayList<String>();
	}
	
	public void addResult(final String result)
	{
		this.results.add(result);
	}

	public Collection<String> getResult() {
		return this.results;
	}
	
	public void setStatus(String s)
	{
		this.status = s;
	}
	
	public String getStatus(){
		return this.status;
	}
	public Object getSource()
	{
		return this.source;
	}
	public String toString()
	{
		String s = "";
		// The status is printed only when both sides exist. When one side is absent, that side is
		// shown as missing instead.
		if (this.source == null)
		{
			s += "source > missing\n";
			s += "target > "+target.toString() +"\n";
		}
		else if (this.target == null)
		{
			s += "source > "+this.source.toString() +"\n";
			s += "target > missing" +"\n";
		}
		else
		{
			s += "source > "+this.source.toString() +"\n";
			s += "target > "+target.toString() +"\n";
			s += "status > "+status + "\n";
		}
		return s;
	}
}
