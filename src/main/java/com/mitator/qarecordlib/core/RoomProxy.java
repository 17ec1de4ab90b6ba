/*
 * Forwards RTC room events to one `IRoomListener` through a message handler. `getProxy` returns a
 * lazily created, synchronized singleton. Whoever posts events must use the handler returned by
 * `getHandler`, which turns each message code into the matching listener call.
 */
package com.mitator.qarecordlib.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class RoomProxy {

    private Handler handler;
    private static RoomProxy proxy;
    private IRoomListener roomListener;

    public static synchronized RoomProxy getProxy() {
        if (proxy == null) {
            proxy = new RoomProxy();
        }
        return proxy;
    }

    protected void setRoomListener(IRoomListener callBack) {
        this.roomListener = callBack;
    }

    protected Handler getHandler() {
        // A new handler bound to the calling thread's `Looper` is made on each call and replaces
        // the stored one, so the calling thread must already have a `Looper`. Listener callbacks
        // then run on that thread.
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Messages that arrive while no listener is set are dropped, and later ones are
                // not queued for replay.
                if (roomListener == null) {
                    return;
                }
                // Codes map as follows: 6 joined, 12 connection, 8 mixing, 9 volume, 10 faces, 0
                // left room. The two int arguments are passed through unchanged, and unknown codes
                // are ignored.
                switch (msg.what) {
                    case 6:
                        roomListener.onJoined(msg.arg1);
                        break;
                    case 12:
                        roomListener.onConnectionChanged(msg.arg1, msg.arg2);
                        break;
                    case 8:
                        roomListener.onAudioMixing(msg.arg1, msg.arg2);
                        break;
                    case 9:
                        roomListener.onVolumeChanged(msg.arg1);
                        break;
                    case 10:
                        roomListener.onFaceChanged(msg.arg1);
                        break;
                    case 0:
                        roomListener.onLeaveRoom();
                        break;
                    default:
                        break;
                }
            }
        };
        return handler;
    }
}
