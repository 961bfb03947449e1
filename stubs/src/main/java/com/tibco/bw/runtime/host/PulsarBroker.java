// Stand-in for an Apache Pulsar broker: a small working replacement of the binary protocol that the Pulsar client speaks, for the Pulsar palette.
package com.tibco.bw.runtime.host;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeSet;

import org.apache.pulsar.common.api.proto.CommandAck;
import org.apache.pulsar.common.api.proto.CommandCloseConsumer;
import org.apache.pulsar.common.api.proto.CommandCloseProducer;
import org.apache.pulsar.common.api.proto.CommandConnect;
import org.apache.pulsar.common.api.proto.CommandFlow;
import org.apache.pulsar.common.api.proto.CommandGetOrCreateSchema;
import org.apache.pulsar.common.api.proto.CommandLookupTopic;
import org.apache.pulsar.common.api.proto.CommandLookupTopicResponse;
import org.apache.pulsar.common.api.proto.CommandPartitionedTopicMetadata;
import org.apache.pulsar.common.api.proto.CommandPing;
import org.apache.pulsar.common.api.proto.CommandProducer;
import org.apache.pulsar.common.api.proto.CommandRedeliverUnacknowledgedMessages;
import org.apache.pulsar.common.api.proto.CommandSend;
import org.apache.pulsar.common.api.proto.CommandSubscribe;
import org.apache.pulsar.common.api.proto.CommandUnsubscribe;
import org.apache.pulsar.common.api.proto.ServerError;
import org.apache.pulsar.common.naming.TopicName;
import org.apache.pulsar.common.protocol.ByteBufPair;
import org.apache.pulsar.common.protocol.Commands;
import org.apache.pulsar.common.protocol.PulsarDecoder;
import org.apache.pulsar.common.protocol.schema.SchemaVersion;
import org.apache.pulsar.shade.io.netty.bootstrap.ServerBootstrap;
import org.apache.pulsar.shade.io.netty.buffer.ByteBuf;
import org.apache.pulsar.shade.io.netty.buffer.Unpooled;
import org.apache.pulsar.shade.io.netty.channel.Channel;
import org.apache.pulsar.shade.io.netty.channel.ChannelHandlerContext;
import org.apache.pulsar.shade.io.netty.channel.ChannelInitializer;
import org.apache.pulsar.shade.io.netty.channel.nio.NioEventLoopGroup;
import org.apache.pulsar.shade.io.netty.channel.socket.SocketChannel;
import org.apache.pulsar.shade.io.netty.channel.socket.nio.NioServerSocketChannel;
import org.apache.pulsar.shade.io.netty.handler.codec.LengthFieldBasedFrameDecoder;

/**
 * Keeps topics in memory, each a list of the entries sent to it (message metadata and payload as the producer
 * framed them), and each topic's subscriptions, each with its cursor and its consumers. It answers the calls the
 * client makes on a plain pulsar:// address: connect (with basic authentication when the broker is given a user),
 * topic lookup and partition metadata (every topic is one partition here, served by this broker), producer, send
 * (the entry is stored, receipted with its id and dispatched), subscribe (a new subscription starts at the end of
 * the topic, or at its start when the consumer asks for the earliest position), flow (the consumer's permits),
 * acknowledgement (one entry, or all up to it), redelivery of the unacknowledged entries that a consumer gives back,
 * unsubscribe and close. A consumer's entries that it has not acknowledged when it closes go to the subscription's
 * other consumers, or to the next one that subscribes. A wrong user or password is refused with the broker's authentication
 * error.
 */
public class PulsarBroker implements AutoCloseable {

    private final NioEventLoopGroup group = new NioEventLoopGroup(1);
    private final Channel server;
    private final String user;
    private final String password;
    private final Map<String, Topic> topics = new HashMap<String, Topic>();

