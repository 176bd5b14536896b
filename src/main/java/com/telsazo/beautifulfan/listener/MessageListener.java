/*
 * The onMessage overrides in this code switch on msg.what and cast msg.obj to the matching reply
 * type.
 */
package com.telsazo.beautifulfan.listener;

import android.os.Message;

/**
 * Receives the replies a screen's message handler is given.
 */
public interface MessageListener {

	public void onMessage(Message msg);

}
