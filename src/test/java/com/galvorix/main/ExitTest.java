/*
 * Exercises the exit question from the menu. "Không" closes it and leaves the app running, and
 * "Có" ends the MIDlet, after which the emulator bridge finds no context for it.
 */
package com.galvorix.main;

import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Ends the MIDlet, so it runs on its own. */
public class ExitTest {
    @Test
    public void exitAsksNoClosesTheQuestionAndYesEndsTheMidlet() throws Exception {
        Phone.start();
        Phone.keys(-6, -1, -5);
        String shown = Phone.shown();
        assertTrue(shown.contains(MenuTest.QUESTION) && shown.contains("\nCó\n") && shown.contains("\nKhông\n"));
        Phone.keys(-7);
        assertFalse(Phone.shown().contains(MenuTest.QUESTION));
        // A forward day step must bring up the today command, showing that the calendar still
        // takes keys after the question closed.
        Phone.keys(-4);
        assertTrue(Phone.shown().contains("Hôm nay"));

        Phone.keys(-6, -1, -5, -6);
        assertNull("the MIDlet has ended", MIDletBridge.getMIDletContext(Phone.app.midlet));
    }
}
