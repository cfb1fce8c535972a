/*
 * Builds a text listing libraries as name/version entries separated by spaces. The set passed to
 * the constructor is joined once and the result is stored. describe appends whatever the registry
 * holds at the time of the call, so later registrations appear, but changes to the constructor's
 * set do not.
 */
package library;

import java.util.Iterator;
import java.util.Set;

import ta.g_2;
import ta.h_2;
import ta.v_2;

public class LibraryInfoComponent implements LibraryInfoProvider
{

	public final String libraryNames;
	public final LibraryRegistry registry;

	public LibraryInfoComponent(Set<LibraryVersion> libraries, LibraryRegistry registry)
	{
		libraryNames = joinLibraries(libraries);
		this.registry = registry;
	}

	public static g_2<LibraryInfoProvider> getComponent()
	{
		return g_2
			   .f(LibraryInfoProvider.class)
			   .b(v_2.p(LibraryVersion.class))
			   .f(container -> createComponent(container))
			   .d();
	}

	public static LibraryInfoProvider createComponent(h_2 container)
	{
		return new LibraryInfoComponent(
			container.i(LibraryVersion.class),
			LibraryRegistry.getInstance());
	}

	/**
	 * Worked example: entries a/1 and b/2 give "a/1 b/2". An empty set gives an empty string. The
	 * order is the set's iteration order, and a space is added only between entries.
	 */
	public static String joinLibraries(Set<LibraryVersion> libraries)
	{
		StringBuilder b = new StringBuilder();
		for (Iterator<LibraryVersion> it = libraries.iterator(); it.hasNext(); )
		{
			LibraryVersion version = it.next();
			b.append(version.getLibraryName());
			b.append('/');
			b.append(version.getVersion());
			if (it.hasNext())
			{
				b.append(' ');
			}
		}
		return b.toString();
	}

	@Override
	public String describe()
	{
		// Each getLibraries call returns a new copy, so a registration made between the two calls
		// can show up in the second. An empty registry adds no trailing space.
		if (registry.getLibraries().isEmpty())
		{
			return libraryNames;
		}
		else
		{
			return libraryNames + " " + joinLibraries(registry.getLibraries());
		}
	}

}
