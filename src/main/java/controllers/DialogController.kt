package controllers

/** The screens' error-dialog controller under the name the ticket screen imports. */
typealias DialogController = app.fragment.controller.ErrorDialogController
