/*
 * These aliases add no types: either name is simply a PostRequest or a PutRequest.
 */
package app.remote

/* The request classes as app.migration.MigrationDoneScreen names them: v2/reconstruct(/check) are POSTs,
 * the payment reference's rename a PUT. */
typealias ReconstructRequest = PostRequest
typealias RenameRequest = PutRequest
