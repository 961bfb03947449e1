// The data conversion palette's model: the render activity's configuration.
package com.tibco.bw.palette.dataconversion.model.dataconversion;

public interface RenderCopybookData extends ActivityBase {

	/** What pads text fields, a member of FillerChar. */
	String getFillerChars();

	/** What a missing number is rendered as, a member of RenderMissingNum. */
	String getRenderMissingNum();

	/** The ASCII zoned decimal sign form, a member of AsciiZoned. */
	String getAsciiZoned();

	/** The output, a member of RenderAs: base64 bytes or a string. */
	String getRenderAs();

	boolean isTruncate();

	boolean isIbmiSignNibbles();
}
