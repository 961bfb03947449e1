/*
 * Adds page settings to AbstractObject: a unit of measure (INCHES or MM), an orientation (PORTRAIT
 * or LANDSCAPE), four margins and a media size, with the margins and the size kept as strings.
 */
package com.tibco.bw.palette.as400.model.as400;

/** The model object '<em><b>SpoolFileToPDF</b></em>'. */
public interface SpoolFileToPDF extends AbstractObject {
	UnitsOfMeasure getUOM();

	void setUOM(UnitsOfMeasure newUOM);

	Orientation getOrient();

	void setOrient(Orientation newOrient);

	String getMargineTop();

	void setMargineTop(String newMargineTop);

	String getMargineBottom();

	void setMargineBottom(String newMargineBottom);

	String getMargineRight();

	void setMargineRight(String newMargineRight);

	String getMargineLeft();

	void setMargineLeft(String newMargineLeft);

	String getMediaSize();

	void setMediaSize(String newMediaSize);
}
