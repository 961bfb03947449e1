/*
 * Adds no members to IBwMigratorConfiguration; the BW6 configuration factory returns this type.
 */
package com.tibco.bw.tools.migrator.v6;

import com.tibco.bw.tools.migrator.IBwMigratorConfiguration;

public interface IBw6MigratorConfiguration extends IBwMigratorConfiguration {

}
