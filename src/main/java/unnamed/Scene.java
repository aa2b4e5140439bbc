/*
 * A screen holding widgets as children and a queue of dialogs as items. While visible, it paints
 * itself, then the active children, then the front dialog. Keys go to that dialog if one exists,
 * otherwise to active children in order until one handles them. update runs active children only
 * while no dialog is open. show and hide toggle visibility and call the subclass hooks.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public abstract class Scene
{
	protected String name;
	private Vector children;
	
	// The first item receives key presses and paints last.
	private Vector items;
	
	private boolean visible;
	
	public final String getName()
	{
		return name;
	}
	
	public Scene()
	{
		items = new Vector();
		children = new Vector();
	}
	
	private Dialog getFirstItem()
	{
		if (items.size() > 0)
			return (Dialog)items.elementAt(0);
		return null;
	}
	
	public final Dialog popItem()
	{
		if (items.size() > 0)
		{
			// Removing the front promotes the next queued dialog, which is returned, or null when
			// none is left.
			items.removeElementAt(0);
			if (items.size() > 0)
				return (Dialog)items.elementAt(0);
			else
				return null;
		}
		return null;
	}
	
	public final void addItem(Dialog w)
	{
		// A new dialog goes to the front only when none is open; otherwise it waits at index 1, so
		// the open dialog keeps focus.
		if (getFirstItem() == null )
			items.insertElementAt(w,0);
		else
			items.insertElementAt(w,1);
	}
	
	public final void addChild(Widget w)
	{
		children.addElement(w);
		w.parent = this;
	}
	
	public abstract void paint(Graphics g);
	
	public final void paintTree(Graphics g)
	{
		if (visible)
		{
			paint(g);
			// Children are painted last to first, so the earliest added is drawn on top of later
			// ones, and the dialog is drawn over them all.
			for (int i=children.size()-1; i>-1; --i)
			{
				Widget w = (Widget)children.elementAt(i);
				if (w.isActive())
					w.paint(g);
			}
			if (getFirstItem() != null)
				getFirstItem().paint(g);
		}
	}
	
	public boolean handleKeyPress(int keyCode)
	{
		if (visible)
		{
			if (getFirstItem() != null)
			{
				// An open dialog takes every key, handled or not, so children never see it.
				getFirstItem().handleKey(keyCode);
				return true;
			}
			for (int i=0; i<children.size(); ++i)
			{
				Widget w = (Widget)children.elementAt(i);
				if (w.isActive())
				{	
					if (w.handleKeyPress(keyCode) )
						return true;
				}
			}
		}
		return false;
	}
	
	public final boolean handleKeyRelease(int keyCode)
	{
		if (visible)
		{
			if (getFirstItem() != null)
			{
				return true;
			}
		}
		return false;
	}
	
	public void update(long deltaTime)
	{
		if (visible)
		{
			if (getFirstItem() == null)
			{
				for (int i=0; i<children.size(); ++i)
				{
					Widget w = (Widget)children.elementAt(i);
					if (w.isActive())
					{
						w.update(deltaTime);
					}
				}
			}
		}
	}
	
	public abstract void onShow();
	public abstract void onHide();
	
	public final void show()
	{
		visible = true;
		onShow();
	}
	
	public final void hide()
	{
		visible = false;
		onHide();
	}
}
