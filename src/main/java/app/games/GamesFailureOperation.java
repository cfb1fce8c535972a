/*
 * Base for games operations whose failure outcome is the failing Status itself. Because Status is
 * a Result, a failed call completes with that Status as its result.
 */
package app.games;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public abstract class GamesFailureOperation extends GamesResultOperation {
	public GamesFailureOperation(GoogleApiClient client, OperationMarker operationMarker) {
		super(client);
	}

	@Override
	public final Result createFailedResult(Status status) {
		return status;
	}
}
