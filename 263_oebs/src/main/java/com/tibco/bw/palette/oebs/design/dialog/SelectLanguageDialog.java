/*
 * Lets the user pick an installed language matching a given pattern and returns its LocalInfo.
 * isValidLangugeName loads a name-to-LocalInfo TreeMap on a worker thread behind a progress dialog
 * and copies its sorted keys into items. It must succeed before showLangugeDialog opens the
 * dialog. The dialog area shows items in a bordered read-only combo for up to ten entries or in a
 * PackageList otherwise. On OK the chosen key is looked up in the same map.
 */
package com.tibco.bw.palette.oebs.design.dialog;

import com.tibco.bw.palette.oebs.dao.OracleDAO;
import com.tibco.bw.palette.oebs.design.util.DaoHelperInDesign;
import com.tibco.bw.palette.oebs.metadata.ACTIVITY_TYPE;
import com.tibco.bw.palette.oebs.metadata.LocalInfo;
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

public class SelectLanguageDialog extends Dialog {

    private LocalInfo result;
    private Combo combo;
    private PackageList langugeList;
    private int lengthFlag = 0;
    private String[] items;
    private Point sizePoint;
    String wrapperPackageName;
    OEBSConnection oebsConnection;
    String language;
    private ACTIVITY_TYPE activityType;
    /**
     * Set on the worker thread when the query fails, then rethrown and cleared by
     * isValidLangugeName.
     */
    private SQLException exception;
    /**
     * Null until isValidLangugeName fills it; keys come out in ascending order because it is a
     * TreeMap.
     */
    TreeMap<String, LocalInfo> infoList = null;

    public SelectLanguageDialog(OEBSConnection oebsConnection, String language, ACTIVITY_TYPE activityType) {
        super(Display.getCurrent().getActiveShell());
        this.oebsConnection = oebsConnection;
        this.activityType = activityType;
        this.language = language;
        lengthFlag = 0;
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        Composite composite = (Composite) super.createDialogArea(parent);
        composite.getShell().setText("Installed Languege List");
        Composite topComposite = new Composite(composite, SWT.NONE);
        // These bounds are fixed for both widget choices; only the window height changes with the
        // entry count.
        topComposite.setBounds(4, 4, 210, 132);
        Label label = new Label(topComposite, SWT.NONE);
        label.setText("Please select a languge");
        label.setBounds(6, 0, 220, 25);
        // Example: 10 languages give a combo in a 260x160 window; 11 give the list in a 260x227
        // window.
        lengthFlag = items.length;
        if (lengthFlag <= 10) {
            sizePoint = new Point(260, 160);
            createCombo(topComposite);
        } else {
            sizePoint = new Point(260, 227);
            createList(topComposite);
        }
        return topComposite;
    }

    private void createCombo(Composite comp) {
        combo = new Combo(comp, SWT.DROP_DOWN | SWT.BORDER | SWT.READ_ONLY);
        combo.setBounds(6, 25, 220, 25);
        combo.removeAll();
        combo.setItems(items);
        // The first entry is preselected, so OK without a choice returns the first language in key
        // order.
        combo.select(0);
    }

    @Override
    protected void buttonPressed(int buttonId) {
        if (lengthFlag <= 10) {
            if (buttonId == IDialogConstants.OK_ID) {
                String key = combo.getText();
                // The read-only combo text is one of the map keys it was filled from, so the
                // lookup finds an entry.
                result = infoList.get(key);
            }
        } else {
            if (buttonId == IDialogConstants.OK_ID) {
                String key = langugeList.getResult();
                result = infoList.get(key);
            }
        }
        // Lets the base class close the dialog with OK or Cancel as the return code once result is
        // set.
        super.buttonPressed(buttonId);
    }

    public LocalInfo getResult() {
        return result;
    }

    private void createList(Composite comp) {
        langugeList = new PackageList(comp, items);
    }

    @Override
    protected Point getInitialSize() {
        // Set by createDialogArea, which JFace calls before asking for the size.
        return sizePoint;
    }

    public LocalInfo showLangugeDialog() {
        return showDialog();
    }

    public boolean isValidLangugeName() throws SQLException {
        try {
            ProgressMonitorDialog warningDialog =
                new ProgressMonitorDialog(Display.getCurrent().getActiveShell());
            // The lookup runs on a separate thread while this call blocks, and cancel is allowed.
            // The checked SQLException is kept in exception because run cannot throw it.
            warningDialog.run(true, true, new IRunnableWithProgress() {
                public void run(IProgressMonitor monitor) throws InvocationTargetException,
                    InterruptedException {
                    monitor.beginTask("Getting languge list...", 20);
                    try {
                        infoList = getLangugeByLike(language);
                    } catch (SQLException e) {
                        exception = e;
                    }
                    monitor.done();
                }
            });
        } catch (Exception e1) {
            e1.printStackTrace();
            // Unwraps an InvocationTargetException to its cause; other exceptions are wrapped as
            // they are.
            throw new SQLException(e1 instanceof InvocationTargetException ? e1.getCause() : e1);
        }
        if (exception != null) {
            SQLException e = exception;
            exception = null;
            throw e;
        }
        // An empty map gives an empty items array, so the method returns false and the caller
        // learns there is nothing to pick.
        items = infoList.keySet().toArray(new String[infoList.keySet().size()]);
        if (items == null || items.length == 0) {
            return false;
        } else {
            return true;
        }
    }

    private LocalInfo showDialog() {
        if (open() == Window.OK) {
            return getResult();
        }
        return null;
    }

    private TreeMap<String, LocalInfo> getLangugeByLike(String lang) throws SQLException {
        DaoHelperInDesign daoHelper = new DaoHelperInDesign(oebsConnection);
        try {
            OracleDAO dao = daoHelper.getDaoForAPPS(activityType);
            return dao.getLanguageInfo(lang);
        } finally {
            // Runs whether the query succeeds or throws, releasing the connection taken for it.
            daoHelper.releaseConnection();
        }
    }

}
