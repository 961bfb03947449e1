/*
 * Builds the editor detail page for one participant of a relationship: a read-only name box that
 * is filled only through an entity picker, a hidden description box that mirrors the chosen name,
 * and a cardinality check box. Picking an entity writes the result into both text boxes, re-sorts
 * the participants of the enclosing Relationship and refreshes the block's tree viewer and the
 * editor's navigator. The cardinality row is shown only when the enclosing relationship is an
 * identity relationship, and its check box is bound to the participant's many-cardinality
 * attribute. Every model access casts the model object's container to Relationship.
 */
package com.tibco.bw.sharedresource.smartmapper.design.details;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.sharedresource.common.design.internal.picker.SharedResourcePicker;
import com.tibco.bw.sharedresource.smartmapper.design.block.ApplicationsDetailBlock;
import com.tibco.bw.sharedresource.smartmapper.design.popup.SMSharedResourcePicker;
import com.tibco.bw.sharedresource.smartmapper.design.utils.Utils;
import com.tibco.bw.sharedresource.smartmapper.model.helper.Messages;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationship;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.SmartmapperPackage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class ParticipantPageDetail extends BasePageDetail
{
    
    public ParticipantPageDetail(ApplicationsDetailBlock applicationsDetailBlock)
    {
        super(applicationsDetailBlock);
    }
    
    
    protected Button selBtn;
    
    @Override
    protected void fillContents() {
        // Three columns hold label, text box and button; later rows must also supply three widgets
        // to stay aligned.
        composite.setLayout(new GridLayout(3, false));
        
        toolkit.createLabel(composite, Messages.PARTICIPANT_NAME);
        name = BWFieldFactory.getInstance().createTextBox(composite);
        // The name can change only through the picker button, never by typing.
        name.setEditable(false);
        name.setEnabled(false);

        selBtn = BWFieldFactory.getInstance().createButton(composite, "...", "Select Participant", null);
        selBtn.addSelectionListener(new SelectionAdapter()
        {
            @Override
            public void widgetSelected(SelectionEvent e)
            {   
                // The picker is opened on the project that holds the model object's resource file
                // and is limited to entity resources.
                SharedResourcePicker serviceSelector = new SMSharedResourcePicker(composite.getParent().getShell(),BWResourceUtil.getIFile(modelObject.eResource()).getProject(), modelObject,SMSharedResourcePicker.SM_TYPE.ENTITY);
                int value = serviceSelector.open();

                // 0 is the dialog's OK return code
                if (0 == value)
                {
                    // Only the first selection is used, cast to String.
                    String resultdesc = (String)serviceSelector.getFirstResult();
                    name.setText(resultdesc);
                    // The description widget receives the same text as the name.
                    description.setText(resultdesc);
                    ((Relationship)modelObject.eContainer()).sortParticipant();
                    applicationsDetailBlock.getTreeViewer().refresh();
                    applicationsDetailBlock.getEditor().refreshNavigatorTree();
                    serviceSelector.close();
                }            
            }
        });
        
        Composite descriptionComp = toolkit.createComposite(composite); 
        descriptionComp.setBackground(composite.getParent().getDisplay().getSystemColor(SWT.COLOR_GREEN));
        descriptionComp.setVisible(false);
        GridData gridData = new GridData();
        gridData.grabExcessVerticalSpace = false;
        gridData.grabExcessHorizontalSpace = false;
        // With exclude set, GridLayout gives the hidden composite no space, and the span of three
        // keeps it from shifting later rows.
        gridData.exclude = true;
        gridData.horizontalSpan = 3;
        descriptionComp.setLayoutData(gridData);
        GridLayout descriptionLayout = new GridLayout(2, false);
        descriptionComp.setLayout(descriptionLayout);
        
        toolkit.createLabel(descriptionComp, Messages.ERMODEL_DESCRIPTION).setVisible(false);
        // The description box is still created, so the picker handler has a widget to write to
        // even though it is never shown.
        description = BWFieldFactory.getInstance().createTextBox(descriptionComp);
        description.setVisible(false);
    }
    
    private Label cardinalityLabel;
    private Button cardinalityButton;
    private Label spacerLabel;
    @Override
    protected void createAdditionalField() {
        cardinalityLabel = toolkit.createLabel(composite, Messages.PARTICIPANT_CARDINALITY_IS_MANY);
        cardinalityButton = BWFieldFactory.getInstance().createCheckBox(composite);
        // The invisible spacer fills the third grid column so this row has three cells like the
        // name row.
        spacerLabel = new Label(composite, SWT.NONE);
        spacerLabel.setVisible(false);
    }
    /**
     * Built once and reused, because the three widgets are created once but binding can run more
     * than once.
     */
    private Object[] additionalFields = null;
    @Override
    protected void bindAdditionalField() {
        if(additionalFields == null){
            additionalFields = new Object[]{cardinalityLabel, cardinalityButton, spacerLabel};
        }
        Relationship relationship = (Relationship) modelObject.eContainer();
        // The cardinality row is visible only when the enclosing relationship reports isIdentity()
        // as true.
        Utils.setVisiableTo(additionalFields, relationship.isIdentity());
        // Relayout applies the visibility change to the composite's layout.
        Utils.reLayout(composite);
        
        // Binding is skipped when the check box was not created.
        if(null != cardinalityButton) {
            bindingManager.bind(cardinalityButton, SmartmapperPackage.Literals.PARTICIPANT__CARDINALITY_IS_MANY, modelObject, null, null);
        }
    }
   

}
