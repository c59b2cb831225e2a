package backend;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The server's web socket (STOMP over WebSocket text frames) on its own port of 127.0.0.1: answers
 * CONNECT with CONNECTED and keeps each SUBSCRIBE's destination as a row of table "wsSubscriptions".
 */
final class Stomp {
    private final ServerSocket server;
    private final Store store;
    private final List<Socket> clients = new CopyOnWriteArrayList<>();

    Stomp(Store store) throws IOException {
        this.store = store;
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    clients.add(s);
                    Thread c = new Thread(() -> serve(s), "stomp");
                    c.setDaemon(true);
                    c.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "stomp-accept");
        t.setDaemon(true);
        t.start();
    }

    String url() {
        return "ws://127.0.0.1:" + server.getLocalPort() + "/websocket";
    }

    void stop() throws IOException {
        server.close();
        for (Socket s : clients) {
            s.close();
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            String key = null;
            for (String line; !(line = readLine(in)).isEmpty(); ) {
                if (line.toLowerCase().startsWith("sec-websocket-key:")) {
                    key = line.substring(18).trim();
                }
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            while (true) {
                int opcode = in.readUnsignedByte() & 0x0f;
                int b = in.readUnsignedByte();
                long len = b & 0x7f;
                len = len == 126 ? in.readUnsignedShort() : len == 127 ? in.readLong() : len;
                byte[] mask = new byte[4];
                if ((b & 0x80) != 0) {
                    in.readFully(mask);
                }
                byte[] data = new byte[(int) len];
                in.readFully(data);
                for (int i = 0; i < data.length; i++) {
                    data[i] ^= mask[i % 4];
                }
                if (opcode == 8) {
                    send(out, 8, data);
                    return;
                } else if (opcode == 9) {
                    send(out, 10, data);
                } else if (opcode == 1) {
                    String frame = new String(data, StandardCharsets.UTF_8);
                    if (frame.startsWith("CONNECT")) {
                        send(out, 1, "CONNECTED\nversion:1.2\n\n\u0000".getBytes(StandardCharsets.UTF_8));
                    } else if (frame.startsWith("SUBSCRIBE")) {
                        for (String line : frame.split("\n")) {
                            if (line.startsWith("destination:")) {
                                synchronized (store) {
                                    store.insert("wsSubscriptions", Json.obj("destination", line.substring(12)));
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // the client went away
        }
    }

    private static void send(OutputStream out, int opcode, byte[] data) throws IOException {
        ByteArrayOutputStream f = new ByteArrayOutputStream();
        f.write(0x80 | opcode);
        if (data.length < 126) {
            f.write(data.length);
        } else {
            f.write(126);
            f.write(data.length >> 8);
            f.write(data.length & 0xff);
        }
        f.write(data);
        synchronized (out) {
            out.write(f.toByteArray());
            out.flush();
        }
    }

    private static String readLine(DataInputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) {
                throw new IOException("closed");
            }
            if (c != '\r') {
                sb.append((char) c);
            }
        }
        return sb.toString();
    }
}
