/*
 * Produces a resolved copy of a connection model for design-time use. Each field bound to a module
 * property takes that property's value; otherwise the field's literal value is kept, and passwords
 * are decrypted in either case. getDynamicsCRMConnectionGV does the lookup: a null result means
 * the field has no binding, while a bound property with no value yields "".
 * resolveDynamicsCRMConnection calls it once per field. Unparseable numeric values raise a
 * DynamicsCRMException with code "100". popupTip finishes a CRMProgressBar and shows a message.
 */
package com.tibco.bw.sharedresource.dynamicscrm.design.business;

import com.tibco.bw.core.design.resource.util.EncryptionService;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicsCRMConnection;
import com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicscrmconnectionFactory;
import com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicscrmconnectionPackage;
import com.tibco.bw.sharedresource.dynamicscrm.model.exception.DynamicsCRMException;
import com.tibco.bw.sharedresource.dynamicscrm.model.message.Messages;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class DesignUtil {

    /**
     * Looks up a field's module-property value by matching each binding's template against the
     * model feature name. The result is trimmed and, when requested, decrypted.
     */
    public static String getDynamicsCRMConnectionGV(final DynamicsCRMConnection dynamicsCRMConnection, final String parameterName, final boolean isEncrptyed) {
        String paramterValue = null;
        final EList<SubstitutionBinding> allSubstVars = dynamicsCRMConnection.getSubstitutionBindings();
        // The first binding whose template matches wins, and the loop stops there.
        for (final SubstitutionBinding substitutionBinding : allSubstVars) {
            final String propName = substitutionBinding.getPropName();
            final String templateName = substitutionBinding.getTemplate();
            if (templateName.equals(parameterName)) {
                paramterValue = ModelHelper.INSTANCE.getModulePropertyValue(dynamicsCRMConnection, propName);
                // A binding whose property has no value gives "" rather than null, so callers
                // still treat the field as bound and do not fall back to the literal.
                if (paramterValue == null) {
                    paramterValue = "";
                } else {
                    paramterValue = paramterValue.trim();
                }
                break;
            }
        }
        // Decryption is applied only to a bound value, and the decrypted text is trimmed again.
        if (paramterValue != null && isEncrptyed) {
            paramterValue = EncryptionService.INSTANCE.getEncryptor().decrypt(paramterValue).trim();

        }
        return paramterValue;
    }



    /**
     * @param parent
     * @param cRMProgressBar
     * @param progressBarmax
     * @param message
     */
    public static void popupTip(final Shell parent, final CRMProgressBar cRMProgressBar, final int progressBarmax, final String message) {
        // Runs synchronously on the UI thread. It expects the progress window to be open, because
        // it uses shell and progressBar directly. Unlike showMessageBox, a cancelled bar gets no
        // message.
        Display.getDefault().syncExec(new Runnable() {

            @Override
            public void run() {

                if (!cRMProgressBar.isCanceled()) {
                    cRMProgressBar.progressBar.setSelection(progressBarmax);
                    cRMProgressBar.shell.close();
                    MessageDialog.openInformation(Display.getDefault().getActiveShell(), Messages.DYNAMICSCRM_SHAREDCONNECTION_DIALOGTITLE_INFO, message);
                }


            }
        });
    }
    

    /**
     * @param input
     * @return
     */
    public static DynamicsCRMConnection resolveDynamicsCRMConnection(final DynamicsCRMConnection input) throws DynamicsCRMException {
        // Builds a new model object, so the input connection is not modified.
        final DynamicsCRMConnection connection = DynamicscrmconnectionFactory.eINSTANCE.createDynamicsCRMConnection();
        // Server type, auth type and service URL are copied directly and never taken from
        // bindings.
        connection.setServerType(input.getServerType());
        connection.setAuthType(input.getAuthType());
        connection.setServiceUrl(input.getServiceUrl());
        //organizationService

        String oserviceUrl = getDynamicsCRMConnectionGV(input, DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__ORGANIZATION_SERVICE.getName(), false);
        if (oserviceUrl == null) {
            oserviceUrl = input.getOrganizationService();
        }
        connection.setOrganizationService(oserviceUrl);
        //username

        String username = getDynamicsCRMConnectionGV(input, DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__USERNAME.getName(), false);
        if (username == null) {
            username = input.getUsername();
        }
        connection.setUsername(username);
        //password

        String password = getDynamicsCRMConnectionGV(input, DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__PASSWORD.getName(), true);
        // A bound password was already decrypted by the lookup, so only the stored literal needs
        // decrypting here.
        if (password == null) {
            password = EncryptionService.INSTANCE.getEncryptor().decrypt(input.getPassword());
        }
        connection.setPassword(password);
        //timeout

        int timeout = 30 * 60;
        // Both branches assign timeout. A bound value such as "30m" fails Integer.parseInt and is
        // reported as an invalid "Timeout (sec)".
        final String temptimeput = getDynamicsCRMConnectionGV(input, DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__TIMEOUT.getName(), false);
        if (temptimeput == null) {
            timeout = input.getTimeout();
        } else {
            try {
                timeout = Integer.parseInt(temptimeput);
            } catch (final NumberFormatException e) {
                throw new DynamicsCRMException("100", NLS.bind(Messages.DYNAMICSCRM_SHAREDCONNECTION_INVALID_ERRORMSG, new String[] { "Timeout (sec)" }));
            }
        }
        connection.setTimeout(timeout);

        //loginModuleFile
        String loginModuleFile = getDynamicsCRMConnectionGV(input, DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__LOGIN_MODULE_FILE_PATH.getName(), false);
        if (loginModuleFile == null) {
            loginModuleFile = input.getLoginModuleFilePath();
        }
        connection.setLoginModuleFilePath(loginModuleFile);
        //krb5File
        String krb5File = getDynamicsCRMConnectionGV(input, DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__KRB5_FILE_PATH.getName(), false);
        if (krb5File == null) {
            krb5File = input.getKrb5FilePath();
        }
        connection.setKrb5FilePath(krb5File);
        //SPN
        String krb5SPN = getDynamicsCRMConnectionGV(input, DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__KRB5_SPN.getName(), false);
        if (krb5SPN == null) {
            krb5SPN = input.getKrb5SPN();
        }
        connection.setKrb5SPN(krb5SPN);


        //proxy settings

        boolean useProxy = false;
        // Boolean.parseBoolean gives true only for "true" in any letter case. Any other bound text
        // turns the proxy off.
        final String tempUseProxy = getDynamicsCRMConnectionGV(input, DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__USEPROXY.getName(), false);
        if (tempUseProxy == null) {
            useProxy = input.isUseproxy();
        } else {
            useProxy = Boolean.parseBoolean(tempUseProxy);
        }
        connection.setUseproxy(useProxy);

        String proxyserver = "";
        // Proxy fields are resolved only when the proxy is used. Otherwise they keep the new
        // model's defaults.
        if (connection.isUseproxy()) {
            proxyserver = getDynamicsCRMConnectionGV(input, DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__PROXYSERVER.getName(), false);
            if (proxyserver == null) {
                proxyserver = input.getProxyserver();
            }
            connection.setProxyserver(proxyserver);

            //proxy port
            int proxyport = 0;
            // Parsed the same way as the timeout. An invalid value is reported as "Proxy Port".
            final String tempProxyport = getDynamicsCRMConnectionGV(input, DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__PROXYPORT.getName(), false);
            if (tempProxyport == null) {
                proxyport = input.getProxyport();
            } else {
                try {
                    proxyport = Integer.parseInt(tempProxyport);
                } catch (final NumberFormatException e) {
                    throw new DynamicsCRMException("100", NLS.bind(Messages.DYNAMICSCRM_SHAREDCONNECTION_INVALID_ERRORMSG, new String[] { "Proxy Port" }));
                }
            }
            connection.setProxyport(proxyport);
            //proxy username

            String proxyusername = getDynamicsCRMConnectionGV(input, DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__PROXYUSERNAME.getName(), false);
            if (proxyusername == null) {
                proxyusername = input.getProxyusername();
            }
            connection.setProxyusername(proxyusername);

            //proxy password

            String proxypassword = getDynamicsCRMConnectionGV(input, DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__PROXYPASSWORD.getName(), true);
            // An unbound proxy password is decrypted only when the stored value is non-empty.
            // Otherwise it stays null.
            if (proxypassword == null) {
                final String inputPassword = input.getProxypassword();
                if (inputPassword != null && !inputPassword.isEmpty()) {
                    proxypassword = EncryptionService.INSTANCE.getEncryptor().decrypt(inputPassword);
                }
            }
            connection.setProxypassword(proxypassword);


        }

        return connection;


    }

}
