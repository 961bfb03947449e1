/*
 * Holds a validation result as bits in one long, tested by masks: isOn needs every bit of the mask
 * set, isOff needs none set.
 */
package com.tibco.bw.palette.servicenow.design.validate;

import java.io.Serializable;

/**
 * A flag represents the validate result
 */
public class ValidateFlag implements Serializable, Cloneable{

	private static final long serialVersionUID = 8481587558770237995L;

	private long flags= 0;
	
	public ValidateFlag()
	{
		
	}
	
	public ValidateFlag(long value)
	{
		this.flags = value;
		
	}
	
	/**
	 * Get the flags
	 * @return
	 */
	public long getFlags() {
		return flags;
	}

	public boolean isOn(long flag){
		// Example: with flags 6 (binary 110), isOn(2) is true but isOn(3) is false, since bit 1 is
		// clear.
		if ((this.flags & flag) == flag)
			return true;
		else
			return false;			
	}
	
	public boolean isOff(long flag)
	{
		if ((this.flags & flag) == 0)
			return true;
		else
			return false;
		
	}
	
	

}
