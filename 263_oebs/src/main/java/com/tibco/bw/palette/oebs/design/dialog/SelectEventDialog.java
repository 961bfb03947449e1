/*
 * Lets the user pick an Oracle business event whose name matches a pattern and returns it as
 * OracleEBSConfigurationParameters. The result holds the event name, its type and, for group
 * events, the child event names. isValidEventName must succeed first: it fetches the display
 * strings on a worker thread behind a progress dialog and stores them in items. showDialog then
 * opens the dialog, which shows items in a combo for up to ten entries or in a PackageList
 * otherwise. On OK, buttonPressed splits the chosen string into name and type, and for a GROUP
 * type it runs a second database lookup for the child events before the dialog is allowed to
 * close.
 */
package com.tibco.bw.palette.oebs.design.dialog;

import com.tibco.bw.palette.oebs.conn.OracleEBSConfigurationParameters;
import com.tibco.bw.palette.oebs.dao.OracleDAO;
import com.tibco.bw.palette.oebs.design.Messages;
import com.tibco.bw.palette.oebs.design.util.DaoHelperInDesign;
import com.tibco.bw.palette.oebs.metadata.ACTIVITY_TYPE;
import com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection;

import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;

public class SelectEventDialog extends Dialog {

    /**
     * Created up front and filled in place by buttonPressed and addChildEventList; showDialog
     * hands back this same object.
     */
    private OracleEBSConfigurationParameters result = new OracleEBSConfigurationParameters();
    private PackageList oList;
    private Combo combo;
    private String[] items;
    private Point sizePoint;
    private OEBSConnection oebsConnection;
    private String like;
    private ACTIVITY_TYPE activityType;
    /**
     * Display strings from the DAO. buttonPressed splits each one, so it must hold the name, a
     * space, an opening parenthesis, a comma and space before the type, and one closing character
     * at the end.
     */
    private List<String> eventNamesList;
    /**
     * Entry count taken when the dialog area is built, reused by buttonPressed to choose between
     * reading the combo and reading the list.
     */
    private int lengthFlag;
    /**
     * Shared by isValidEventName and addChildEventListToConfigrationParameters: set on the worker
     * thread, then rethrown and cleared on the calling thread.
     */
    private SQLException exception;

    public SelectEventDialog(OEBSConnection oebsConnection, String like, ACTIVITY_TYPE activityType) {
        super(Display.getCurrent().getActiveShell());
        this.oebsConnection = oebsConnection;
        this.like = like;
        this.activityType = activityType;
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        Composite composite = (Composite) super.createDialogArea(parent);

        composite.getShell().setText(Messages.ORACLE_BUSINESS_EVENT_LIST);

        Composite topComposite = new Composite(composite, SWT.NONE);
        Label label = new Label(topComposite, SWT.NONE);
        label.setText(Messages.PLS_SELECT_EVENT_NAME);
        label.setBounds(6, 0, 420, 25);

        // items is set only by isValidEventName, so that call must succeed before the dialog
        // opens. Up to 10 entries get the combo in a 440x160 window; 11 or more get the list in a
        // 500x320 window.
        lengthFlag = items.length;
        if (lengthFlag <= 10) {
            topComposite.setBounds(4, 4, 420, 132);
            sizePoint = new Point(440, 160);
            createCombo(topComposite);
        } else {
            topComposite.setBounds(4, 4, 480, 300);
            sizePoint = new Point(500, 320);
            createList(topComposite);
        }
        return topComposite;
    }

