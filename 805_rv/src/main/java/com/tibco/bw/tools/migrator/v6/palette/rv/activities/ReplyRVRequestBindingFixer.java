/*
 * Repairs a Reply to Rendezvous Request activity's input binding. It takes the activity from the
 * migration context, reads its configuration, and resolves the configured input element QName to
 * an XSD declaration. Only when that declaration is found does it pass the stylesheet to
 * SendRVRequestBindingFixer.fixBodyBinding.
 */
package com.tibco.bw.tools.migrator.v6.palette.rv.activities;

import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.rv.model.rv.ReplytoRendezvousRequest;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl.DefaultBindingFixer;
import com.tibco.xml.xdata.bind.StylesheetBinding;

import org.eclipse.bpel.model.Activity;
import org.eclipse.xsd.XSDElementDeclaration;

public class ReplyRVRequestBindingFixer extends DefaultBindingFixer {

    @Override
	public StylesheetBinding repair(IMigrationContext context, StylesheetBinding stylesheet) {
		
		// The context must be an IBw6MigrationContext, and the default config object must be a
		// ReplytoRendezvousRequest, or the casts throw ClassCastException.
		IBw6MigrationContext bw6context = (IBw6MigrationContext)context;
		
		Activity activity = bw6context.get6xActivityMigrationContext().getActivity();
	    Configuration config = BWProcessHelper.INSTANCE.getConfigModel(activity);
	    ReplytoRendezvousRequest sendRVRequest = (ReplytoRendezvousRequest)SendRVRequestBindingFixer.getDefaultEMFConfigObject(config);
	    XSDElementDeclaration userDefinedSchema = ModelHelper.INSTANCE.getXSDElementByQName(config, sendRVRequest.getInputElementQname());
		
		// If no declaration is found for the QName, the stylesheet comes back unchanged.
		if(userDefinedSchema != null){
			stylesheet = SendRVRequestBindingFixer.fixBodyBinding(stylesheet, userDefinedSchema);
		}
		return stylesheet;
	}
}
