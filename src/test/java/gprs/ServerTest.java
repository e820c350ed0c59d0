/*
 * Runs Server.main on a daemon thread and checks that each device is answered independently: the
 * second gets SUCCESS and end of stream before the first closes its output.
 */
package gprs;

import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

public class ServerTest {
	@Test(timeout = 10000)
	public void answersEachDeviceOnItsOwnThread() throws Exception {
		// Binding port 0 picks a free port, and closing it lets the server bind it.
		ServerSocket free = new ServerSocket(0);
		int port = free.getLocalPort();
		free.close();
		Thread server = new Thread(() -> {
			try {
				Server.main(new String[] { String.valueOf(port) });
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		server.setDaemon(true);
		server.start();
		Socket a = null;
		// Retry until the server thread has bound the port.
		while (a == null) {
			try {
				a = new Socket("localhost", port);
			} catch (ConnectException e) {
				Thread.sleep(50);
			}
		}
		a.getOutputStream().write("AB12".getBytes());
		Socket b = new Socket("localhost", port);
		b.getOutputStream().write("CD34#".getBytes());
		assertEquals("SUCCESS", reply(b));
		assertEquals(-1, b.getInputStream().read());
		a.shutdownOutput();
		assertEquals("SUCCESS", reply(a));
	}

	static String reply(Socket device) throws Exception {
		// Seven bytes is the length of SUCCESS.
		byte[] data = new byte[7];
		new DataInputStream(device.getInputStream()).readFully(data);
		return new String(data);
	}
}
