/*
 * Turns a list of BigQuery load results into an XML tree through genxdm: generateOutput first
 * builds a document holding an empty ActivityOutput element, then appends per-load children to it
 * through the mutable model, and addText adds each leaf. Both contexts are kept from construction
 * and used on every call.
 */
package com.tibco.bw.palette.bigquery.runtime.bulkdataloader;

import com.google.cloud.bigquery.BigQueryError;
import com.tibco.bw.palette.bigquery.runtime.bulkdataloader.input.BulkLoadOutput;
import com.tibco.bw.runtime.ActivityContext;

import java.util.List;

import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * Builds the bulk loader's ActivityOutput: one element named after the data table for each load, with its
 * BQ_STATUS, ROWS_ATTEMPTED, ROWS_UPLOADED and, when BigQuery reported errors, BQ_ERRORS (an error with a
 * location as VALIDATION_ERRORS, LOCATION and ERROR; one without as BQ_ERROR_TEXT).
 */
public class BulkLoaderOutputUtil<N> {

	private final ActivityContext<N> activityContext;
	private final ProcessingContext<N> processContext;

	public BulkLoaderOutputUtil(ProcessingContext<N> processContext, ActivityContext<N> activityContext) {
		this.processContext = processContext;
		this.activityContext = activityContext;
	}

	/**
	 * Returns the ActivityOutput element, not its document; with an empty outputs list the element
	 * has no children.
	 */
	public N generateOutput(BulkDataLoaderCatalog catalog, List<BulkLoadOutput> outputs) {
		MutableModel<N> model = processContext.getMutableContext().getModel();
		FragmentBuilder<N> builder = processContext.newFragmentBuilder();
		builder.startDocument(null, "xml");
		try {
			builder.startElement(activityContext.getActivityOutputType().getTargetNamespace(), "ActivityOutput", "ns0");
			builder.endElement();
		} finally {
			// Ended in a finally so that the builder's document is closed even if starting the
			// element fails.
			builder.endDocument();
		}
		// The element is the document node's first child, since the builder wrote nothing else.
		N activityOutput = model.getFirstChild(builder.getNode());
		NodeFactory<N> factory = model.getFactory(activityOutput);
		for (BulkLoadOutput output : outputs) {
			// Each load's element has no namespace and the same table name, so several loads give
			// repeated siblings in list order.
			N table = factory.createElement("", catalog.getDataTableName(), "");
			model.appendChild(activityOutput, table);
			addText(model, factory, table, "BQ_STATUS", output.getStatus());
			addText(model, factory, table, "ROWS_ATTEMPTED", output.getRowsAttemptedCount());
			addText(model, factory, table, "ROWS_UPLOADED", output.getRowsUpdatedCount());
			if (!output.getErrorText().isEmpty()) {
				N errors = factory.createElement("", "BQ_ERRORS", "");
				model.appendChild(table, errors);
				// Two passes put every error without a location before any validation error:
				// errors [A at row 3, B with no location] give BQ_ERROR_TEXT for B first, then
				// VALIDATION_ERRORS for A.
				for (BigQueryError error : output.getErrorText()) {
					if (error.getLocation() == null) {
						addText(model, factory, errors, "BQ_ERROR_TEXT", error.getMessage());
					}
				}
				for (BigQueryError error : output.getErrorText()) {
					if (error.getLocation() != null) {
						N validation = factory.createElement("", "VALIDATION_ERRORS", "");
						model.appendChild(errors, validation);
						addText(model, factory, validation, "LOCATION", error.getLocation());
						addText(model, factory, validation, "ERROR", error.getMessage());
					}
				}
			}
		}
		return activityOutput;
	}

	/** Appends the element with the value's text; a null value leaves the element out. */
	private void addText(MutableModel<N> model, NodeFactory<N> factory, N parent, String name, Object value) {
		if (value != null) {
			N element = factory.createElement("", name, "");
			model.appendChild(element, factory.createText(String.valueOf(value)));
			model.appendChild(parent, element);
		}
	}
}
