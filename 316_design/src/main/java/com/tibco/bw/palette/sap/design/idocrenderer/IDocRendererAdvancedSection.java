/*
 * Property page that edits the IDoc renderer's IDoc mode with a drop-down. doCreateControl builds
 * a two-column layout holding a label and a combo filled from IDOC_MODE_VALUE. initBindings then
 * ties that combo to the model's idocMode attribute, so the viewer field must already exist when
 * binding runs.
 */
package com.tibco.bw.palette.sap.design.idocrenderer;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.sap.design.util.SAPConstants;
import com.tibco.bw.palette.sap.model.sap.IDocRenderer;
import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.palette.sap.model.utils.Messages;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.widgets.Composite;

public class IDocRendererAdvancedSection extends AbstractBWTransactionalSection implements SAPConstants{
  private CustomComboViewer idocModeViewer;

  @Override
  protected Class<?> getModelClass() {
    return IDocRenderer.class;
  }

  @Override
  protected void initBindings() {
    getBindingManager().bindCustomViewer(idocModeViewer, this.getInput(),
        SapPackage.Literals.IDOC_RENDERER__IDOC_MODE);
  }

  @Override
  protected Composite doCreateControl(Composite parent) {
    Composite container = BWFieldFactory.getInstance().createComposite(parent, 2);
    BWFieldFactory.getInstance().createLabel(container,
        Messages.IDOC_RENDERER_INPUT_MODE, false);
    idocModeViewer = BWFieldFactory.getInstance().createComboViewer(container);
    // ArrayContentProvider makes the combo show each element of the IDOC_MODE_VALUE array as one
    // choice.
    idocModeViewer.setContentProvider(new ArrayContentProvider());
    idocModeViewer.setInput(IDOC_MODE_VALUE);
    return container;
  }

}
