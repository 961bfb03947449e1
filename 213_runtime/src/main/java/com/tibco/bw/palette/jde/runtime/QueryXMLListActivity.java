/*
 * Runs one of three XML list requests (create, retrieve or delete) against the connection in
 * sharedResource, then turns the reply into an output XML tree. initInputMessage sets up the
 * exception factory and reads the list type. setSchemaValue parses the input into the schema field
 * for that type. executeCustProgram builds, logs and sends the request and keeps the reply in
 * publishReply, and evalOutput reads that reply to build a status element and a Results element.
 * Each step reads fields the step before it writes, so they must run in that order.
 */
package com.tibco.bw.palette.jde.runtime;

import com.tibco.bw.palette.jde.model.jde.QueryXMLList;
import com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata;
import com.tibco.bw.palette.jde.model.jde.SchemaObjectNode;
import com.tibco.bw.palette.jde.runtime.abstractActivity.JDEAbstractActivity;
import com.tibco.bw.palette.jde.runtime.pluignException.JDEExceptionFactory;
import com.tibco.bw.palette.jde.runtime.pluignException.JDEPluginAbstractException;
import com.tibco.bw.palette.jde.runtime.util.JDEAbstractQueryListUtil;
import com.tibco.bw.palette.jde.runtime.util.JDEQueryListCreateUtil;
import com.tibco.bw.palette.jde.runtime.util.JDEQueryListDeleteUtil;
import com.tibco.bw.palette.jde.runtime.util.JDEQueryListRestriveUtil;
import com.tibco.bw.palette.jde.runtime.util.QueryXMLUtil;
import com.tibco.bw.palette.jde.runtime.util.RuntimeLogUtil;
import com.tibco.bw.palette.jde.runtime.util.XMLUtility;
import com.tibco.bw.palette.jde.runtime.xmlquery.model.ListCreateModel;
import com.tibco.bw.palette.jde.runtime.xmlquery.model.ListCreateReply;
import com.tibco.bw.palette.jde.runtime.xmlquery.model.ListDeleteReply;
import com.tibco.bw.palette.jde.runtime.xmlquery.model.ListReply;
import com.tibco.bw.palette.jde.runtime.xmlquery.model.ListRestriveReply;
import com.tibco.bw.palette.jde.runtime.xmlquery.model.ListRetriveModel;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.jde.runtime.JDEConnectionResource;

import java.util.HashMap;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * Runtime Implementation
 */
public class QueryXMLListActivity<N> extends JDEAbstractActivity<N> {
	
	
	/**
	 * Design-time configuration that supplies the table name, the table type, the list type and,
	 * for retrieve, the schema list that shapes the output rows.
	 */
	@Property
	public QueryXMLList activityConfig;

	/**
	 * Connection passed to each request helper, and to XMLUtility when it prepares the logged copy
	 * of a request.
	 */
	@Property(name="connection")
	public JDEConnectionResource sharedResource;
	
	/**
	 * Only one of these three is filled per run, the one matching listType; the delete input is
	 * kept as a plain string rather than a model.
	 */
	private ListCreateModel listCreateSchema;
	private ListRetriveModel listRetriveSchema;
	private String listDeleteSchema;
	

	/**
	 * Starts as "ListCreate", but initInputMessage replaces it with the configured value; any
	 * value other than "ListCreate" or "ListRetrieve" is treated as a delete everywhere it is
	 * tested.
	 */
	private String listType = "ListCreate";
	/**
	 * Reply from the last executeCustProgram call; evalOutput and the generators cast it to the
	 * reply class that matches listType.
	 */
	private ListReply publishReply;

	/**
	 * Created in initInputMessage, so every throw through it depends on that method having run
	 * first.
	 */
	JDEExceptionFactory factory;

	

