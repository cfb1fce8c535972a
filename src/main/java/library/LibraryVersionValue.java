/*
 * Implements LibraryVersion as an immutable pair of strings. The constructor throws
 * NullPointerException for a null name or version, which lets equals and hashCode use both fields
 * without null checks. equals accepts any LibraryVersion and compares through its getters, so it
 * matches other implementations that report the same pair.
 */
package library;

import javax.annotation.Nonnull;

public final class LibraryVersionValue
  extends LibraryVersion
{

  public final String libraryName;
  public final String version;

  public LibraryVersionValue(
      String libraryName,
      String version)
  {
    // Name is checked before version, so when both are null the message names libraryName.
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    this.libraryName = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Override
  @Nonnull
  public String getLibraryName() {
    return libraryName;
  }

  @Override
  @Nonnull
  public String getVersion() {
    return version;
  }

  @Override
  public String toString() {
    return "LibraryVersion{"
        + "libraryName=" + libraryName + ", "
        + "version=" + version
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LibraryVersion) {
      LibraryVersion that = (LibraryVersion) o;
      return (this.libraryName.equals(that.getLibraryName()))
           && (this.version.equals(that.getVersion()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Multiplying by 1000003 before each XOR makes field order matter, so swapping name and
    // version usually changes the hash. Integer overflow simply wraps.
    h *= 1000003;
    h ^= this.libraryName.hashCode();
    h *= 1000003;
    h ^= this.version.hashCode();
    return h;
  }

}
