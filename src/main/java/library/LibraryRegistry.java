package library;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A registry of library name and version pairs.
 *
 */
public class LibraryRegistry
{

	public static volatile LibraryRegistry instance;
	public final Set<LibraryVersion> libraries = new HashSet<>();

	/**
	 * Returns the shared instance, creating it on first use.
	 */
	public static LibraryRegistry getInstance()
	{
		// Double-checked locking. The field is volatile, so no thread sees a partly built
		// registry. Copying it into localRef keeps the fast path to one volatile read.
		LibraryRegistry localRef = instance;
		if (localRef == null)
		{
			synchronized (LibraryRegistry.class)
			{
				localRef = instance;
				if (localRef == null)
				{
					instance = localRef = new LibraryRegistry();
				}
			}
		}
		return localRef;
	}

	public Set<LibraryVersion> getLibraries()
	{
		synchronized (libraries)
		{
			// A copy, so a caller can iterate it while another thread registers.
			return Collections.unmodifiableSet(new HashSet<>(libraries));
		}
	}

	/**
	 * A pair that equals one already held is stored once.
	 */
	public void register(String name, String version)
	{
		synchronized (libraries)
		{
			libraries.add(LibraryVersion.create(name, version));
		}
	}

}
