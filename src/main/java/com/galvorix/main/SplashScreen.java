/*
 * Paints a white screen with an icon centered on it, counting down 3000 ms across update calls.
 * When the countdown reaches zero, it installs a new HomeScreen as the app's screen and releases
 * the image.
 */
package com.galvorix.main;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen extends AppContext {
   private Image splashImage;
   /**
    * Milliseconds left before switching; each update subtracts its delta.
    */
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
      if (this.remainingMillis <= 0L) {
         AppMain.getInstance().screen = new HomeScreen();
         AppMain.getInstance().setApp(AppMain.getInstance().screen, false);
         // Releases the image once the HomeScreen has been installed.
         this.splashImage = null;
      }

   }

   public final void paint(Graphics g) {
      g.setColor(16777215);
      g.fillRect(0, 0, AppMain.getInstance().theme.getScreenWidth(), AppMain.getInstance().theme.getScreenHeight());
      if (this.splashImage != null) {
         // Anchor 3 is Graphics.HCENTER | Graphics.VCENTER, so the image is centered on the screen
         // midpoint.
         g.drawImage(this.splashImage, AppMain.getInstance().theme.getScreenWidth() >> 1,
               AppMain.getInstance().theme.getScreenHeight() >> 1, 3);
      }
   }
}
