package com.tibco.bw.palette.sp.runtime.primitive;

/**
 * Sorted objects will be judged by this object.
 */
public interface SortJudge {

	/**
	 * Compare two objects.
	 * 
	 * @return =0 if o1 is equal to o2; >0 if o1 is greater than o2; <0 if o1 is
	 *         smaller than o2
	 */
	int compare(Object o1, Object o2);
}
