/*
 * Provides the general section for the spool file list activity, tied to the ListSpoolFiles model.
 * It creates no widgets or buttons of its own. initBindings binds only the inherited parameter
 * control to the parameter attribute of the abstract object type, using the factory's
 * target-to-model update strategy.
 */
package com.tibco.bw.palette.as400.design.spoolfilelist;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.palette.as400.design.Messages;
import com.tibco.bw.palette.as400.design.section.AbstractAS400ObjectSection;
import com.tibco.bw.palette.as400.model.as400.As400Package;
import com.tibco.bw.palette.as400.model.as400.ListSpoolFiles;

import javax.xml.namespace.QName;

import org.eclipse.swt.widgets.Composite;

public class SpoolFileListGeneralSection extends AbstractAS400ObjectSection {
	public SpoolFileListGeneralSection() {
	}

	public static final QName SHAREDRESOURCE_QNAME = new QName(
			Messages.SHARERESOURCE_NAMESPACEURI,
			Messages.SHARERESOURCE_LOCALPART);

	@Override
	protected Class<?> getModelClass() {
		return ListSpoolFiles.class;
	}

	@Override
	protected void initBindings() {

		// This is the only binding the section sets up, and super.initBindings is not called
		// before it, unlike in the service program call section.
		getBindingManager().bind(parameter,
				As400Package.Literals.ABSTRACT_OBJECT__PARAMETER, getInput(),
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);

	}

	@Override
	protected void createChildControl(Composite parent) {
	}

	@Override
	protected void createButtonControl(Composite parent) {
	}

}
