package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Widget
{
	private boolean active;
	// Position on screen.
	protected int x;
	protected int width,height,depth;
	
	protected Scene parent;
	
	/**
	 * Both arguments are ignored; the widget starts inactive at zero bounds.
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
	
	public final void setBounds(int x,int width, int height, int depth)
	{
		this.x = x;
		this.width = width;
		this.height = height;
		this.depth = depth;
	}
	
	/**
	 * The y argument is ignored and width is forced to 50.
	 */
	public final void setPosition(int x, int y)
	{
		this.x = x;
		this.width = 50;
	}
	
	public final int getWidth(){ return width; }
	public final int getHeight(){ return height; }
	public final int getDepth(){ return depth; }

	public abstract void paint(Graphics g);
	public abstract boolean handleKeyPress(int key);
	public abstract void update(long deltaTime);
}
