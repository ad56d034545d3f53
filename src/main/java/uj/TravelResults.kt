package uj

/* The travel results list's names as app.callbacks.DispatchLambda writes them (p4, session 13). */
typealias TravelResultsAdapter = listitem.ItemAdapter
typealias TravelResultItem = listitem.ListItem
