package app.myplace;

import z4.a0_2;

/**
 * Delete statement whose WHERE column is chosen by variant: 0 deletes by row id, anything else by
 * place id.
 */
public final class DeleteMyPlaceQuery extends j.d_2 {
    public final int variant;

    public DeleteMyPlaceQuery(a0_2 database, int variant) {
        super(database);
        this.variant = variant;
    }

    @Override
    public final String d() {
        switch (variant) {
            case 0:
                return "DELETE FROM TblMyPlace WHERE id = ?";
            default:
                return "DELETE FROM TblMyPlace WHERE placeId = ?";
        }
    }
}
