package library;

import android.content.Context;

import ta.g_2;
import ta.h_2;
import ta.v_2;

/**
 * Registers a library with its version.
 *
 */
public class LibraryVersionRegistrar
{

	/**
	 * Registers a library with a component that always returns a version.
	 *
	 * @param libraryName a library name.
	 * @param version a library version.
	 * @return a Component to register to the ComponentContainer.
	 */
	public static g_2<?> staticComponent(String libraryName, String version)
	{
		// The LibraryVersion is built once, when this method is called, so every use of the
		// component sees the same value.
		return g_2.o(
			LibraryVersion.create(libraryName, version), LibraryVersion.class);
	}

	/**
	 * Registers a library with a component that queries the version by {@code VersionExtractor}.
	 *
	 * @param libraryName name of the library.
	 * @param extractor returns the version string of the library.
	 * @return a Component to register to the ComponentContainer.
	 */
	public static g_2<?> contextComponent(
		String libraryName, VersionExtractor<Context> extractor)
	{
		// Unlike staticComponent, the version is read from the container's Context when the
		// factory lambda runs, not when this method is called.
		return g_2
			   .q(LibraryVersion.class)
			   .b(v_2.l(Context.class))
			   .f(container -> createContextVersion(libraryName, extractor, container))
			   .d();
	}

	public static LibraryVersion createContextVersion(
		String libraryName, VersionExtractor extractor, h_2 container)
	{
		// The extractor must not return null, or create throws NullPointerException.
		return LibraryVersion.create(
			libraryName, extractor.extract((Context) container.a(Context.class)));
	}

	/** A provider for the library version string. */
	public interface VersionExtractor<T>
	{

		/**
		 * Extracts the version value from T.
		 *
		 * @param t an object to extract a version string.
		 */
		String extract(T t);

	}

}
