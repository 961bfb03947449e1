/*
 * Copies each session variable with a non-null value into a new Properties object, using the key
 * set the Felix session returns for a null name.
 */
package com.tibco.bw.thor.admin.agent.utils;

import java.util.Properties;
import java.util.Set;

import org.apache.felix.service.command.CommandSession;

public class DataStoreUtil {

  public static Properties getDataStoreProperties(final CommandSession session) {
    final Set<String> keys = (Set<String>) session.get(null);
    final Properties dataStoreProps = new Properties();

    for (final Object key : keys) {
      final Object value = session.get((String) key);
      // Null values are skipped because Properties, a Hashtable, throws on a null value.
      if (value != null) {
        dataStoreProps.put((String) key, value);
      }
    }

    return dataStoreProps;
  }
}
