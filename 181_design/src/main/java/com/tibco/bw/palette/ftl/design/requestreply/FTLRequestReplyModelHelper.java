/*
 * Supplies the design-time model for the FTL request-reply activity. createInstance builds a new
 * activity with preset request and reply formats, thread pool size and timeout. postCreate then
 * links it to a realm server connection property of the parent process, reusing the first matching
 * property or creating one.
 */
package com.tibco.bw.palette.ftl.design.requestreply;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.ftl.design.FTLActivitiesLabelProvider;
import com.tibco.bw.palette.ftl.model.ftl.FTLRequestReply;
import com.tibco.bw.palette.ftl.model.ftl.FtlFactory;
import com.tibco.bw.sharedresource.ftl.model.FTLConstants;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;

public class FTLRequestReplyModelHelper extends BWAbstractModelHelper {

	public static final FTLRequestReplyModelHelper INSTANCE = new FTLRequestReplyModelHelper();

	public EObject createInstance() {

		FTLRequestReply ftlRequestReply = FtlFactory.eINSTANCE
				.createFTLRequestReply();
		ftlRequestReply.setRequestFormat("predefined");
		ftlRequestReply.setReplyFormat("keyed_opaque");
		ftlRequestReply
				.setThreadPoolMinSize("50%");

		ftlRequestReply
				.setActivityTimeout("30000");

		return ftlRequestReply;
	}

	@Override
	public void postCreate(EObject model, Object parent) {

		// Without a model or a parent there is nothing to link, so the activity keeps its
		// defaults.
		if (model == null) {
			return;
		}
		if (parent == null) {
			return;
		}

		// Records whether an existing property was reused, so a new one is created only when no
		// parent property has the connection type.
		boolean ftlFieldSet = false;

		List<ProcessProperty> list = (List<ProcessProperty>) (List) ModelHelper.INSTANCE
				.getProperties(parent);

		for (ProcessProperty property : list) {
			if (ModelHelper.INSTANCE.isEqual(property.getType(),
					FTLConstants.FTLREALMSERVERCONNECTION_QNAME)) {
				((FTLRequestReply) model).setFtlRealmServerConnection(property
						.getName());
				ftlFieldSet = true;
				break;
			}

		}

		if (!ftlFieldSet) {
			// No matching property exists, so one named "ftlProperty" with an empty default is
			// added to the parent; if creation returns null the model stays unlinked.
			ProcessProperty property = ModelHelper.INSTANCE.createProperty(
					parent, "ftlProperty",
					FTLConstants.FTLREALMSERVERCONNECTION_QNAME,
					"");
			if(property != null){
				((FTLRequestReply) model).setFtlRealmServerConnection(property
					.getName());
			}
		}
		
		

	}

	public ILabelProvider getLabelProvider() {

		return FTLActivitiesLabelProvider.INSTANCE;
	}

}
