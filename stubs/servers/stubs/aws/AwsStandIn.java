/*
 * Stand-in for the Amazon Web Services the app reaches through the AWS Android SDK 2.6.30:
 * Amazon Cognito Identity (GetId, GetCredentialsForIdentity) and Amazon DynamoDB (Scan). It answers
 * in the services' wire format (POST / with an X-Amz-Target header and a JSON body) over HTTPS on
 * 127.0.0.1:18443, with the certificate of stubs/aws/keystore.jks. The SDK is pointed at it by
 * stubs/aws/regions.xml (com.amazonaws.regions.RegionUtils.fileOverride) and trusts it through
 * stubs/aws/truststore.jks (javax.net.ssl.trustStore).
 */
package stubs.aws;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The HTTPS server. start() and stop() may be called from tests and from the app's launcher; the
 * identities and credentials handed out survive a restart within the same JVM, as they would at the
 * real service.
 */
public final class AwsStandIn {

    /** The port named in stubs/aws/regions.xml. */
    public static final int PORT = 18443;

    private static final char[] KEY_STORE_PASSWORD = "changeit".toCharArray();

    private static HttpsServer server;
    private static ExecutorService executor;

    private AwsStandIn() {
    }

    /**
     * Starts the server unless it is running already.
     */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        HttpsServer httpsServer = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        httpsServer.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        httpsServer.createContext("/", new Handler());
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "aws-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        httpsServer.setExecutor(executor);
        httpsServer.start();
        server = httpsServer;
    }

    /**
     * Stops the server; requests then fail as they would without a network route to AWS.
     */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    /**
     * The key store lies beside the trust store that the JVM settings name (stubs/aws/).
     */
    private static SSLContext sslContext() throws IOException {
        File trustStore = new File(System.getProperty("javax.net.ssl.trustStore", "stubs/aws/truststore.jks"));
        File keyStoreFile = new File(trustStore.getAbsoluteFile().getParentFile(), "keystore.jks");
        try (InputStream in = new FileInputStream(keyStoreFile)) {
            KeyStore keyStore = KeyStore.getInstance("JKS");
            keyStore.load(in, KEY_STORE_PASSWORD);
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(keyStore, KEY_STORE_PASSWORD);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagerFactory.getKeyManagers(), null, null);
            return context;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("AWS stand-in: cannot load " + keyStoreFile, e);
        }
    }

    /**
     * An error the services answer with HTTP 400 and a JSON body naming its type.
     */
    static final class ServiceException extends Exception {
        final String type;

        ServiceException(String type, String message) {
            super(message);
            this.type = type;
        }
    }

    private static final class Handler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            String target = exchange.getRequestHeaders().getFirst("X-Amz-Target");
            String contentType = "application/x-amz-json-1.1";
            int status = 200;
            JsonObject answer;
            try {
                JsonObject request = new JsonParser().parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)).getAsJsonObject();
                if ("AWSCognitoIdentityService.GetId".equals(target)) {
                    answer = CognitoIdentity.getId(request);
                } else if ("AWSCognitoIdentityService.GetCredentialsForIdentity".equals(target)) {
                    answer = CognitoIdentity.getCredentialsForIdentity(request);
                } else if ("DynamoDB_20120810.Scan".equals(target)) {
                    contentType = "application/x-amz-json-1.0";
                    CognitoIdentity.checkSignedBy(exchange.getRequestHeaders().getFirst("Authorization"),
                            exchange.getRequestHeaders().getFirst("X-Amz-Security-Token"));
                    answer = DynamoDb.scan(request);
                } else {
                    throw new ServiceException("UnknownOperationException", "Unknown operation " + target);
                }
            } catch (ServiceException e) {
                status = 400;
                answer = new JsonObject();
                answer.addProperty("__type", e.type);
                answer.addProperty("message", e.getMessage());
            } catch (RuntimeException e) {
                status = 400;
                answer = new JsonObject();
                answer.addProperty("__type", "SerializationException");
                answer.addProperty("message", String.valueOf(e.getMessage()));
            }

            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            CRC32 crc32 = new CRC32();
            crc32.update(body);
            exchange.getResponseHeaders().set("Content-Type", contentType);
            exchange.getResponseHeaders().set("x-amzn-RequestId", UUID.randomUUID().toString());
            exchange.getResponseHeaders().set("x-amz-crc32", Long.toString(crc32.getValue()));
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int read;
        while ((read = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, read);
        }
        return buffer.toByteArray();
    }
}