    private void createCombo(Composite topComposite) {
        combo = new Combo(topComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
        combo.setBounds(6, 25, 400, 25);
        combo.removeAll();
        combo.setItems(items);
        combo.select(0);
    }

    @Override
    protected void buttonPressed(int buttonId) {
        if (buttonId == IDialogConstants.OK_ID) {
            String eventNameStr = null;
            if (lengthFlag <= 10) {
                eventNameStr = combo.getText();
            } else {
                eventNameStr = oList.getResult();
            }
            // Example: for "abc (x, GROUP)", indexOf("(") is 4, so the name is characters 0 to 2,
            // "abc", which drops the space before the parenthesis. lastIndexOf(",") is 6, so the
            // type runs from 8 to length-1 = 13, giving "GROUP" without the closing parenthesis.
            String eventName = eventNameStr.substring(0, eventNameStr.indexOf("(") - 1);
            String eventType = eventNameStr.substring(eventNameStr.lastIndexOf(",") + 2, eventNameStr.length() - 1);
            // The match ignores case, so "group" also qualifies; other types skip the child
            // lookup.
            if ("GROUP".equalsIgnoreCase(eventType)) {
                //add child event list
                try {
                    addChildEventListToConfigrationParameters(eventName);
                } catch (SQLException e) {
                    MessageDialog.openError(Display.getCurrent().getActiveShell(), Messages.ERROR_MESSAGE_TITLE, e.getMessage());
                    // Returning before super.buttonPressed keeps the dialog open after the error,
                    // and name and type are left unset for this attempt.
                    return;
                }
            }
            result.setEventName(eventName);
            result.setEventType(eventType);

        }
        // Also reached for Cancel; the base class then closes the dialog with the matching return
        // code.
        super.buttonPressed(buttonId);
    }

    public OracleEBSConfigurationParameters getResult() {
        return result;
    }

    private void createList(Composite comp) {
        oList = new PackageList(comp, items);
        oList.setSize(460, 190);
    }

    @Override
    protected Point getInitialSize() {
        return sizePoint;
    }

    public OracleEBSConfigurationParameters showDialog() {
        // Returns null on Cancel or close, not an empty parameters object.
        if (open() == Window.OK) {
            return getResult();
        }
        return null;
    }

    public boolean isValidEventName() throws SQLException {
        try {
            ProgressMonitorDialog warningDialog =
                new ProgressMonitorDialog(Display.getCurrent().getActiveShell());
            // With true, true the query runs on a separate thread, this call blocks until it
            // finishes, and the user may cancel. A SQLException cannot leave run, so it is stored
            // in exception.
            warningDialog.run(true, true, new IRunnableWithProgress() {
                public void run(IProgressMonitor monitor) throws InvocationTargetException,
                    InterruptedException {
                    monitor.beginTask("Getting event name list...", 20);
                    try {
                        eventNamesList = getEventNamesFromDB();
                    } catch (SQLException e) {
                        exception = e;
                    }
                    monitor.done();
                }
            });
        } catch (Exception e1) {
            e1.printStackTrace();
            // The message is taken from the cause when there is one, such as the exception wrapped
            // in an InvocationTargetException, while the outer exception is kept as the cause.
            throw new SQLException(e1.getCause() != null ? e1.getCause().getMessage() : e1.getMessage(), e1);
        }
        if (exception != null) {
            SQLException e = exception;
            exception = null;
            throw e;
        }
        // A null or empty list means no matching events; items is then left untouched and false is
        // returned.
        if (eventNamesList == null || eventNamesList.size() == 0) {
            return false;
        }
        String[] eventNames = eventNamesList.toArray(new String[eventNamesList.size()]);
        items = eventNames;
        return true;
    }

    private List<String> getEventNamesFromDB() throws SQLException {
        DaoHelperInDesign daoHelper = new DaoHelperInDesign(oebsConnection);
        try {
            OracleDAO dao = daoHelper.getDaoForAPPS(activityType);
            return dao.getEventNameList(like);
        } finally {
            // Released whether the query succeeds or throws.
            daoHelper.releaseConnection();
        }
    }

    private void addChildEventListToConfigrationParameters(final String groupName) throws SQLException {
        try {
            ProgressMonitorDialog warningDialog =
                new ProgressMonitorDialog(Display.getCurrent().getActiveShell());
            // Same worker-thread pattern as isValidEventName, here called from buttonPressed while
            // the selection dialog is still open.
            warningDialog.run(true, true, new IRunnableWithProgress() {
                public void run(IProgressMonitor monitor) throws InvocationTargetException,
                    InterruptedException {
                    monitor.beginTask("Getting agent name list...", 20);
                    try {
                        addChildEventList(groupName);
                    } catch (SQLException e) {
                        exception = e;
                    }
                    monitor.done();
                }
            });
        } catch (Exception e1) {
            e1.printStackTrace();
            throw new SQLException(e1.getCause() != null ? e1.getCause().getMessage() : e1.getMessage(), e1);
        }
        if (exception != null) {
            SQLException e = exception;
            exception = null;
            throw e;
        }

    }

    private void addChildEventList(String groupName) throws SQLException {
        DaoHelperInDesign daoHelper = new DaoHelperInDesign(oebsConnection);
        try {
            OracleDAO dao = daoHelper.getDaoForAPPS(activityType);
            List<String> childEventList = dao.getEventChildList(groupName);
            // Written from the worker thread into the shared result; buttonPressed continues only
            // after run has returned.
            result.setChildEventList(childEventList);
        } finally {
            daoHelper.releaseConnection();
        }
    }

}