	@Override
	protected void initInputMessage() throws JDEPluginAbstractException{
		
		// Built before the table-name check so that the check can already throw through it.
		this.factory = new JDEExceptionFactory(this.activityContext);
		
		String tableName = activityConfig.getTableName();

		// A null or empty table name stops the activity here, before any request is built.
		if (tableName == null || tableName.equals("")) {
			throw this.factory.getPluginException(
					new Exception("The table name is null"),
					"QueryXMLList");
		}
		listType = activityConfig.getListType();
	}

	/*
	 * Builds and executes the XML list request for the configured list type.
	 */
	@Override
	protected void executeCustProgram() throws Exception {
		// Every exception raised in the branches below, including the range errors thrown
		// directly, leaves through the catch and is passed to factory.getPluginException with
		// "QueryXMLList".
		try {
			if (listType.equals("ListCreate")) {
				RuntimeLogUtil
						.getLogUtil(this.activityLogger)
						.debugTrace(
								RuntimeMessageBundle.DEBUG_QUERYLIST_EXECUTE_LISTCREATE);
				JDEAbstractQueryListUtil listCreateUtil = new JDEQueryListCreateUtil(this.sharedResource, this.activityContext.getClassLoader());

				// The second argument is true only when the table type is exactly "TC"; the same
				// test later picks the output element names.
				String requestXML = listCreateUtil.getXMLRequest(
						this.listCreateSchema,
						"TC".equals(this.activityConfig.getTableType()));
				
				// Only this derived copy is logged; the unchanged requestXML is the one that gets
				// executed.
				String logXMLRequest = XMLUtility.obfuscatePasswordInXMLRequest(requestXML, this.sharedResource);
				
				RuntimeLogUtil
						.getLogUtil(this.activityLogger)
						.debugTrace(
								RuntimeMessageBundle.DEBUG_QUERYLIST_REQUESTXML,
								new String[] { String.valueOf(logXMLRequest) });

				String repondXML = listCreateUtil.executeXMLRequest(requestXML);
				RuntimeLogUtil
						.getLogUtil(this.activityLogger)
						.debugTrace(
								RuntimeMessageBundle.DEBUG_QUERYLIST_RESPONSEXML,
								new String[] { String.valueOf(repondXML) });

				publishReply = listCreateUtil.publishReply(repondXML,
						this.listCreateSchema);
			} else if (listType.equals("ListRetrieve")) {
				RuntimeLogUtil
						.getLogUtil(this.activityLogger)
						.debugTrace(
								RuntimeMessageBundle.DEBUG_QUERYLIST_EXECUTE_LISTRETRIVE);
				// Both bounds must be at least 1 and from may not exceed to: from=1, to=0 fails
				// the first test, from=5, to=3 fails the second, and from=2, to=2 passes.
				int from = this.listRetriveSchema.getFrom();
				int to = this.listRetriveSchema.getTo();
				if (from <= 0 || to <= 0) {
					throw this.factory
							.getPluginException(
									new Exception(
											"The value of 'from' or value of 'to' is invalid."),
									"QueryXMLList");
				}
				if (from > to) {
					throw this.factory.getPluginException(new Exception(
							"'from' can't be greater than 'to'."),
							"QueryXMLList");
				}

				JDEAbstractQueryListUtil listRetriveUtil = new JDEQueryListRestriveUtil(this.sharedResource, this.activityContext.getClassLoader());

				String requestXML = listRetriveUtil.getXMLRequest(
						this.listRetriveSchema,
						"TC".equals(this.activityConfig.getTableType()));
				
				String logXMLRequest = XMLUtility.obfuscatePasswordInXMLRequest(requestXML, this.sharedResource);
				
				RuntimeLogUtil
						.getLogUtil(this.activityLogger)
						.debugTrace(
								RuntimeMessageBundle.DEBUG_QUERYLIST_REQUESTXML,
								new String[] { String.valueOf(logXMLRequest) });

				String repondXML = listRetriveUtil
						.executeXMLRequest(requestXML);
				RuntimeLogUtil
						.getLogUtil(this.activityLogger)
						.debugTrace(
								RuntimeMessageBundle.DEBUG_QUERYLIST_RESPONSEXML,
								new String[] { String.valueOf(repondXML) });
				// Retrieve also needs the table type and name, so this call goes through the
				// concrete class rather than the abstract one.
				publishReply  = ((JDEQueryListRestriveUtil) listRetriveUtil).publishReply(repondXML, this.listRetriveSchema, this.activityConfig.getTableType(), this.activityConfig.getTableName());
			} else {
				RuntimeLogUtil
						.getLogUtil(this.activityLogger)
						.debugTrace(
								RuntimeMessageBundle.DEBUG_QUERYLIST_EXECUTE_LISTDELETE);
				JDEAbstractQueryListUtil listDeleteUtil = new JDEQueryListDeleteUtil(this.sharedResource, this.activityContext.getClassLoader());

				String requestXML = listDeleteUtil.getXMLRequest(
						this.listDeleteSchema,
						"TC".equals(this.activityConfig.getTableType()));

				String logXMLRequest = XMLUtility.obfuscatePasswordInXMLRequest(requestXML, this.sharedResource);
				
				RuntimeLogUtil
						.getLogUtil(this.activityLogger)
						.debugTrace(
								RuntimeMessageBundle.DEBUG_QUERYLIST_REQUESTXML,
								new String[] { String.valueOf(logXMLRequest) });
				String repondXML = listDeleteUtil.executeXMLRequest(requestXML);
				RuntimeLogUtil
						.getLogUtil(this.activityLogger)
						.debugTrace(
								RuntimeMessageBundle.DEBUG_QUERYLIST_RESPONSEXML,
								new String[] { String.valueOf(repondXML) });
				publishReply = listDeleteUtil.publishReply(repondXML,
						listDeleteSchema);
				
			}
		} catch (Exception e) {
			throw this.factory.getPluginException(e, "QueryXMLList");
		}

	}

