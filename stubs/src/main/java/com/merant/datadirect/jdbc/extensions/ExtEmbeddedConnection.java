// Stand-in for the embedded database driver's connection extension: only what the project calls.
package com.merant.datadirect.jdbc.extensions;

import java.sql.SQLException;

public interface ExtEmbeddedConnection {

    boolean unlock(String key) throws SQLException;
}
