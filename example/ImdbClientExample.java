/*
 * Runs against a gateway given as host and port. It makes a fresh 2048-bit RSA key pair and builds
 * an ImdbClient from the Base64 private key alone. It then writes two key/value pairs with
 * trustUpdate and reads them back, plus one key never written, with trustGet, printing each
 * answer's type and value.
 */
import com.selrano.imdb.client.ImdbClient;
import com.selrano.imdb.message.UserUpdateResponseMessage;
import com.selrano.imdb.message.ValueMessage;
import com.selrano.imdb.util.SignService;

import java.security.KeyPairGenerator;

/**
 * Writes two keys and reads them back through ImdbClient. Arguments: host port
 */
public class ImdbClientExample {

    public static void main(String[] args) throws Exception {
        String host = args[0];
        int port = Integer.parseInt(args[1]);
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        ImdbClient client = ImdbClient.build(host, port,
                SignService.getKeyString(generator.generateKeyPair().getPrivate()));

        for (String[] entry : new String[][]{{"fruit", "apple"}, {"colour", "green"}}) {
            UserUpdateResponseMessage answer = client.trustUpdate(entry[0].getBytes(), entry[1].getBytes());
            System.out.println("trustUpdate " + entry[0] + ": " + answer.messageType + " " + text(answer.value));
        }
        // The third key was never written, so its answer can carry a null value, which text prints
        // as "null".
        for (String key : new String[]{"fruit", "colour", "never-written"}) {
            ValueMessage answer = client.trustGet(key.getBytes());
            System.out.println("trustGet " + key + ": " + answer.messageType + " " + text(answer.value));
        }
        // The string here is not a Base64 private key; ImdbClientTest expects build to give null
        // for it.
        System.out.println("build with a malformed key gives " + ImdbClient.build(host, port, "not-a-key"));
    }

    private static String text(byte[] bytes) {
        // Decodes with the platform default charset, the same one getBytes uses when the keys and
        // values are written above.
        return bytes == null ? "null" : new String(bytes);
    }
}
