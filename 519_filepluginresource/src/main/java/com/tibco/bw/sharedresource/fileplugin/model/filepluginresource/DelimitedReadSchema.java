/*
 * Extends ReadSchema with a repeating-delimiter flag, Delimiter and DelimiterOther strings, and
 * DelimitedReadAttributes entries that have no setter, so callers change the returned EList.
 */
package com.tibco.bw.sharedresource.fileplugin.model.filepluginresource;

import org.eclipse.emf.common.util.EList;

public interface DelimitedReadSchema extends ReadSchema {

	boolean isRepeatingDelimiter();

	void setRepeatingDelimiter(boolean value);

	String getDelimiter();

	void setDelimiter(String value);

	String getDelimiterOther();

	void setDelimiterOther(String value);

	EList<DelimitedReadAttributes> getAttributesList();
}
