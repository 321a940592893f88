// Stand-in for the Aliyun OSS server, so that this project runs and is tested on one machine
// with the real OSS SDK; it is not the real service. It answers PutObject and GetObject,
// path-style (/<bucket>/<key>), keeps the objects in memory while it runs, and answers a key
// it does not hold with 404 NoSuchKey. Signatures are not checked.
// Start: java stubs/OssServer.java 9000   (port 0 takes a free port; the port is printed)
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class OssServer {
    public static void main(String[] args) throws Exception {
        Map<String, byte[]> objects = new ConcurrentHashMap<>();
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            exchange.getResponseHeaders().add("x-oss-request-id", UUID.randomUUID().toString());
            if ("PUT".equals(exchange.getRequestMethod())) {
                byte[] content = exchange.getRequestBody().readAllBytes();
                objects.put(path, content);
                send(exchange, 200, new byte[0]);
            } else if ("GET".equals(exchange.getRequestMethod()) && objects.containsKey(path)) {
                byte[] content = objects.get(path);
                exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
                send(exchange, 200, content);
            } else {
                String error = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>NoSuchKey</Code>"
                        + "<Message>The specified key does not exist.</Message><RequestId>"
                        + exchange.getResponseHeaders().getFirst("x-oss-request-id")
                        + "</RequestId><HostId>localhost</HostId></Error>";
                exchange.getResponseHeaders().add("Content-Type", "application/xml");
                send(exchange, 404, error.getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        System.out.println("OSS stand-in listening on port " + server.getAddress().getPort());
    }

    static void send(HttpExchange exchange, int status, byte[] body) throws java.io.IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

}