    /** Starts the broker on the given loopback port; with a user, clients sign in with basic authentication. */
    public PulsarBroker(int port, String user, String password) throws InterruptedException {
        this.user = user;
        this.password = password;
        server = new ServerBootstrap().group(group).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel channel) {
                        channel.pipeline().addLast(ByteBufPair.getEncoder(false));
                        channel.pipeline().addLast(new LengthFieldBasedFrameDecoder(Commands.DEFAULT_MAX_MESSAGE_SIZE + 10 * 1024, 0, 4, 0, 4));
                        channel.pipeline().addLast(new Connection());
                    }
                }).bind("127.0.0.1", port).sync().channel();
    }

    /** The address that clients connect to. */
    public String serviceUrl() {
        return "pulsar://127.0.0.1:" + ((java.net.InetSocketAddress) server.localAddress()).getPort();
    }

    @Override
    public void close() {
        server.close().syncUninterruptibly();
        group.shutdownGracefully(0, 0, java.util.concurrent.TimeUnit.SECONDS).syncUninterruptibly();
    }

    private synchronized Topic topic(String name) {
        return topics.computeIfAbsent(TopicName.get(name).toString(), key -> new Topic());
    }

    private static final class Topic {
        final List<ByteBuf> entries = new ArrayList<ByteBuf>();
        final Map<String, Subscription> subscriptions = new HashMap<String, Subscription>();
    }

    private static final class Subscription {
        int cursor;
        /** Entries given back unacknowledged, sent again before new ones. */
        final TreeSet<Integer> redeliver = new TreeSet<Integer>();
        final List<Consumer> consumers = new ArrayList<Consumer>();
    }

    private static final class Consumer {
        final ChannelHandlerContext ctx;
        final long id;
        final Topic topic;
        final String subscription;
        int permits;
        final TreeSet<Integer> unacked = new TreeSet<Integer>();

        Consumer(ChannelHandlerContext ctx, long id, Topic topic, String subscription) {
            this.ctx = ctx;
            this.id = id;
            this.topic = topic;
            this.subscription = subscription;
        }
    }

    /** Sends each subscription's next entries to its consumers that have permits, in turn. */
    private synchronized void dispatch(Topic topic) {
        for (Subscription subscription : topic.subscriptions.values()) {
            boolean sent = true;
            while (sent && (!subscription.redeliver.isEmpty() || subscription.cursor < topic.entries.size())) {
                sent = false;
                for (Consumer consumer : subscription.consumers) {
                    if (consumer.permits > 0 && (!subscription.redeliver.isEmpty() || subscription.cursor < topic.entries.size())) {
                        int entry = subscription.redeliver.isEmpty() ? subscription.cursor++ : subscription.redeliver.pollFirst();
                        consumer.permits--;
                        consumer.unacked.add(entry);
                        // The redelivery count sent is always 0, even for an entry given back and
                        // sent again. A Pulsar broker counts redeliveries, and a consumer's
                        // dead-letter policy relies on that count.
                        consumer.ctx.writeAndFlush(Commands.newMessage(consumer.id, 0, entry, -1, 0,
                                topic.entries.get(entry).retainedDuplicate(), null));
                        sent = true;
                    }
                }
            }
        }
    }

    /** One client connection: the protocol's commands, decoded by the client's own decoder. */
    private final class Connection extends PulsarDecoder {
        private ChannelHandlerContext ctx;
        private final Map<Long, String> producers = new HashMap<Long, String>();
        private final Map<Long, Consumer> consumers = new HashMap<Long, Consumer>();

        @Override
        public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
            this.ctx = ctx;
            super.channelRead(ctx, msg);
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) throws Exception {
            synchronized (PulsarBroker.this) {
                for (Consumer consumer : consumers.values()) {
                    removeConsumer(consumer);
                }
            }
            super.channelInactive(ctx);
        }

        @Override
        protected void messageReceived() {
        }

        @Override
        protected void handleConnect(CommandConnect connect) {
            if (user != null) {
                String given = connect.hasAuthData() ? new String(connect.getAuthData(), java.nio.charset.StandardCharsets.UTF_8) : "";
                if (!"basic".equals(connect.hasAuthMethodName() ? connect.getAuthMethodName() : null)
                        || !given.equals(user + ":" + password)) {
                    ctx.writeAndFlush(Commands.newError(-1, ServerError.AuthenticationError, "Unable to authenticate"))
                            .addListener(future -> ctx.close());
                    return;
                }
            }
            ctx.writeAndFlush(Commands.newConnected(connect.getProtocolVersion(), Commands.DEFAULT_MAX_MESSAGE_SIZE, false));
        }

        @Override
        protected void handlePartitionMetadataRequest(CommandPartitionedTopicMetadata request) {
            // Every topic is answered as having no partitions, whereas a Pulsar broker reports the
            // topic's real partition count.
            ctx.writeAndFlush(Commands.newPartitionMetadataResponse(0, request.getRequestId()));
        }

        @Override
        protected void handleLookup(CommandLookupTopic lookup) {
            // The lookup always names this broker as the authoritative owner, so the client is
            // never redirected to another broker as a Pulsar cluster can do.
            ctx.writeAndFlush(Commands.newLookupResponse(serviceUrl(), null, true,
                    CommandLookupTopicResponse.LookupType.Connect, lookup.getRequestId(), false));
        }

        @Override
        protected void handleProducer(CommandProducer producer) {
            topic(producer.getTopic());
            producers.put(producer.getProducerId(), producer.getTopic());
            String name = producer.hasProducerName() ? producer.getProducerName() : "standalone-" + producer.getProducerId();
            ctx.writeAndFlush(Commands.newProducerSuccess(producer.getRequestId(), name, -1, SchemaVersion.Empty,
                    Optional.empty(), true));
        }

        @Override
        protected void handleGetOrCreateSchema(CommandGetOrCreateSchema request) {
            // Schemas are neither stored nor checked: every request gets the empty schema version,
            // unlike a Pulsar broker, which registers the schema and can refuse an incompatible
            // one.
            ctx.writeAndFlush(Commands.newGetOrCreateSchemaResponse(request.getRequestId(), SchemaVersion.Empty));
        }

        @Override
        protected void handleSend(CommandSend send, ByteBuf headersAndPayload) {
            Topic topic = topic(producers.get(send.getProducerId()));
            long entry;
            synchronized (PulsarBroker.this) {
                // Entries are kept only in this in-memory list and are gone once the broker
                // closes, whereas a Pulsar broker persists them.
                entry = topic.entries.size();
                topic.entries.add(Unpooled.copiedBuffer(headersAndPayload));
            }
            ctx.writeAndFlush(Commands.newSendReceipt(send.getProducerId(), send.getSequenceId(),
                    send.hasHighestSequenceId() ? send.getHighestSequenceId() : send.getSequenceId(), 0, entry));
            dispatch(topic);
        }

        @Override
        protected void handleSubscribe(CommandSubscribe subscribe) {
            Topic topic = topic(subscribe.getTopic());
            synchronized (PulsarBroker.this) {
                Subscription subscription = topic.subscriptions.get(subscribe.getSubscription());
                if (subscription == null) {
                    subscription = new Subscription();
                    subscription.cursor = subscribe.hasInitialPosition()
                            && subscribe.getInitialPosition() == CommandSubscribe.InitialPosition.Earliest ? 0 : topic.entries.size();
                    topic.subscriptions.put(subscribe.getSubscription(), subscription);
                }
                Consumer consumer = new Consumer(ctx, subscribe.getConsumerId(), topic, subscribe.getSubscription());
                // The subscription type is not read. Every consumer of a subscription gets entries
                // in turn, as on a shared subscription. Pulsar refuses a second consumer on an
                // exclusive subscription and sends a failover subscription's entries to one
                // consumer only.
                subscription.consumers.add(consumer);
                consumers.put(consumer.id, consumer);
            }
            ctx.writeAndFlush(Commands.newSuccess(subscribe.getRequestId()));
        }

        @Override
        protected void handleFlow(CommandFlow flow) {
            Consumer consumer = consumers.get(flow.getConsumerId());
            if (consumer != null) {
                synchronized (PulsarBroker.this) {
                    consumer.permits += flow.getMessagePermits();
                }
                dispatch(consumer.topic);
            }
        }

        @Override
        protected void handleAck(CommandAck ack) {
            Consumer consumer = consumers.get(ack.getConsumerId());
            synchronized (PulsarBroker.this) {
                for (int i = 0; consumer != null && i < ack.getMessageIdsCount(); i++) {
                    int entry = (int) ack.getMessageIdAt(i).getEntryId();
                    if (ack.getAckType() == CommandAck.AckType.Cumulative) {
                        consumer.unacked.headSet(entry, true).clear();
                    } else {
                        consumer.unacked.remove(entry);
                    }
                }
            }
            if (ack.hasRequestId()) {
                ctx.writeAndFlush(Commands.newAckResponse(ack.getRequestId(), null, null, ack.getConsumerId()));
            }
        }

        @Override
        protected void handleRedeliverUnacknowledged(CommandRedeliverUnacknowledgedMessages redeliver) {
            Consumer consumer = consumers.get(redeliver.getConsumerId());
            if (consumer != null) {
                synchronized (PulsarBroker.this) {
                    TreeSet<Integer> given = new TreeSet<Integer>();
                    for (int i = 0; i < redeliver.getMessageIdsCount(); i++) {
                        given.add((int) redeliver.getMessageIdAt(i).getEntryId());
                    }
                    if (given.isEmpty()) {
                        given.addAll(consumer.unacked);
                    }
                    given.retainAll(consumer.unacked);
                    consumer.unacked.removeAll(given);
                    Subscription subscription = consumer.topic.subscriptions.get(consumer.subscription);
                    if (subscription != null) {
                        subscription.redeliver.addAll(given);
                    }
                }
                dispatch(consumer.topic);
            }
        }

        @Override
        protected void handleUnsubscribe(CommandUnsubscribe unsubscribe) {
            Consumer consumer = consumers.remove(unsubscribe.getConsumerId());
            if (consumer != null) {
                synchronized (PulsarBroker.this) {
                    consumer.topic.subscriptions.remove(consumer.subscription);
                }
            }
            ctx.writeAndFlush(Commands.newSuccess(unsubscribe.getRequestId()));
        }

        @Override
        protected void handleCloseConsumer(CommandCloseConsumer close) {
            Consumer consumer = consumers.remove(close.getConsumerId());
            if (consumer != null) {
                synchronized (PulsarBroker.this) {
                    removeConsumer(consumer);
                }
            }
            ctx.writeAndFlush(Commands.newSuccess(close.getRequestId()));
        }

        @Override
        protected void handleCloseProducer(CommandCloseProducer close) {
            producers.remove(close.getProducerId());
            ctx.writeAndFlush(Commands.newSuccess(close.getRequestId()));
        }

        @Override
        protected void handlePing(CommandPing ping) {
            ctx.writeAndFlush(Commands.newPong());
        }

        private void removeConsumer(Consumer consumer) {
            Subscription subscription = consumer.topic.subscriptions.get(consumer.subscription);
            if (subscription != null) {
                subscription.consumers.remove(consumer);
                subscription.redeliver.addAll(consumer.unacked);
                dispatch(consumer.topic);
            }
        }
    }
}
