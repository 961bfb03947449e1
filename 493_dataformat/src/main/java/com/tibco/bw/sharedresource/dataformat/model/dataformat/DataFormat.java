/*
 * Model interface for one data format: text options, a line length, a schema element and field
 * offsets, each read and written through getter and setter pairs.
 */
package com.tibco.bw.sharedresource.dataformat.model.dataformat;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDElementDeclaration;

public interface DataFormat extends SubstitutableObject {

	String getFormatType();

	void setFormatType(String value);
	
	String getColSeparator();

	void setColSeparator(String value);

	String getColSeparatorParseRule();

	void setColSeparatorParseRule(String value);

	String getLineSeparator();

	void setLineSeparator(String value);

	String getFillCharacter();

	void setFillCharacter(String value);

	String getFillWith();

	void setFillWith(String value);

	/**
	 * The element is kept both as a declaration and as a QName, and each has its own setter.
	 */
	XSDElementDeclaration getSchemaElement();

	void setSchemaElement(XSDElementDeclaration value);

	QName getSchemaElementQName();

	void setSchemaElementQName(QName value);

	int getLineLength();

	void setLineLength(int value);

	/**
	 * There is no setter, so offsets are added or removed in the returned containment list, and
	 * each offset belongs to one format.
	 */
	EList<DataFormatFieldOffset> getFieldOffsets();

	String getFieldOffsetsStr();
	void setFieldOffsetsStr(String value);
}
