/*
 * Shared Room delete statement for TblMyPlace whose SQL depends on variant: 0 deletes by row id,
 * any other value by placeId, with the caller binding the single parameter.
 */
package app.myplace;

import androidx.room.RoomDatabase;

public final class DeleteMyPlaceQuery extends androidx.room.SharedSQLiteStatement {
    public final int variant;

    public DeleteMyPlaceQuery(RoomDatabase database, int variant) {
        super(database);
        this.variant = variant;
    }

    @Override
    public final String createQuery() {
        switch (variant) {
            case 0:
                return "DELETE FROM TblMyPlace WHERE id = ?";
            default:
                return "DELETE FROM TblMyPlace WHERE placeId = ?";
        }
    }
}