	@Override
	protected <N, A> N evalOutput(N inputData,
			ProcessingContext<N> xmlProcessingContext) throws Exception {
		// Output root from the base class; status and then Results are appended to it in that
		// order.
		N outputType = getOutputSchema(xmlProcessingContext);

		RuntimeLogUtil.getLogUtil(this.activityLogger).infoTrace(
				RuntimeMessageBundle.INFO_BEGINGENERATE_OUTPUT);
		MutableModel<N> mutableModel = xmlProcessingContext.getMutableContext()
				.getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);

		N childNode = noteFactory.createElement("",
				"status", "");

		boolean success = false;
		// Success means only that the reply carries no error message; the return code is not
		// consulted here.
		if (this.publishReply.getErrorMessage() == null) {
			success = true;
		} 
		RuntimeLogUtil.getLogUtil(this.activityLogger).debugTrace(
				RuntimeMessageBundle.DEBUG_RESULT_STATUS,
				new String[] { String.valueOf(success) });
		N valueNode = noteFactory.createText(String.valueOf(success));

		mutableModel.appendChild(childNode, valueNode);
		mutableModel.appendChild(outputType, childNode);

		N resultsNode = noteFactory.createElement("",
				"Results", "");
		mutableModel.appendChild(outputType, resultsNode);
		// On failure, Results holds a single Messages element with ID set to the return code and
		// Message set to the error text, and no type-specific data is written.
		if (!success) {
			N messsageNode = noteFactory
					.createElement(
							"",
							"Messages",
							"");
			mutableModel.appendChild(resultsNode, messsageNode);
			createData(mutableModel, noteFactory, messsageNode, "ID",
					this.publishReply.getReturnCode());
			createData(mutableModel, noteFactory, messsageNode, "Message",
					this.publishReply.getErrorMessage());
		} else {
			// Same three-way split as executeCustProgram, so each generator can cast publishReply
			// to the reply class the matching branch produced.
			if (listType.equals("ListCreate")) {
				RuntimeLogUtil
						.getLogUtil(this.activityLogger)
						.debugTrace(
								RuntimeMessageBundle.DEBUG_QUERYLIST_GENERATEOUTPUT_LISTCREATE);
				generateListCreateOutput(mutableModel, noteFactory, resultsNode);
			} else if (listType.equals("ListRetrieve")) {
				RuntimeLogUtil
						.getLogUtil(this.activityLogger)
						.debugTrace(
								RuntimeMessageBundle.DEBUG_QUERYLIST_GENERATEOUTPUT_LISTRETRIVE);
				generateListRetriveOutput(mutableModel, noteFactory, resultsNode);

			} else {
				RuntimeLogUtil
						.getLogUtil(this.activityLogger)
						.debugTrace(
								RuntimeMessageBundle.DEBUG_QUERYLIST_GENERATEOUTPUT_LISTDELETE);
				generateListDeleteOutput(mutableModel, noteFactory, resultsNode);
			}
		}

