/*
 * A started service that holds one socket to the push server on its own thread and turns each line
 * it reads into a broadcast. onStartCommand starts the listening thread once. listen connects,
 * sends the stored token, then reads until the stream ends or an error occurs. onDestroy closes
 * the socket, which ends a blocked read.
 */
package cn.ralrotra.push;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.ralrotra.client163177.R;
import unnamed.AlertUtil;
import unnamed.PushMessage;

/**
 * Socket push: keeps a connection to the server's push socket, says which device this is, and broadcasts
 * each message line ("SCID|SoftID|NewLastID|ZhuiType|ZhuiID|content") as a push that BootReceiver shows.
 */
public class TuisongService extends Service {
    private Thread thread;
    private Socket socket;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated start commands find the thread already set and do not open a second connection.
        if (thread == null) {
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    listen();
                }
            });
            thread.start();
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    private void listen() {
        try {
            socket = new Socket(getString(R.string.push_host), Integer.parseInt(getString(R.string.push_port)));
            // The first line sent is the "Token" value from the private "push" preferences, or an
            // empty line when none is stored; autoflush makes println send it at once.
            new PrintWriter(socket.getOutputStream(), true).println(getSharedPreferences("push", MODE_PRIVATE).getString("Token", ""));
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
            for (String line; (line = in.readLine()) != null; ) {
                // The limit of 6 keeps any "|" inside the content: "1|2|300|4|5|a|b" gives the
                // content "a|b".
                String[] parts = line.split("\\|", 6);
                if (parts.length < 6) {
                    continue;
                }
                PushMessage message = new PushMessage();
                // A non-numeric field throws out of the loop into the catch, which ends listening.
                message.scId = Integer.parseInt(parts[0]);
                message.softId = Integer.parseInt(parts[1]);
                message.newLastId = Long.parseLong(parts[2]);
                message.zhuiType = Integer.parseInt(parts[3]);
                message.zhuiId = Integer.parseInt(parts[4]);
                message.content = parts[5];
                sendBroadcast(message.toBroadcast(this));
            }
        } catch (Exception e) {
            AlertUtil.log("TuisongService", "push socket closed: " + e);
        }
    }

    @Override
    public void onDestroy() {
        try {
            if (socket != null) {
                // Closing makes the readLine blocked in listen throw, and that exception is logged
                // there.
                socket.close();
            }
        } catch (Exception e) {
            AlertUtil.log("TuisongService", "close: " + e);
        }
        super.onDestroy();
    }
}
