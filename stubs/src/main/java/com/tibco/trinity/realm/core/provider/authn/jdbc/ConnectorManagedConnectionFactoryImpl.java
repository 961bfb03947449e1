// Stand-in for the security runtime's JDBC realm provider: the realm's users are the rows of the table users
// (username, password) in the database of the JDBC resource that the setting jdbcResource names (the data source
// that the engine registers under that resource's .name); a wrong or empty password is refused.
package com.tibco.trinity.realm.core.provider.authn.jdbc;

import com.tibco.trinity.runtime.core.connector.ConnectorManagedConnectionFactory;
import com.tibco.trinity.runtime.core.connector.ConnectorUtils;
import com.tibco.trinity.runtime.core.provider.authn.AuthNConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

import javax.resource.ResourceException;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;
import javax.security.auth.x500.X500Principal;
import javax.sql.DataSource;

public class ConnectorManagedConnectionFactoryImpl extends ConnectorManagedConnectionFactory {

    public ConnectorManagedConnectionFactoryImpl(boolean factoryOnly) {
    }

    @Override
    protected Object createConnection(Map<String, ?> cfg) throws Exception {
        String resource = (String) setting(cfg, "jdbcResource");
        DataSource database = resource == null ? null
                : (DataSource) ConnectorUtils.resolve("osgi:(&(objectclass=" + DataSource.class.getName() + ")(.name=" + resource + "))");
        if (database == null) {
            throw new ResourceException("No JDBC resource registered as " + resource);
        }
        AuthNConnection connection = (user, password) -> {
            if (user == null || user.isEmpty() || password == null || password.length == 0) {
                throw new FailedLoginException("A user name and password are required");
            }
            try (Connection db = database.getConnection();
                    PreparedStatement query = db.prepareStatement("SELECT password FROM users WHERE username = ?")) {
                query.setString(1, user);
                try (ResultSet found = query.executeQuery()) {
                    if (!found.next() || !new String(password).equals(found.getString(1))) {
                        throw new FailedLoginException("Invalid user name or password: " + user);
                    }
                }
            } catch (SQLException e) {
                throw (LoginException) new LoginException(e.getMessage()).initCause(e);
            }
            return new X500Principal("CN=" + user);
        };
        return connection;
    }
}
