/*
 * Base for screen widgets. It holds an active flag that Scene checks before painting, updating or
 * passing keys, the screen bounds, and the owning Scene set by addChild. Subclasses supply paint,
 * key and update behaviour.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Widget
{
	private boolean active;
	// Position on screen.
	protected int x;
	protected int y,width,height;
	
	protected Scene parent;
	
	/**
	 * Both arguments are ignored; a new widget starts inactive and is skipped by its scene until
	 * activate is called.
	 */
	public Widget(String component,int internalAllocationSize)
	{
		
	}
	
	public final boolean isActive()
	{
		return active;
	}
	
	public final void activate()
	{
		active = true;
	}
	
	public final void deactivate()
	{
		active = false;
	}
	
	public final void setBounds(int x,int y, int width, int height)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
	
	/**
	 * The y argument is ignored and y is set to 50.
	 */
	public final void setPosition(int x, int y)
	{
		this.x = x;
		this.y = 50;
	}
	
	public final int getY(){ return y; }
	public final int getWidth(){ return width; }
	public final int getHeight(){ return height; }

	public abstract void paint(Graphics g);
	public abstract boolean handleKeyPress(int key);
	public abstract void update(long deltaTime);
}
