package com.galvorix.main;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 *
 * Trình gửi tin nhắn
 *
 */
final class SmsSender implements Runnable {

    /**
     * Chạy Thread thực hiện Gửi tin nhắn
     */
    public final void run() {
        MessageConnection conn = null;
        try {
            // Khởi tạo kết nối
            conn = (MessageConnection) Connector.open("sms://" + AppMain.recipient);
            // Tạo tin nhắn
            TextMessage txtmsg = (TextMessage) conn.newMessage(MessageConnection.TEXT_MESSAGE);
            // Đặt tin nhắn vào
            txtmsg.setPayloadText(AppMain.messageText);
            // Send Message
            conn.send(txtmsg);
            // Only logged after send returns without throwing.
            System.out.println("SMS: " + AppMain.recipient + " " + AppMain.messageText);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                try {
                    conn.close();
                } catch (IOException ex) {
                }
            }
        }
    }
}
