/*
 * Two-valued enum of context header kinds: UNDESCRIBED and UNBOUND.
 */
package com.tibco.bw.binding.soap.runtime.context;

public enum ContextHeaderType 
{
	    UNDESCRIBED,
	    UNBOUND;

}
