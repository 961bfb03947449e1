package com.tibco.bw.palette.kafka.runtime.montr.action;

import com.tibco.bw.montr.action.AbstractAction;
import com.tibco.bw.montr.command.GenerateReportsCommand;
import com.tibco.bw.montr.command.ICommand;
import com.tibco.bw.montr.command.ICompositeCommand;
import com.tibco.bw.montr.misc.InputSignature;
import com.tibco.bw.montr.misc.PropertiesHelper;
import com.tibco.bw.montr.misc.SignatureAware;

import java.util.Arrays;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Action linked in Extensions to TopicPartitionCondition. It logs that the consumer count is below
 * the partition count and adds arguments to a report command.
 */
public class TopicPartitionTriggerAction extends AbstractAction implements SignatureAware, InputSignature {

	/** The extension id. */
	public static String EXTENSION_ID = "bw.palette.trigger.TopicPartitionTriggerAction";

	/** The id. */
	public static String ID = "TopicPartitionTriggerAction";

	protected Logger logger = LoggerFactory.getLogger(TopicPartitionTriggerAction.class);

	/**
	 * Instantiates a new topic partition trigger action.
	 */
	public TopicPartitionTriggerAction() {
		super(ID);
		// This action serves as its own InputSignature, so its data scope comes from the two
		// methods below.
		setInputSignature(this);
	}

	/**
	 * Gets the data scope type.
	 * 
	 * @return the data scope type, here "dataProviders"
	 */
	public String getDataScopeType() {
		return "dataProviders";
	}

	/**
	 * Gets the data scope value. What this method returns is the dataProviders'
	 * IDs we need to run the action against.
	 * 
	 * @return the list of data provider IDs
	 */
	public Object getDataScopeValue() {
		// The same scope as BatchSizeTriggerAction, but without "BWJMS".
		String[] dataProviderIds = new String[] {"operatingSystemMXBean", "runtimeMXBean",
				"jvm", "memoryMXBean", "threadMXBean", "jvmThreadList", "jvmThreadDump",
				"classLoadingMXBean", "heapHistogram", "BWApps", "BWHttpConnector", "BWKafka" };
		return Arrays.asList(dataProviderIds);
	}

	/**
	 * Performs the action.
	 * 
	 * @param context
	 *            the context
	 * 
	 * @param args
	 *            A map of arguments as complex POJOs
	 */
	public void run(Object context, Map<String, Object> args) {
		if (logger.isDebugEnabled()) {
			logger.debug("Consumer Count less than Partition Count Occurred");
		}
		try {
			// Both flags default to false when missing. Extensions registers generateReport true
			// and generateEngineData false here, so the branch at 499 is skipped unless that
			// changes.
			boolean generateReport = PropertiesHelper.INSTANCE.getBooleanValue(getProperties(),
					"generateReport", Boolean.FALSE);
			boolean generateEngineData = PropertiesHelper.INSTANCE.getBooleanValue(getProperties(),
					"generateEngineData", Boolean.FALSE);

			if (generateReport) {
				ICompositeCommand command = getCompositeCommand(context);
				if (command != null) {
					// Reuses an existing GenerateReportsCommand child, so actions firing in the
					// same context share one report command.
					ICommand cmd = command.getChild(GenerateReportsCommand.NAME);
					if (cmd == null) {
						cmd = new GenerateReportsCommand();
						command.add(cmd);
					}

					// copy args to command arguments
					cmd.getArguments().putAll(args);

					if (generateEngineData) {
						cmd.getArguments().put("generateEngineData", Boolean.TRUE);
					}
				}
			}
		} catch (Exception e) {
			// Errors are printed and not rethrown, so a failure here never reaches the caller.
			e.printStackTrace();
		}
	}

}
