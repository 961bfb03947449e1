/*
 * Builds the advanced property panel for an EJBRemote activity: a labelled checkbox in a
 * two-column composite, bound to the model's release-EJB2-remote attribute.
 */
package com.tibco.bw.palette.ejb.design.ejbremote;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.ejb.design.Messages;
import com.tibco.bw.palette.ejb.model.EJB.EJBPackage;
import com.tibco.bw.palette.ejb.model.EJB.EJBRemote;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class EJBRemoteAdvancedSection extends AbstractBWTransactionalSection
{
	protected Button releaseRemote = null;

	protected Class<?> getModelClass()
	{
		return EJBRemote.class;
	}

	protected void initBindings()
	{
		// releaseRemote is only assigned in doCreateControl, so the widget must have been created
		// before this binding runs.
		getBindingManager().bind(releaseRemote, getInput(), EJBPackage.Literals.EJB_REMOTE__RELEASE_EJB2_REMOTE);
	}

	protected Composite doCreateControl(Composite parent)
	{
		Composite composite = BWFieldFactory.getInstance().createComposite(parent, 2);
		//General Section AdvancedConfig

		BWFieldFactory.getInstance().createLabel(composite, Messages.EJBREMOTE_RELEASE_EJB2_REMOTE, true);
		releaseRemote = BWFieldFactory.getInstance().createCheckBox(composite);

		return composite;
	}

}
