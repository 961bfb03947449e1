/*
 * Adds no members to IBwMigrator; it only names the BW6 migrator type.
 */
package com.tibco.bw.tools.migrator.v6;

import com.tibco.bw.tools.migrator.IBwMigrator;

public interface IBw6Migrator extends IBwMigrator {

}
