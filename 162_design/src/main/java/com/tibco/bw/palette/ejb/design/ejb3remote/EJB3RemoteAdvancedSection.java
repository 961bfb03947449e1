/*
 * Shows a two-column property panel for an EJB3Remote activity. The panel has a label and a
 * checkbox, and the checkbox is bound to the model's release-remote-proxy flag. doCreateControl
 * creates the checkbox, and initBindings binds that widget, so initBindings must run after
 * doCreateControl.
 */
package com.tibco.bw.palette.ejb.design.ejb3remote;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.ejb.design.Messages;
import com.tibco.bw.palette.ejb.model.EJB.EJB3Remote;
import com.tibco.bw.palette.ejb.model.EJB.EJBPackage;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class EJB3RemoteAdvancedSection extends AbstractBWTransactionalSection {

	protected Button isCacheRemoteProxy = null;
	protected Button isReleaseRemoteProxy = null;
    protected CustomComboViewer ejb3cacheResource;
    protected Text connDescription;
    private Label cacheLabel;
    private Label otherLabel;

    private static final String EJB3_REMOTE_TYPE_ID = "bw.ejb.EJB3Remote";

    Map information = new HashMap();

    @Override
    protected Class<?> getModelClass() {
        return EJB3Remote.class;
    }

    @Override
    protected void initBindings() {
        // Binds the checkbox to EJB3_REMOTE__IS_RELEASE_REMOTE_PROXY with the manager's default
        // strategies, so toggling it writes the flag back to the model.
        getBindingManager().bind(isReleaseRemoteProxy, getInput(),
				EJBPackage.Literals.EJB3_REMOTE__IS_RELEASE_REMOTE_PROXY);
	}

	@Override
    protected Composite doCreateControl(Composite parent) {
    	Composite mainPanel = BWFieldFactory.getInstance().createComposite(parent, 2);
    	
    	// release remote for generated ejb
		BWFieldFactory.getInstance().createLabel(mainPanel, Messages.EJB3_RELEASE_REMOTE, true);
		// This field must be assigned here before initBindings reads it.
		isReleaseRemoteProxy = BWFieldFactory.getInstance().createCheckBox(mainPanel);
		
        return mainPanel;
    }


}
