/*
 * Tests a Redshift connection. It turns the connection model into a details map, asks
 * AWSClientUtils for metadata, and records the outcome in the shared ConnectionTestBean. Results
 * reach callers only through that bean and are never returned. The Data API client is shut down
 * afterwards, whether the test succeeded or failed.
 */
package com.tibco.bw.sharedresource.amazonredshift.design.util.connection;

import com.tibco.bw.palette.amazonredshift.common.AWSClientUtils;
import com.tibco.bw.sharedresource.amazonredshift.design.util.ClientUtil;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection;

import java.util.Map;

/**
 * The Class RedshiftConnectionTestor.
 */
public class RedshiftConnectionTestor extends AbstractConnectionTestor
{

    private RedshiftConnection redshiftClientConfiguration;

    public RedshiftConnectionTestor(RedshiftConnection redshiftClientConfiguration)
    {
        super();
        this.redshiftClientConfiguration = redshiftClientConfiguration;
    }

    @Override
    protected void testConnection()
    {
        try
        {
            Map<String, String> connDetails = ClientUtil.getSharedResourceDetails(this.redshiftClientConfiguration);
            String connStatus = AWSClientUtils.getRedshiftClientMetadata(connDetails);

            // A null or empty status returns early and leaves the bean untouched, so callers see
            // neither success nor an exception.
            if (connStatus == null || "".equals(connStatus))
            {
                return;
            }

            // The status is split on ":::", and parts 1 and 2 become status and request id. With
            // fewer than three parts, the index error is caught below and stored as the exception.
            String[] params = connStatus.split(":::");
            System.out.println("Redshift connection succeeded !");

            ConnectionTestBean testBean = ConnectionTestBean.getInstance();
            testBean.isSuccess = true;
            testBean.status = params[1];
            testBean.requestId = params[2];
        }
        catch (Exception e)
        {
            ConnectionTestBean.getInstance().exception = e;
        }
        finally
        {
            try
            {
                AWSClientUtils.shutDownRedShiftDataApi();
            }
            catch (Exception e)
            {
                // A shutdown failure replaces any exception already stored by the main try.
                ConnectionTestBean.getInstance().exception = e;
            }
        }

    }
}
