/*
 * Builds and binds the general property page of the AMQP sender, and keeps the form in step with
 * the chosen connection. doCreateControl lays out a connection picker and a protocol-version
 * combo. It then adds an exchange panel (type, name and a nested routing key) and a queue panel
 * that take turns being shown, followed by a message-type combo and a name/type/value table of
 * user properties. initBindings ties each widget to its AmqpSender attribute and hands the model
 * and viewer to shared helpers. It also registers one SenderAdpter that reacts to connection
 * changes, then calls updateUI, which derives the protocol version from the connection's broker
 * type and writes it back through a recorded command. Panel switching toggles both visibility and
 * the GridData exclude flag, then lays out again up the widget tree.
 */
package com.tibco.bw.palette.amqp.design.amqpsender;

import com.tibco.amf.tools.composite.resources.ui.util.XPDUtil;
import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.TableField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.amqp.design.action.AddAction;
import com.tibco.bw.palette.amqp.design.action.DeleteAction;
import com.tibco.bw.palette.amqp.design.common.AutoResizeTableLayout;
import com.tibco.bw.palette.amqp.design.common.NameEditorSupport;
import com.tibco.bw.palette.amqp.design.common.SelectionModelObjectProvider;
import com.tibco.bw.palette.amqp.design.common.TypeEditorSupport;
import com.tibco.bw.palette.amqp.design.common.ValueEditorSupport;
import com.tibco.bw.palette.amqp.design.util.SharedResourceConnection;
import com.tibco.bw.palette.amqp.model.amqp.AmqpPackage;
import com.tibco.bw.palette.amqp.model.amqp.AmqpSender;
import com.tibco.bw.palette.amqp.model.amqp.OtherProperties;
import com.tibco.bw.palette.amqp.model.utils.Constants;
import com.tibco.bw.palette.amqp.model.utils.Messages;
import com.tibco.bw.sharedresource.amqp.model.amqp.AmqpConnection;
import com.tibco.xpd.resources.ui.components.ViewerAction;
import com.tibco.xpd.resources.util.WorkingCopyUtil;
import com.tibco.xpd.ui.properties.XpdFormToolkit;
import com.tibco.xpd.ui.properties.table.TableWithButtons;

