package com.tibco.bw.tools.migrator.v6.palette.rv.activities;

import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.rv.model.rv.PublishRendezvousMessage;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl.DefaultBindingFixer;
import com.tibco.xml.xdata.bind.StylesheetBinding;

import org.eclipse.bpel.model.Activity;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * Repairs the input stylesheet binding of a migrated publish activity so that its body matches the
 * user-defined schema named in the activity configuration.
 */
public class PubRVBindingFixer extends DefaultBindingFixer {

	@Override
	public StylesheetBinding repair(IMigrationContext context, StylesheetBinding stylesheet) {
		IBw6MigrationContext bw6context = (IBw6MigrationContext)context;

		//NOTE: This binding fixer is only being provided for the format/body element fixing
		//		In this case we want to modify the stylesheet of the activity input port and
		//		make it accurate based on the user defined schema referenced in the activity configuration
		//		When this code is being changed, this should be taken into account.
		Activity activity = bw6context.get6xActivityMigrationContext().getActivity();
		Configuration config = BWProcessHelper.INSTANCE.getConfigModel(activity);
		// The configuration object must be a PublishRendezvousMessage, or this cast throws
		// ClassCastException.
		PublishRendezvousMessage sendRVRequest = (PublishRendezvousMessage) SendRVRequestBindingFixer.getDefaultEMFConfigObject(config);
		XSDElementDeclaration userDefinedSchema = ModelHelper.INSTANCE.getXSDElementByQName(config, sendRVRequest.getInputElementQname());

		// When the stored QName resolves to no element, the stylesheet is returned unchanged.
		if (userDefinedSchema != null) {
			return  SendRVRequestBindingFixer.fixBodyBinding(stylesheet, userDefinedSchema);
		} else
			return stylesheet;
	}
}
