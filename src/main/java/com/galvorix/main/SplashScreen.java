package com.galvorix.main;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Shows the image for about 3 seconds of accumulated update time, then replaces itself with
 * HomeScreen.
 */
public final class SplashScreen extends AppContext {
   private Image splashImage;
   private long remainingMillis = 3000L;

   public SplashScreen() {
      try {
         // If loading fails, the error is printed and splashImage stays null; paint then draws
         // the white screen alone.
         this.splashImage = Image.createImage("/Imuzik_icon.png");
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public final void update(long delta) {
      this.remainingMillis -= delta;
      // The check uses <= because delta steps rarely land exactly on zero.
      if (this.remainingMillis <= 0L) {
         AppMain.getInstance().screen = new HomeScreen();
         AppMain.getInstance().setApp(AppMain.getInstance().screen, false);
         this.splashImage = null;
      }

   }

   public final void paint(Graphics g) {
      g.setColor(16777215);
      // The theme's panel and focus colors are used here as the screen width and height.
      g.fillRect(0, 0, AppMain.getInstance().theme.getPanelColor(), AppMain.getInstance().theme.getFocusColor());
      if (this.splashImage != null) {
         g.drawImage(this.splashImage, AppMain.getInstance().theme.getPanelColor() >> 1,
               AppMain.getInstance().theme.getFocusColor() >> 1, 3);
      }
   }
}
