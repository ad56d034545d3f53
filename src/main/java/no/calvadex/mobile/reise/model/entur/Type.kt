/*
 * Lists three kinds of saved place, each fixing drawable resource ids for a normal icon and a
 * white icon.
 */
package no.calvadex.mobile.reise.model.entur

import no.fylkestrafikk.tromsbillett.R

enum class Type {
    HOME {
        override val icon = R.drawable.ic_my_home
        override val whiteIcon = R.drawable.ic_my_home_white
    },
    WORK {
        override val icon = R.drawable.ic_my_work
        override val whiteIcon = R.drawable.ic_my_work_white
    },
    POI {
        override val icon = R.drawable.ic_my_poi
        override val whiteIcon = R.drawable.ic_my_poi_white
    };

    /**
     * Being abstract, every constant must supply both ids.
     */
    abstract val icon: Int
    abstract val whiteIcon: Int
}
