// Stand-in for the PC side of file transfer (another program, not in this repo): on the broker it listens on
// /edu/dsf/filepass/<mac> and answers "phone2win" with answerType 0 (the phone sends) and "win2phone" with
// answerType 1 (the phone receives), once per task id; "cancelPass" withdraws a request not yet met. For each
// answered request it takes one connection on TCP port 65533 (it listens only while a request waits),
// receiving what the phone sends into inbox (names in received), or sending the folder outbox when the phone
// asked for it. Framing: "hhhh:<name>:<hex size>:<cmd>:" in GBK, cmd 1 file + bytes, 2 enter folder, 3 end.
package pc;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class TransferPeer implements MqttCallback {
    static final Charset GBK = Charset.forName("GBK");
    public final String mac;
    public final File inbox, outbox;
    public MqttClient mqtt;
    public ServerSocket server;
    public final List<String> received = new CopyOnWriteArrayList<>();
    /** Answered requests waiting for their connection, by task id: true when the PC sends. */
    final LinkedHashMap<String, Boolean> waiting = new LinkedHashMap<>();
    final Set<String> answered = new HashSet<>();

    public TransferPeer(String mac, File inbox, File outbox) {
        this.mac = mac;
        this.inbox = inbox;
        this.outbox = outbox;
    }

    public void start(String broker) throws Exception {
        mqtt = new MqttClient(broker, "pc-" + mac, new MemoryPersistence());
        mqtt.setCallback(this);
        mqtt.connect();
        mqtt.subscribe("/edu/dsf/filepass/" + mac, 2);
    }

    /** Listens for the request's connection; false when the task was asked for before (the phone may ask again). */
    synchronized boolean expect(String taskId, boolean send) throws IOException {
        if (!answered.add(taskId)) return false;
        waiting.put(taskId, send);
        if (server != null) return true;
        ServerSocket listening = server = new ServerSocket();
        listening.setReuseAddress(true);
        listening.bind(new InetSocketAddress(65533));
        Thread t = new Thread(() -> {
            while (!listening.isClosed()) {
                try (Socket s = listening.accept()) {
                    Boolean sending = take();
                    if (sending == null) {
                        return;
                    } else if (sending) {
                        send(s.getOutputStream());
                    } else {
                        receive(new DataInputStream(s.getInputStream()));
                    }
                } catch (IOException e) {
                    // closed, or the phone went away
                }
            }
        });
        t.setDaemon(true);
        t.start();
        return true;
    }

    /** Meets the oldest waiting request with the connection just accepted. */
    synchronized Boolean take() throws IOException {
        Boolean sending = waiting.isEmpty() ? null : waiting.remove(waiting.keySet().iterator().next());
        withdraw(null);
        return sending;
    }

    /** Drops a waiting request; with none left it stops listening, so further connections are refused. */
    synchronized void withdraw(String taskId) throws IOException {
        waiting.remove(taskId);
        if (waiting.isEmpty() && server != null) {
            server.close();
            server = null;
        }
    }

    void receive(DataInputStream in) throws IOException {
        File dir = inbox;
        int depth = 1;
        while (depth > 0) {
            String[] head = readHead(in);
            int cmd = Integer.parseInt(head[3]);
            if (cmd == 1) {
                byte[] data = new byte[(int) Long.parseLong(head[2], 16)];
                in.readFully(data);
                Files.write(new File(dir, head[1]).toPath(), data);
                received.add(head[1]);
            } else if (cmd == 2) {
                dir = new File(dir, head[1]);
                dir.mkdirs();
                depth++;
            } else {
                dir = dir.getParentFile();
                depth--;
            }
        }
    }

    static String[] readHead(DataInputStream in) throws IOException {
        byte[] len = new byte[4];
        in.readFully(len);
        byte[] text = new byte[Integer.parseInt(new String(len, GBK), 16) - 4];
        in.readFully(text);
        return new String(text, GBK).split(":");
    }

    void send(OutputStream out) throws IOException {
        out.write(head(outbox.getName(), 0, 2));
        for (File f : outbox.listFiles()) {
            out.write(head(f.getName(), f.length(), 1));
            out.write(Files.readAllBytes(f.toPath()));
        }
        out.write(head(".", 0, 3));
        out.flush();
    }

    static byte[] head(String name, long size, int cmd) {
        byte[] text = (":" + name + ":" + Long.toHexString(size) + ":" + cmd + ":").getBytes(GBK);
        byte[] all = new byte[text.length + 4];
        System.arraycopy(String.format("%04x", all.length).getBytes(GBK), 0, all, 0, 4);
        System.arraycopy(text, 0, all, 4, text.length);
        return all;
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) throws IOException {
        JsonObject msg = JsonParser.parseString(message.toString()).getAsJsonObject();
        String action = msg.get("action").getAsString();
        JsonObject data = msg.getAsJsonObject("data");
        if ("cancelPass".equals(action)) withdraw(data.get("taskid").getAsString());
        if (!"phone2win".equals(action) && !"win2phone".equals(action)) return;
        boolean sending = "win2phone".equals(action);
        if (!expect(data.get("taskId").getAsString(), sending)) return;
        JsonObject answer = new JsonObject();
        answer.addProperty("answerType", sending ? 1 : 0);
        answer.add("taskId", data.get("taskId"));
        JsonObject reply = new JsonObject();
        reply.addProperty("type", "fastpass");
        reply.addProperty("action", "answer");
        reply.addProperty("platform", "windows");
        reply.add("data", answer);
        String phone = data.get("phoneNum").getAsString();
        // publishing from inside this callback would block paho's own thread
        new Thread(() -> {
            try {
                mqtt.publish("/edu/dsf/filepass/" + phone, reply.toString().getBytes("UTF-8"), 2, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    @Override
    public void connectionLost(Throwable cause) {
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }
}
