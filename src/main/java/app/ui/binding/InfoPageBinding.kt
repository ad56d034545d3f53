package app.ui.binding

/** The my-place row's trip-proposal part: the travel-alternative layout's binding. */
typealias InfoPageBinding = TripItemBinding
