/*
 * Update activity model; adds nothing beyond the shared base features.
 */
package com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette;

public interface SapHanaDbUpdate extends SapHanaDbJdbcPalette {

}