import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.impl.EAttributeImpl;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class AmqpSenderGeneralSection extends AbstractBWTransactionalSection implements Constants {

    /**
     * Qualified name of the AMQP connection shared-resource type, passed to the property field so
     * it offers resources of this type.
     */
    public static final QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/amqp", "AmqpConnection"); //$NON-NLS-1$
    private PropertyField propertyField;
    /**
     * Assigned only by buildTables; createTableViewerColumn reads its viewer, so it must be set
     * before any columns are created.
     */
    private TableWithButtons prop;

    private Text queueName;
    private AttributeBindingField queueNameABF;

    private CustomComboViewer exchangeType;
    private CustomComboViewer protocolVersion;

    private Text routingKey;
    private AttributeBindingField routingKeyABF;
    private Composite routingComposite;
    /**
     * Each panel's GridData is kept as a field so the selection listeners and updateUI can flip
     * its exclude flag later. With GridLayout an excluded control takes no space, so a hidden
     * panel leaves no gap.
     */
    private GridData routingGD = new GridData(GridData.FILL_HORIZONTAL);

    private Composite exchange;
    private GridData exchangeGD = new GridData(GridData.FILL_HORIZONTAL);
    private Text exchangeName;
    private AttributeBindingField exchangeNameABF;

    private Composite queue;
    private GridData queueGD = new GridData(GridData.FILL_HORIZONTAL);

    //message type
    private CustomComboViewer messageType = null;
    /**
     * Input model captured by initBindings; updateUI, updateModel and the registered adapter all
     * act on this reference.
     */
    private AmqpSender sender;

    /**
     * the TableField
     * 
     * @see TableField
     */
    private TableField userProperties;

    @Override
    protected Class<?> getModelClass() {

        return AmqpSender.class;
    }

    @Override
    protected void initBindings() {

        // Hands the model object to the singleton table actions; each action edits the one its viewer shows.
        UserPropertiesTableActions.getInstance().config = (AmqpSender) getInput();

        // The sender is also published to the shared SelectionModelObjectProvider, so code outside
        // this section can reach the current model object.
        sender = (AmqpSender) getInput();
        SelectionModelObjectProvider.INSTANCE.updateModelObject(sender);
        // AMQP connection
        getBindingManager().bind(propertyField, AmqpPackage.Literals.AMQP_SENDER__AMQP_CONNECTION, getInput(),
                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
        getBindingManager().bindCustomViewer(protocolVersion, getInput(),
                AmqpPackage.Literals.AMQP_SENDER__PROTOCOL_VERSION,
                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
        // ExchangeType
        getBindingManager().bindCustomViewer(exchangeType, getInput(), AmqpPackage.Literals.AMQP_SENDER__EXCHANGE_TYPE,
                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
        // ExchangeName
        getBindingManager().bind(exchangeNameABF, getInput(), AmqpPackage.Literals.AMQP_SENDER__EXCHANGE_NAME);
        // RoutingKey
        getBindingManager().bind(routingKeyABF, getInput(), AmqpPackage.Literals.AMQP_SENDER__ROUTING_KEY);
        // QueueName
        getBindingManager().bind(queueNameABF, getInput(), AmqpPackage.Literals.AMQP_SENDER__QUEUE_NAME);

        // Message type
        getBindingManager().bindCustomViewer(messageType, getInput(), AmqpPackage.Literals.AMQP_SENDER__MESSAGE_TYPE);

        // The table's content and label providers are set before the list binding attaches the
        // sender's PROPERTY list to it.
        userProperties.setContentProvider(new UserPropertiesTableContentProvider());
        userProperties.setLableProvider(new InputTableLabelProvider());
        getBindingManager().bindListViewerControl(userProperties, getInput(),
                AmqpPackage.Literals.AMQP_SENDER__PROPERTY);

        @SuppressWarnings("unchecked")
        List<Adapter> list = sender.eAdapters();
        // Scans the sender's existing adapters for a SenderAdpter. initBindings can run again for
        // the same sender, and without this check each run would add another adapter, so
        // updateConfigUI would fire once per copy on every connection change.
        boolean flag = false;
        for (int i = 0; i < list.size(); i++) {
            Object object = list.get(i);
            if (object instanceof SenderAdpter) {
                flag = true;
            }
        }
        // register the adapter only once per model object
        if (!flag) {
            sender.eAdapters().add(new SenderAdpter(sender));
        }
        // Runs after every binding exists, so the protocol combo and panels it changes are already
        // tied to the model.
        updateUI();
    }

    /**
     * Derives the protocol version from the connection's broker type: "Qpid-1-0" selects AMQP-1-0
     * with the queue panel, and "RabbitMQ-0-9" selects AMQP-0-9 with the exchange panel. Any other
     * broker type, a null connection, or a model that already holds the matching version leaves
     * the text, panels and model untouched.
     */
    private void updateUI() {
        if (getAMQPConnection(sender) != null) {
            AmqpConnection amqpConnection = getAMQPConnection(sender);
            String brokerType = amqpConnection.getBrokerType();
            if (brokerType.equals("Qpid-1-0")) {
                if (!"AMQP-1-0".equals(sender.getProtocolVersion())) {
                    // Both the combo text and the model change here: the text shows the new
                    // version at once, and updateModel stores it.
                    protocolVersion.getControl().setText("AMQP-1-0");
                    // hide exchange panel, and show queue panel
                    exchange.setVisible(false);
                    exchangeGD.exclude = true;
                    queue.setVisible(true);
                    queueGD.exclude = false;

                    updateModel("AMQP-1-0");
                }
            } else if (brokerType.equals("RabbitMQ-0-9")) {
                if (!"AMQP-0-9".equals(sender.getProtocolVersion())) {
                    protocolVersion.getControl().setText("AMQP-0-9");
                    // show exchange panel, and hide queue panel
                    exchange.setVisible(true);
                    exchangeGD.exclude = false;
                    queue.setVisible(false);
                    queueGD.exclude = true;

                    updateModel("AMQP-0-9");
                }
            }
        }
        // The combo is locked on every call, so the version can only change through the
        // connection's broker type.
        protocolVersion.getControl().setEditable(false);
        protocolVersion.getControl().setEnabled(false);
    }

    /**
     * On a transactional editing domain, model writes must run inside a command executed on its
     * command stack. The RecordingCommand records the setter's change inside a write transaction,
     * which also makes the change undoable. The domain is looked up from the sender's working
     * copy.
     */
    public void updateModel(final String protocolVersion) {
        TransactionalEditingDomain ed = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(sender);
        RecordingCommand cmd = new RecordingCommand(ed) {

            @Override
            protected void doExecute() {
                sender.setProtocolVersion(protocolVersion);
            }
        };
        ed.getCommandStack().execute(cmd);
    }

    @Override
    protected Composite doCreateControl(final Composite root) {
        // Two columns, label then field; the exchange, routing and queue composites reuse this
        // layout instance.
        Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);

        BWFieldFactory.getInstance().createLabel(parent, Messages.AMQP_CONNECTION, true);

        propertyField = BWFieldFactory.getInstance().createPropertyField(parent, "Property", SHAREDRESOURCE_QNAME); //$NON-NLS-1$

        // protocol version
        BWFieldFactory.getInstance().createLabel(parent, Messages.AMQP_PROTOCOL_VERSION, true);

        protocolVersion = BWFieldFactory.getInstance().createComboViewer(parent);
        protocolVersion.setContentProvider(new ArrayContentProvider());
        // Both versions are listed, but updateUI disables the combo, so the shown value comes from
        // the connection.
        protocolVersion.setInput(new String[] {"AMQP-1-0", "AMQP-0-9"});
        protocolVersion.addSelectionChangedListener(new ISelectionChangedListener() {

            public void selectionChanged(SelectionChangedEvent event) {
                CustomComboViewer source = (CustomComboViewer) event.getSource();
                String value = source.getSelection().toString();
                // Drops the first and last characters of the selection's text, so a text like
                // "[AMQP-1-0]" becomes "AMQP-1-0" before comparison.
                value = value.substring(1, value.length() - 1);
                // AMQP-1-0 shows only the queue panel; any other value shows only the exchange
                // panel.
                if (value.equals("AMQP-1-0")) {
                    // hide exchange panel, and show queue panel
                    exchange.setVisible(false);
                    exchangeGD.exclude = true;
                    queue.setVisible(true);
                    queueGD.exclude = false;
                } else {
                    // show exchange panel, and hide queue panel
                    exchange.setVisible(true);
                    exchangeGD.exclude = false;
                    queue.setVisible(false);
                    queueGD.exclude = true;
                }
                // Lays out again from the exchange panel up to the shell, so every enclosing grid
                // recomputes its size after the exclude flags change.
                layoutComposite(exchange);
            }
        });

        // The exchange panel spans both parent columns and shares the parent's layout instance, so
        // its own label/field pairs line up in the same two-column grid.
        exchange = new Composite(parent, SWT.NONE);
        exchange.setBackground(parent.getBackground());
        exchange.setLayout(parent.getLayout());
        exchangeGD.horizontalSpan = 2;
        exchange.setLayoutData(exchangeGD);

        BWFieldFactory.getInstance().createLabel(exchange, Messages.AMQPSENDER_EXCHANGETYPE, true);
        exchangeType = BWFieldFactory.getInstance().createComboViewer(exchange);
        exchangeType.setContentProvider(new ArrayContentProvider());
        exchangeType.setInput(new String[] {"direct", "topic", "fanout", "headers"}); //$NON-NLS-2$
        exchangeType.addSelectionChangedListener(new ISelectionChangedListener() {

            public void selectionChanged(SelectionChangedEvent event) {
                CustomComboViewer source = (CustomComboViewer) event.getSource();
                String value = source.getSelection().toString();
                value = value.substring(1, value.length() - 1);
                // Fanout and headers exchanges do not route by routing key, so the routing-key row
                // is hidden for them, while direct and topic show it.
                if (value.equals("fanout") || value.equals("headers")) {
                    routingComposite.setVisible(false);
                    routingGD.exclude = true;
                } else {
                    routingComposite.setVisible(true);
                    routingGD.exclude = false;
                }
                layoutComposite(exchange);
            }
        });

        BWFieldFactory.getInstance().createLabel(exchange, Messages.AMQPSENDER_EXCHANGENAME, true);
        exchangeName = BWFieldFactory.getInstance().createTextBox(exchange);
        exchangeNameABF = BWFieldFactory.getInstance().createAttributeBindingField(exchange, exchangeName,
                STRING_PRIMITIVE, false);

        // routing key

        routingComposite = new Composite(exchange, SWT.NONE);
        routingComposite.setBackground(exchange.getBackground());
        routingComposite.setLayout(exchange.getLayout());
        // The routing key sits in its own full-width composite inside the exchange panel, so the
        // exchange-type listener can hide this one row through routingGD.exclude.
        routingGD.horizontalSpan = 2;
        routingComposite.setLayoutData(routingGD);

        BWFieldFactory.getInstance().createLabel(routingComposite, Messages.AMQPSENDER_ROUTINGKEY, true);
        routingKey = BWFieldFactory.getInstance().createTextBox(routingComposite);
        routingKeyABF = BWFieldFactory.getInstance().createAttributeBindingField(routingComposite, routingKey,
                STRING_PRIMITIVE, false);

        // The queue panel is the counterpart of the exchange panel; both the protocol listener and
        // updateUI always set the two panels to opposite states.
        queue = new Composite(parent, SWT.NONE);
        queueGD.horizontalSpan = 2;
        queue.setLayoutData(queueGD);
        queue.setLayout(parent.getLayout());
        queue.setBackground(parent.getBackground());

        // queue Name

        BWFieldFactory.getInstance().createLabel(queue, Messages.AMQP_QUEUENAME, true);
        queueName = BWFieldFactory.getInstance().createTextBox(queue);
        queueNameABF = BWFieldFactory.getInstance().createAttributeBindingField(queue, queueName, STRING_PRIMITIVE,
                false);

        BWFieldFactory.getInstance().createLabel(parent, Messages.AMQPSENDER_MESSAGE_TYPE, true);
        messageType = BWFieldFactory.getInstance().createComboViewer(parent);
        messageType.setContentProvider(new ArrayContentProvider());
        messageType.setInput(new String[] {"TextMessage", "BytesMessage", "Simple"}); //$NON-NLS-1$
        messageType.addSelectionChangedListener(new ISelectionChangedListener() {

            public void selectionChanged(SelectionChangedEvent event) {
                CustomComboViewer source = (CustomComboViewer) event.getSource();
                String value = source.getSelection().toString();
                value = value.substring(1, value.length() - 1);
            }
        });

        // The properties table is 150 px tall and grabs spare space in both directions.
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.heightHint = 150;
        gd.grabExcessHorizontalSpace = true;
        gd.grabExcessVerticalSpace = true;
        BWFieldFactory.getInstance().createLabel(parent, Messages.AMQPSENDER_PROPERTIES, false);
        // createTableColumns creates a new TableField and returns it; the field passed in is not
        // used and is replaced by the result.
        userProperties = createTableColumns(userProperties, parent);
        // The table actions are a singleton: this section gives it the viewer here and the sender
        // in initBindings, so Add and Delete act on whatever the last section set.
        UserPropertiesTableActions.getInstance().tableViewer = userProperties.getViewer();
        // Add buttons
        ViewerAction[] actionsInput =
                new ViewerAction[] {UserPropertiesTableActions.getInstance().getAddAction(),
                        UserPropertiesTableActions.getInstance().getDeleteAction()};
        userProperties.addViewerAction(actionsInput);
        userProperties.setLayoutData(gd);

        return parent;
    }

    private TableField createTableColumns(TableField tableField, final Composite parent) {
        // The header order fixes the column indexes, 0 name, 1 type and 2 value, and each is given
        // matching editing support below.
        tableField = BWFieldFactory.getInstance().createTableField(parent, new String[] {"name", "type", "value"});

        tableField.getColumns().get(0)
                .setEditingSupport(new NameEditorSupport(tableField.getViewer()));
        tableField.getColumns().get(1)
                .setEditingSupport(new TypeEditorSupport(tableField.getViewer()));
        tableField.getColumns().get(2)
                .setEditingSupport(new ValueEditorSupport(tableField.getViewer()));

        return tableField;

    }

    /**
     * Builds a separate property table with Add and Delete actions on prop. prop must be assigned
     * before createTableColumn runs, because createTableViewerColumn takes its viewer from prop.
     */
    public void buildTables(final Composite root) {

        XpdFormToolkit xpdFormToolkit = XPDUtil.getXPDFormToolkit(new FormToolkit(root.getParent().getDisplay()));

        prop = new TableWithButtons(xpdFormToolkit, root,
                SWT.SINGLE | SWT.FULL_SELECTION | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 1;
        gd.heightHint = 100;
        prop.createControl().setLayoutData(gd);
        AddAction addAction = new AddAction(prop.getViewer(), "Add");
        DeleteAction deleteAction = new DeleteAction(prop.getViewer(), "Delete"); //$NON-NLS-1$

        prop.getActionsManager().add(addAction);
        prop.getActionsManager().add(deleteAction);
        prop.getActionsManager().update(true);
        final TableViewer viewer = prop.getViewer();

        createTableColumn(viewer, xpdFormToolkit);

        Table table = viewer.getTable();
        table.setHeaderVisible(true);
        table.setLinesVisible(true);
        viewer.setContentProvider(new ArrayContentProvider());

        // Set the LabelProvider
        viewer.setLabelProvider(new ITableLabelProvider() {
            // Return the text for each column
            public String getColumnText(Object element, int columnIndex) {
                // Elements that are not OtherProperties show empty text in every column, and any
                // column index above 1 shows the value.
                if (element instanceof OtherProperties) {
                    OtherProperties opt = (OtherProperties) element;
                    if (columnIndex == 0) {
                        return opt.getName();
                    } else if (columnIndex == 1) {
                        return opt.getType();
                    } else {
                        return opt.getValue();
                    }
                }
                return ""; //$NON-NLS-1$
            }

            // We do not add any Image here
            @Override
            public Image getColumnImage(Object element, int columnIndex) {
                return null;
            }

            @Override
            public void addListener(ILabelProviderListener listener) {

                viewer.refresh();
            }

            @Override
            public void dispose() {
            }

            @Override
            public boolean isLabelProperty(Object element, String property) {

                return false;
            }

            @Override
            public void removeListener(ILabelProviderListener listener) {

            }

        });

    }

    protected void createTableColumn(TableViewer viewer, XpdFormToolkit xpdFormToolkit) {
        AutoResizeTableLayout layout = new AutoResizeTableLayout(viewer.getTable());
        viewer.getTable().setLayout(layout);
        // Column widths are a percentage of the shell width, and equal weights of 9 are also
        // registered with the resize layout for each column.
        int windowWidth = viewer.getControl().getShell().getBounds().width;
        TableViewerColumn col = createTableViewerColumn("name", 9, 0, windowWidth);
        layout.addColumnData(new ColumnWeightData(9));

        col.setLabelProvider(new ColumnLabelProvider() {

            @Override
            public String getText(Object element) {
                if (element instanceof OtherProperties) {
                    OtherProperties p = (OtherProperties) element;
                    return p.getName();
                }
                return "";
            }

            @Override
            public void update(ViewerCell cell) {
                if (cell.getElement() instanceof OtherProperties) {
                    cell.setText(((OtherProperties) cell.getElement()).getName());

                }

            }
        });
        col.setEditingSupport(new NameEditorSupport(viewer));
        col = createTableViewerColumn("type", 9, 0, windowWidth);
        layout.addColumnData(new ColumnWeightData(9));
        col.setLabelProvider(new ColumnLabelProvider() {

            @Override
            public String getText(Object element) {
                if (element instanceof OtherProperties) {
                    OtherProperties p = (OtherProperties) element;

                    return p.getType();
                }
                return "";
            }

            @Override
            public void update(ViewerCell cell) {
                if (cell.getElement() instanceof OtherProperties) {
                    cell.setText(((OtherProperties) cell.getElement()).getType());

                }

            }
        });
        col.setEditingSupport(new TypeEditorSupport(viewer));

        col = createTableViewerColumn("value", 9, 0, windowWidth);
        layout.addColumnData(new ColumnWeightData(9));
        col.setLabelProvider(new ColumnLabelProvider() {

            @Override
            public String getText(Object element) {
                if (element instanceof OtherProperties) {
                    OtherProperties p = (OtherProperties) element;
                    return p.getValue();
                }
                return "";
            }

            @Override
            public void update(ViewerCell cell) {
                if (cell.getElement() instanceof OtherProperties) {
                    cell.setText(((OtherProperties) cell.getElement()).getValue());

                }

            }
        });
        col.setEditingSupport(new ValueEditorSupport(viewer));

    }

    private TableViewerColumn createTableViewerColumn(String title, int bound, int colNumber, final int width) {
        final TableViewerColumn viewerColumn = new TableViewerColumn(prop.getViewer(), SWT.NONE);
        final TableColumn column = viewerColumn.getColumn();
        column.setText(title);
        // The multiplication runs first in integer arithmetic so a small percentage does not
        // truncate to zero: bound 9 on a 1000 px shell gives 9 * 1000 / 100 = 90 px.
        int columnWidth = bound * width / 100;
        column.setWidth(columnWidth);
        column.setResizable(true);
        column.setMoveable(true);

        return viewerColumn;
    }

    /**
     * Listens on one sender and, when its amqpConnection attribute changes, passes the new value
     * to AmqpSenderModelUpdateUtil.updateConfigUI.
     */
    class SenderAdpter implements Adapter {
        private AmqpSender sender;

        public SenderAdpter(AmqpSender sender) {
            this.sender = sender;
        }

        public void notifyChanged(Notification notification) {
            try {
                // Only attribute features pass this cast; a notification for any other feature
                // type ends in the catch below.
                EAttributeImpl attribute = (EAttributeImpl) notification.getFeature();
                String attName = attribute.getName();
                if ("amqpConnection".equals(attName)) {
                    String newValue = (String) notification.getNewValue();
                    AmqpSenderModelUpdateUtil.updateConfigUI(this.sender, newValue);
                }
            } catch (java.lang.ClassCastException e) {
                // notifications for non-attribute features are ignored
            }
        }

        /**
         * Returns null, and setTarget stores nothing, so the adapter keeps no notifier reference.
         * isAdapterForType is always false, so type-based adapter lookups skip it, and
         * initBindings finds it by an instanceof scan instead.
         */
        public Notifier getTarget() {

            return null;
        }

        public void setTarget(Notifier newTarget) {
        }

        public boolean isAdapterForType(Object type) {

            return false;
        }

    }

    /**
     * Resolves the sender's connection value to its AmqpConnection model through
     * SharedResourceConnection; a null sender yields null, as does whatever the lookup returns.
     */
    private AmqpConnection getAMQPConnection(AmqpSender amqpSenderModel) {
        if (amqpSenderModel != null) {
            AmqpConnection amqpConnection = new SharedResourceConnection().getCurrentConnectionFromSharedResource(
                    amqpSenderModel.getAmqpConnection(), amqpSenderModel);
            return amqpConnection;
        } else {
            return null;
        }
    }

    /**
     * Lays out the composite, then each ancestor in turn, stopping at the top-level control whose
     * parent is null. Without this walk, the enclosing composites would keep the old sizes of
     * panels just hidden or shown.
     */
    private void layoutComposite(Composite composite) {
        composite.layout();
        if (composite.getParent() != null) {
            layoutComposite(composite.getParent());
        }
    }

}
