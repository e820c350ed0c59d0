/*
 * Serves one client socket: reads text chunks until the stream ends or a chunk holds '#', then
 * replies "SUCCESS" while flag is still set, and closes the socket in finally.
 */
package gprs;

import biz.Biz;
import biz.IBiz;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Date;

public class receiveThread extends Thread {
	Socket client;
	OutputStream os;

	public receiveThread(Socket client) {
		this.client = client;
	}

	IBiz biz = new Biz();
	int frameId = 0;


	@Override
	public void run() {

		try {
			InputStream is = client.getInputStream();
			os = client.getOutputStream();
			byte[] data = new byte[1024];
			int len = -1;
			System.out.println("start reading...");
			ArrayList<String> list = new ArrayList<String>();
			// read chunks until the stream ends or a chunk contains the '#' terminator
			while ((len = is.read(data)) != -1) {
				// Each read is decoded separately with the platform default charset, so list holds
				// one string per read, not per message.
				String hex = new String(data, 0, len);
				System.out.println(hex);
				if (hex.contains("#")) {
					list.add(hex);
					break;
				}
				list.add(hex);
			}
			System.out.println(new Date(System.currentTimeMillis()));
			if (flag) {
				System.out.println("insert");
				insert(list);
			} else {
				System.out.println("error");
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				client.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Starts true; checkText clears it for any text not exactly 38 characters, and nothing resets
	 * it.
	 */
	boolean flag = true;
	private void checkText(String text) {
		System.out.println("length:" + text.length());
		if (text.length() != 38) {
			flag = false;
			System.out.println("data error");
		}
	}
	/**
	 * Only acknowledges on os, which run must assign first; the list contents are not used.
	 */
	private void insert(ArrayList<String> list) throws IOException {
		os.write("SUCCESS".getBytes());
		os.flush();
		System.out.println("read finish..." + new Date(System.currentTimeMillis()));
	}

}
