/*
 * Resolves the output schema element for the stream listener from its configuration. It reads the
 * stream type and sub-type from the activity's model object and asks SchemaReadingUtil for the
 * matching element of StreamOutput.xsd, placed in a namespace built from the base URI, the
 * configuration and "Output". No fault types are declared.
 */
package com.tibco.bw.palette.twitter.design.twitterstreamlistener;

import com.tibco.bw.design.api.BWEventSourceSignature;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.twitter.design.utils.SchemaReadingUtil;
import com.tibco.bw.palette.twitter.model.twitter.TwitterActivityConstants;
import com.tibco.bw.palette.twitter.model.twitter.TwitterStreamListener;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class TwitterStreamListenerSignature
    extends BWEventSourceSignature implements TwitterActivityConstants
{

    @Override
    public XSDElementDeclaration getOutputType(Configuration config)
    {
        XSDElementDeclaration xsdElementDeclaration = null;
        // The static path on the shared utility is assigned on every call, before the lookups
        // below run.
        SchemaReadingUtil.schemaPath = "/StreamOutput.xsd";
        TwitterStreamListener twitterStreamListener = (TwitterStreamListener) getDefaultEMFConfigObject(config);
        String destinationNamespace = createNamespace(
            new Object[]
            {
                "http://www.tibco.com/namespaces/tnt/plugins/twitter", config, "Output"
            });
        String streamType = twitterStreamListener.getStreamType();
        String streamSubType = twitterStreamListener.getStreamSubType();
        // PublicStream with FilterStream gives the PublicStream element, while PublicStream with
        // any other or null sub-type gives null. UserStream gives its element whatever the
        // sub-type is. A null or unknown type gives null.
        if (streamType != null)
        {
            switch (streamType)
            {
                case "PublicStream":
                    if ("FilterStream".equals(streamSubType))
                    {
                        xsdElementDeclaration = SchemaReadingUtil.getElementsBySchema("PublicStream",
                            destinationNamespace);
                    }
                    break;
                case "UserStream":
                    xsdElementDeclaration = SchemaReadingUtil.getElementsBySchema("UserStream",
                        destinationNamespace);
                    break;
            }
        }

        return xsdElementDeclaration;
    }

    @Override
    public List<XSDElementDeclaration> getFaultTypes(Configuration arg0)
    {
        return null;
    }
}
