/*
 * Groups a location error type, an exception and a dialog text into one value; the constructor
 * stores each as given, nulls included.
 */
package app.ticket2;

import app.dialog.DialogText;

import no.calvadex.mobile.exception.AppException;

public final class LoadResult {
    public final AppException error;
    public final LocationErrorType payload;
    public final DialogText status;

    public LoadResult(LocationErrorType locationErrorType, AppException appException, DialogText dialogText) {
        this.payload = locationErrorType;
        this.error = appException;
        this.status = dialogText;
    }
}
