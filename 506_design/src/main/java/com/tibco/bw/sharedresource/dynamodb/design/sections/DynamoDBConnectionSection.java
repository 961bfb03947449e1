/*
 * Builds the design-time editor section for a DynamoDB connection: an access key text box, a
 * secret key password field and a button that tests the credentials. Both fields are bound to the
 * connection model. Clicking the button wraps the current input in a DynamoDBConnectionTestor and
 * passes it to testConnection. That method starts the tester on a background thread inside a
 * cancelable progress dialog and polls the shared ConnectionTestBean until it reports success or
 * an exception. The result is then shown in a dialog, and the bean is cleared so the next test
 * starts fresh.
 */
package com.tibco.bw.sharedresource.dynamodb.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.dynamodb.model.dynamodb.DynamoDBConnection;
import com.tibco.bw.sharedresource.dynamodb.model.dynamodb.DynamodbPackage;
import com.tibco.bw.sharedresource.dynamodb.model.helper.Messages;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class DynamoDBConnectionSection extends AbstractBWSharedResourceSection {

    private SRAttributeBindingField accessKeySBF;
    private Text accessKey;

    private SRAttributeBindingField secretKeySBF;
    private PasswordField secretKey;
    private Button testConnectionButton;

    /**
     * Ties each binding field to its attribute on the input model, so edits in the widgets are
     * written back to the DynamoDBConnection. The fields must already exist, which
     * createChildControl ensures.
     */
    @Override
    protected void initBindings() {
        getBindingManager().bind(accessKeySBF, getInput(),
                DynamodbPackage.Literals.DYNAMO_DB_CONNECTION__ACCESS_KEY);

        getBindingManager().bind(secretKeySBF, getInput(),
                DynamodbPackage.Literals.DYNAMO_DB_CONNECTION__SECRET_KEY);
    }

    /**
     * Each field is built in three steps: the widget, then its label, then an
     * SRAttributeBindingField around the widget. The wrapper's property type (string or password)
     * decides what kind of value the field can be bound to.
     */
    protected void createChildControl(FormToolkit formToolkit, final Composite sectionComposite) {

        accessKey = BWFieldFactory.getInstance().createTextBox(sectionComposite);
        BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.DYNAMODBCONNECTION_ACCESSKEY, true);
        accessKeySBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, accessKey,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        secretKey = BWFieldFactory.getInstance().createPasswordField(sectionComposite);
        BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.DYNAMODBCONNECTION_SECRETKEY, true);
        secretKeySBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, secretKey,
                PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);

        // Button for testing aws credentials.
        testConnectionButton = BWFieldFactory.getInstance().createButton(sectionComposite,
                Messages.TEST_CONNECTION_LABEL_TEXT, Messages.TEST_CONNECTION_LABEL_TEXT,
                null);
        testConnectionButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                testConnectionButton.setText(Messages.CONNECT_BUTTON_TEXT);
                try {
                    testConnection(sectionComposite.getShell(),
                            new DynamoDBConnectionTestor((DynamoDBConnection) getInput()));
                } catch (Exception e1) {
                    ErrorDialog.openError(sectionComposite.getShell(), Messages.PROBLEM_OCCURRED, null,
                            new Status(Status.ERROR, "com.tibco.bw.sharedresource.dynamodb.design", Messages.CONNECT_FAILED, e1));
                    e1.printStackTrace();
                }
                testConnectionButton.setText(Messages.TEST_CONNECTION_LABEL_TEXT);

            }
        });
    }

    /**
     * Runs the tester under a ProgressMonitorDialog and reports the outcome stored in the shared
     * ConnectionTestBean. It declares Exception because ProgressMonitorDialog.run can throw.
     */
    private void testConnection(Shell sh, final AbstractConnectionTestor connectionTestor) throws Exception {
        IRunnableWithProgress progress = new IRunnableWithProgress() {

            public void run(IProgressMonitor monitor) {
                monitor.beginTask(Messages.CONNECT_BEGIN, IProgressMonitor.UNKNOWN);
                monitor.setTaskName(Messages.CONNECT_START_TASK_TEXT_S3);
                // The counter starts at 1000 so the first pass starts the tester thread. After the
                // first sleep it becomes 1001 and no more threads are started.
                int countRun = 1000;
                Thread t = null;
                while (true) {
                    // On cancel, the tester thread is interrupted and polling stops. Neither flag
                    // may be set then, so no result dialog appears.
                    if (monitor.isCanceled()) {
                        if (t != null) {
                            t.interrupt();
                        }
                        break;
                    }
                    try {
                        if (countRun == 1000) {
                            t = new Thread(connectionTestor);
                            t.start();
                        }
                        monitor.worked(1);
                        // The loop ends as soon as the tester records either outcome. Otherwise it
                        // sleeps about one millisecond and polls again.
                        if (ConnectionTestBean.getInstance().isSuccess
                                || ConnectionTestBean.getInstance().exception != null) {
                            break;
                        }
                        Thread.sleep(1);
                        countRun++;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                monitor.done();
            }

        };

        ProgressMonitorDialog dialog = new ProgressMonitorDialog(sh);
        // The first argument forks the runnable off the UI thread, and the second enables the
        // Cancel button.
        dialog.run(true, true, progress);
        if (ConnectionTestBean.getInstance().exception != null) {
            ErrorDialog.openError(sh, Messages.PROBLEM_OCCURRED, null,
                    new Status(Status.ERROR, "com.tibco.bw.sharedresource.dynamodb.design",
                            Messages.CONNECT_FAILED, ConnectionTestBean.getInstance().exception));
        } else if (ConnectionTestBean.getInstance().isSuccess) {
            MessageDialog messageDialog = new MessageDialog(sh, "Message", null, Messages.CONNECT_SUCCESS,
                    MessageDialog.NONE, new String[] { "OK" }, 0);
            messageDialog.open();
        }
        // The bean is a single shared instance. Without this reset, the next click would see the
        // old result at once and end its polling before the new test finishes.
        ConnectionTestBean.getInstance().isSuccess = false;
        ConnectionTestBean.getInstance().exception = null;
    }

    @Override
    protected String getSectionHeaderLabel() {
        return "DynamoDB Connection Configuration";
    }

}
