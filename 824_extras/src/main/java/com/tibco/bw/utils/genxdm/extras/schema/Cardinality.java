/*
 * Holds an occurrence range in which negative minimums are clamped to zero.
 */
package com.tibco.bw.utils.genxdm.extras.schema;

public class Cardinality
{

	public int minimum;
	public int maximum;

	public static final int UNBOUNDED = -1;

	public Cardinality(int min, int max)
	{
		minimum = min <= 0 ? 0 : min;
		// Any negative maximum is stored as UNBOUNDED (-1), which skips the max-below-min check.
		maximum = max < 0 ? UNBOUNDED : max;

		if ((maximum != UNBOUNDED) && (maximum < minimum))
			throw new IllegalArgumentException("Maximum " + maximum + " less than minimum " + minimum);
	}
}
