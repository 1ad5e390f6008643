/*
 * Stand-in for the phone's SMS network, a device that is not here. MicroEmulator loads it with
 * "--impl SmsNetwork"; every Connector.open("sms://...") then gets a connection whose send prints
 * the SMS, address and text, on standard output instead of handing it to a network.
 */
import java.io.IOException;
import java.util.Date;
import java.util.Map;
import javax.microedition.io.Connection;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;
import org.microemu.microedition.ImplFactory;
import org.microemu.microedition.ImplementationInitialization;
import org.microemu.microedition.io.ConnectorAdapter;

public final class SmsNetwork extends ConnectorAdapter implements ImplementationInitialization {

    /** Connections that open has handed out and that are not closed yet. */
    static int openConnections;

    public void registerImplementation(Map parameters) {
        ImplFactory.registerGCF("sms", this);
    }

    public void notifyMIDletStart() {
    }

    public void notifyMIDletDestroyed() {
    }

    public Connection open(String name, int mode, boolean timeouts) {
        openConnections++;
        return new SmsConnection();
    }

    private static final class SmsConnection implements MessageConnection {

        public Message newMessage(String type) {
            return new SmsText();
        }

        /**
         * A phone refuses an address that holds no number: "sms://" and an optional "+", then
         * digits, then an optional ":port".
         */
        public void send(Message message) {
            String address = message.getAddress();
            if (address == null || !address.matches("sms://\\+?[0-9]+(:[0-9]+)?")) {
                throw new IllegalArgumentException("no phone number in " + address);
            }
            System.out.println("SMS to " + address + ":");
            System.out.println(((TextMessage) message).getPayloadText());
        }

        public Message newMessage(String type, String address) {
            throw new UnsupportedOperationException();
        }

        public int numberOfSegments(Message message) {
            throw new UnsupportedOperationException();
        }

        public Message receive() throws IOException {
            throw new IOException("this stand-in receives nothing");
        }

        public void setMessageListener(MessageListener listener) {
            throw new UnsupportedOperationException();
        }

        public void close() {
            openConnections--;
        }
    }

    private static final class SmsText implements TextMessage {
        private String address;
        private String text;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPayloadText() {
            return text;
        }

        public void setPayloadText(String text) {
            this.text = text;
        }

        public Date getTimestamp() {
            return null;
        }
    }
}
