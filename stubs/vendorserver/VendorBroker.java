package vendorserver;

import io.moquette.broker.ClientDescriptor;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.broker.security.IAuthorizatorPolicy;
import io.moquette.broker.subscriptions.Topic;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttPublishMessage;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Properties;

/**
 * Stand-in for the vendor's MQTT broker: the served moquette broker on a free loopback port, the
 * one {@link VendorServer}'s /mqtt/init names. It takes a phone whose user name is a token that
 * /mqtt/init gave; a phone reads only its own topic ("$SYS/" + its token), where the server
 * publishes the events MqttService reads. Nothing is stored on disk and nothing is reported out.
 */
public class VendorBroker {

    private final Server server = new Server();

    VendorBroker(VendorServer vendor) throws IOException {
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", "0");
        config.setProperty("websocket_port", "disabled");
        config.setProperty("persistence_enabled", "false");
        config.setProperty("telemetry_enabled", "false");
        config.setProperty("allow_anonymous", "false");
        config.setProperty("netty.epoll", "false");
        server.startServer(new MemoryConfig(config), Collections.emptyList(), null,
                (clientId, username, password) -> vendor.isMqttToken(username),
                new IAuthorizatorPolicy() {
                    @Override
                    public boolean canWrite(Topic topic, String user, String client) {
                        return true;
                    }

                    @Override
                    public boolean canRead(Topic topic, String user, String client) {
                        return topic.toString().equals("$SYS/" + user);
                    }
                });
    }

    public int port() {
        return server.getPort();
    }

    /** Whether a phone with this client id (MqttService uses the account's userid) is connected. */
    public boolean connected(String clientId) {
        for (ClientDescriptor client : server.listConnectedClients()) {
            if (client.getClientID().equals(clientId)) {
                return true;
            }
        }
        return false;
    }

    /** Sends a message to whoever reads the topic (at most once, not kept). */
    void publish(String topic, String payload) {
        MqttPublishMessage message = MqttMessageBuilders.publish()
                .topicName(topic)
                .qos(MqttQoS.AT_MOST_ONCE)
                .retained(false)
                .payload(Unpooled.copiedBuffer(payload, StandardCharsets.UTF_8))
                .build();
        server.internalPublish(message, "vendor-server");
    }

    void close() {
        server.stopServer();
    }
}
