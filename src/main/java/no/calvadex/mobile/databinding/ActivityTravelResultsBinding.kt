package no.calvadex.mobile.databinding

/** The travel results screen's binding (TravelResultsBindingFactory binds it). */
typealias ActivityTravelResultsBinding = app.ui.binding.ListRefreshBinding
