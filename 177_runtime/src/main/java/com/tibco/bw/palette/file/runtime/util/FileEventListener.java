/*
 * Generic callback that receives one event of type N and returns a boolean.
 */
package com.tibco.bw.palette.file.runtime.util;

public interface FileEventListener<N>
{
	public boolean fileChanged(N event);
}
