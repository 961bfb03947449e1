/*
 * Converts an IDoc given as XML input into the activity's output XML. init checks that an SAP
 * connection resource is set and uses its thread pool as the executor, then initialize loads the
 * segment maps for the configured IDoc schema once. basicType, processer and idocXSDHelper2 are
 * set only there and read by every execute call, so init must finish before any execute. Each
 * execute builds a fresh IDocConverterTranslator from that state, passes it the input's child
 * elements, and returns its result, with debug logs of the input and output.
 */
package com.tibco.bw.palette.sap.runtime.idocconverter;

import com.tibco.bw.palette.sap.model.sap.IDocConverter;
import com.tibco.bw.palette.sap.runtime.ActivityContants;
import com.tibco.bw.palette.sap.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.sap.runtime.activities.SharedPoolAsyncActivity;
import com.tibco.bw.palette.sap.runtime.fault.SAPActivityLifecycleFault;
import com.tibco.bw.palette.sap.runtime.idocparser.IDocParserMessageProcesser;
import com.tibco.bw.palette.sap.runtime.util.IDocXSDHelper;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.sapconnection.runtime.SAPConnectionResource;

import java.util.List;
import java.util.Map;

import org.genxdm.Model;

/**
 * Main runtime implementation of IDoc Converter Activity
 * 
 */
public class IDocConverterActivity<N, A> extends SharedPoolAsyncActivity<N> implements ActivityContants {

	/**
	 * Schema name from activityConfig; passed to each translator as the IDoc type the input must
	 * match.
	 */
	private String basicType = null;
	/**
	 * Built once from the three segment maps and shared by every translator that execute creates.
	 */
	private IDocParserMessageProcesser<N, A> processer = null;
	/**
	 * Built without a schema name; execute reads its control and data metadata maps, which give
	 * the fixed-width field layout for the translator.
	 */
	private IDocXSDHelper<N> idocXSDHelper2 = null;

	@Property(name = "sapConnection")
	public SAPConnectionResource sharedResource;

	@Property
	public IDocConverter activityConfig;

	@Override
	public void init() throws ActivityLifecycleFault {
		super.init();

		// in the activity we must have an SharedResource that provides an SAP
		// connection
		if (sharedResource == null) {
			throw new SAPActivityLifecycleFault(
					RuntimeMessageBundle.SAP_NO_SHAREDRESOURCE_ERROR
							.getErrorCode(),
					RuntimeMessageBundle.SAP_NO_SHAREDRESOURCE_ERROR.format(),
					null);

		}
		// Runs only after the null check above, because it dereferences sharedResource.
		executor = sharedResource.getThreadPool();
		initialize();
	}

	@Override
	public N execute(N input, ProcessContext<N> context) throws ActivityFault {

		activityLogger.trace(RuntimeMessageBundle.START_ACTIVITY_EXECUTE,
				new String[] { activityContext.getActivityName() });

		String serializedNode = XMLUtils.serializeNode(input,
				activityContext.getXMLProcessingContext());

		if (activityLogger.isDebugEnabled()) {
			String logMessage = new StringBuilder(
					"IDocConverter Activity Input data: \n")
					.append("---------------------------------------------\n")
					.append(serializedNode)

					.append("\n")
					.append("----------------------------------------------\n")
					.toString();

			activityLogger.debug(RuntimeMessageBundle.DEBUG_INPUT_JOB_DATA,
					new String[] { logMessage });
		}

		// A new translator per call holds only references to the state set in initialize, so calls
		// share the processor and metadata maps but no per-call data.
		IDocConverterTranslator<N, A> converterTranslator = new IDocConverterTranslator<N, A>(
				getActivityLogger(), this.activityContext, processer,
				this.basicType, idocXSDHelper2.getControMetadata(),
				idocXSDHelper2.getDataMetadata());
		Model<N> model = context.getXMLProcessingContext().getModel();
		// Only the input's child elements are passed; the translator looks for IDoc and SAPIDOC
		// elements among them and returns the output node.
		N output = converterTranslator.translateIDoc(model, model
				.getChildElements(input).iterator());

		if (activityLogger.isDebugEnabled()) {

			String outputData = XMLUtils.serializeNode(output,
					activityContext.getXMLProcessingContext());
			String logMessage = new StringBuilder(
					"The output data in the activity ")
					.append(activityContext.getActivityName()).append(": ")
					.append("\n")
					.append("---------------------------------------------\n")
					.append(outputData).append("\n")
					.append("----------------------------------------------\n")
					.toString();

			activityLogger.debug(RuntimeMessageBundle.DEBUG_OUTPUT_JOB_DATA,
					new String[] { logMessage });

		}

		return output;
	}

	protected void initialize() {

		try {
			// The schema name must be read first, because the first helper is built for that
			// schema and provides all three segment maps.
			this.basicType = this.activityConfig.getIDocSchemaName();
			IDocXSDHelper<N> idocXSDHelper = new IDocXSDHelper<N>(
					this.activityContext, this.basicType);
			Map<String, String> segDefAndSegTypeMap = idocXSDHelper
					.getSegDefAndSegTypeMap();
			Map<String, String> segTypeAndSegDefMap = idocXSDHelper
					.getSegTypeAndSegDefMap();
			Map<String, List<String>> segTypeAndFieldMap = idocXSDHelper
					.getSegTypeAndFieldMap();
			// The second helper needs no schema name; only its metadata maps are used later, in
			// execute.
			this.idocXSDHelper2 = new IDocXSDHelper<N>(this.activityContext);
			processer = new IDocParserMessageProcesser<N, A>(
					segDefAndSegTypeMap, segTypeAndSegDefMap,
					segTypeAndFieldMap);
		} catch (Exception e) {
			// Any failure while loading the schema maps becomes a lifecycle fault, so a bad
			// configuration stops the activity at init rather than at execute.
			throw new ActivityLifecycleFault(e);
		}

	}

}
