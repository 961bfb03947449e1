/*
 * Defines what a target connector offers: a ping and a send, each taking an IBRequest and
 * answering with an IBResponse, plus an introspection that returns a ConnectorDataCollection; no
 * call order is declared here.
 */
package com.drarirex.pt.integrationgateway.targetconnector;

import com.drarirex.pt.integrationgateway.common.ConnectorDataCollection;
import com.drarirex.pt.integrationgateway.common.DuplicateMessageException;
import com.drarirex.pt.integrationgateway.common.ExternalApplicationException;
import com.drarirex.pt.integrationgateway.common.ExternalSystemContactException;
import com.drarirex.pt.integrationgateway.common.GeneralFrameworkException;
import com.drarirex.pt.integrationgateway.common.InvalidMessageException;
import com.drarirex.pt.integrationgateway.common.MessageMarshallingException;
import com.drarirex.pt.integrationgateway.common.MessageUnmarshallingException;
import com.drarirex.pt.integrationgateway.framework.IBRequest;
import com.drarirex.pt.integrationgateway.framework.IBResponse;

/**
 * A connector through which the integration gateway hands a node's messages to a target system.
 */
public interface TargetConnector {

	IBResponse ping(IBRequest request) throws GeneralFrameworkException, InvalidMessageException, ExternalSystemContactException, ExternalApplicationException, MessageMarshallingException, MessageUnmarshallingException;

	/**
	 * Send declares DuplicateMessageException and ping does not, so only callers of send must
	 * handle it.
	 */
	IBResponse send(IBRequest request) throws GeneralFrameworkException, DuplicateMessageException, InvalidMessageException, ExternalSystemContactException, ExternalApplicationException, MessageMarshallingException, MessageUnmarshallingException;

	/**
	 * Declares no checked exceptions, so an implementation cannot report a failure here through
	 * one.
	 */
	ConnectorDataCollection introspectConnector();
}
