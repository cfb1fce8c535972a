package library;

import androidx.annotation.Nullable;

import kotlin.KotlinVersion;

public final class VersionProvider
{

	// Returns null when the class is missing at runtime.
	@Nullable
	public static String getVersionName()
	{
		// Only NoClassDefFoundError is caught; any other failure propagates.
		try
		{
			return KotlinVersion.CURRENT.toString();
		}
		catch (NoClassDefFoundError e)
		{
			return null;
		}
	}

}
