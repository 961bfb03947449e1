/*
 * Immutable holder for one filtered oplog entry: its operation, its database.collection namespace
 * and the string form of its o document, built by parseLogLine and read by generateOutput.
 */
package com.tibco.bw.palette.mongodb.runtime.eventsource;

public class OplogLine
{
    private final MongoOplogOperation operation;

    private final String nameSpace;

    private final String data;

    public OplogLine(MongoOplogOperation operation, String nameSpace, String data)
    {
        this.operation = operation;
        this.nameSpace = nameSpace;
        this.data = data;
    }

    public MongoOplogOperation getOperation()
    {
        return this.operation;
    }

    public String getNameSpace()
    {
        return this.nameSpace;
    }

    public String getData()
    {
        return this.data;
    }
}
