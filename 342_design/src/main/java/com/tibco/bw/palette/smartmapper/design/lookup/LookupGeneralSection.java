/*
 * Property panel for the Lookup activity: a combo picks the input format, Relationship or Entity,
 * and labelled property fields for the input participant, output participant and entity are bound
 * to the matching Lookup model attributes. doCreateControl builds the widgets, sorts them into an
 * entity group and a relationship group, and registers the section as the combo's listener. On
 * each combo selection, selectionChanged shows one group, hides the other and re-lays out the
 * container. Field references are stored so that initBindings, which runs on them afterwards, and
 * the visibility switch can reach them.
 */
package com.tibco.bw.palette.smartmapper.design.lookup;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.smartmapper.design.Messages;
import com.tibco.bw.palette.smartmapper.design.Utils;
import com.tibco.bw.palette.smartmapper.model.smartmapper.Lookup;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperPackage;
import com.tibco.bw.sharedresource.smartmapper.model.helper.SmartmapperConstants;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class LookupGeneralSection extends AbstractBWTransactionalSection
        implements ISelectionChangedListener {

    /** UI field for Input Format of Lookup */
    private CustomComboViewer inputFormatViewer;

    /** UI field for Entity */
    private PropertyField entityField;
    /**
     * Labels are kept next to their fields so that a whole row can be hidden together.
     */
    private Label entityLabel;

    /** UI field for Input Participant Key */
    private PropertyField inputParticipantField;
    private Label inputParticipantLabel;

    /** UI field for Output Participant Key */
    private PropertyField outputParticipantField;
    private Label outputParticipantLabel;

    /** Control group of Entity Section */
    private Object[] entityControls;

    /** Control group of Relationship Section */
    private Object[] relationshipControls;

    public LookupGeneralSection() {
        super();
    }

    @Override
    protected Class<?> getModelClass() {
        return Lookup.class;
    }

    /**
     * Each binding passes the factory's target-to-model strategy and no model-to-target strategy;
     * the combo is bound both as a viewer and through its raw control.
     */
    @Override
    protected void initBindings() {
        /*
         * Input Format field binding
         */
        getBindingManager().bindCustomViewer(this.inputFormatViewer, getInput(),
                SmartmapperPackage.Literals.LOOKUP__INPUT_FORMAT,
                BWFieldFactory.getInstance()
                        .getPropertyTargetToModelUpdateValueStrategy(), null);

        getBindingManager().bind(this.inputFormatViewer.getControl(), getInput(),
                SmartmapperPackage.Literals.LOOKUP__INPUT_FORMAT);

        /*
         * Input Participant Field binding
         */
        getBindingManager().bind(this.inputParticipantField,
                SmartmapperPackage.Literals.LOOKUP__INPUT_PARTICIPANT,
                getInput(), BWFieldFactory.getInstance()
                        .getPropertyTargetToModelUpdateValueStrategy(), null);

        /*
         * Output Participant Field binding
         */
        getBindingManager().bind(this.outputParticipantField,
                SmartmapperPackage.Literals.LOOKUP__OUTPUT_PARTICIPANT,
                getInput(), BWFieldFactory.getInstance()
                        .getPropertyTargetToModelUpdateValueStrategy(), null);

        /*
         * Entity field binding
         */
        getBindingManager().bind(this.entityField,
                SmartmapperPackage.Literals.LOOKUP__ENTITY, getInput(),
                BWFieldFactory.getInstance()
                        .getPropertyTargetToModelUpdateValueStrategy(), null);

    }

    @Override
    protected Composite doCreateControl(final Composite parent) {
        /*
         * 2 Column Layout
         */
        Composite container = BWFieldFactory.getInstance().createComposite(
                parent, 2);

        /*
         * Input Format
         */
        BWFieldFactory.getInstance().createLabel(container,
                Messages.LOOKUPACTIVITY_INPUTFORMAT, true);
        this.inputFormatViewer = BWFieldFactory.getInstance()
                .createComboViewer(container);
        this.inputFormatViewer.setContentProvider(new ArrayContentProvider());
        // These strings are the exact values compared in selectionChanged and written to the model
        // by the binding; LookupModelHelper presets Relationship.
        String[] items = { "Relationship", "Entity" };
        this.inputFormatViewer.setInput(items);

        /*
         * Input Participant
         */
        this.inputParticipantLabel = BWFieldFactory.getInstance().createLabel(
                container, Messages.LOOKUPACTIVITY_INPUTPARTICIPANT, true);

        // Both participant fields offer properties of the participant QName type.
        this.inputParticipantField = BWFieldFactory.getInstance()
                .createPropertyField(container, "Property",
                        SmartmapperConstants.PARTICIPANT_QNAME);
        this.inputParticipantField.setDefaultPropertyPrefix("participant");


        /*
         * Output Participant
         */

        this.outputParticipantLabel = BWFieldFactory.getInstance().createLabel(
                container, Messages.LOOKUPACTIVITY_OUTPUTPARTICIPANT, true);

        this.outputParticipantField = BWFieldFactory.getInstance()
                .createPropertyField(container, "Property",
                        SmartmapperConstants.PARTICIPANT_QNAME);
        this.outputParticipantField.setDefaultPropertyPrefix("participant");


        /*
         * Entity
         */
        this.entityLabel = BWFieldFactory.getInstance().createLabel(container,
                Messages.LOOKUPACTIVITY_ENTITY, true);

        this.entityField = BWFieldFactory.getInstance().createPropertyField(
                container, "Property",
                SmartmapperConstants.ENTITY_QNAME);
        // groupControls copies the current field and label references into arrays, so it must run
        // after every widget above exists; if it ran earlier, the arrays would hold nulls.
        this.entityField.setDefaultPropertyPrefix("entity");

        /*
         *  group controls of different section
         */
        groupControls();

        /*
         *  set listener
         */
        setChangedListener();

        return container;

    }

    /**
     * Registers this section as listener of the input format combo.
     */
    protected void setChangedListener() {
        // Without this registration selectionChanged never fires, and both groups stay in the
        // state they were created in.
        this.inputFormatViewer.addSelectionChangedListener(this);

    }

    /**
     * Shows the controls matching the selected input format.
     */
    public void selectionChanged(SelectionChangedEvent event) {
        // Only events from the input format combo act; the source is compared by reference below.
        Object sender = event.getSource();
        String newValue = event.getSelection().toString();
        // The selection's text wraps its items in brackets, for example [Entity]; dropping the
        // first and last characters leaves Entity, and an empty selection gives [] and so an empty
        // value.
        String value = newValue.substring(1, newValue.length() - 1);

        if (sender == this.inputFormatViewer) {

            // when input format changed

            if ("Relationship".equals(value)) {
                // Relationship Input Format

                Utils.setVisiableTo(this.entityControls, false);
                Utils.setVisiableTo(this.relationshipControls, true);

            } else {

                // Entity Input Format
                Utils.setVisiableTo(this.entityControls, true);
                // Any value other than Relationship, including an empty selection, lands here and
                // shows the entity row.
                Utils.setVisiableTo(this.relationshipControls, false);

            }
            // layout refresh
            Utils.reLayout(getContainer());

        }

    }

    /**
     * Group UI item into 2 section
     */
    private void groupControls() {

        // Each array holds the fields and labels that Utils.setVisiableTo shows or hides together.
        this.entityControls = new Object[] { this.entityField,
                this.entityLabel };

        this.relationshipControls = new Object[] { this.inputParticipantField,
                this.outputParticipantField, this.inputParticipantLabel,
                this.outputParticipantLabel };

    }
}
