package config

/** A time limit of [seconds] and [nanos] (the ticket service's DEFAULT_TIMEOUT). */
class Timeout(@JvmField val seconds: Int, @JvmField val nanos: Int)
