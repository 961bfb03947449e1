/*
 * Property-sheet section that edits the connection of a Publish model object through one read-only
 * combo box. doCreateControl builds the label and the combo and fills the combo from
 * PublishModelConstant.INSTANCE.PUBLISHOBJECT. initBindings then binds the combo's selection to
 * PUBLISH__CONNECTION, so it depends on connection having been created first.
 */
package com.tibco.bw.palette.facebook.design.publish;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.facebook.design.Messages;
import com.tibco.bw.palette.facebook.model.facebook.FacebookPackage;
import com.tibco.bw.palette.facebook.model.facebook.Publish;
import com.tibco.bw.palette.facebook.model.helper.PublishModelConstant;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class PublishGeneralSection extends AbstractBWTransactionalSection {

	private CustomComboViewer connection;
	

	@Override
	protected Class<?> getModelClass() {
		return Publish.class;
	}

	@Override
	protected void initBindings() {
		getBindingManager().bindCustomViewer(
				connection,
				getInput(),
				FacebookPackage.Literals.PUBLISH__CONNECTION,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),
				null);
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		Composite parent=BWFieldFactory.getInstance().createComposite(root, 2);
		// gd is applied only to the combo; FILL_BOTH with a minimum height of 20 lets it stretch
		// across the second column of the two-column composite.
		GridData gd=new GridData(GridData.FILL_BOTH);
		gd.horizontalIndent=1;
		gd.horizontalSpan=1;
		gd.minimumHeight=20;
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.PUBLISH_CONNECTION, true);
		this.connection = BWFieldFactory.getInstance().createComboViewer(parent);
		connection.setContentProvider(new ArrayContentProvider());
        connection.setInput(PublishModelConstant.INSTANCE.PUBLISHOBJECT);
        
        // With editing off, the user can only pick a listed value, and PublishSignature looks each
        // value up by exact string.
        connection.getControl().setEditable(false);
        connection.getControl().setLayoutData(gd);
        
		return parent;
	}

}
