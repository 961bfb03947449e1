/*
 * Property section that shows the delete activity's column table and binds it to the selected
 * activity model. doCreateControl builds a label and a DeleteMetadataTableViewer. initBindings
 * then resolves the connection's shared resource, refreshes or clears the column list, and hands
 * the model to the viewer and its cell modifier before setting the viewer input.
 */
package com.tibco.bw.palette.saphanadb.jdbc.design.delete;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.saphanadb.jdbc.design.util.PaletteUtil;
import com.tibco.bw.palette.saphanadb.jdbc.model.helper.Messages;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbDelete;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbc;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Composite;

public class DeleteSQLBuilderSection extends AbstractBWTransactionalSection {

	private DeleteMetadataTableViewer md;

	public DeleteSQLBuilderSection() {
		super();
	}

	@Override
	protected void initBindings() {

		// Binding can run before the controls exist or before a model is selected, so both cases
		// return without doing anything.
		if (md == null || getInput() == null) {
			return;
		}

		SapHanaDbDelete activityModel = (SapHanaDbDelete) getInput();

		final String sr = activityModel.getConnectionReference();

		// The connection reference names a process property, and that property is resolved to the
		// shared resource configuration. When the result is not a SapHanaDbJdbc, no binding
		// happens.
		EObject eObject = ModelHelper.INSTANCE.getSharedResourceConfiguration(activityModel, sr);
		if (eObject instanceof SapHanaDbJdbc) {
			SapHanaDbJdbc connectionModel = (SapHanaDbJdbc) eObject;
					// keep the column list only while the catalog still matches the shared resource
					if (connectionModel != null &&
							(activityModel.getSrCatalog() == null || activityModel.getSrCatalog().equals(connectionModel.getCatalog()))) {
						// The column list is kept and refreshed when no catalog is stored or the
						// stored catalog matches the resource's catalog. Otherwise the columns are
						// cleared through the editing domain.
						PaletteUtil.updateColumnList(getInput(), getEditingDomain());
					} 
					else {
						PaletteUtil.clearColumnList(activityModel, getEditingDomain());
					}
				
			
			// Index 5 is the Parameter column, and with no rows the label provider never runs to
			// reset its header.
			if (((SapHanaDbDelete) getInput()).getColumnList().size() == 0) {
				md.getTableViewer().getTable().getColumn(5).setImage(md
						.getUncheckedImage());
			}
			// The model goes to the viewer and the cell modifier before setInput, because painting
			// the rows can already read it.
			md.setSapHanaDbJdbcPalette((SapHanaDbDelete) getInput());
			md.getMetadataCellModifier().setSapHanaDbJdbcPalette(
					(SapHanaDbDelete) getInput());
			md.setInput((SapHanaDbDelete) getInput());
		}
	}

	@Override
	protected Composite doCreateControl(Composite root) {

		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
		bwFieldFactory.createLabel(parent, Messages.METADATA, true);

		md = new DeleteMetadataTableViewer(getEditingDomain());
		md.createTableViewer(parent);

		// Returns root rather than the inner composite that holds the controls.
		return root;
	}

	@Override
	protected Class<?> getModelClass() {

		return SapHanaDbDelete.class;
	}

}
