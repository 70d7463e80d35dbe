/*
 * Lists the two kinds a UserStakeData type field can hold.
 */
package fortuna.core.jalvedor.model.jalvedor

enum class UserStakeType {
    COMBINATION,
    GROUP
}
