/*
 * Esport match states: end, pause, in progress, or map one through seven.
 */
package cz.pelvalin.fortuna.model.live

enum class EsportState {
  END,
  PAUSE,
  IN_PROGRESS,
  MAP_1,
  MAP_2,
  MAP_3,
  MAP_4,
  MAP_5,
  MAP_6,
  MAP_7
}
