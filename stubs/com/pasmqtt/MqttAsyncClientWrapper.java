// Stand-in for the com.pasmqtt MQTT library's MqttAsyncClientWrapper (written from this app's calls):
// a paho MqttAsyncClient raising <event>_onconnect / _connectionlost / _disconnect / _messagearrived.
package com.pasmqtt;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import anywheresoftware.b4a.BA;

public class MqttAsyncClientWrapper {
    private BA ba;
    private String eventName;
    /** The client of the current connection; a replaced client's callbacks are dropped. */
    private volatile MqttAsyncClient client;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    /**
     * Starts connecting to serverUri (tcp://host:port); the outcome arrives as <event>_onconnect(success).
     * An empty user name or password is not sent.
     */
    public void Connect(String serverUri, String clientId, String userName, String password) {
        final MqttAsyncClient c;
        try {
            c = new MqttAsyncClient(serverUri, clientId, new MemoryPersistence());
        } catch (Exception e) {
            ba.setLastException(e);
            post(null, "_onconnect", false);
            return;
        }
        MqttAsyncClient previous = client;
        client = c;
        if (previous != null)
            closeInBackground(previous);
        c.setCallback(new MqttCallback() {
            public void connectionLost(Throwable cause) {
                post(c, "_connectionlost");
            }

            public void messageArrived(String topic, MqttMessage message) {
                post(c, "_messagearrived", topic, message.getPayload());
            }

            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(true);
        options.setConnectionTimeout(15);
        if (userName != null && userName.length() > 0)
            options.setUserName(userName);
        if (password != null && password.length() > 0)
            options.setPassword(password.toCharArray());
        try {
            c.connect(options, null, new IMqttActionListener() {
                public void onSuccess(IMqttToken token) {
                    if (client == c)
                        post(c, "_onconnect", true);
                    else
                        closeInBackground(c);
                }

                public void onFailure(IMqttToken token, Throwable e) {
                    if (e instanceof Exception)
                        ba.setLastException((Exception) e);
                    post(c, "_onconnect", false);
                    closeInBackground(c);
                }
            });
        } catch (Exception e) {
            ba.setLastException(e);
            post(c, "_onconnect", false);
            closeInBackground(c);
        }
    }

    public boolean getIsConnected() {
        MqttAsyncClient c = client;
        return c != null && c.isConnected();
    }

    public void Subscribe(String topic, int qos) throws MqttException {
        connectedClient().subscribe(topic, qos);
    }

    public void Publish2(String topic, byte[] payload, int qos, boolean retained) throws MqttException {
        connectedClient().publish(topic, payload, qos, retained);
    }

    /**
     * Drops the current connection: the client is disconnected and closed on a background thread, and
     * <event>_disconnect is raised when it had been connected.
     */
    public void disconnect() {
        final MqttAsyncClient c = client;
        client = null;
        if (c == null)
            return;
        final boolean wasConnected = c.isConnected();
        Thread t = new Thread(new Runnable() {
            public void run() {
                closeNow(c);
                if (wasConnected)
                    postAlways("_disconnect");
            }
        }, "MQTT-disconnect");
        t.setDaemon(true);
        t.start();
    }

    private MqttAsyncClient connectedClient() throws MqttException {
        MqttAsyncClient c = client;
        if (c == null)
            throw new MqttException(MqttException.REASON_CODE_CLIENT_NOT_CONNECTED);
        return c;
    }

    private static void closeInBackground(final MqttAsyncClient c) {
        // never block a paho callback thread: close from a thread of its own
        Thread t = new Thread(new Runnable() {
            public void run() {
                closeNow(c);
            }
        }, "MQTT-close");
        t.setDaemon(true);
        t.start();
    }

    private static void closeNow(MqttAsyncClient c) {
        try {
            if (c.isConnected())
                c.disconnectForcibly(1000, 2000);
        } catch (MqttException e) {
            // the connection is gone either way
        }
        try {
            c.close(true);
        } catch (MqttException e) {
            // nothing more to release
        }
    }

    /** Raises the event on the main thread if c is still the current client (null: always). */
    private void post(final MqttAsyncClient c, final String suffix, final Object... args) {
        final BA target = ba;
        final String event = eventName + suffix;
        BA.handler.post(new Runnable() {
            public void run() {
                if (c == null || client == c)
                    target.raiseEvent(MqttAsyncClientWrapper.this, event, args);
            }
        });
    }

    private void postAlways(String suffix) {
        post(null, suffix);
    }
}
