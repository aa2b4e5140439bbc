/*
 * Links the MIDlet, its canvas and the currently installed AppContext. Key events, frame updates
 * and painting are forwarded to the app only while one is installed. setApp swaps apps by stopping
 * the old one before starting the new one. resume restarts the app, makes the canvas current on
 * the MIDlet's display and starts the canvas again.
 */
package unnamed;

import com.galvorix.main.AppContext;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class AppBase {
   private AppContext app;
   public MIDlet midlet;
   protected GameCanvas canvas;

   public AppBase(MIDlet midlet) {
      this.midlet = midlet;
      this.canvas = new GameCanvas(this);
      new FontRenderer(Font.getDefaultFont());
   }

   public final GameCanvas getCanvas() {
      return this.canvas;
   }

   public final void keyPressed(int value) {
      if(this.app != null) {
         this.app.keyPressed(value);
      }

   }

   public final void keyReleased(int value) {
      if(this.app != null) {
         this.app.keyReleased(value);
      }

   }

   public final void update(long time) {
      if(this.app != null) {
         this.app.update(time);
      }

   }

   public final void release() {
      if(this.app != null) {
         this.app.stop();
      }

      this.canvas.stop();
   }

   public final void paint(Graphics graphics) {
      if(this.app != null) {
         this.app.paint(graphics);
      }

   }

   /**
    * A null app only stops the current one; the stopped app stays installed and keeps receiving
    * forwarded calls.
    */
   public final void setApp(AppContext app, boolean flag) {
      if(this.app != null) {
         this.app.stop();
      }

      if(app != null) {
         app.start();
         this.app = app;
      }

   }

   public void resume() {
      if(this.app != null) {
         this.app.start();
      }

      this.show(this.canvas);
      this.canvas.start();
   }

   public final void show(Displayable displayable) {
      Display.getDisplay(this.midlet).setCurrent(displayable);
   }

   public final void dispose() {
      if(this.app != null) {
         this.app.stop();
      }

      this.canvas.stop();
   }
}
