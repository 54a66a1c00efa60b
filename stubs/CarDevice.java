import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Plain stand-in for the car alarm unit (a device, not rebuilt here): listens on 127.0.0.1, port
 * 2468 unless one is given, accepts any number of connections and prints every line it receives.
 * Run: java stubs/CarDevice.java [port]
 */
public class CarDevice {
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 2468;
        try (ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"))) {
            System.out.println("car device listening on 127.0.0.1:" + port);
            while (true) {
                Socket socket = server.accept();
                new Thread(() -> {
                    try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()))) {
                        String line;
                        while ((line = in.readLine()) != null) {
                            System.out.println(line);
                        }
                    } catch (Exception e) {
                        System.out.println("connection closed: " + e);
                    }
                }).start();
            }
        }
    }
}
