/*
 * Navigator whose first and root screen is a CalendarScreen. Navigating to "Imuzik" empties the
 * screen history before the parent navigate runs.
 */
package com.galvorix.main;

public final class HomeScreen extends AppContext {
    public HomeScreen() {
        // Màn hình chính
        CalendarScreen calendarScreen = new CalendarScreen(this);
        addScreen(calendarScreen);
        setRootScreen(calendarScreen);
    }

    public final void navigate(String screen) {
        if (screen.equals("Imuzik")) {
            screens.removeAllElements();
        }
        super.navigate(screen);
    }
}
