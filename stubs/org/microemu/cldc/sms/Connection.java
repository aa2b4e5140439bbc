/*
 * STAND-IN for the phone network's SMS service (not part of the MIDlet). MicroEmulator opens the
 * "sms" protocol through a class of this name; the one in microemu-jsr-120 gives no messages, so
 * this one, ahead of it on the run and test classpaths, builds real text messages and delivers
 * each sent one by printing its address and text and keeping it in the outbox.
 */
package org.microemu.cldc.sms;

import java.util.Date;
import java.util.Vector;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements MessageConnection, ClosedConnection {

	/** Messages delivered so far, oldest first, as "address text". */
	public static final Vector outbox = new Vector();

	private String address;

	public javax.microedition.io.Connection open(String name) {
		address = name;
		return this;
	}

	public Message newMessage(String type) {
		return newMessage(type, address);
	}

	public Message newMessage(String type, String address) {
		if (!TEXT_MESSAGE.equals(type)) {
			throw new IllegalArgumentException("only text messages are carried: " + type);
		}
		Text message = new Text();
		message.setAddress(address);
		return message;
	}

	public int numberOfSegments(Message message) {
		// Always 1 here, unlike JSR 120, which counts the segments needed.
		return 1;
	}

	public Message receive() {
		// JSR 120 blocks for a message; this always throws.
		throw new IllegalStateException("this stand-in only sends");
	}

	public void send(Message message) {
		String delivered = message.getAddress() + " " + ((TextMessage) message).getPayloadText();
		outbox.addElement(delivered);
		System.out.println("[sms network] " + delivered);
	}

	public void setMessageListener(MessageListener listener) {
	}

	public void close() {
	}

	private static final class Text implements TextMessage {
		private String address;
		private String text;
		private final Date timestamp = new Date();

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public Date getTimestamp() {
			return timestamp;
		}

		public String getPayloadText() {
			return text;
		}

		public void setPayloadText(String text) {
			this.text = text;
		}
	}
}
