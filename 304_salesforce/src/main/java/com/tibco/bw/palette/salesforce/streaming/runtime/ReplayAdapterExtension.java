/*
 * Works as a CometD client-session extension over a map of channel name to replay id that the
 * caller creates, seeds and keeps. Incoming messages update that map in rcv, and outgoing meta
 * messages read it in sendMeta: the handshake switches the extension on, and every subscribe
 * request carries a copy of the whole map. Keys come only from the caller, because rcv never adds
 * a channel, so a channel missing from the map is subscribed without a replay id.
 */
package com.tibco.bw.palette.salesforce.streaming.runtime;

import com.tibco.bw.palette.salesforce.runtime.resource.StreamingMessageBundle;
import com.tibco.bw.runtime.ActivityLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;

import org.cometd.bayeux.Channel;
import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSession;

/**
 * The replay extension of the streaming API: a subscription asks for the events after the replay
 * id kept for its channel, and each event received moves that channel's id on to its own.
 */
public class ReplayAdapterExtension implements ClientSession.Extension {

	/**
	 * Key of the extension in both the handshake and the subscribe message's ext map.
	 */
	private static final String EXTENSION_NAME = "replay";

	/**
	 * Held by reference rather than copied, so ids moved on here are seen by the caller and by the
	 * next subscribe.
	 */
	private final ConcurrentMap<String, Long> replay;

	private final ActivityLogger logger;

	public ReplayAdapterExtension(ConcurrentMap<String, Long> replay, ActivityLogger logger) {
		this.replay = replay;
		this.logger = logger;
	}

	@Override
	public boolean rcv(ClientSession session, Message.Mutable message) {
		// A message without map data, or without an "event" entry, leaves every id as it was.
		Object event = message.getDataAsMap() == null ? null : message.getDataAsMap().get("event");
		if (event instanceof Map && ((Map<?, ?>) event).get("replayId") instanceof Number) {
			// computeIfPresent skips channels the caller never seeded, and it stores the event's
			// id whatever the old value: with 9 stored, an event carrying 5 leaves 5.
			replay.computeIfPresent(message.getChannel(), (channel, id) -> ((Number) ((Map<?, ?>) event).get("replayId")).longValue());
		}
		// Returning true lets the message go on to the session's listeners.
		return true;
	}

	@Override
	public boolean sendMeta(ClientSession session, Message.Mutable message) {
		if (Channel.META_HANDSHAKE.equals(message.getChannel())) {
			message.getExt(true).put(EXTENSION_NAME, Boolean.TRUE);
		} else if (Channel.META_SUBSCRIBE.equals(message.getChannel())) {
			// A snapshot, so the map sent stays fixed while events keep changing the live one.
			Map<String, Long> ids = new HashMap<String, Long>(replay);
			message.getExt(true).put(EXTENSION_NAME, ids);
			logger.debug(StreamingMessageBundle.GENERIC_DEBUG, new String[] { "Subscribing with the replay ids " + ids });
		}
		return true;
	}
}
