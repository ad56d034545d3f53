package result

/** The answer of a backend call whose body the app does not read (e.g. PUT v2/instance/password). */
object EmptyResponse
