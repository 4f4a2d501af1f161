/*
 * Holds a prefixed name and a value, along with a list of child keys.
 */
package JalraRa;

import java.util.Vector;

public class PropertyKey {

	public Vector children;
	public boolean multiValued;
	public String name;
	public String prefix;
	public String value;

	public PropertyKey()
	{
		this("", "", "");
	}

	public PropertyKey(String p, String n, String v)
	{
		children = new Vector();
		name = n;
		value = v;
		prefix = p;
	}

	/**
	 * Joins prefix and name with a colon, or gives the name alone when the prefix is empty; a null
	 * prefix throws.
	 */
	public String qualifiedName()
	{
		if ( prefix.length() > 0 )
			return prefix + ":" + name;
		else
			return name;
	}

	public ChildPropertyKey addChild(String n, String v)
	{
		ChildPropertyKey k = new ChildPropertyKey(v, n);
		children.add(k);
		return k;
	}

	public ChildPropertyKey findChild(String name)
	{
		ChildPropertyKey child;

		// Searches from the end, so among children with the same name the last one added is
		// returned; null when none matches.
		for(int i = children.size()-1; i >= 0; i--)
		{
			child = (ChildPropertyKey)children.get(i);
			if (child.getName().equals(name))
				return child;
		}
		return null;
	}
}
