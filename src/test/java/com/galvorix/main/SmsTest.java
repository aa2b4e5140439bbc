/*
 * Fills and submits the send form and checks both the validation tickers and what the sms
 * Connection class records in its static outbox. Commands are fired on the form's own Command
 * objects, read by reflection. The display is polled because it switches screens on its own
 * thread.
 */
package com.galvorix.main;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.Test;
import org.microemu.cldc.sms.Connection;

public class SmsTest {
    @Before
    public void start() throws Exception {
        Phone.start();
        // The outbox is static and outlives each test, so it is emptied before anything is sent.
        Connection.outbox.removeAllElements();
    }

    // The display changes what it shows on its own thread.
    private static Object displayed(Class kind) throws Exception {
        // Polls up to 100 times at 20 ms, about 2 s. It then returns whatever is current, even if
        // the wait ran out.
        for (int i = 0; i < 100 && !kind.isInstance(AppMain.getDisplay().getCurrent()); i++) {
            Thread.sleep(20);
        }
        return AppMain.getDisplay().getCurrent();
    }

    /**
     * The form's first field takes the sender and the second the recipient.
     */
    private static SendInfoForm openForm(int command, String sender, String recipient) throws Exception {
        Phone.current().handleCommand(command);
        SendInfoForm form = (SendInfoForm) displayed(SendInfoForm.class);
        ((TextField) form.get(0)).setString(sender);
        ((TextField) form.get(1)).setString(recipient);
        return form;
    }

    private static void press(SendInfoForm form, String command) throws Exception {
        Field field = SendInfoForm.class.getDeclaredField(command);
        field.setAccessible(true);
        form.commandAction((Command) field.get(form), form);
    }

    @Test
    public void okSendsTheInviteToTheServiceNumberAndTheCalendarComesBack() throws Exception {
        // The send may finish off the test thread, so the outbox is polled for up to about 5 s.
        press(openForm(6, "Lan", "0912345678"), "okCommand");
        for (int i = 0; i < 100 && Connection.outbox.isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals(1, Connection.outbox.size());
        String sent = (String) Connection.outbox.elementAt(0);
        assertTrue(sent, sent.startsWith("sms://1221 ") && sent.endsWith(" client Lan 0912345678"));
        // Exactly five space-separated parts means one token sits between the service number and
        // "client".
        assertEquals(5, sent.split(" ").length);
        assertSame(Phone.app.getCanvas(), displayed(unnamed.GameCanvas.class));
        assertTrue(Phone.current() instanceof CalendarScreen);
    }

    @Test
    public void missingFieldOrSpaceInTheNameShowsTheTickerAndCancelReturns() throws Exception {
        // Starting from the convert screen checks that cancel returns to the screen that opened
        // the form.
        Phone.keys(-6, -5);
        SendInfoForm form = openForm(7, "", "0912345678");
        press(form, "okCommand");
        assertEquals("Ban nhap thieu thong tin.", form.getTicker().getString());
        ((TextField) form.get(0)).setString("Lan Anh");
        press(form, "okCommand");
        assertEquals("Ten nguoi gui khong duoc chua dau cach.", form.getTicker().getString());
        assertSame(form, AppMain.getDisplay().getCurrent());
        press(form, "cancelCommand");
        assertSame(Phone.app.getCanvas(), displayed(unnamed.GameCanvas.class));
        assertTrue(Phone.current() instanceof ConvertDayScreen);
        // Gives any send started by either rejected OK time to reach the outbox before it is
        // checked.
        Thread.sleep(300);
        assertTrue("nothing was sent", Connection.outbox.isEmpty());
    }
}
