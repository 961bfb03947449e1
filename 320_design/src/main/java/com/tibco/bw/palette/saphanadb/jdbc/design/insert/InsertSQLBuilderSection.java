/*
 * Property section that shows the insert activity's metadata table and binds that table to the
 * activity model. doCreateControl builds the label and the table viewer first. initBindings then
 * refreshes or clears the model's column list according to the linked connection's catalog, gives
 * the model to the viewer and its cell modifier, and sets it as the table input.
 */
package com.tibco.bw.palette.saphanadb.jdbc.design.insert;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.saphanadb.jdbc.design.util.PaletteUtil;
import com.tibco.bw.palette.saphanadb.jdbc.model.helper.Messages;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbInsert;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbc;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Composite;

public class InsertSQLBuilderSection extends AbstractBWTransactionalSection {

	private InsertMetadataTableViewer md;

	@Override
	protected void initBindings() {
		if (md != null && getInput() != null) {
			SapHanaDbInsert activityModel = (SapHanaDbInsert)getInput();
			String sr = activityModel.getConnectionReference();
			EObject eObject = ModelHelper.INSTANCE.getSharedResourceConfiguration(activityModel,sr);
			
			// Work happens only when the connection reference resolves to a SAP HANA JDBC
			// configuration; otherwise the table keeps its current contents.
			if (eObject instanceof SapHanaDbJdbc) {
				SapHanaDbJdbc connectionModel = (SapHanaDbJdbc) eObject;
				// Columns are cleared when the catalog stored on the activity differs from the
				// connection's catalog. A null stored catalog leads to an update instead.
				if (connectionModel == null
						|| (activityModel.getSrCatalog() != null && !activityModel.getSrCatalog()
								.equals(connectionModel.getCatalog()))) {
					PaletteUtil.clearColumnList(activityModel,
							getEditingDomain());
				} else {
					PaletteUtil.updateColumnList(getInput(), getEditingDomain());
				}
				// With no rows, the label provider never paints a values cell, so the header image
				// is reset here directly.
				if(((SapHanaDbInsert)getInput()).getColumnList().size()==0) {
					md.getTableViewer().getTable().getColumn(5).setImage(md.getUncheckedImage());
				}
				md.setSapHanaDbJdbcPalette(((SapHanaDbInsert)getInput()));
				md.getMetadataCellModifier().setSapHanaDbJdbcPalette(((SapHanaDbInsert)getInput()));
				md.setInput((SapHanaDbInsert)getInput());
				// While the model's use-import-from-statement flag is set, the whole table is
				// disabled, so none of its cells can be edited.
				if(((SapHanaDbInsert)getInput()).isUseImportFromStmt()) {
					md.getTableViewer().getTable().setEnabled(false);
				} else {
					md.getTableViewer().getTable().setEnabled(true);
				}
			}
		}
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
		bwFieldFactory.createLabel(parent, Messages.METADATA, true);
		md = new InsertMetadataTableViewer(getEditingDomain());
		md.createTableViewer(parent);
		return root;
	}

	@Override
	protected Class<?> getModelClass() {
		return SapHanaDbInsert.class;
	}

}
