/*
 * Drives an AppBase model from a full-screen canvas. start() launches a thread whose loop passes
 * the elapsed milliseconds to model.update, requests a repaint and sleeps 100 ms, until stop()
 * clears the running flag. Painting and key events are forwarded straight to the model, with paint
 * first clipping to the whole canvas.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

final public class GameCanvas extends Canvas implements Runnable {
	
    // This is the connection to the "model" part of the program.
    private AppBase model;
    /**
     * Read by the loop thread and written by stop(); volatile, so the loop sees a stop at once.
     */
    private volatile boolean running;
    private long lastFrameTime;
    
    public GameCanvas(AppBase model)
    {
    	super();
    	this.model = model;
    	// Use the whole screen.
    	this.setFullScreenMode(true);
    	running=false;
    }
    
    final public void start()
    {
    	this.running = true;
        new Thread( this ).start();
    }
    
    final public void stop()
    {
    	this.running = false;
    }
    
    final public void paint( Graphics graphics )
    {
    	graphics.setClip( 0, 0, this.getWidth(), this.getHeight() );
    	model.paint( graphics );
    }

    final public void keyPressed( int keyCode )
    {
        model.keyPressed( keyCode );
    }

    final public void keyReleased( int keyCode )
    {
    	model.keyReleased( keyCode );
    }

    final public void run() {
        // Starting 10 ms in the past gives the first update a delta of about 10 rather than 0.
        lastFrameTime = System.currentTimeMillis()-10;
        long gctime = lastFrameTime;
        while (running) 
        {
            // An exception from update or sleep is printed and the loop goes on, so the thread
            // ends only once running is false.
            try {
                long now = System.currentTimeMillis();
                // Requests a garbage collection at most once every 2000 ms of wall-clock time.
                if ( now - gctime > 2000 ) {
                    System.gc();
                    gctime = now;
                }

                long deltaTime = now - lastFrameTime;

                lastFrameTime = now;
                model.update( deltaTime );
                
                repaint();
                Thread.sleep( 100 );
            } catch ( Exception e ) {
                e.printStackTrace();
            }
        }
    }
}
