package gprs;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * Starts the service: listens on a TCP port and serves each connected device on its own receiveThread.
 */
public class Server {
	public static void main(String[] args) throws IOException {
		// Defaults to 8888; a non-numeric first argument throws NumberFormatException.
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8888;
		ServerSocket server = new ServerSocket(port);
		System.out.println("listening on port " + port);
		// Runs until accept throws.
		while (true) {
			new receiveThread(server.accept()).start();
		}
	}
}
