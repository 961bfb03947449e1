/*
 * Builds the advanced property page for the Send model. doCreateControl lays out a two-column form
 * holding batch size, client id, linger, max request size and a Name/Value properties table with
 * add and delete buttons. initBindings then ties those widgets to the matching Send features
 * through the binding manager. The widget fields are only filled by doCreateControl, so
 * initBindings depends on it having run first. getModelClass reports Send, which is the type
 * initBindings casts the input to.
 */
package com.tibco.bw.palette.kafka.design.send;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.kafka.design.BaseAdvancedSection;
import com.tibco.bw.palette.kafka.design.table.DefineLabelProvider;
import com.tibco.bw.palette.kafka.design.table.action.SendPropertyAddAction;
import com.tibco.bw.palette.kafka.design.table.action.SendPropertyDelAction;
import com.tibco.bw.palette.kafka.model.kafka.KafkaPackage;
import com.tibco.bw.palette.kafka.model.kafka.Send;
import com.tibco.bw.palette.kafka.model.utils.Messages;
import com.tibco.xpd.ui.properties.PropertiesPlugin;
import com.tibco.xpd.ui.properties.table.TableWithButtons;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class SendAdvancedSection extends BaseAdvancedSection {

    /**
     * Bound directly in initBindings rather than through an attribute binding field like the other
     * inputs, so it offers only the spinner value.
     */
    private Spinner batchSize;

    private Text linger;

    private AttributeBindingField lingerABF;

    private Text clientId;

    private AttributeBindingField clientIdABF;

    private Spinner maxRequestSize;

    private AttributeBindingField maxRequestSizeABF;

    TableWithButtons properties;

    @Override
    protected void initBindings() {

        getBindingManager().bind(batchSize, getInput(), KafkaPackage.Literals.SEND__BATCH_SIZE);

        getBindingManager().bind(clientIdABF, getInput(), KafkaPackage.Literals.SEND__CLIENT_ID);

        getBindingManager().bind(lingerABF, getInput(), KafkaPackage.Literals.SEND__LINGER_MS);

        getBindingManager().bind(maxRequestSizeABF, getInput(), KafkaPackage.Literals.SEND__MAX_REQUEST_SIZE);

        // The content provider and label provider are set before setInput, because the viewer
        // needs both to turn the list into rows.
        properties.getViewer().setContentProvider(new ArrayContentProvider());
        properties.getViewer().setLabelProvider(new DefineLabelProvider(properties.getViewer()));
        // Each element of the Send model's getAdditonalProperties list becomes one table row.
        properties.getViewer().setInput(((Send) this.getInput()).getAdditonalProperties());

        // Registers the table control against the list feature so the binding manager can refresh
        // it when that list changes.
        getBindingManager().bindListViewerControl(properties.getViewer().getControl(), getInput(),

                KafkaPackage.Literals.SEND__ADDITONAL_PROPERTIES);

    }

    @Override
    protected Composite doCreateControl(Composite root) {
        // Two columns, so each label is followed by its editor on the same grid row.
        Composite container = BWFieldFactory.getInstance().createComposite(root, 2);

        BWFieldFactory.getInstance().createLabel(container, Messages.SEND_BATCH_SIZZE, false);

        // The spinner accepts values from 0 to 2048.
        batchSize = BWFieldFactory.getInstance().createSpinner(container, 0, 2048);

        clientId = BWFieldFactory.getInstance().createTextBox(container);

        BWFieldFactory.getInstance().createLabel(container, Messages.SEND_CLIENTID, false);

        clientIdABF = BWFieldFactory.getInstance().createAttributeBindingField(container, clientId,

                PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

        linger = BWFieldFactory.getInstance().createTextBox(container);

        BWFieldFactory.getInstance().createLabel(container, Messages.SEND_LINGER, false);

        lingerABF = BWFieldFactory.getInstance().createAttributeBindingField(container, linger,

                PropertyTypeQnameConstants.LONG_PRIMITIVE, true);

        BWFieldFactory.getInstance().createLabel(container, Messages.SEND_MAX_REQUEST_SIZE, false);

        maxRequestSize = BWFieldFactory.getInstance().createSpinner(container, 0, 2048);

        maxRequestSizeABF = BWFieldFactory.getInstance().createAttributeBindingField(container, maxRequestSize,

                PropertyTypeQnameConstants.LONG_PRIMITIVE, true);

        BWFieldFactory.getInstance().createLabel(container, "Properties", false);

        // The toolkit is created per container and disposed together with it, so its resources are
        // released when the page's controls go away.
        final FormToolkit toolkit = new FormToolkit(Display.getCurrent());
        container.addDisposeListener(new DisposeListener() {
            @Override
            public void widgetDisposed(DisposeEvent e) {
                toolkit.dispose();
            }
        });

        // The column titles passed here are the headers the DefineLabelProvider set in
        // initBindings fills for each property row.
        properties = createDefineTable(toolkit, container, new String[] { "Name", "Value" });

        // Both actions receive this section as well as the viewer, so they can work on the current
        // Send input when a row is added or deleted.
        addTableAddActions(properties,

                new SendPropertyAddAction(properties.getViewer(), "Add",

                        PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/add.gif"), "Add Row",

                        this));

        addTableDelActions(properties,

                new SendPropertyDelAction(properties.getViewer(), "Delete",

                        PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/delete.gif"),

                        "Delete Row", this));

        return container;
    }

    @Override
    protected Class<?> getModelClass() {

        return Send.class;
    }

}
