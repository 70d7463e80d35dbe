/*
 * Three plain constants, with no fields or methods, for loading status.
 */
package fortuna.core.forum.domain

enum class ForumLoadingState {

    INITIAL_LOADING,
    ERROR,
    SUCCESS,
}
