/*
 * Background reader that starts itself when constructed and repeatedly deserializes commands from
 * a data stream, passing each one to the callback. The loop ends when stopReceiveMsg clears the
 * flag, or on the first read failure, which is reported once.
 */
package com.melrevia.common.socket;

import com.melrevia.common.socket.entity.CommandBean;
import com.melrevia.common.socket.utils.CommandUtils;
import com.didiglobal.booster.instrument.ShadowThread;

import java.io.DataInputStream;
import java.io.IOException;

public class ReceiveMsgThread extends Thread {

	private DataInputStream dataInputStream;
	private ReceiveCallback receiveCallback;
    private boolean mIsWaittingForMessage = true;

	public ReceiveMsgThread(DataInputStream dataInputStream, ReceiveCallback callBack) throws IOException {
		super(ShadowThread.makeThreadName("\u200bcom.colossus.common.socket.ReceiveMsgThread",
				"\u200bcom.colossus.common.socket.ReceiveMsgThread"));
		this.dataInputStream = dataInputStream;
		this.receiveCallback = callBack;
		setName(ShadowThread.makeThreadName(ShadowThread.makeThreadName("ReceiveMsgThread",
				"\u200bcom.colossus.common.socket.ReceiveMsgThread"),
				"\u200bcom.colossus.common.socket.ReceiveMsgThread"));
		// start is called inside the constructor, so the thread is already running when the
		// constructor returns.
		ShadowThread.setThreadName(ShadowThread.setThreadName(this, "\u200bcom.colossus.common.socket.ReceiveMsgThread"),
				"\u200bcom.colossus.common.socket.ReceiveMsgThread").start();
	}

	@Override
	public void run() {
		while (mIsWaittingForMessage) {
			if (dataInputStream == null)
				continue;

			try {
				CommandBean commandBean = CommandUtils.deserialize(dataInputStream);
				receiveCallback.onReceiveSuccess(commandBean);
			} catch (Exception e) {
			    // Checking the flag first means a read failure caused by stopping is not reported,
			    // and that at most one failure reaches the callback.
			    if (mIsWaittingForMessage) {
			        mIsWaittingForMessage = false;
                    e.printStackTrace();
                    receiveCallback.onReceiveFaile(e);
                }
            }
		}
	}

    public void stopReceiveMsg() {
	    mIsWaittingForMessage = false;
    }

	public interface ReceiveCallback {
		void onReceiveSuccess(CommandBean commandBean);

		void onReceiveFaile(Exception e);
	}

}
