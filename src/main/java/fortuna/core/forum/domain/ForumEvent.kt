/*
 * Nine plain constants with no fields or methods, one per forum event.
 */
package fortuna.core.forum.domain

enum class ForumEvent {

    POST_SENDING,
    POST_SUCCESS,
    POST_ERROR,
    LIKE_SUCCESS,
    LIKE_ERROR,
    FLAG_SUCCESS,
    FLAG_ERROR,
    UPDATE_ERROR,
    LOAD_NEXT_ERROR
}
