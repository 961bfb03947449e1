/*
 * Declares a substitutable field description: name, data type, date-time locale and pattern, a
 * user-defined pattern and an integer position, each with a getter and setter.
 */
package com.tibco.bw.sharedresource.fileplugin.model.filepluginresource;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

public interface Attributes extends SubstitutableObject {

	String getName();

	void setName(String value);

	String getDataType();

	void setDataType(String value);

	String getDateTimeLocale();

	void setDateTimeLocale(String value);

	String getDateTimePattern();

	void setDateTimePattern(String value);

	String getUserDefinedPattern();

	void setUserDefinedPattern(String value);

	int getPosition();

	void setPosition(int value);

}
