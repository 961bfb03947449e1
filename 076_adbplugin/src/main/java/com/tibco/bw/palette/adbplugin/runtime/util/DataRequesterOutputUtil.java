/*
 * Builds an XML activity output from database query results with the genxdm mutable model. init
 * takes the processing context, model and a fragment builder from the activity context. addbody
 * then builds an ActivityOutput document with an empty body element and takes the node factory
 * from that document. addbody must therefore run before buildStandardResultSet, which uses the
 * factory. buildStandardResultSet walks every result of a DBResult and gathers all row values and
 * column names into two elements appended to the caller's node.
 */
package com.tibco.bw.palette.adbplugin.runtime.util;

import com.tibco.bw.palette.adbplugin.core.ADBAdapterConstants;
import com.tibco.bw.palette.adbplugin.fault.DBSQLException;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginLoggingHelper;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.db.DBResult;
import com.tibco.bw.palette.adbplugin.runtime.db.DBResultSet;
import com.tibco.bw.runtime.ActivityContext;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class DataRequesterOutputUtil<N> implements ADBAdapterConstants {

	ActivityContext<N> activityContext;

	protected ProcessingContext<N> pcx;

	protected MutableModel<N> model;

	protected FragmentBuilder<N> builder;

	protected NodeFactory<N> factory = null;

	/**
	 * output is the document node built by addbody; activityOutput is its ActivityOutput element,
	 * which receives the body child.
	 */
	N output;

	N activityOutput;

	public void init(ActivityContext<N> activityContext) {
		this.activityContext = activityContext;
		pcx = activityContext.getXMLProcessingContext();
		model = pcx.getMutableContext().getModel();
		builder = pcx.newFragmentBuilder();
	}

	public void addbody() {
		final String namespace = activityContext.getActivityOutputType().getTargetNamespace();
		builder.startDocument(null, "xml");
		try {
			builder.startElement(namespace, "ActivityOutput", "ns0");
			builder.endElement();
		} finally {
			builder.endDocument();
		}
		output = builder.getNode();
		activityOutput = model.getFirstChild(output);
		factory = model.getFactory(output);
		N body = factory.createElement("", "body", "");
		model.appendChild(activityOutput, body);

	}
	/**
	 * Method to build the standard result set as the activity output
	 */
	public N buildStandardResultSet(N itemField, DBResult result) throws DBSQLException {

		// One ROWVALUES and one HEADER element are shared by every result set in the loop, so rows
		// and column names from several result sets end up merged in them.
		N rowValues = factory.createElement("", ADBUtil.repeatUnderScore("ROWVALUES"), "");

		N header = factory.createElement("", ADBUtil.repeatUnderScore("HEADER"), "");

		while (result.hasMoreResult()) {

			// nextResult reports whether the next result is a result set; any other kind of result
			// is skipped.
			boolean isResultSet = result.nextResult();

			if (isResultSet) {

				DBResultSet dbRS = result.getResultSet();

				ResultSetMetaData rsMetaData = dbRS.getMetaData();

				try {

					int columnCount = rsMetaData.getColumnCount();

					// Each database row becomes an item holding a ROW with one item per column; a
					// 3-column row gives ROW three item children in column order.
					while (dbRS.next()) {
						N itemRowValues = factory.createElement("", ADBUtil.repeatUnderScore("item"), "");

						N row = factory.createElement("", ADBUtil.repeatUnderScore("ROW"), "");

						N val = null;

						for (int i = 1; i <= columnCount; i++) {

							N rowItemField = factory.createElement("", ADBUtil.repeatUnderScore("item"), "");

							Object columnVal = ADBUtil.handleObjectValueFromDB(dbRS.getObject(i));

							// A null column value still yields an item element, so each ROW keeps
							// one item per column.
							if (columnVal == null) {
								val = factory.createText(null);
								model.appendChild(rowItemField, val);
								model.appendChild(row, rowItemField);
							} else {
								val = factory.createText(columnVal.toString());
								model.appendChild(rowItemField, val);
								model.appendChild(row, rowItemField);
							}

						}
						model.appendChild(itemRowValues, row);
						model.appendChild(rowValues, itemRowValues);
					}

					// Column names are written after the rows, once per result set; two result
					// sets of 2 and 3 columns give HEADER five item children.
					for (int i = 1; i <= columnCount; i++) {

						String columnName = rsMetaData.getColumnName(i);

						N headerItemField = factory.createElement("", ADBUtil.repeatUnderScore("item"), "");

						N val = null;

						val = factory.createText(columnName);
						model.appendChild(headerItemField, val);
						model.appendChild(header, headerItemField);

					}

					dbRS.close();

				} catch (SQLException e) {

					Object parameter[] = new Object[2];
					parameter[0] = e.getMessage();
					parameter[1] = dbRS.toString();

					if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
						ADBPluginLoggingHelper.activityLogger.error(
								ADBPluginMessageBundle.ADB_BUILD_STANDARD_RESULTSET_EXCEPTION, parameter);
					}
				}

			}
		}
		// ROWVALUES is appended before HEADER, and the caller's own node is returned.
		model.appendChild(itemField, rowValues);
		model.appendChild(itemField, header);
		return itemField;

	}

}
