package app.dispatch

/**
 * The owner passed to MultiTypeCallback's two-argument constructors; the callback keeps nothing of it.
 */
interface CallbackOwner
