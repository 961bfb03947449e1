package com.tibco.bw.tools.migrator.v6.palette.jms.senders;

import com.tibco.bw.migration.IBw5xBindingFixer;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.xdata.bind.StylesheetBinding;

/**
 * JMSTopicPublisherBindingFixer is a implementation of the interface
 * IBw5xBindingFixer. The interface can be used for migration of the BW5
 * to BW6 JMS PublishTopic activity, it will map all the fields/elements
 * of BW5 JMSSend input to BW6 JMSPublishTopic input.
 */

public class JMSTopicPublisherBindingFixer implements IBw5xBindingFixer {
	
	
	@Override
	public StylesheetBinding repair(IMigrationContext context,
	StylesheetBinding styleSheetBinding) {
		// Topic publish input has the same layout, so the queue-send reordering and renaming are
		// reused as they are.
		return JMSQueueSenderBindingFixer.getBindingForJMSSend(styleSheetBinding);
	}
	
	@Override
	public String replaceAll(IMigrationContext context, String xslt, ActivityReport report) {
		// The XSLT text is returned unchanged; all changes happen in the binding tree.
		return xslt;
	}
	

}
