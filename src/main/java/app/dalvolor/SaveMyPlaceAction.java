/*
 * An RxJava Action that, when run, builds a database entity from the place's id, its custom name
 * and the linked place's id. It writes that entity through the presenter database's favorite DAO
 * as an update.
 */
package app.dalvolor;

import io.reactivex.functions.Action;

import localdb.MyPlaceEntity;

import no.calvadex.mobile.reise.model.entur.MyPlace;
import no.calvadex.mobile.reise.model.entur.Place;

public final class SaveMyPlaceAction implements Action {
    public final DalvoLorPresenter presenter;
    public final MyPlace myPlace;

    public SaveMyPlaceAction(
            DalvoLorPresenter presenter, MyPlace myPlace
    ) {
        this.presenter = presenter;
        this.myPlace = myPlace;
    }

    @Override
    public void run() {
        DalvoLorPresenter presenter = this.presenter;
        MyPlace myPlace = this.myPlace;
        Place placeDto = myPlace.getPlace();
        // A MyPlace with no linked Place is stored with a null place id instead of failing.
        MyPlaceEntity savedEntity = new MyPlaceEntity(
                myPlace.getDbId(),
                myPlace.getMyName(),
                placeDto == null ? null : placeDto.getId()
        );
        presenter.db.getFavoriteDao()
                   .update(savedEntity);
    }
}
