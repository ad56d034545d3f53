/*
 * Screen callbacks for the presenter: context, existing place names, finishing, and flagging the
 * place as set.
 */
package app.dalvolor;

import android.content.Context;

import java.util.List;

/**
 * MVP view for DalvoLorPresenter
 */
public interface DalvoLorView {
    Context getContext();

    void setExistingNames(List names);

    void finishActivity();

    void setFlagThatMyPlaceHaveBeenSet();
}
