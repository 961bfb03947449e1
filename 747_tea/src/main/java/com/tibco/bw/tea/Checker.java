/*
 * Tests whether an item matches a given name; each implementation picks the comparison rule.
 */
package com.tibco.bw.tea;

public interface Checker<T>  {
	public boolean check(T t, String name);
}
