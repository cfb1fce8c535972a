package library;

import androidx.annotation.Nullable;

import ie.a0_2;

public final class VersionProvider
{

	// Returns null when the class is missing at runtime.
	@Nullable
	public static String getVersionName()
	{
		// Only NoClassDefFoundError is caught; any other failure propagates.
		try
		{
			return a0_2.x0.toString();
		}
		catch (NoClassDefFoundError e)
		{
			return null;
		}
	}

}
