/*
 * Builds the general property tab of a Stream To File activity. doCreateControl lays out a
 * two-column composite with one labelled checkbox, and initBindings then ties that checkbox to the
 * activity's create-non-existing-directories attribute, so the control has to exist before the
 * bindings are set up.
 */
package com.tibco.bw.palette.bwlx.design.streamtofile;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPalettePackage;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.StreamToFile;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * 
 *         This class is used to provide the properties on the general tab
 *         pertaining to Stream To File activity
 */
public class StreamToFileGeneralSection extends
		AbstractBWTransactionalSection {

	/**
	 * Created in doCreateControl and read in initBindings; it stays null until the control has
	 * been built.
	 */
	private Button createMissingDirButton;

	@Override
	protected Class<StreamToFile> getModelClass() {
		return StreamToFile.class;
	}

	@Override
	protected Composite doCreateControl(Composite root) {

		Composite parent = BWFieldFactory.getInstance().createComposite(root,
				2);
		BWFieldFactory.getInstance().createLabel(
				parent,
				StreamToFileModelHelper.INSTANCE
						.getLabelProvider()
						.getText(
								BwlxPalettePackage.Literals.CREATE_NON_EXISTING_DIR__CREATE_NON_EXISTING_DIRECTORIES),
				false);

		// Goes into the second column beside the label, because the composite was created with two
		// columns.
		createMissingDirButton = BWFieldFactory.getInstance()
				.createCheckBox(parent);

		return parent;
	}
	
	@Override
	protected void initBindings() {

		StreamToFile streamtofile = (StreamToFile) getInput();
		BWBindingManager bm = getBindingManager();

		// Links the checkbox to that attribute of the edited StreamToFile through the section's
		// binding manager.
		bm.bind(createMissingDirButton, streamtofile, BwlxPalettePackage.Literals.CREATE_NON_EXISTING_DIR__CREATE_NON_EXISTING_DIRECTORIES);
	}
}
