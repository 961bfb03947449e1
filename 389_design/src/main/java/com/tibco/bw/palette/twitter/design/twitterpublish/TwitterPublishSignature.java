/*
 * Gives the designer the input, output and fault schemas of the publish activity. getInputType and
 * getOutputType each set the shared static SchemaReadingUtil.schemaPath to their own XSD. Each
 * then reads the publish type from the configuration and looks up the element named for that type.
 * The lookup uses a namespace built from the base URI, the configuration and a direction suffix.
 * Because schemaPath is static and shared, setting it and the lookup that follows belong together
 * in one call.
 */
package com.tibco.bw.palette.twitter.design.twitterpublish;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.twitter.design.utils.SchemaReadingUtil;
import com.tibco.bw.palette.twitter.model.twitter.TwitterActivityConstants;
import com.tibco.bw.palette.twitter.model.twitter.TwitterPublish;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class TwitterPublishSignature extends BWActivitySignature implements TwitterActivityConstants {

    /**
     * {@inheritDoc}
     * 
     * @see com.tibco.bw.design.api.BWActivitySignature#getInputType(com.tibco.bw.model.activityconfig.Configuration)
     */
    @Override
    public XSDElementDeclaration getInputType(Configuration configuration) {
        XSDElementDeclaration input = null;

        // Set before any lookup so that schemaPath names the input XSD while getElementsBySchema
        // runs below.
        SchemaReadingUtil.schemaPath = "/PublishInput.xsd";

        // The cast assumes the configuration holds a TwitterPublish; any other type throws
        // ClassCastException.
        TwitterPublish twitterpublish = (TwitterPublish) getDefaultEMFConfigObject(configuration);

        // The "Input" suffix keeps this namespace apart from the "Output" one built for the same
        // configuration.
        String targetNamespace = createNamespace(new Object[] { "http://www.tibco.com/namespaces/tnt/plugins/twitter",
                configuration, "Input" });
        String publishType = twitterpublish.getPublishType();
        // A null or unlisted publish type matches no case, so null is returned. For example,
        // "Tweet" resolves PublishTweetInput.
        if (null != publishType) {
            switch (publishType) {
            case "Tweet":
                input = SchemaReadingUtil.getElementsBySchema("PublishTweetInput", targetNamespace);
                break;

            case "Retweet":
                input = SchemaReadingUtil.getElementsBySchema("PublishRetweetInput", targetNamespace);
                break;

            case "DirectMessage":
                input = SchemaReadingUtil.getElementsBySchema("PublishDirectMessageInput", targetNamespace);
                break;

            case "Follow":
                input = SchemaReadingUtil.getElementsBySchema("PublishFollowInput", targetNamespace);
                break;

            // The plural type "Favorites" maps to the singular element name PublishFavoriteInput.
            case "Favorites":
                input = SchemaReadingUtil.getElementsBySchema("PublishFavoriteInput", targetNamespace);
                break;
            }
        }
        return input;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.tibco.bw.design.api.BWActivitySignature#getOutputType(com.tibco.bw.model.activityconfig.Configuration)
     */
    @Override
    public XSDElementDeclaration getOutputType(Configuration configuration) {
        XSDElementDeclaration output = null;

        // Same pattern as getInputType but against the output XSD; for example, "Retweet" resolves
        // PublishRetweetOutput.
        SchemaReadingUtil.schemaPath = "/PublishOutput.xsd";
        TwitterPublish twitterpublish = (TwitterPublish) getDefaultEMFConfigObject(configuration);

        String targetNamespace = createNamespace(new Object[] { "http://www.tibco.com/namespaces/tnt/plugins/twitter",
                configuration, "Output" });
        String publishType = twitterpublish.getPublishType();
        if (null != publishType) {
            switch (publishType) {
            case "Tweet":
                output = SchemaReadingUtil.getElementsBySchema("PublishTweetOutput", targetNamespace);
                break;

            case "Retweet":
                output = SchemaReadingUtil.getElementsBySchema("PublishRetweetOutput", targetNamespace);
                break;

            case "DirectMessage":
                output = SchemaReadingUtil.getElementsBySchema("PublishDirectMessageOutput", targetNamespace);
                break;

            case "Follow":
                output = SchemaReadingUtil.getElementsBySchema("PublishFollowOutput", targetNamespace);
                break;

            // As with input, "Favorites" maps to the singular PublishFavoriteOutput.
            case "Favorites":
                output = SchemaReadingUtil.getElementsBySchema("PublishFavoriteOutput", targetNamespace);
                break;
            }
        }
        return output;
    }

    @Override
    public List<XSDElementDeclaration> getFaultTypes(Configuration configuration) {
        // Fault types ignore the configuration, so every publish type gets the same list.
        return SchemaReadingUtil.getActivityFaultClass();
    }

}
