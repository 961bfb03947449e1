/*
 * Holds the result of a custom RPC procedure call: the database result, the SQL text, a message,
 * an error description, an exception flag and the operation. DataRequesterActivity passes its
 * instance to RPCCustomOperationWorker.customizeExecute.
 */
package com.tibco.bw.palette.adbplugin.runtime.datarequester;

import com.tibco.bw.palette.adbplugin.runtime.db.DBResult;

/**
 * Class for storing the outputs of the RPC Custom Operation
 */
public class RPCCustomExecuteOutputData {

	private String error_des ;
    private String sqlString ;
    private String message ;
    /**
     * A Boolean object, so it reads null until set, and unboxing it before then throws
     * NullPointerException.
     */
    private Boolean isException;
    private DBResult dbResult;

    /**
     * Package-private, so code in this package can reach it without the accessors.
     */
    RPCCustomOperation defaultOperation;

    public String getError_des() {
        return error_des;
    }

    public void setError_des(String error_des) {
        this.error_des = error_des;
    }

    public String getSqlString() {
        return sqlString;
    }

    public void setSqlString(String sqlString) {
        this.sqlString = sqlString;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getIsException() {
        return isException;
    }

    public void setIsException(Boolean isException) {
        this.isException = isException;
    }

    public DBResult getDbResult() {
        return dbResult;
    }

    public void setDbResult(DBResult dbResult) {
        this.dbResult = dbResult;
    }

    public RPCCustomOperation getDefaultOperation() {
        return defaultOperation;
    }

    public void setDefaultOperation(RPCCustomOperation defaultOperation) {
        this.defaultOperation = defaultOperation;
    }
}
