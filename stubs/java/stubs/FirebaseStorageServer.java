// Stand-in for Firebase Storage's download endpoint, which can't be reached here (see README): an
// HTTPS server on 127.0.0.1:443 that answers for firebasestorage.googleapis.com from a folder.
package stubs;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.Arrays;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class FirebaseStorageServer {

    private FirebaseStorageServer() {
    }

    /**
     * Serves GET /v0/b/&lt;bucket&gt;/o/&lt;url-encoded object name&gt;?alt=media with the file of
     * that name under root, and 404 for any other request. Its certificate is the key store that
     * the JVM trusts (javax.net.ssl.trustStore and its password), which the build makes.
     */
    public static HttpsServer start(Path root) throws Exception {
        final Path folder = root.toAbsolutePath().normalize();
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of(System.getProperty("javax.net.ssl.trustStore")))) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/v0/b/", exchange -> {
            // "", "v0", "b", bucket, "o", object name
            String[] path = exchange.getRequestURI().getRawPath().split("/");
            String query = String.valueOf(exchange.getRequestURI().getRawQuery());
            Path file = null;
            if (exchange.getRequestMethod().equals("GET") && path.length == 6 && path[4].equals("o")
                    && Arrays.asList(query.split("&")).contains("alt=media")) {
                file = folder.resolve(URLDecoder.decode(path[5], StandardCharsets.UTF_8)).normalize();
            }
            if (file != null && file.startsWith(folder) && Files.isRegularFile(file)) {
                byte[] body = Files.readAllBytes(file);
                exchange.getResponseHeaders().set("Content-Type", "application/pdf");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }
}
