// Stand-in for the eFTL messaging client (not served by Maven Central): only what the project calls.
package com.tibco.eftl;

/** Told once per published message: delivered to the channel, or refused. */
public interface CompletionListener {

	void onCompletion(Message message);

	void onError(Message message, int code, String reason);
}
