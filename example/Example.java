/*
 * Builds three Dynamic values, an integer, a decimal and a text, and prints the results of the
 * arithmetic, text, list and comparison helpers applied to them. It then sends a ping to one host
 * and prints the loss, reachability and latency that the request object reports.
 */
import java.net.InetAddress;

import ru.cymebex.util.DList;
import ru.cymebex.util.DLogic;
import ru.cymebex.util.DMath;
import ru.cymebex.util.DText;
import ru.cymebex.util.Dynamic;
import ru.cymebex.util.MutableDynamic;
import ru.cymebex.util.icmp4j.ICMPRequest;

/**
 * Makes a few Dynamic values, uses the helpers on them, then pings a host (default localhost).
 */
public class Example {
    public static void main(String[] args) throws Exception {
        Dynamic seven = new MutableDynamic(7);
        Dynamic half = Dynamic.wrap(0.5);
        Dynamic text = Dynamic.wrap("hello dynamic world");

        System.out.println("7 + 0.5 = " + DMath.add(seven, half));
        // Both operands are integers, so the expected result is the truncated integer quotient:
        // this prints 3, not 3.5.
        System.out.println("7 / 2 = " + DMath.divide(seven, Dynamic.wrap(2)));
        System.out.println("titlecase: " + DText.titlecase(text));
        System.out.println("spaces: " + DText.substringCount(text, Dynamic.wrap(" ")) + ", length: " + DText.length(text));

        // The list holds the Dynamic instances themselves, so indexOf can find half at index 1.
        Dynamic list = DList.create(new Object[]{seven, half, text});
        System.out.println("list length: " + DList.length(list) + ", index of 0.5: " + DList.indexOf(list, half));
        System.out.println("7 > 0.5: " + DLogic.greater(seven, half));

        // The first command-line argument, if one is given, replaces the default host.
        String host = args.length > 0 ? args[0] : "localhost";
        // Try-with-resources closes the request even when building the output throws.
        try (ICMPRequest ping = new ICMPRequest(2, 1, InetAddress.getByName(host))) {
            System.out.println("ping " + host + ": loss " + ping.getLoss() + "%, reachable " + ping.isReachable()
                    + ", latency " + ping.getLatency() + " ms");
        }
    }
}
