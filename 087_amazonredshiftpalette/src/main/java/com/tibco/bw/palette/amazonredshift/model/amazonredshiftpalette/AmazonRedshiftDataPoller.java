/*
 * EMF configuration model for a polling activity; it adds target table, identity and sort columns,
 * merge and truncate flags, a load-balancing flag with a thread count, a polling interval, and
 * flags that choose whether record creation or modification is polled.
 */
package com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette;

public interface AmazonRedshiftDataPoller extends AmazonRedshiftPalette {
    String getTargetTable();

    void setTargetTable(String value);

    String getIdentityColumn();

    void setIdentityColumn(String value);

    String getSortColumn();

    void setSortColumn(String value);

    boolean isReturnMergedRecords();

    void setReturnMergedRecords(boolean value);

    boolean isTruncateTargetTable();

    void setTruncateTargetTable(boolean value);

    boolean isEnableLoadBalancing();

    void setEnableLoadBalancing(boolean value);

    int getThreadNumber();

    void setThreadNumber(int value);

    int getPollingInterval();

    void setPollingInterval(int value);

    /**
     * Creation and modification polling are set by two independent flags, so either, both or
     * neither may be set.
     */
    boolean isPollForRecordCreation();

    void setPollForRecordCreation(boolean value);

    boolean isPollForRecordModification();

    void setPollForRecordModification(boolean value);

}