		// The whole tree is serialized only when debug logging is on, because the text is used for
		// nothing but this log entry.
		if (getActivityLogger().isDebugEnabled()) {
			String xmlNode = XMLUtils.serializeNode(outputType,
					xmlProcessingContext);
			RuntimeLogUtil.getLogUtil(this.getActivityLogger()).debugTrace(
					RuntimeMessageBundle.INFO_COMMON_ACTIVITY_OUTPUTDATA,
					new String[] { this.activityContext.getActivityName(),
							xmlNode });
		}

		RuntimeLogUtil.getLogUtil(this.activityLogger).infoTrace(
				RuntimeMessageBundle.INFO_ENDGENERATE_OUTPUT);
		return outputType;

	}

	/**
	 * Adds an element named itemName, holding itemValue as text, as the last child of the given
	 * parent; every leaf element in the output is made here.
	 */
	private <N, A> void createData(MutableModel<N> mutableModel,
			NodeFactory<N> noteFactory, N resultsNode, String itemName,
			String itemValue) {
		N childNode = noteFactory.createElement("", itemName, "");
		N valueNode = noteFactory.createText(itemValue);

		mutableModel.appendChild(childNode, valueNode);
		mutableModel.appendChild(resultsNode, childNode);
	}

	/**
	 * Writes the table under TCName when the table type is "TC" and under TableName otherwise,
	 * then Handle, Session, Size and ReturnCode from the create reply.
	 */
	private <N, A> void generateListCreateOutput(MutableModel<N> mutableModel,
			NodeFactory<N> noteFactory, N resultsNode) {
		ListCreateReply reply = (ListCreateReply) publishReply;
		if ("TC".equals(this.activityConfig.getTableType())) {
			createData(
					mutableModel,
					noteFactory,
					resultsNode,
					"TCName",
					this.activityConfig.getTableName());
		} else {
			createData(
					mutableModel,
					noteFactory,
					resultsNode,
					"TableName",
					this.activityConfig.getTableName());
		}

		createData(mutableModel, noteFactory, resultsNode,
				"Handle", reply.getHandle());
		createData(mutableModel, noteFactory, resultsNode,
				"Session", reply.getSession());
		createData(mutableModel, noteFactory, resultsNode,
				"Size", String.valueOf(reply.getSize()));
		createData(mutableModel, noteFactory, resultsNode,
				"ReturnCode", reply.getReturnCode());

	}

	/**
	 * Writes the table name, Handle and ReturnCode, then one element for each pair of schema node
	 * and result row.
	 */
	private <N, A> void generateListRetriveOutput(MutableModel<N> mutableModel,
			NodeFactory<N> noteFactory, N resultsNode) {
		ListRestriveReply reply = (ListRestriveReply) publishReply;
		if ("TC".equals(this.activityConfig.getTableType())) {
			createData(
					mutableModel,
					noteFactory,
					resultsNode,
					"TCName",
					this.activityConfig.getTableName());
		} else {
			createData(
					mutableModel,
					noteFactory,
					resultsNode,
					"TableName",
					this.activityConfig.getTableName());
		}
		createData(mutableModel, noteFactory, resultsNode,
				"Handle", reply.getHandle());
		createData(mutableModel, noteFactory, resultsNode,
				"ReturnCode", reply.getReturnCode());
		// get schemaList
		EList<SchemaObjectMetadata> schemaList = this.activityConfig
				.getSchemaList();
		boolean isTC = "TC".equals(this.activityConfig.getTableType());
		// The outer loop runs over schema entries and the inner loop over result rows, so output
		// is grouped by entry: with two node entries and three rows, the three elements for the
		// first entry come before the three for the second. Entries that are not SchemaObjectNode,
		// and null rows, add nothing.
		for (SchemaObjectMetadata metadata : schemaList) {
			String attributeName = metadata.getAttributeName();
			List<HashMap<String, String>> result = reply.getResult();
			int length = result.size();
			for (int i = 0; i < length; i++) {
				HashMap<String, String> hashMap = result.get(i);
				if (null != hashMap) {
					if (metadata instanceof SchemaObjectNode) {
						SchemaObjectNode node = (SchemaObjectNode) metadata;
						EList<SchemaObjectMetadata> child = node.getChild();
						N itemNode = noteFactory.createElement("",
								attributeName, "");
						mutableModel.appendChild(resultsNode, itemNode);
						for (SchemaObjectMetadata data : child) {
							// Only child fields marked in use become elements, each named by the
							// child's attribute name.
							if (data.isUse()) {
								String name = data.getAttributeName();
								String value = "";

								// TC column names carry a prefix before the first '_'
								if (isTC) {
									String[] split = name.split("_");
									// For TC, the lookup key is the second '_'-separated part:
									// "AB_NAME" looks up "NAME", "A_B_C" looks up "B", and a name
									// without '_' keeps the value "".
									if (split.length >= 2) {
										value = hashMap.get(split[1]);
									}
								} else {
									// Other table types look the row up by the full attribute
									// name.
									value = hashMap.get(name);
								}
								createData(mutableModel, noteFactory, itemNode,
										name, value);
							}
						}
					}
				}
			}

		}
	}

	/**
	 * Unlike create and retrieve, this always writes the table as TableName, whatever the table
	 * type.
	 */
	private <N, A> void generateListDeleteOutput(MutableModel<N> mutableModel,
			NodeFactory<N> noteFactory, N resultsNode) {
		ListDeleteReply reply = (ListDeleteReply) publishReply;
		createData(mutableModel, noteFactory, resultsNode,
				"TableName", this.activityConfig
						.getTableName());
		createData(mutableModel, noteFactory, resultsNode,
				"Handle", reply.getHandle());
		createData(mutableModel, noteFactory, resultsNode,
				"ReturnCode", reply.getReturnCode());

	}

	@Override
	protected void setSchemaValue(N inputData, Model<N> model, String object) {
		// With no input the method logs and returns, leaving the schema fields at whatever they
		// held before, which is null on a first run.
		if (inputData == null) {
			RuntimeLogUtil.getLogUtil(this.activityLogger).infoTrace(
					RuntimeMessageBundle.INFO_COMMON_NO_INPUT,
					new String[] { this.activityContext.getActivityName() });
			return;
		}
		QueryXMLUtil queryUtil = new QueryXMLUtil();
		// Only the field matching listType is filled; the other two keep their previous values.
		if (listType.equals("ListCreate")) {
			this.listCreateSchema = queryUtil.setListCreateSchema(inputData,
					model);
		} else if (listType.equals("ListRetrieve")) {
			this.listRetriveSchema = queryUtil.setListRetriveSchema(inputData,
					model);
		} else {
			this.listDeleteSchema = queryUtil.setListDeleteSchema(inputData,
					model);
		}
	}
}
