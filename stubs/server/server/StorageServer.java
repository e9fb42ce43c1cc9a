// Object storage replacement (stand-in for Aliyun OSS): the real OSS SDK, pointed at this socket, sends
// "PUT //<objectKey>" with the file as body; the bytes are kept under their key and the answer is 200 with an ETag.
// Only uploads that carry a security token issued by the back-end replacement's STS call (and not expired) are taken.
// The JDK's HttpServer refuses that request URI, so this reads the request itself.
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StorageServer {
    /** object key -> stored bytes */
    public final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    /** security token -> when it expires (ms) */
    final Map<String, Long> securityTokens = new ConcurrentHashMap<>();
    private final ServerSocket socket;

    StorageServer() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(() -> {
            while (true) {
                try (Socket s = socket.accept()) {
                    serve(s);
                } catch (IOException e) {
                    // the client went away; wait for the next one
                }
            }
        }, "storage-replacement");
        thread.setDaemon(true);
        thread.start();
    }

    public int port() {
        return socket.getLocalPort();
    }

    private void serve(Socket s) throws IOException {
        DataInputStream in = new DataInputStream(s.getInputStream());
        String requestLine = readLine(in);
        int length = 0;
        Long expires = null;
        for (String header = readLine(in); !header.isEmpty(); header = readLine(in)) {
            if (header.toLowerCase().startsWith("content-length:")) {
                length = Integer.parseInt(header.substring(15).trim());
            } else if (header.toLowerCase().startsWith("x-oss-security-token:")) {
                expires = securityTokens.get(header.substring(21).trim());
            }
        }
        byte[] body = new byte[length];
        in.readFully(body);
        String[] parts = requestLine.split(" ");
        String status;
        // Only the security token is checked, unlike Aliyun OSS, which also verifies the request
        // signature.
        if (expires == null || expires < System.currentTimeMillis()) {
            status = "403 Forbidden";
        } else if (parts.length > 1 && parts[0].equals("PUT")) {
            objects.put(parts[1].replaceFirst("^/+", ""), body);
            status = "200 OK";
        } else {
            status = "405 Method Not Allowed";
        }
        OutputStream out = s.getOutputStream();
        // The ETag is the body's Arrays.hashCode in hex, unlike Aliyun OSS, whose ETag is the
        // content's MD5.
        out.write(("HTTP/1.1 " + status + "\r\nETag: \"" + Integer.toHexString(java.util.Arrays.hashCode(body))
                + "\"\r\nx-oss-request-id: " + System.nanoTime() + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n")
                .getBytes(StandardCharsets.US_ASCII));
        out.flush();
    }

    private static String readLine(DataInputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString("US-ASCII");
    }
}
