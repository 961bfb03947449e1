/*
 * Holds the four OAuth credentials for Twitter access: consumer key and secret, and access token
 * and secret. They are passed to the constructor, set one by one, or filled by
 * extractOAuthParameters. That method reads an activity's configuration node and follows its
 * reference to an OAuth shared resource. It checks that all four stored values are present, then
 * decrypts and trims them into the fields. A missing reference or value ends in a
 * TwitterPluginException before any field is assigned, so a failed call leaves the earlier values
 * in place.
 */
package com.tibco.plugin.twitter;

import com.tibco.ae.designerapi.util.ObfuscationUtils;
import com.tibco.bw.store.RepoAgent;
import com.tibco.pe.plugin.ActivityException;
import com.tibco.plugin.twitter.sharedresources.TwitterOAuthSharedConfig;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

public class OAuth {

    /**
     * These fields hold plain text after extractOAuthParameters runs. Each stays null until a
     * constructor, a setter or that method sets it.
     */
    String consumerKey;
    String consumerSecret;
    String accessToken;
    String accessTokenSecret;

    /**
     * Leaves every credential null; extractOAuthParameters or the setters must fill them before
     * use.
     */
    public OAuth(){

    }

    /**
     * Stores the values as given, without the decrypting and trimming that extractOAuthParameters
     * applies.
     */
    public OAuth(String consumerKey,String consumerSecret,String accessToken,String accessTokenSecret){
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
        this.accessToken = accessToken;
        this.accessTokenSecret = accessTokenSecret;

    }

    public String getConsumerKey() {
        return consumerKey;
    }

    public void setConsumerKey(String consumerKey) {
        this.consumerKey = consumerKey;
    }

    public String getConsumerSecret() {
        return consumerSecret;
    }

    public void setConsumerSecret(String consumerSecret) {
        this.consumerSecret = consumerSecret;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessTokenSecret() {
        return accessTokenSecret;
    }

    public void setAccessTokenSecret(String accessTokenSecret) {
        this.accessTokenSecret = accessTokenSecret;
    }

    /**
     * configParms must contain the child named by Constants.OAUTH_RESOURCE_EN. Its text is a
     * repository path that is resolved through repoAgent to the shared resource.
     */
    public void extractOAuthParameters(XiNode configParms,RepoAgent repoAgent) throws TwitterPluginException {

		/*
		 * Get OAuth parameter values from referenced Token resource
		 */

        String consumerKeyValue;
        String consumerSecretValue;
        String accessTokenValue;
        String accessTokenSecretValue;

        XiNode oAuthReference = XiChild.getChild(configParms, Constants.OAUTH_RESOURCE_EN);
        String referencePath = oAuthReference.getStringValue();
        // A null path and an empty one are treated alike and stop here with the missing-parameter
        // code.
        if (referencePath == null || referencePath.isEmpty()) {
            LogUtil.trace(MessageCode.TW_OAUTH_PAR_MISSING, " in Twitter search activity");
            throw new TwitterPluginException(MessageCode.TW_OAUTH_PAR_MISSING," Missing shared resource");
        }

        XiNode referenceNode;
        try {
            referenceNode = TwitterOAuthSharedConfig.getTwitterOAuthSharedResourceConfigNode(referencePath,repoAgent);
        } catch (ActivityException e) {
            // Only the message text of the ActivityException is carried over; the exception itself
            // is not attached as the cause.
            LogUtil.trace(MessageCode.TW_GENERIC_ACTIVITY_ERROR,e.getMessage());
            throw new TwitterPluginException(MessageCode.TW_GENERIC_ACTIVITY_ERROR,e.getMessage());
        }

        consumerKeyValue = XiChild.getString(referenceNode, Constants.CONSUMER_KEY_EN);
        consumerSecretValue = XiChild.getString(referenceNode, Constants.CONSUMER_SECRET_EN);
        accessTokenValue = XiChild.getString(referenceNode, Constants.ACCESS_TOKEN_EN);
        accessTokenSecretValue = XiChild.getString(referenceNode,
                Constants.ACCESS_TOKEN_SECRET_EN);
        // All four stored values are checked before any is decrypted, so one blank value rejects
        // the whole set and no field is changed.
        if ((consumerKeyValue == null) || (consumerKeyValue.isEmpty())
                || (consumerSecretValue == null) || (consumerSecretValue.isEmpty())
                || (accessTokenValue == null) || (accessTokenValue.isEmpty())
                || (accessTokenSecretValue == null) || (accessTokenSecretValue.isEmpty())) {
            throw new TwitterPluginException(
                    MessageCode.TW_OAUTH_PAR_MISSING ," Please check OAuth parameters in shared resource");
        }
        // Decryption runs before trimming, so whitespace is stripped from the plain value; for
        // example, a decrypted " abc " becomes "abc".
        consumerKey = ObfuscationUtils.decrypt(consumerKeyValue);
        consumerSecret = ObfuscationUtils.decrypt(consumerSecretValue);
        accessToken = ObfuscationUtils.decrypt(accessTokenValue);
        accessTokenSecret = ObfuscationUtils.decrypt(accessTokenSecretValue);

        //set the key and secret without any spaces preceding/ending it
        consumerKey = consumerKey.trim();
        consumerSecret = consumerSecret.trim();
        accessToken = accessToken.trim();
        accessTokenSecret = accessTokenSecret.trim();
    }


}
