/*
 * Property section for the OData server response activity, with two controls in a two-column grid.
 * The first picks the listener activity being replied to, and only ServerListener objects pass its
 * filter. The second is a combo offering the HTTP methods from Constants. doCreateControl creates
 * both controls, and initBindings then binds them to the ServerResponse's reply-for and
 * reply-for-HTTP-method attributes.
 */
package com.tibco.bw.palette.odata.design.serverresponse;

import com.tibco.bw.design.field.ActivityReferenceField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.palette.odata.design.resources.Constants;
import com.tibco.bw.palette.odata.design.resources.Messages;
import com.tibco.bw.palette.odata.model.odata.ODataPackage;
import com.tibco.bw.palette.odata.model.odata.ServerListener;
import com.tibco.bw.palette.odata.model.odata.ServerResponse;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.IFilter;
import org.eclipse.swt.widgets.Composite;

public class ServerResponseGeneralSection extends AbstractBWTransactionalSection {

	/**
	 * Bound to REPLY_FOR_HTTP_METHOD; ServerResponseSignature matches the stored value against
	 * "POST", "PUT" and "GET".
	 */
	private CustomComboViewer replyToHttpMethodCombo;
	/**
	 * Bound to REPLY_FOR; ServerResponseSignature.getEdmFilePath compares the stored value with
	 * listener activity names.
	 */
	protected ActivityReferenceField replyFor;

	private static final String REPLY_FOR = "Reply For"; //$NON-NLS-1$
	
	@Override
	protected void initBindings() {

		// Both fields are assigned in doCreateControl, so these bindings depend on that method
		// having run first.
		ServerResponse serverResponse = (ServerResponse) getInput();
		BWBindingManager bwBindingManager = getBindingManager();
		// The factory's update strategy converts the chosen activity into the value stored in the
		// model.
		bwBindingManager.bind(replyFor, ODataPackage.Literals.SERVER_RESPONSE__REPLY_FOR,
				serverResponse, BWFieldFactory.getInstance()
						.getActivityTargetToModelUpdateValueStrategy(),
				null);
		bwBindingManager.bindCustomViewer(replyToHttpMethodCombo, serverResponse,
				ODataPackage.Literals.SERVER_RESPONSE__REPLY_FOR_HTTP_METHOD, null, null);
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		BWFieldFactory factory = BWFieldFactory.getInstance();
		// Two columns put each label to the left of its control.
		Composite parent = factory.createComposite(root, 2);
		/*
		 * Create the reply for field
		 */
		factory.createLabel(parent, REPLY_FOR, true);
		// Restricts the selectable activities to those whose object is a ServerListener.
		IFilter filter = new IFilter() {
			public boolean select(Object odataObject) {
				odataObject.getClass().getName();
				if (odataObject instanceof ServerListener) {
					return true;
				}
				return false;
			}
		};

		replyFor = BWFieldFactory.getInstance().createActivityReferenceField(parent, filter);

		factory.createLabel(parent, Messages.replyToHttpMethodLabel, true);
		replyToHttpMethodCombo = factory.createComboViewer(parent);
		replyToHttpMethodCombo.setContentProvider(new ArrayContentProvider());
		// The choices are the fixed Constants.HTTP_METHODS array, shown through an
		// ArrayContentProvider.
		replyToHttpMethodCombo.setInput(Constants.HTTP_METHODS);
		
		return parent;
	}

	@Override
	protected Class<?> getModelClass() {
		return ServerResponse.class;
	}

}
