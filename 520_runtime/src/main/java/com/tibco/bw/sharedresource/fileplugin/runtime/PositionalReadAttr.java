/*
 * Adds a field's start offset and length to a read attribute; the factory sets both for
 * READ_POSITIONAL schemas.
 */
package com.tibco.bw.sharedresource.fileplugin.runtime;

public class PositionalReadAttr extends ReadAttr{
private int start;
private int length;

public int getStart() {
	return start;
}

public void setStart(int start) {
	this.start = start;
}

public int getLength() {
	return length;
}

public void setLength(int length) {
	this.length = length;
}
}
