/*
 * Lets the user pick one concurrent program from those whose names match a given pattern and
 * language, and returns its ConcurrentProgramInfo. isValidCPName must run first. It loads a
 * name-to-info TreeMap on a background thread behind a progress dialog and copies the sorted keys
 * into items. showCPDialog then opens the dialog, whose area shows items in a read-only combo for
 * up to ten entries or in a PackageList for more. On OK the chosen name is looked up in that same
 * map.
 */
package com.tibco.bw.palette.oebs.design.dialog;

import com.tibco.bw.palette.oebs.dao.OracleDAO;
import com.tibco.bw.palette.oebs.design.util.DaoHelperInDesign;
import com.tibco.bw.palette.oebs.metadata.ACTIVITY_TYPE;
import com.tibco.bw.palette.oebs.metadata.ConcurrentProgramInfo;
import com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection;

import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.TreeMap;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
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

public class SelectCPDialog extends Dialog {

    private ConcurrentProgramInfo result;
    private Combo combo;
    /**
     * Created only when there are more than ten entries; otherwise the combo is used and this
     * stays null.
     */
    private PackageList cpList;
    /**
     * Entry count recorded when the dialog area is built; buttonPressed uses the same ten-entry
     * threshold to know which widget to read.
     */
    private int lengthFlag = 0;
    /**
     * Sorted keys of cpInfo, filled by isValidCPName; null until that call succeeds, so it must
     * come before the dialog is opened.
     */
    private String[] items;
    private Point sizePoint;
    OEBSConnection oebsConnection;
    private ACTIVITY_TYPE activityType;
    private String languge;
    private String cpName;
    /**
     * Keyed by program name as returned by the DAO; the TreeMap keeps keys in ascending order,
     * which is the order the user sees.
     */
    TreeMap<String, ConcurrentProgramInfo> cpInfo = new TreeMap<String, ConcurrentProgramInfo>();
    /**
     * Written on the progress dialog's worker thread and rethrown on the calling thread once run
     * returns.
     */
    private SQLException exception;

    public SelectCPDialog(OEBSConnection oebsConnection, String languge,String cpName, ACTIVITY_TYPE activityType) {
        super(Display.getCurrent().getActiveShell());
        this.oebsConnection = oebsConnection;
        this.activityType = activityType;
        this.languge = languge;
        this.cpName = cpName;
        lengthFlag = 0;
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        Composite composite = (Composite) super.createDialogArea(parent);
        composite.getShell().setText("Concurrent Program List");
        Composite topComposite = new Composite(composite, SWT.NONE);
        Label label = new Label(topComposite, SWT.NONE);
        label.setText("Please select a Concurrent Program");
        label.setBounds(6, 0, 420, 25);
        // Example: 10 names give a combo in a 440x160 window; 11 names give the list in a 500x320
        // window.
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

    private void createCombo(Composite comp) {
        combo = new Combo(comp, SWT.DROP_DOWN | SWT.READ_ONLY);
        combo.setBounds(6, 25, 400, 25);
        combo.removeAll();
        combo.setItems(items);
        // Preselects the first name, so pressing OK without choosing still returns a program;
        // items is non-empty whenever isValidCPName returned true.
        combo.select(0);
    }

    private void createList(Composite comp) {
        cpList = new PackageList(comp, items);
        cpList.setSize(460, 190);
    }

    @Override
    protected void buttonPressed(int buttonId) {
        if (lengthFlag <= 10) {
            if (buttonId == IDialogConstants.OK_ID) {
                // The combo is read-only and filled from the map keys, so its text is one of those
                // keys.
                String key = combo.getText();
                result = cpInfo.get(key);
            }
        } else {
            if (buttonId == IDialogConstants.OK_ID) {
                String key = cpList.getResult();
                result = cpInfo.get(key);
            }
        }
        // Runs after result is set so the base class closes the dialog with OK or Cancel as the
        // return code; on Cancel result keeps whatever it already held.
        super.buttonPressed(buttonId);
    }

    public ConcurrentProgramInfo getResult() {
        return result;
    }

    @Override
    protected Point getInitialSize() {
        // Set in createDialogArea, which JFace runs before it asks for the initial size.
        return sizePoint;
    }

    public ConcurrentProgramInfo showCPDialog() {
        return showDialog();
    }

    public boolean isValidCPName() throws SQLException {
        try {
            ProgressMonitorDialog warningDialog =
                new ProgressMonitorDialog(Display.getCurrent().getActiveShell());
            // The first true runs the lookup on a separate thread while this call blocks until it
            // ends, and the second lets the user cancel. A checked SQLException cannot leave run,
            // so it is parked in the exception field.
            warningDialog.run(true, true, new IRunnableWithProgress() {
                public void run(IProgressMonitor monitor) throws InvocationTargetException,
                    InterruptedException {
                    monitor.beginTask("Getting CP list...", 20);
                    try {
                        cpInfo = getCPMap(languge, cpName);
                    } catch (SQLException e) {
                        exception = e;
                    }
                    monitor.done();
                }
            });
        } catch (Exception e1) {
            e1.printStackTrace();
            // An InvocationTargetException is unwrapped so the caller sees the underlying cause;
            // other exceptions, such as InterruptedException, are wrapped as they are.
            Throwable cause = e1 instanceof InvocationTargetException ? e1.getCause() : e1;
            throw new SQLException(cause);
        }
        if (exception != null) {
            SQLException e = exception;
            // Cleared before rethrowing so a later call on the same dialog does not report a stale
            // error.
            exception = null;
            throw e;
        }
        // An empty map gives an empty array, and false tells the caller there is nothing to show.
        items = cpInfo.keySet().toArray(new String[cpInfo.keySet().size()]);
        if (items == null || items.length == 0) {
            return false;
        } else {
            return true;
        }
    }

    private ConcurrentProgramInfo showDialog() {
        if (open() == Window.OK) {
            return getResult();
        }
        return null;
    }

    private TreeMap<String, ConcurrentProgramInfo> getCPMap(String languge, String cpName) throws SQLException {
        DaoHelperInDesign daoHelper = new DaoHelperInDesign(oebsConnection);
        try {
            OracleDAO dao = daoHelper.getDaoForAPPS(activityType);
            dao.getConcurrentProgramNameList(cpName, languge);
            return dao.getConcurrentProgramNameList(cpName, languge);
        } finally {
            // Runs on success and on failure alike, so the connection taken for the lookup is
            // released either way.
            daoHelper.releaseConnection();
        }
    }
}
