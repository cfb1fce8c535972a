package library;

import com.google.auto.value.AutoValue;

import javax.annotation.Nonnull;

/**
 * Library name and version pair.
 *
 */
@AutoValue
public abstract class LibraryVersion
{
	/**
	 * Creates a new LibraryVersion.
	 *
	 * @param libraryName the name of the library.
	 * @param version the version of the library.
	 */
	public static LibraryVersion create(String libraryName, String version)
	{
		// Both arguments must be non-null, or LibraryVersionValue throws NullPointerException.
		return new LibraryVersionValue(libraryName, version);
	}

	@Nonnull
	public abstract String getLibraryName();

	@Nonnull
	public abstract String getVersion();
}
