/*
 * A keyboard-driven menu. While active, handleKeyPress moves a cursor over the items with Up/2 and
 * Down/8, closes on Right Soft or Fire/5, and reports the key as handled. When inactive, or for
 * Left Soft and other keys, it returns false so the caller can offer the key elsewhere.
 * setActive(true) puts the cursor back on the first entry; paint and update draw and change
 * nothing.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public abstract class MenuWidget extends Widget
{	
	private boolean active;
	private int selectedIndex;
	// The entries, Menu objects, that the cursor walks.
	private Vector items = new Vector();
	
	public MenuWidget(String component, int internalAllocationSize)
	{
		super(component, internalAllocationSize);
	}
	
	protected final void setActive(boolean isActive)
	{
		this.active = isActive;
		if (active)
			selectedIndex = 0;
	}
	
	private int getItemValue(int index)
	{
		return ((Menu)this.items.elementAt(index)).id;
	}
	
	private String getItemLabel(int index)
	{
		return ((Menu)this.items.elementAt(index)).label;
	}
	
	public final boolean handleKeyPress(int key)
	{
		if (active)
		{
			switch(key)
			{
				// Left Soft is not consumed and the menu stays active.
				case -6: // Left Soft
					return false;
				case -7: // Right Soft
					setActive(false);
					return true;
				case -5: // Fire
				case 53: // 5
				{
					setActive(false);
					// This check keeps elementAt in range when the list is empty, where the cursor
					// still sits at 0.
					if (selectedIndex < items.size())
					{
						getItemValue(selectedIndex);
						getItemLabel(selectedIndex);
					}
					return true;
				}
					
				case -1: // Up
				case 50: // 2
				{
					// Up stops at index 0; entries are read only when the cursor actually moved.
					--selectedIndex;
					if (selectedIndex < 0)
						selectedIndex  = 0;
					else
					{
						getItemValue(selectedIndex);
						getItemLabel(selectedIndex);
					}	
					return true;
				}
				
				case -2: // Down
				case 56: // 8
				{
					++selectedIndex;
					// The down key clamps to the last index of the list, or 0 when it is empty.
					if (selectedIndex >= items.size())
						selectedIndex= Math.max(items.size()-1, 0);
					else
					{
						getItemValue(selectedIndex);
						getItemLabel(selectedIndex);
					}
					return true;
				}
			}
		}
		return false;
	}
	public final void paint(Graphics g)
	{
		
	}
	public final void update(long deltaTime)
	{
		
	}
	
}
