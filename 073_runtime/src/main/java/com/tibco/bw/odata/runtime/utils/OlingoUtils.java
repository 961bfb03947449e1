/*
 * Maps each ServerOperationRequest constant to a capitalised operation name, for example read to
 * "Read".
 */
package com.tibco.bw.odata.runtime.utils;

import com.tibco.bw.odata.runtime.olingo.ServerOperationRequest;

public class OlingoUtils
{
    public static String getOperationName(ServerOperationRequest operationRequest)
    {

        String op = null;

        if (operationRequest == ServerOperationRequest.read)
        {
            op = "Read";
        }

        else if (operationRequest == ServerOperationRequest.delete)
        {
            op = "Delete";
        }

        else if (operationRequest == ServerOperationRequest.create)
        {
            op = "Create";
        }

        else if (operationRequest == ServerOperationRequest.update)
        {
            op = "Update";
        }

        else if (operationRequest == ServerOperationRequest.query)
        {
            op = "Query";
        }
        // The result is null for a null request or for any constant not listed above.
        return op;
    }
}
