/*
 * Builds a read-only preview box that shows a subrequest model as indented JSON and colours its
 * brackets and field names blue. Subclasses call addJsonBodyText once to create the box, then call
 * writeJsonBox whenever the model changes. The box is held in a field that the subclasses share.
 */
package com.tibco.bw.palette.salesforce.composite.design.resources;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.tibco.bw.palette.salesforce.composite.design.schema.SubRequestModel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;

public class BaseListener {
	
	/**
	 * Null until addJsonBodyText runs, so writeJsonBox can only be called after the box has been
	 * created.
	 */
	protected StyledText jsonBox;
	
	private final String[] keywords = {"{", "}", "[", "]", "referenceId", "url", "method", "body"};
	
	public void addJsonBodyText(Composite mainPanel) {
		Label textLabel = new Label(mainPanel, SWT.NULL);
		textLabel.setText("Subrequest Preview");
		jsonBox = new StyledText(mainPanel, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL | SWT.BORDER);
		jsonBox.setLayoutData(new GridData(GridData.FILL_VERTICAL | GridData.FILL_HORIZONTAL));
		jsonBox.setEditable(false);
		jsonBox.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
	}
	
	/**
	 * Serializes with a new ObjectMapper on each call. If serialization fails, the stack trace is
	 * printed and the box keeps its previous text.
	 */
	public void writeJsonBox(SubRequestModel subRequest) {
		ObjectMapper om = new ObjectMapper();
		try {
			om.enable(SerializationFeature.INDENT_OUTPUT);
			String omString = om.writeValueAsString(subRequest);
			
			jsonBox.setText(omString);
			colorJsonKeywords(jsonBox);
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Applies a blue style range to every occurrence of each keyword as a plain substring, so
	 * "url" inside a value is coloured as well.
	 */
	public void colorJsonKeywords(StyledText styleText) {
		String json = styleText.getText();
		for (String word : keywords) {
			if (json.contains(word)) {
				int startIndex = 0;
				startIndex = json.indexOf(word, startIndex);
				while (startIndex < json.length() && startIndex != -1) {
					int end = startIndex + word.length();
			    	StyleRange styleRange = new StyleRange();
				    styleRange.start = startIndex;
				    styleRange.length = (end-startIndex);
				    styleRange.foreground = (styleText.getDisplay().getSystemColor(SWT.COLOR_BLUE));
				    styleText.setStyleRange(styleRange);
				    // Searching again from one past the start of the match, not from its end, also
				    // finds overlapping occurrences. indexOf returns -1 after the last one, which
				    // ends the loop.
				    startIndex = json.indexOf(word, startIndex + 1);
				}
			}
		}
	}
}
