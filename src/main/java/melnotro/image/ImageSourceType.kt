package melnotro.image

/** Where ImageLoader reads an image from: RESOURCE, a URI (web link or android.resource://). */
enum class ImageSourceType {
    RESOURCE,
}
