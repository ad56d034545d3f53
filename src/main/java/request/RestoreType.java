package request;

import android.os.Parcelable;

import app.service.Logger2;

/**
 * Common parent of the parcelable restore variants.
 */
public abstract class RestoreType implements Parcelable {
    public static final Logger2 TYPE_INFO = new Logger2(9, 0);
    public static final String CLASS_NAME = RestoreType.class.getName();
    /** The key the restore type travels under in a RestoreRequest's bundle. */
    public static final String KEY = TYPE_INFO.getKey();
}
