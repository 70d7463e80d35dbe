/*
 * Names four bet builder states: default, success, warning and error.
 */
package cz.pelvalin.fortuna.model.betbuilder

enum class BetBuilderState {
    DEFAULT,
    SUCCESS,
    WARNING,
    ERROR
}
