/*
 * Holds one name and value pair as two public, initially null strings.
 */
package com.tibco.bw.tools.install.task;

class NameValue {
	
	public String name = null;
	public String value = null;

}
