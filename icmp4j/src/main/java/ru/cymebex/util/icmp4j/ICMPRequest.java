/*
 * Runs the system ping command once, inside the constructor, and turns its text output into packet
 * loss, reachability and average latency. The constructor starts the process through
 * createProcess, passes each output line to parseLine, then waits for it to exit. On non-Windows
 * systems the summary lines set loss and latency directly. On Windows, parseLine only counts reply
 * lines and sums their times, and the constructor derives the figures from those totals
 * afterwards.
 */
package ru.cymebex.util.icmp4j;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.StringJoiner;
import java.util.regex.Pattern;

public class ICMPRequest implements Closeable {
    /**
     * Evaluated once at class load; it selects both the command flags and the parsing branch.
     */
    private static final boolean isWindows = System.getProperty("os.name").toLowerCase().contains("win");

    /**
     * Defaults describe a failed ping (full loss, unreachable, huge latency) and stay if no
     * statistics line is parsed or, on Windows, the wait is interrupted.
     */
    private float loss = 100.0F;
    private boolean reachable = false;
    private float latency = 100000.0F;

    /**
     * Volatile, so a close call from another thread sees the current reference.
     */
    private volatile Process process;
    /**
     * Used only on Windows: reply lines counted and the sum of their parsed times.
     */
    private int received = 0;
    private int latencySum = 0;

    public ICMPRequest(int count, int timeout, InetAddress host) throws IOException {
        String addr = host.getHostAddress();

        process = createProcess(count, timeout, addr);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            // The output is read before waiting, so a long output cannot fill the pipe and block
            // ping.
            String line;
            while ((line = reader.readLine()) != null) {
                parseLine(line, addr);
            }
            try {
                process.waitFor();
            } catch (InterruptedException interruptedException) {
                Thread.currentThread().interrupt();
                return;
            }
            // On Windows the statistics are derived from the counted reply lines
            if(isWindows){
                this.reachable = received > 0;
                // Example: count 4 and received 3 give 100 - 300/4 = 25.0.
                this.loss = 100.0F - (100.0F * received) / count;
                if(received > 0) {
                    // Example: times 10, 12 and 14 give a sum of 36 and a latency of 12.0.
                    this.latency = latencySum / (float) received;
                }
            }
        }
    }

    @Override
    public String toString() {
        return "ICMPRequest{" +
                "loss=" + loss +
                ", reachable=" + reachable +
                ", latency=" + latency +
                '}';
    }

    private Process createProcess(int count, int timeout, String host) throws IOException {
        StringJoiner cmd = new StringJoiner(" ");
        if (isWindows) {
            // The Windows -w flag takes milliseconds, so a timeout of 2 becomes 2000.
            cmd.add("ping").add("-w").add(String.valueOf(timeout*1000)).add("-n").add(String.valueOf(count)).add(host);
        } else {
            cmd.add("ping").add("-W").add(String.valueOf(timeout)).add("-c").add(String.valueOf(count)).add(host);
        }
        // exec(String) splits the joined command on whitespace.
        return Runtime.getRuntime().exec(cmd.toString());
    }

    private void parseLine(String line, String host) {
        if (isWindows) {
            // Reply line: the time value is taken from the third "=" separated part
            if(line.contains(host + ":") && line.contains("=")){
                received++;
                String[] split = line.split(Pattern.quote("="));
                if(split.length == 4){
                    // "bytes=32 time=23ms TTL=117" splits into four parts; the third, "23ms TTL",
                    // is stripped to 23.
                    latencySum += Integer.parseInt(split[2].replaceAll("\\D+","").trim());
                }else{
                    // Other shapes, such as "time<1ms" with only three parts, add 1 instead.
                    latencySum++;
                }
            }
        } else {
            if (line.contains("transmitted") && line.contains("loss")) {
                for (String part : line.split(Pattern.quote(","))) {
                    if (part.contains("loss")) {
                        // Example: " 25% packet loss" gives 25.0; the return stops at the first
                        // matching part.
                        this.loss = Float.parseFloat(part.split(Pattern.quote("%"))[0].trim());
                        this.reachable = loss < 100.0F;
                        return;
                    }
                }
            } else if (line.contains("rtt") && line.contains("max")) {
                // rtt min/avg/max/mdev = a/b/c/d ms: take the average
                String[] split = line.split(Pattern.quote("="));
                // Example: "1.0/2.5/4.0/0.3 ms" yields index 1, "2.5".
                split = split[1].split(Pattern.quote("/"));
                latency = Float.parseFloat(split[1]);
            }
        }
    }

    public float getLoss() {
        return loss;
    }

    public boolean isReachable() {
        return reachable;
    }

    public float getLatency() {
        return latency;
    }

    @Override
    public void close() {
        if (process != null) {
            if (process.isAlive()) {
                process.destroyForcibly();
            }
            // Clearing the reference makes later close calls do nothing.
            process = null;
        }
    }
}
