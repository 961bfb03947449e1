package com.tibco.bw.palette.odata.design.util;

import com.tibco.bw.design.field.viewer.RadioGroupViewer;
import com.tibco.xpd.ui.properties.table.TableWithButtons;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * SWT helpers that show or hide widgets so that hidden ones also give up their layout space, lay
 * out a chain of composites, and substitute @-prefixed parameters in a URI.
 */
public class UIUtils {
	/**
	 * A null or empty array does nothing. For a table with buttons, both the table control and the
	 * table's parent are changed. Any other type only prints a warning.
	 */
	public static void setVisiableTo(Object[] fields, boolean visible) {
		if ((null == fields) || (fields.length == 0))
			return;

		for (Object uiComponent : fields)
			if ((uiComponent instanceof Control))
				setVisiableTo((Control) uiComponent, visible);
			else if ((uiComponent instanceof TableWithButtons)) {
				setVisiableTo(((TableWithButtons) uiComponent).getViewer()
						.getControl(), visible);
				// apply the same visibility to the parent holding the table and its buttons

				setVisiableTo(((TableWithButtons) uiComponent).getViewer()
						.getTable().getParent(), visible);
			} else if ((uiComponent instanceof RadioGroupViewer)) {
				setVisiableTo(((RadioGroupViewer) uiComponent).getRadioGroup(),
						visible);
			} else {
				System.err
						.println("Warning: met a unexpected UI type when try to hide it by default. ");
			}
	}

	/**
	 * The field must not be null, and its layout data must be a GridData or null, or the cast
	 * throws. Missing GridData is created so that exclude can take effect.
	 */
	public static void setVisiableTo(Control field, boolean visible) {
		field.setVisible(visible);

		GridData gd = (GridData) field.getLayoutData();
		if (gd == null) {
			gd = new GridData();
			gd.grabExcessVerticalSpace = false;
			gd.grabExcessHorizontalSpace = true;
			field.setLayoutData(gd);
		}
		// exclude makes GridLayout leave hidden controls out, but the parent must be laid out
		// again, for example with reLayout, for the change to show.
		gd.exclude = (!visible);
	}

	/**
	 * Lays out each composite from the given one up through every parent until getParent returns
	 * null.
	 */
	public static void reLayout(Composite current) {
		while (current != null) {
			current.layout();

			current = current.getParent();
		}
	}

	public static String resolveURIPartParams(String uri, String key,
			String value) {
		key = key.startsWith("@") ? key : new StringBuilder("@")
				.append(key).toString();
		// replace the key only where it is outside single-quoted literals
		return uri.replaceAll(
				new StringBuilder("(").append(key)
						.append(")(?=(?:[^']|'[^']*')*$)").toString(),
				java.util.regex.Matcher.quoteReplacement(value));
	}
}
