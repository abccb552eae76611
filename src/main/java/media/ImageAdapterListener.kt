package media

/**
 * The screen that owns a [adapters.RecyclerImgHorizontalAdapter] (the feedback form).
 */
interface ImageAdapterListener
