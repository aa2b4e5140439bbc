/*
 * Boots the app from nothing, follows the splash to today's calendar, then restarts and destroys
 * it through the MIDlet lifecycle. A second test builds a standalone AppContext to check push, pop
 * and navigation by name.
 */
package com.galvorix.main;

import static org.junit.Assert.*;

import java.util.Calendar;

import org.junit.Test;

public class StartTest {
    @Test
    public void splashHandsOverToTodaysCalendarAndALifecycleRestartBuildsAFreshApp() throws Exception {
        long started = System.currentTimeMillis();
        AppMain app = Phone.boot();
        // boot returns once the canvas is shown, before the splash hands over, so no screen exists
        // yet.
        assertNull("the splash is showing", app.screen);
        while (app.screen == null && System.currentTimeMillis() - started < 10000) {
            Thread.sleep(20);
        }
        // Timed from before boot, so the host's own start-up counts toward the roughly 3 s.
        assertTrue("the splash lasts about 3 s", System.currentTimeMillis() - started >= 2800);
        assertTrue(app.screen instanceof HomeScreen);
        assertTrue(Phone.current() instanceof CalendarScreen);
        assertSame(app.screen.root, Phone.current());
        Calendar today = Calendar.getInstance();
        String shown = Phone.shown();
        assertTrue(shown, shown.contains("\n" + today.get(Calendar.DAY_OF_MONTH) + "\n"));
        assertTrue(shown, shown.contains("\n" + today.get(Calendar.YEAR) + "\n"));

        MainMIDlet midlet = (MainMIDlet) app.midlet;
        midlet.pauseApp();
        assertNull(midlet.mContext);
        // Phone.start finds the old AppMain, pauses and starts the MIDlet again, and waits for a
        // new instance.
        AppMain again = Phone.start();
        assertNotSame(app, again);
        assertSame(again, midlet.mContext);
        assertTrue(Phone.current() instanceof CalendarScreen);
        midlet.destroyApp(true);
        assertNull(midlet.mContext);
    }

    @Test
    public void navigatorPushesPopsToTheRootAndFindsScreensByName() throws Exception {
        Phone.start();
        AppContext navigator = new AppContext();
        BaseScreen root = new GuideScreen(navigator);
        BaseScreen about = new AboutScreen(navigator);
        navigator.setRootScreen(root);
        navigator.addScreen(about);

        navigator.push(new HolidayListScreen(navigator));
        assertTrue(navigator.current instanceof HolidayListScreen);
        // Push keeps the previous current screen, the root, on the stack, so the stack holds one
        // screen.
        assertEquals(1, navigator.screens.size());
        navigator.pop();
        assertSame(root, navigator.current);
        navigator.pop();
        assertSame("an empty stack pops to the root", root, navigator.current);

        navigator.navigate("Giới thiệu");
        assertSame(about, navigator.current);
        // Navigating by name pushes the screen it leaves, here the root.
        assertSame(root, navigator.screens.lastElement());
        navigator.navigate("Không có");
        assertSame(about, navigator.current);
    }
}
