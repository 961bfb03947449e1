package com.tibco.bw.palette.file.runtime.util;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * A file path split into its names at any of the given separator characters. A path that starts
 * with a separator keeps it; names are joined again with '/'.
 */
public class Path
{
	private final List<String> names;
	private final boolean absolute;

	public Path(String path, String separators)
	{
		this(new ArrayList<String>(), !path.isEmpty() && separators.indexOf(path.charAt(0)) >= 0);
		StringTokenizer tokens = new StringTokenizer(path, separators);
		while (tokens.hasMoreTokens())
			names.add(tokens.nextToken());
	}

	private Path(List<String> names, boolean absolute)
	{
		this.names = names;
		this.absolute = absolute;
	}

	public int size()
	{
		return names.size();
	}

	public String nameAt(int index)
	{
		return names.get(index);
	}

	/** The names from start up to, not including, end. */
	public Path subPath(int start, int end)
	{
		return new Path(new ArrayList<String>(names.subList(start, end)), absolute && start == 0);
	}

	public String pathStr()
	{
		return (absolute ? "/" : "") + String.join("/", names);
	}

	public String toString()
	{
		return pathStr();
	}
}
