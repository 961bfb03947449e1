/*
 * Builds the General property section for UpdateEntity by reusing the shared Dynamics CRM entity
 * section and adding one Upsert Restriction combo. doCreateControl creates the inherited fields,
 * then the combo, then the inherited buttons. initBindings then ties the combo to the model's
 * upsert restriction attribute, so the controls must exist before the bindings run.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.updateentity;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.palette.dynamicscrmrest.design.activity.DynamicsCRMRestEntityGeneralSection;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DynamicscrmrestPackage;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.UpdateEntity;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.widgets.Composite;

public class UpdateEntityGeneralSection extends DynamicsCRMRestEntityGeneralSection {

    private CustomComboViewer upsertRestrictionCombo;

    @Override
    protected void initBindings() {
        super.initBindings();
        final BWBindingManager mgr = getBindingManager();
        // Uses upsertRestrictionCombo as assigned in doCreateControl; if bindings ran before that,
        // the field would still be null.
        mgr.bindCustomViewer(upsertRestrictionCombo, getInput(), DynamicscrmrestPackage.Literals.UPDATE_ENTITY__UPSERT_RESTRICTION,
                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
    }

    @Override
    protected Class<?> getModelClass() {
        return UpdateEntity.class;
    }

    @Override
    protected Composite doCreateControl(final Composite root) {
        super.doCreateControl(root);
        final BWFieldFactory factory = BWFieldFactory.getInstance();

        // Upsert Restriction
        factory.createLabel(parentComposite, "Upsert Restriction", false);
        upsertRestrictionCombo = factory.createComboViewer(parentComposite);
        upsertRestrictionCombo.getControl().setLayoutData(nonelablegGridData);
        upsertRestrictionCombo.setContentProvider(new ArrayContentProvider());
        // The choices are plain strings stored directly in the model; "None" matches the default
        // that UpdateEntityModelHelper sets on each new instance.
        upsertRestrictionCombo.setInput(new String[] { "None", "Prevent Create", "Prevent Update" });

        super.doCreateButtons(root);
        // Lays out both composites again so the added label, combo and buttons get sized.
        parentComposite.layout();
        root.layout();
        return root;
    }

}
