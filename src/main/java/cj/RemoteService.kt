package cj

/**
 * A remote call's owner as app.callbacks.DispatchLambda kind 10 reads it: the tag its error
 * path names; the error itself is passed on as an error Observable.
 */
class RemoteService(@JvmField val tag: String)
