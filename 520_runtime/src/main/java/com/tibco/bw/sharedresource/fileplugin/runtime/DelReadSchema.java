/*
 * Adds the delimiter text and a repeating-delimiter flag to a read schema; the factory fills both
 * from the configuration map for READ_DELIMITED entries.
 */
package com.tibco.bw.sharedresource.fileplugin.runtime;

public class DelReadSchema extends ReadSchema{
    private boolean repeatingDelimiter;
    private String delimiter;
	public boolean isRepeatingDelimiter() {
		return repeatingDelimiter;
	}
	public void setRepeatingDelimiter(boolean repeatingDelimiter) {
		this.repeatingDelimiter = repeatingDelimiter;
	}
	public String getDelimiter() {
		return delimiter;
	}
	public void setDelimiter(String delimiter) {
		this.delimiter = delimiter;
	}
}
