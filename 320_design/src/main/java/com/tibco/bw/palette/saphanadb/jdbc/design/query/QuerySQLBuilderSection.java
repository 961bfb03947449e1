/*
 * Property section for the query activity's metadata page. doCreateControl builds a label and a
 * QueryMetadataTableViewer. initBindings then syncs the query's column list with its connection
 * and hands the query to the viewer and its cell modifier. initBindings returns early until the
 * viewer exists and an input is set.
 */
package com.tibco.bw.palette.saphanadb.jdbc.design.query;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.saphanadb.jdbc.design.util.PaletteUtil;
import com.tibco.bw.palette.saphanadb.jdbc.model.helper.Messages;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbQuery;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbc;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Composite;

/**
 * This class is used to build the meta section for the SQL query page
 */
public class QuerySQLBuilderSection extends AbstractBWTransactionalSection {

	private QueryMetadataTableViewer md = null;

	@Override
	protected Class<?> getModelClass() {
		return SapHanaDbQuery.class;
	}

	@Override
	protected void initBindings() {

		if (md == null || getInput() == null) {
			return;
		}

		SapHanaDbQuery activityModel = (SapHanaDbQuery) getInput();

		// The connection reference names a property, which is resolved to the shared resource
		// configuration; only a SapHanaDbJdbc configuration goes on.
		String sr = activityModel.getConnectionReference();
		EObject eObject = ModelHelper.INSTANCE.getSharedResourceConfiguration(activityModel, sr);
		if (eObject instanceof SapHanaDbJdbc) {
			SapHanaDbJdbc connectionModel = (SapHanaDbJdbc) eObject;
			if (connectionModel != null) {
				// A stored catalog that differs from the connection's catalog clears the column
				// list. A matching or absent stored catalog refreshes it through PaletteUtil.
				if (activityModel.getSrCatalog() != null) {
					if (activityModel.getSrCatalog().equals(connectionModel.getCatalog())) {
						PaletteUtil.updateColumnList(getInput(), getEditingDomain());
					} else {
						PaletteUtil.clearColumnList(activityModel, getEditingDomain());
					}
				} else {
					PaletteUtil.updateColumnList(getInput(), getEditingDomain());
				}

			}

			// With no rows the label provider never repaints the Selected (5) and Parameter (6)
			// headers, so they are reset to unchecked here.
			if (((SapHanaDbQuery) getInput()).getColumnList().size() == 0) {
				md.getTableViewer().getTable().getColumn(5).setImage(md.getUncheckedImage());
				md.getTableViewer().getTable().getColumn(6).setImage(md.getUncheckedImage());
			}

			// The palette is given to the viewer and the modifier before setInput, because
			// painting rows reads it in the header checks.
			md.setSapHanaDbJdbcPalette((SapHanaDbQuery) getInput());
			md.getMetadataCellModifier().setSapHanaDbJdbcPalette((SapHanaDbQuery) getInput());
			md.setInput((SapHanaDbQuery) getInput());
		}
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);

		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
		bwFieldFactory.createLabel(parent, Messages.METADATA, true);

		md = new QueryMetadataTableViewer(getEditingDomain());
		md.createTableViewer(parent);

		return root;
	}

}
