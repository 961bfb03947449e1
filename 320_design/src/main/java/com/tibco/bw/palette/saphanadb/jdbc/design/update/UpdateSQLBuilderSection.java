/*
 * Property section for the update activity that shows a Metadata label above the column table and
 * binds the table to the activity model. initBindings does nothing until doCreateControl has built
 * the table and an input exists.
 */
package com.tibco.bw.palette.saphanadb.jdbc.design.update;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.saphanadb.jdbc.design.util.PaletteUtil;
import com.tibco.bw.palette.saphanadb.jdbc.model.helper.Messages;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbUpdate;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbc;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Composite;

public class UpdateSQLBuilderSection extends AbstractBWTransactionalSection {

    private UpdateMetadataTableViewer md;

    @Override
    protected void initBindings() {

        if (md == null) {
            return;
        }
        if (getInput() == null) {
            return;
        }
        SapHanaDbUpdate activityModel = (SapHanaDbUpdate) getInput();
        String sr = activityModel.getConnectionReference();
        EObject eObject = ModelHelper.INSTANCE.getSharedResourceConfiguration(activityModel, sr);
        // Only a SAP HANA JDBC resource configuration is handled; any other result, including
        // none, leaves the table as it was.
        if (eObject instanceof SapHanaDbJdbc) {
            SapHanaDbJdbc connectionModel = (SapHanaDbJdbc) eObject;
            // When the activity holds a catalog that differs from the connection's current
            // catalog, its column list is cleared; otherwise PaletteUtil.updateColumnList is
            // called with the input.
            if ((connectionModel == null)
                    || (activityModel.getSrCatalog() != null && !activityModel.getSrCatalog().equals(
                    connectionModel.getCatalog()))) {
                PaletteUtil.clearColumnList(activityModel, getEditingDomain());
            } else {
                PaletteUtil.updateColumnList(getInput(), getEditingDomain());
            }
            // With no rows, the label provider never paints columns 5 and 6, so their header
            // images are reset to unchecked here.
            if (((SapHanaDbUpdate) getInput()).getColumnList().size() == 0) {
                md.getTableViewer().getTable().getColumn(5).setImage(md.getUncheckedImage());
                md.getTableViewer().getTable().getColumn(6).setImage(md.getUncheckedImage());
            }
            // The palette goes to the viewer and the cell modifier before setInput, because
            // painting ticked Values or Parameter rows reads that palette.
            md.setSapHanaDbJdbcPalette((SapHanaDbUpdate) getInput());
            md.getMetadataCellModifier().setSapHanaDbJdbcPalette((SapHanaDbUpdate) getInput());
            md.setInput((SapHanaDbUpdate) getInput());
        }

    }

    @Override
    protected Composite doCreateControl(Composite root) {

        Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
        BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
        bwFieldFactory.createLabel(parent, Messages.METADATA, true);
        // The table gets the section's editing domain, so header clicks run their commands on its
        // command stack.
        md = new UpdateMetadataTableViewer(getEditingDomain());
        md.createTableViewer(parent);
        return root;
    }

    @Override
    protected Class<?> getModelClass() {

        return SapHanaDbUpdate.class;
    }

}
