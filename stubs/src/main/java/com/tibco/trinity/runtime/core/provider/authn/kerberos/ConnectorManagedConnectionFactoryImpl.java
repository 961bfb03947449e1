// Stand-in for the security runtime's Kerberos authentication provider: it hands the sign-in on to the JDK's Kerberos
// login module (or the one that the setting loginModuleClass names), which asks the key distribution center of the
// settings realm and KDC (host:port), or of the krb5.conf file that krb5ConfFileLocation names; useKeyTab, keyTab,
// storeKey, useTicketCache, ticketCache and renewTGT are that module's options of the same names.
package com.tibco.trinity.runtime.core.provider.authn.kerberos;

import com.tibco.trinity.runtime.core.connector.ConnectorManagedConnectionFactory;
import com.tibco.trinity.runtime.core.provider.authn.AuthNConnection;
import com.tibco.trinity.runtime.core.sspi.UsernamePasswordCallbackHandler;

import java.util.HashMap;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.kerberos.KerberosPrincipal;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;

public class ConnectorManagedConnectionFactoryImpl extends ConnectorManagedConnectionFactory {

    public ConnectorManagedConnectionFactoryImpl(boolean factoryOnly) {
    }

    @Override
    protected Object createConnection(Map<String, ?> cfg) {
        Map<String, String> options = new HashMap<String, String>();
        options.put("refreshKrb5Config", "true");
        for (String option : new String[] { "useKeyTab", "keyTab", "storeKey", "useTicketCache", "ticketCache", "renewTGT", "refreshKrb5Config" }) {
            if (setting(cfg, option) != null) {
                options.put(option, String.valueOf(setting(cfg, option)));
            }
        }
        Object module = setting(cfg, "loginModuleClass");
        String loginModule = module == null || module.toString().isEmpty() ? "com.sun.security.auth.module.Krb5LoginModule" : module.toString();
        String realm = (String) setting(cfg, "realm");
        String kdc = (String) setting(cfg, "KDC");
        String conf = (String) setting(cfg, "krb5ConfFileLocation");
        AuthNConnection connection = (user, password) -> {
            Map<String, String> login = new HashMap<String, String>(options);
            if (Boolean.parseBoolean(login.get("useKeyTab"))) {
                login.put("principal", user);
                login.put("doNotPrompt", "true");
            }
            Subject subject = new Subject();
            // the JDK reads its Kerberos settings from system properties, so one sign-in configures them at a time
            synchronized (ConnectorManagedConnectionFactoryImpl.class) {
                if (conf != null && !conf.isEmpty()) {
                    System.setProperty("java.security.krb5.conf", conf);
                } else if (realm != null && kdc != null) {
                    System.setProperty("java.security.krb5.realm", realm);
                    System.setProperty("java.security.krb5.kdc", kdc);
                }
                new LoginContext("kerberos", subject, new UsernamePasswordCallbackHandler(user, password), new Configuration() {
                    @Override
                    public AppConfigurationEntry[] getAppConfigurationEntry(String name) {
                        return new AppConfigurationEntry[] {
                                new AppConfigurationEntry(loginModule, AppConfigurationEntry.LoginModuleControlFlag.REQUIRED, login) };
                    }
                }).login();
            }
            return subject.getPrincipals(KerberosPrincipal.class).iterator().next();
        };
        return connection;
    }
}
