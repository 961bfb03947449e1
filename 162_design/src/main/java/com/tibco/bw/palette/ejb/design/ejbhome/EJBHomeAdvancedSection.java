/*
 * Property section with two check boxes, each bound to one caching flag of the EJBHome model.
 * doCreateControl lays out label and check box pairs in a two-column grid, and initBindings then
 * binds each box to its attribute of the section input.
 */
package com.tibco.bw.palette.ejb.design.ejbhome;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.ejb.design.Messages;
import com.tibco.bw.palette.ejb.model.EJB.EJBHome;
import com.tibco.bw.palette.ejb.model.EJB.EJBPackage;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class EJBHomeAdvancedSection extends AbstractBWTransactionalSection {

	/**
	 * Both stay null until doCreateControl creates them, and initBindings reads them, so the
	 * controls must be created before bindings are set up.
	 */
	protected Button cacheHome = null;
	protected Button cacheStatelessRemote = null;

	/**
	 * Returns the type of model class
	 * 
	 * @return		model class
	 */
	@Override
	protected Class<?> getModelClass() {
		return EJBHome.class;
	}

	@Override
	/**
	 * Initialize bindings with this method
	 */
	protected void initBindings() {
		getBindingManager().bind(cacheHome, getInput(), EJBPackage.Literals.EJB_HOME__CACHE_HOME);
		getBindingManager().bind(cacheStatelessRemote, getInput(), EJBPackage.Literals.EJB_HOME__CACHE_STATELESS_REMOTE);
	}

	/**
	 * Creates the control for the section.
	 * 
	 * @param parent
	 *            The parent composite.
	 */
	@Override
	protected Composite doCreateControl(Composite parent) {
		// Two columns put each label on the same row as its check box.
		Composite composite = BWFieldFactory.getInstance().createComposite(parent, 2);
		BWFieldFactory.getInstance().createLabel(composite, Messages.EJBHOME_CACHE_HOME, true);
		cacheHome = BWFieldFactory.getInstance().createCheckBox(composite);
		BWFieldFactory.getInstance().createLabel(composite, Messages.EJBHOME_CACHE_STATELESS_REMOTE, true);
		cacheStatelessRemote = BWFieldFactory.getInstance().createCheckBox(composite);
		return composite;
	}
}
