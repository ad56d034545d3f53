package dialog

/** The title and message an error shows in a status view (AppException.getErrorMessage). */
class ErrorMessage(val title: CharSequence?, val message: CharSequence?)
